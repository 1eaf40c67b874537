package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gameserver.GameServerStub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Properties;
import java.util.zip.Deflater;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import platform.core.app.AppBase;

public class NetworkSessionTest {
    private static final byte[] KEY = {9, 8, 7, 6, 5, 4, 3, 2};
    private NetworkSession session;
    private GameServerStub stub;
    private ServerSocket raw;

    @Before
    public void setUp() {
        AppBase.properties = new Properties();
        AppBase.properties.setProperty("MIDlet-Version", "1.4.2");
        NetworkSession.worker = null;
        NetworkSession.serverIndex = -1;
        NetworkSession.useSocket = true;
        NetworkSession.fetchMode = 0;
        GameMain.versionCode = new byte[] {1, 4, 2};
        GameMain.frameTime = System.currentTimeMillis();
        session = new NetworkSession(8192, 16384);
    }

    @After
    public void tearDown() throws Exception {
        Thread worker = NetworkSession.worker;
        NetworkSession.worker = null;
        if (worker != null) {
            worker.join(1000);
        }
        session.closeStreams();
        if (stub != null) {
            stub.stop();
        }
        if (raw != null) {
            raw.close();
        }
    }

    private void start(int port) {
        GameMain.servers = new GameMain.ServerList("127.0.0.1:" + port);
        session.start();
        session.sendChannelInfo();
    }

