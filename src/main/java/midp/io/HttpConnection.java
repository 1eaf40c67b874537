package midp.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP connection: request method and headers, the request body, then the response code,
 * header fields, body and length. Redirects are left to the caller.
 */
public final class HttpConnection {
    private final URL url;
    private final HttpURLConnection connection;

    HttpConnection(String address) throws IOException {
        url = new URL(address);
        connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
    }

    /** Sets the request method. */
    public void setRequestMethod(String method) throws IOException {
        connection.setRequestMethod(method);
    }

    /** Sets a request header. */
    public void setRequestProperty(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    /** The request body. */
    public DataOutputStream openDataOutputStream() throws IOException {
        connection.setDoOutput(true);
        return new DataOutputStream(connection.getOutputStream());
    }

    /** The response code. */
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    /** A response header field, null when absent. */
    public String getHeaderField(String name) throws IOException {
        return connection.getHeaderField(name);
    }

    public String getHost() {
        return url.getHost();
    }

    public int getPort() {
        return url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
    }

    /** The response body. */
    public InputStream openInputStream() throws IOException {
        return connection.getInputStream();
    }

    /** The response length, -1 when unknown. */
    public int getLength() {
        return connection.getContentLength();
    }

    public void close() {
        connection.disconnect();
    }
}
