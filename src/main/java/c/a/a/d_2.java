package c.a.a;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP connection: request method and headers, the request body, then the response code,
 * header fields, body and length. Redirects are left to the caller.
 */
public final class d_2 {
    private final URL url;
    private final HttpURLConnection connection;

    d_2(String address) throws IOException {
        url = new URL(address);
        connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
    }

    /** Sets the request method. */
    public void l(String method) throws IOException {
        connection.setRequestMethod(method);
    }

    /** Sets a request header. */
    public void I(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    /** The request body. */
    public DataOutputStream Il() throws IOException {
        connection.setDoOutput(true);
        return new DataOutputStream(connection.getOutputStream());
    }

    /** The response code. */
    public int I() throws IOException {
        return connection.getResponseCode();
    }

    /** A response header field, null when absent. */
    public String I(String name) throws IOException {
        return connection.getHeaderField(name);
    }

    public String l1() {
        return url.getHost();
    }

    public int run() {
        return url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
    }

    /** The response body. */
    public InputStream l() throws IOException {
        return connection.getInputStream();
    }

    /** The response length, -1 when unknown. */
    public int I1() {
        return connection.getContentLength();
    }

    public void if_() {
        connection.disconnect();
    }
}