    /** Runs the game loop's reading until the session holds the state. */
    private void pumpUntilState(int state) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (session.state != state && System.currentTimeMillis() < end) {
            GameMain.frameTime = System.currentTimeMillis();
            session.receiveFrames(8);
            Thread.sleep(20);
        }
        assertEquals(state, session.state);
    }

    private static byte[] readFrame(DataInputStream in) throws Exception {
        int length = in.readUnsignedShort();
        byte[] frame = new byte[length];
        frame[0] = (byte) (length >> 8);
        frame[1] = (byte) length;
        in.readFully(frame, 2, length - 2);
        return frame;
    }

    private static byte[] keyFrame(int cmd) {
        byte[] frame = new byte[22];
        frame[1] = 22;
        frame[2] = 1;
        ByteUtil.writeNumber(cmd, 2, frame, 3);
        System.arraycopy(KEY, 0, frame, 6, 8);
        ByteUtil.writeNumber(System.currentTimeMillis(), 8, frame, 14);
        return frame;
    }

    /** A scripted server: accepts, reads the hello and the first frame, answers with a key frame. */
    private Socket acceptKeyed(DataInputStream[] in, byte[][] first, byte[] answer) throws Exception {
        Socket client = raw.accept();
        client.setSoTimeout(5000);
        in[0] = new DataInputStream(client.getInputStream());
        byte[] hello = new byte[13];
        in[0].readFully(hello);
        assertEquals(1, hello[0]);
        first[0] = readFrame(in[0]);
        client.getOutputStream().write(answer);
        return client;
    }

    @Test
    public void sessionGetsItsKeyAndCommandsAreAcknowledged() throws Exception {
        stub = new GameServerStub(0, 0);
        start(stub.socketPort());
        pumpUntilState(4);
        assertNotNull(session.sessionKey);
        byte[] channelInfo = stub.awaitCommand(1001, 3000);
        assertNotNull(channelInfo);
        assertArrayEquals(new byte[] {1, 4, 2, 11, 98}, ByteUtil.copyBytes(channelInfo, 6, 5));
        long end = System.currentTimeMillis() + 3000;
        while ((session.findPending(1001, (byte) 0) & 4) == 0 && System.currentTimeMillis() < end) {
            GameMain.frameTime = System.currentTimeMillis();
            session.receiveFrames(8);
            Thread.sleep(20);
        }
        assertEquals(4, session.findPending(1001, (byte) 0) & 4);
        // An entry that nobody answers is marked timed out once its time has passed.
        session.storePending(1234, (byte) 3, null, 1000);
        GameMain.frameTime = System.currentTimeMillis() + 2000;
        assertEquals(2, session.findPending(1234, (byte) 3) & 6);
    }

    @Test
    public void headerIsSixOrSevenBytesByCommand() throws Exception {
        stub = new GameServerStub(0, 0);
        start(stub.socketPort());
        pumpUntilState(4);
        session.buildEmpty(1000);
        session.buildEmpty(1015);
        session.buildEmpty(1510);
        assertEquals(6, stub.awaitCommand(1000, 3000).length);
        assertEquals(7, stub.awaitCommand(1015, 3000).length);
        assertEquals(7, stub.awaitCommand(1510, 3000).length);
    }

    @Test
    public void compressedFrameCarriesSeveralCommands() throws Exception {
        raw = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        start(raw.getLocalPort());
        ByteArrayOutputStream entries = new ByteArrayOutputStream();
        entries.write(keyFrame(1606));
        entries.write(new byte[] {0, 6, 1, (byte) (5101 >> 8), (byte) 5101, 0});
        Deflater deflater = new Deflater();
        deflater.setInput(entries.toByteArray());
        deflater.finish();
        byte[] packed = new byte[256];
        int n = deflater.deflate(packed);
        byte[] frame = new byte[3 + n];
        ByteUtil.writeNumber(frame.length, 2, frame, 0);
        frame[2] = 2;
        System.arraycopy(packed, 0, frame, 3, n);
        Socket client = acceptKeyed(new DataInputStream[1], new byte[1][], frame);
        long end = System.currentTimeMillis() + 5000;
        byte[][] frames = null;
        while (frames == null && System.currentTimeMillis() < end) {
            GameMain.frameTime = System.currentTimeMillis();
            frames = session.receiveFrames(1);
            Thread.sleep(20);
        }
        assertEquals(2, frames.length);
        assertEquals(1606, ByteUtil.readNumber(frames[1], 3, 2));
        assertEquals(5101, ByteUtil.readNumber(frames[0], 3, 2));
        assertArrayEquals(KEY, session.sessionKey);
        assertEquals(4, session.state);
        session.onCommand(5101);
        assertEquals(5, session.state);
        client.close();
    }

    @Test
    public void timeoutReconnectsWithKeyAndResendsWhatWasNotAcknowledged() throws Exception {
        raw = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        start(raw.getLocalPort());
        byte[][] first = new byte[1][];
        Socket client = acceptKeyed(new DataInputStream[1], first, keyFrame(1606));
        assertEquals(1001, ByteUtil.readNumber(first[0], 3, 2));
        pumpUntilState(4);
        // No data for over a minute: the session closes and connects again.
        GameMain.frameTime = System.currentTimeMillis() + 61000;
        session.checkTimeout();
        assertEquals(1, session.state);
        GameMain.frameTime = System.currentTimeMillis();
        DataInputStream[] in = new DataInputStream[1];
        byte[][] again = new byte[1][];
        Socket second = acceptKeyed(in, again, new byte[0]);
        assertEquals(1102, ByteUtil.readNumber(again[0], 3, 2));
        assertArrayEquals(KEY, ByteUtil.copyBytes(again[0], 6, 8));
        // The next pass of the loop sends the channel info again, as the server never acknowledged it.
        session.checkTimeout();
        assertEquals(1001, ByteUtil.readNumber(readFrame(in[0]), 3, 2));
        client.close();
        second.close();
    }

    @Test
    public void builtCommandsCarryEveryPartGiven() {
        UnitRef target = new UnitRef();
        target.group = 2;
        target.kind = 3;
        target.id = 77;
        UnitRef rule = new UnitRef();
        rule.group = 1;
        rule.kind = 4;
        rule.id = 9;
        // 1659 (seven-byte header): the target's id, group, type and kind and unit id, a zero, then the rule
        byte[] packet = session.buildAction(5, (byte) 6, target, false, false, false, (byte) 0, (byte) 8, rule, 1659);
        assertArrayEquals(new byte[] {0, 0, 0, 5, 1, 6, 3, 0, 0, 0, 77, 0, 0, 8, 4, 0, 0, 0, 9},
            Arrays.copyOfRange(packet, 7, packet.length));
        // 1017: each blob with its length, in order, the marker before the last
        packet = session.buildManyBlobs(new byte[] {1}, new byte[] {2}, new byte[] {3}, new byte[] {4}, new byte[] {5},
            new byte[] {6}, (byte) 9, new byte[] {8});
        assertArrayEquals(new byte[] {1, 1, 1, 2, 1, 3, 1, 4, 1, 5, 1, 6, 9, 1, 8}, Arrays.copyOfRange(packet, 7, packet.length));
    }

    @Test
    public void serverListIsFetchedOverHttpAfterFailedConnects() throws Exception {
        stub = new GameServerStub(0, 0);
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int deadPort = closed.getLocalPort();
        closed.close();
        AppBase.properties.setProperty("WapProxy", "http://127.0.0.1:" + stub.httpPort());
        AppBase.properties.setProperty("ServerListUrl",
                "http://127.0.0.1:" + stub.httpPort() + "/sword/useraccount/proxyServer.jsp");
        start(deadPort);
        session.retryCount = 1;
        String wanted = "127.0.0.1:" + stub.socketPort();
        long end = System.currentTimeMillis() + 5000;
        while (!wanted.equals(GameMain.servers.addresses[0]) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(wanted, GameMain.servers.nextAddress());
    }
}
