package c.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/** A stream connection over a TCP socket: its input, its output, and close. */
public final class g {
    private final Socket socket;

    g(String host, int port) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 10000);
    }

    public InputStream l() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream ll() throws IOException {
        return socket.getOutputStream();
    }

    public void if_() throws IOException {
        socket.close();
    }
}
