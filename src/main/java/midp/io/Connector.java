package midp.io;

import java.io.IOException;

/**
 * The connector: opens a stream connection for a "socket://host:port" address and an HTTP
 * connection for an "http://" address, over java.net.
 */
public final class Connector {
    private Connector() {
    }

    /** Opens a socket to "socket://host:port". */
    public static StreamConnection openStream(String url) throws IOException {
        String address = url.substring(url.indexOf("://") + 3);
        int colon = address.lastIndexOf(':');
        return new StreamConnection(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1).trim()));
    }

    /** Opens an HTTP connection to the address; nothing is sent until a response is asked for. */
    public static HttpConnection openHttp(String url) throws IOException {
        return new HttpConnection(url);
    }
}
