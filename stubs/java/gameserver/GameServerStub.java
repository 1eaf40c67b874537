package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the game server (the real one is not part of this project). On its socket it reads
 * the client's 13-byte hello and answers it with a 1606 frame carrying a session key and the
 * server's time, then reads the length-prefixed frames, logs each and answers it with a frame of
 * the same command and serial, which acknowledges it (1001 and the other keyed commands get the key
 * and time again). Over HTTP it serves the server list (this server's socket address) for any path.
 * Run: java gameserver.GameServerStub [socketPort] [httpPort] (defaults 9060 and 9061, as in ao.cfg).
 */
public final class GameServerStub {
    private final ServerSocket serverSocket;
    private final HttpServer http;
    private final byte[] key = new byte[8];
    private final List<byte[]> received = new ArrayList<byte[]>();

    public GameServerStub(int socketPort, int httpPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        new Random().nextBytes(key);
        serverSocket = new ServerSocket(socketPort, 10, loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = ("127.0.0.1:" + socketPort() + "\n").getBytes("UTF-8");
                log("http " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> server list");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        http.start();
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket client = serverSocket.accept();
                        new Thread(new Runnable() {
                            public void run() {
                                serve(client);
                            }
                        }).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int socketPort() {
        return serverSocket.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public void stop() throws IOException {
        http.stop(0);
        serverSocket.close();
    }

    /** The frames received so far, in order. */
    public List<byte[]> received() {
        synchronized (received) {
            return new ArrayList<byte[]>(received);
        }
    }

    /** Waits up to timeoutMs for a frame of the command; null when none came. */
    public byte[] awaitCommand(int cmd, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (byte[] frame : received) {
                    if (command(frame) == cmd) {
                        return frame;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    static int command(byte[] frame) {
        return (frame[3] & 0xff) << 8 | frame[4] & 0xff;
    }

    private void serve(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            byte[] hello = new byte[13];
            in.readFully(hello);
            log("hello version " + ((hello[1] & 0xff) << 24 | (hello[2] & 0xff) << 16 | (hello[3] & 0xff) << 8 | hello[4] & 0xff));
            send(out, 1606, 0, true);
            while (true) {
                int length = in.readUnsignedShort();
                byte[] frame = new byte[length];
                frame[0] = (byte) (length >> 8);
                frame[1] = (byte) length;
                in.readFully(frame, 2, length - 2);
                int cmd = command(frame);
                log("cmd " + cmd + " serial " + (frame[5] & 0xff) + " " + hex(frame));
                synchronized (received) {
                    received.add(frame);
                    received.notifyAll();
                }
                send(out, cmd, frame[5], cmd == 1001 || cmd == 1002 || cmd == 1093 || cmd == 1102 || cmd == 1606);
            }
        } catch (IOException e) {
            log("connection closed");
        } finally {
            try {
                client.close();
            } catch (IOException e) {
            }
        }
    }

    /** A frame with a 6-byte header (serial flag set), with the key and time when keyed. */
    private void send(OutputStream out, int cmd, int serial, boolean keyed) throws IOException {
        byte[] frame = new byte[keyed ? 22 : 6];
        frame[0] = (byte) (frame.length >> 8);
        frame[1] = (byte) frame.length;
        frame[2] = 1;
        frame[3] = (byte) (cmd >> 8);
        frame[4] = (byte) cmd;
        frame[5] = (byte) serial;
        if (keyed) {
            System.arraycopy(key, 0, frame, 6, 8);
            long now = System.currentTimeMillis();
            for (int i = 0; i < 8; i++) {
                frame[14 + i] = (byte) (now >> (56 - 8 * i));
            }
        }
        synchronized (out) {
            out.write(frame);
            out.flush();
        }
    }

    private static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    static void log(String text) {
        System.out.println("[gameserver] " + text);
    }

    public static void main(String[] args) throws Exception {
        GameServerStub server = new GameServerStub(args.length > 0 ? Integer.parseInt(args[0]) : 9060,
                args.length > 1 ? Integer.parseInt(args[1]) : 9061);
        log("listening on 127.0.0.1:" + server.socketPort() + ", http on 127.0.0.1:" + server.httpPort());
        Thread.currentThread().join();
    }
}
