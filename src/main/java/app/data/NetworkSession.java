/*
 * Keeps one framed connection to a game server: a worker thread connects, drains a send buffer and
 * fills a receive buffer, while game code builds command frames that are appended to the send
 * buffer and later pulls whole frames out of the receive buffer. Every outgoing frame starts with
 * the header from writeHeader, sized per command by headerLength. Requests that expect a reply can
 * be tracked in a pending list; each incoming frame is checked against that list to mark
 * acknowledgements, tune the latency estimate and resend stored copies after a reconnect. The
 * state byte drives the worker and the queueing methods. start must run before anything touches
 * the pending list, and reset leaves both buffers null.
 */
package app.data;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import IxviLix.GameScreen;
import midp.io.StreamConnection;
import midp.io.HttpConnection;
import midp.io.Connector;

public final class NetworkSession implements Runnable {
    /**
     * Flipped by connect on every second attempt and forced false while useWapProxy is set. start
     * reads it to pick the first retryCount, so a socket start gets one more connect attempt
     * before the worker gives up.
     */
    public static boolean useSocket = true;
    public static boolean useWapProxy;
    /**
     * Reset to -1 by parseLines and decremented once for every session-key frame that
     * receiveFrames accepts.
     */
    public static byte serverIndex = -1;
    /**
     * The thread that owns the poll loop in run; any other thread entering run only performs the
     * one-shot HTTP fetch chosen by fetchMode. Assigning another thread here makes the old loop
     * exit at its next check, which is how checkTimeout replaces a stalled worker and reset stops
     * it.
     */
    public static Thread worker;
    /**
     * Set to 1 while the configuration fetch in run is in progress and back to 0 when it ends,
     * whether or not the request succeeded.
     */
    public static byte threadPhase;
    /**
     * Selects the fetch a non-worker thread runs: 0 posts the configuration request, 1 downloads
     * the server list. connect only sets 1 when it is 0 and run clears it afterwards, so connect
     * starts no second list fetch while one is running.
     */
    public static byte fetchMode;
    /**
     * Connection state shared by the worker loop and the builders: 0 after construction or reset,
     * 1 waiting to connect, 2 connecting, 3 connected, 4 session key received, 5 given up
     * (queueOut and enqueueIn drop every frame), 6 while closeStreams runs and 7 after it.
     */
    public byte state;
    /**
     * Time of the latest received bytes. It stays 0 from start until connect succeeds, which keeps
     * the 60-second silence check in checkTimeout switched off.
     */
    public long lastReceive;
    /**
     * When the current connect attempt or reconnect wait began; during a long silence checkTimeout
     * forces a reconnect once this is more than 20 seconds old.
     */
    private long phaseStart;
    /**
     * Set by enqueueIn for most frames; connectionQuality compares it with lastReceive to see how
     * far replies lag behind requests.
     */
    public long lastRequest;

    /**
     * Time any frame was last queued; the worker sends a keep-alive once this is more than 15
     * seconds old.
     */
    public long lastSend;

    /**
     * Smoothed estimate, in milliseconds, of half the round-trip time. processAcks updates it,
     * buildClientInfo reports it, and receiveFrames adds it to the server clock when computing
     * timeOffset.
     */
    public int latency = 1000;
    private StreamConnection connection;
    private InputStream input;
    private OutputStream output;
    /**
     * Tracked requests, one byte array each: byte 0 holds flags (1 on store, 2 expired, 4
     * acknowledged) with a resend age step in its high four bits, byte 1 the sequence, bytes 2-3
     * the command, bytes 4-11 the send time, bytes 12-14 the window in milliseconds, and from byte
     * 15 an optional frame copy to resend. A zero command or zero sequence matches any value when
     * replies are checked.
     */
    private Vector pending;
    private long lastStamp;
    /**
     * Server clock minus local clock in milliseconds, taken from the time field of 1606 and 1001
     * frames; currentTime and adjustTime add it to local values.
     */
    private long timeOffset;
    /**
     * Eight-byte key copied out of session frames. When present, connect sends it with the device
     * id in a 1102 frame on every new connection. Cleared by start, reset and command 5101.
     */
    public byte[] sessionKey;
    /**
     * Counts connect attempts: connect increments it before trying, the worker stops trying once
     * it is above 4, and a received session key sets it back to -1.
     */
    public byte retryCount;
    /**
     * Send queue: the bytes from outStart up to outEnd wait for sendPending. Every change to the
     * array or its indices happens while holding its monitor, because builders on other threads
     * append while the worker drains it.
     */
    private byte[] outBuf;
    private int outStart;
    private int outEnd;

    /**
     * Receive buffer: the bytes from inStart up to inEnd have been read but not yet taken as
     * frames. Guarded by its own monitor, which readInput, pollFrame and receiveFrames take.
     */
    private byte[] inBuf;
    private int inStart;
    private int inEnd;
    /**
     * Time of the worker's last keep-alive check; the worker considers a keep-alive at most once
     * every 10 seconds.
     */
    public static long lastActivity;
    /**
     * Tick time of the worker's latest poll; checkTimeout treats a gap longer than timeoutMs as a
     * stalled worker.
     */
    private long lastPoll;
    /**
     * Number of worker polls to wait before the next connect attempt, counted down by one on each
     * poll in state 1.
     */
    private byte connectDelay;
    /**
     * How long the worker may go without polling before checkTimeout replaces it. start sets
     * 45000, and each replacement adds 10000.
     */
    private int timeoutMs;
    /**
     * Non-zero after scheduleReconnect; checkTimeout then replays the stored pending frames with
     * this value as the forced age step and clears it.
     */
    private byte resendPending;
    /**
     * Running traffic estimates, padded with fixed per-packet overhead guesses, which
     * buildStatsReport reports and resets. receiveFrames triggers that report once their sum
     * passes 1048000.
     */
    public static int bytesSent;
    public static int bytesReceived;
    /**
     * Trimmed lines of the last text given to parseLines.
     */
    public static String[] lines;
    /**
     * Client version written into the 13-byte opening frame that connect sends.
     */
    public int clientVersion = 800;
    /**
     * Sequence byte for the next frame. writeHeader skips 0 when it wraps, so outgoing frames
     * never carry sequence 0, which pending entries use as a wildcard.
     */
    public byte packetCounter = 0;
    /**
     * Allocates both buffers with fixed capacities. hasFrame rejects any incoming frame longer
     * than recvBufSize, and enqueueIn drops any frame that can't fit into sendBufSize. The pending
     * list is created only by start.
     */
    public NetworkSession(int sendBufSize, int recvBufSize) {
        inBuf = new byte[recvBufSize];
        outBuf = new byte[sendBufSize];
        resetBuffers(true);
        state = 0;
    }

    /**
     * Empties the receive buffer and, when sendAlso is true, the send buffer, each under its own
     * lock; any bytes still waiting in them are lost.
     */
    private void resetBuffers(boolean sendAlso) {
        if (sendAlso) {
            synchronized (outBuf) {
                outStart = 0;
                outEnd = 0;
            }
        }
        synchronized (inBuf) {
            inStart = 0;
            inEnd = 0;
        }
    }

    /**
     * Splits decoded text on newline characters and trims each piece. For example, a, newline, b
     * gives two lines; a trailing newline adds an empty last line; empty or undecodable input
     * gives one empty line.
     */
    public static void parseLines(byte[] data) {
        int pos = -1;
        int start = 0;
        int count = 0;
        String content = "";
        try {
            content = ByteUtil.decodeText(data, -1, 0);
        } catch (Exception e) {
        }
        // Each pass counts one line and jumps to the next newline. When none is left, pos becomes
        // the text length, which ends the loop, so the count is the number of newlines plus one.
        while (pos < content.length()) {
            count++;
            pos++;
            pos = content.indexOf("\n", pos);
            if (pos < 0) {
                pos = content.length();
            }
        }
        lines = new String[count];
        int i;
        // Fills every slot but the last with the text between newlines; the text after the final
        // newline goes into the last slot below, so the count from the first loop always fits.
        for (i = 0; (pos = content.indexOf("\n", start)) >= 0; i++) {
            lines[i] = content.substring(start, pos).trim();
            start = pos + 1;
        }
        lines[i] = content.substring(start, content.length()).trim();
        serverIndex = -1;
    }

    /**
     * Performs one HTTP exchange and returns the body. It returns a one-byte array when no 200
     * response was obtained and null when a 200 body couldn't be read; callers treat results that
     * are too short as failure. With direct set, the request is sent to the WapProxy application
     * property plus the original path, and the original host travels in an X-Online-Host header.
     */
    private static byte[] httpRequest(String url, String method, byte[] body, boolean direct) {
        HttpConnection conn = null;
        InputStream input = null;
        FilterOutputStream out = null;
        byte[] result = new byte[1];
        int responseCode = 0;
        String currentUrl = url;
        // attempts starts at 1, so the loop makes a single try; a success or redirect leaves
        // through continue, which brings the counter to 0.
        for(int attempts = 1; attempts > 0 && responseCode != 200; attempts--) {
            try {
                String targetUrl;
                String host = "";
                if(!direct) {
                    targetUrl = currentUrl;
                } else {
                    // Skips the seven-character scheme prefix. The host is everything up to the
                    // first slash, and the path is everything from it. A host without a port gets
                    // 80. A URL with no slash after the host throws and counts as a failed
                    // attempt.
                    String path = currentUrl.substring(7);
                    host = path.substring(0, path.indexOf("/"));
                    targetUrl = ByteUtil.getAppProperty("WapProxy") + path.substring(path.indexOf("/"));
                    if(host.indexOf(":") == -1) {
                        host = host + ":80";
                    }
                }
                conn = Connector.openHttp(targetUrl);
                conn.setRequestMethod(method);
                if(targetUrl.startsWith(ByteUtil.getAppProperty("WapProxy"))) {
                    conn.setRequestProperty("X-Online-Host", host);
                }
                // A body makes the request a binary upload with an explicit length. The output
                // stream stays open until the cleanup after the response.
                if(body != null) {
                    conn.setRequestProperty("content-type", "application/octet-stream");
                    conn.setRequestProperty("content-length", "" + body.length);
                    out = conn.openDataOutputStream();
                    out.write(body);
                }
                responseCode = conn.getResponseCode();
                if(responseCode != 200) {
                    switch(responseCode) {
                    case 301: 
                    case 302: 
                    case 303: 
                    case 307: 
                        if(conn.getHeaderField("Location").startsWith("http://")) {
                            currentUrl = conn.getHeaderField("Location");
                        } else {
                            currentUrl = "http://" + conn.getHost() + ":" + conn.getPort() + conn.getHeaderField("Location");
                        }
                        conn.close();
                        conn = null;
                        break;

                    default:
                        // Any other status becomes an exception, so the catch below closes the
                        // output stream and the connection.
                        throw new Exception("code = " + responseCode);
                    }
                }
                continue;
            }
            catch(Exception e) {
                try {
                    if(out != null) {
                        out.close();
                        out = null;
                    }
                }
                catch(Exception ignored) { }
                try {
                    if(conn != null) {
                        conn.close();
                        conn = null;
                    }
                }
                catch(Exception ignored) {
                    continue;
                }
            }
            // Reached only after a failed attempt whose cleanup didn't throw. With a single
            // attempt, the pause is (4 - 1) * 1000 = 3000 ms.
            try {
                Thread.sleep((4 - attempts) * 1000);
            }
            catch(Exception ignored) { }
        }
        if(responseCode == 200) {
            try {
                input = conn.openInputStream();
                int len = conn.getLength();
                byte[] buffer;
                // With a known content length, the buffer is sized exactly and filled by readFully
                // below; otherwise the stream is read byte by byte to its end.
                if(len > 0) {
                    buffer = new byte[len];
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int b;
                    while((b = input.read()) != -1) {
                        baos.write(b);
                    }
                    buffer = baos.toByteArray();
                    baos.close();
                }
                ByteUtil.readFully(input, buffer, 0, len);
                result = buffer;
            }
            catch(Exception e) {
                result = null;
            }
        }
        try {
            if(input != null) {
                input.close();
            }
        }
        catch(Exception ignored) { }
        try {
            if(out != null) {
                out.close();
            }
        }
        catch(Exception ignored) { }
        try {
            if(conn != null) {
                conn.close();
            }
        }
        catch(Exception ignored) { }
        return result;
    }

    /**
     * Opens a stream to the next server address and queues the opening frames. retryCount is
     * incremented first. On every positive even count useSocket flips, and a flip away from socket
     * mode also starts a side thread that fetches a fresh server list. Returns false on any
     * exception, or when this thread stopped being the worker while the stream was opening.
     */
    private boolean connect() {
        try {
            if(connection != null) {
                connection.close();
            }
            retryCount++;
            // Starting from -1, the attempts see the counts 0, 1, 2, 3 and 4, so the flip happens
            // on the attempts that see 2 and 4.
            if(retryCount > 0 && retryCount % 2 == 0) {
                if(useSocket && fetchMode == 0) {
                    fetchMode = 1;
                    new Thread(this).start();
                }
                useSocket = !useSocket;
            }
            if(useWapProxy) {
                useSocket = false;
            }
            String address = GameMain.servers.nextAddress();
            StreamConnection conn = Connector.openStream((!address.startsWith("socket://") ? "socket://" : "") + address);
            // Opening can block, so the worker check comes after it; a thread that was replaced
            // meanwhile leaves the stream fields to the new worker.
            if(worker == Thread.currentThread()) {
                connection = conn;
                input = connection.openInputStream();
                output = connection.openOutputStream();
                // With a key from an earlier session, a 1102 frame carrying the key and device id
                // is queued and tracked for 10 seconds without a stored copy.
                if(sessionKey != null) {
                    byte[] packet = new byte[headerLength(1102) + 16];
                    writeHeader(1102, packet);
                    System.arraycopy(sessionKey, 0, packet, headerLength(1102), 8);
                    System.arraycopy(GameMain.deviceId, 0, packet, headerLength(1102) + 8, 8);
                    queueOut(packet, 0, packet.length);
                    storePending(1102, (byte)0, null, 10000);
                }
                // The 13-byte opening frame: byte 0 is 1, followed by the client version and two
                // zero words of four bytes each. queueOut puts frames at the front of the buffer,
                // so this frame, queued last, goes out first, ahead of the 1102 frame and of
                // anything builders had appended.
                byte[] packet = new byte[13];
                packet[0] = 1;
                ByteUtil.writeNumber(clientVersion, 4, packet, 1);
                ByteUtil.writeNumber(0L, 4, packet, 5);
                ByteUtil.writeNumber(0L, 4, packet, 9);
                queueOut(packet, 0, packet.length);
                // Flushes right away instead of waiting for the next poll, and restarts the
                // silence timer that checkTimeout watches.
                sendPending();
                lastReceive = ByteUtil.currentMillis();
                bytesSent += 200;
                bytesReceived += 200;
                return true;
            }
            return false;
        }
        catch(Exception e) {
            return false;
        }
    }

    /**
     * Header size per command: 7 bytes for commands from 1105 up (except 1605) and for the listed
     * lower ones, and 6 for the rest. For example, 1610 gives 7 and 1102 gives 6. Builders use
     * this for both the packet size and the body offset, so any change here moves both.
     */
    private static int headerLength(int cmd) {
        return cmd >= 1105 && cmd != 1605
            || cmd == 1017 || cmd == 1005 || cmd == 1028
            || cmd == 1026 || cmd == 1011 || cmd == 1015
            || cmd == 1032 || cmd == 1029 || cmd == 1035
            || cmd == 1033 || cmd == 1034 || cmd == 1036
            || cmd == 1039 || cmd == 1041 || cmd == 1037
            || cmd == 1038 || cmd >= 1019 && cmd <= 1025 ? 7 : 6;
    }

    /**
     * Walks the pending list once, either matching it against a received frame or, when data is
     * null, only ageing it. An open entry (neither expired nor acknowledged) is acknowledged when
     * the frame's command equals its own. If the frame's flag value 1 is set, its byte 5 must also
     * equal the entry's sequence. A zero command or sequence in the entry matches anything. A
     * non-zero minAge forces resends after a reconnect.
     */
    private void processAcks(byte[] data, int minAge) {
        long now = GameMain.frameTime;
        for(int i = 0; i < pending.size(); i++) {
            byte[] entry = (byte[])pending.elementAt(i);
            long sentAt = ByteUtil.readLong(entry, 4, 8);
            if((entry[0] & 6) == 0) {
                if(data != null) {
                    // Frame bytes 3-4 hold the command and byte 5 holds the sequence, in the
                    // layout writeHeader produces.
                    if(((data[2] & 1) == 0 || entry[1] == 0 || entry[1] == data[5]) && (entry[2] == 0 && entry[3] == 0 || entry[3] == data[4] && entry[2] == data[3])) {
                        entry[0] |= 4;
                    }
                }
                if((entry[0] & 4) == 0) {
                    // Still open: once past its window, the entry is marked expired and the
                    // latency estimate rises by 256 ms.
                    int diff = (int)(now - sentAt);
                    int expiryMs = ByteUtil.readNumber(entry, 12, 3);
                    if(diff - expiryMs > 0) {
                        entry[0] |= 2;
                        latency += 256;
                        continue;
                    }
                    // Age in steps of 32768 ms. The stored copy is queued again each time the
                    // entry reaches a higher step below 16, or always when minAge is non-zero,
                    // which also pushes the recorded step up by minAge. For example, an entry sent
                    // at 0 and checked at 70000 is in step 2; if its high nibble still holds 1, it
                    // becomes 2 and the copy is resent.
                    int bucket = diff >> 15;
                    if(minAge > 0 || bucket < 16 && bucket > entry[0] >> 4) {
                        entry[0] = (byte)((bucket + minAge) << 4 | entry[0] & 0xf);
                        // Only entries stored with a window above 32768 ms carry a frame copy from
                        // byte 15.
                        if(entry.length > 15) {
                            enqueueIn(entry, 15, entry.length - 15);
                        }
                    }
                    continue;
                }
                // Just acknowledged: half the elapsed time is one latency sample. A sample more
                // than 2048 ms away moves the estimate by a fixed 256 ms; a closer one pulls it an
                // eighth of the way, so latency 1000 with a sample of 1400 becomes 1050.
                int sample = (int)(now - sentAt) >> 1;
                if(sample > latency + 2048) {
                    latency += 256;
                    continue;
                }
                if(sample < latency - 2048) {
                    latency -= 256;
                    continue;
                }
                latency += sample - latency >> 3;
                continue;
            }
            // Expired or acknowledged entries are kept until 32768 ms past their window, and
            // findPending still reports their flags until then. When removed, i steps back so the
            // next entry isn't skipped.
            int retryMs = ByteUtil.readNumber(entry, 12, 3);
            if(now - (sentAt + retryMs + 32768) > 0L) {
                pending.removeElementAt(i--);
            }
        }
    }

    /**
     * Copies the waiting bytes out and empties the queue while holding the lock, then writes
     * outside it, so builders can keep appending while a slow write blocks. A write failure throws
     * to the worker, which schedules a reconnect; the bytes already taken out are not put back.
     */
    private void sendPending() throws IOException {
        byte[] data = null;
        synchronized (outBuf) {
            if(outEnd != outStart) {
                bytesSent += outEnd - outStart + 49;
                bytesReceived += 54;
                data = new byte[outEnd - outStart];
                System.arraycopy(outBuf, outStart, data, 0, data.length);
                outEnd = 0;
                outStart = 0;
            }
        }
        if(data != null) {
            output.write(data, 0, data.length);
            output.flush();
        }
    }

    /**
     * Puts a frame at the front of the send buffer, shifting the waiting bytes back by its length;
     * connect uses it so its opening frames go out before anything already queued. The frame is
     * always copied from index 0. The frame is dropped when the session was given up or when the
     * free space, counting the consumed front, is too small.
     */
    private void queueOut(byte[] frame, int offset, int length) {
        if(state == 5) {
            return;
        }
        synchronized (outBuf) {
            if(outBuf.length - outEnd + outStart < length) {
                return;
            }
            outEnd -= outStart;
            System.arraycopy(outBuf, outStart, outBuf, length, outEnd);
            GameMain.lastSentCommand = ByteUtil.readNumber(frame, 3, 2);
            outStart = 0;
            outEnd += length;
            System.arraycopy(frame, 0, outBuf, 0, length);
        }
        lastSend = ByteUtil.currentMillis();
    }

    /**
     * Fills the common header in place and returns the sequence used: bytes 0-1 hold the array
     * length big-endian, byte 2 the flag 1, bytes 3-4 the command, byte 5 the sequence, and byte 6
     * (in 7-byte headers) zero. The counter is a signed byte, so after 127 it runs through
     * negative values to 0, which is replaced by 1. Callers that fill less than the array must
     * overwrite bytes 0-1, as sendItemList does.
     */
    private byte writeHeader(int cmd, byte[] packet) {
        if(packetCounter == 0) {
            packetCounter = 1;
        }
        packet[0] = (byte)(packet.length >> 8);
        packet[1] = (byte)(packet.length & 0xff);
        packet[2] = 1;
        packet[3] = (byte)(cmd >> 8);
        packet[4] = (byte)(cmd & 0xff);
        packet[5] = packetCounter++;
        if(packet.length > 6) {
            packet[6] = 0;
        }
        return packet[5];
    }

    /**
     * Appends a frame to the end of the send buffer. When the tail lacks room but the front has
     * been freed, the waiting bytes move to index 0 first. For example, with capacity 100,
     * outStart 40, outEnd 90 and a 30-byte frame, the 50 waiting bytes move to 0-49 and the frame
     * lands at 50-79. The frame is dropped silently when space is short or the session was given
     * up.
     */
    private void enqueueIn(byte[] frame, int offset, int length) {
        if(state == 5) {
            return;
        }
        synchronized (outBuf) {
            if(outBuf.length - outEnd < length) {
                if(outBuf.length - outEnd + outStart < length) {
                    return;
                }
                outEnd -= outStart;
                System.arraycopy(outBuf, outStart, outBuf, 0, outEnd);
                outStart = 0;
            }
            System.arraycopy(frame, offset, outBuf, outEnd, length);
            GameMain.lastSentCommand = ByteUtil.readNumber(frame, offset + 3, 2);
            outEnd += length;
        }
        lastSend = ByteUtil.currentMillis();
        // Every frame counts as a request for connectionQuality except 1648 frames and 1510 frames
        // whose last byte is 0, which is a buildPosition frame without the keep-alive value.
        switch(ByteUtil.readNumber(frame, offset + 3, 2)) {
        case 1648:
            break;

        case 1510:
            if(frame[(offset + length) - 1] == 0) {
                break;
            }

        default:
            lastRequest = lastSend;
            break;
        }
    }

    /**
     * Closes the streams and returns to state 1, waiting the given number of worker polls, unless
     * the instance is already in state 6 or 7; in that case it returns false and changes nothing.
     * closeStreams passes state through 6 and 7, so state becomes 1 only after it. resendPending
     * makes the next checkTimeout replay stored frames. At 100 ms per poll, a delay of 40 is about
     * 4 seconds.
     */
    private boolean scheduleReconnect(byte delay) {
        boolean success = true;
        if(state >= 6) {
            success = false;
        } else {
            phaseStart = ByteUtil.currentMillis();
            closeStreams();
            connectDelay = delay;
            state = 1;
            resendPending = 1;
        }
        return success;
    }

    /**
     * Callers hold the inBuf lock. At inStart it recognises either a three-byte marker beginning
     * with 80 and 88, which is consumed and whose non-zero third byte schedules a reconnect after
     * 40 polls, or a frame whose two-byte length lies between 5 and the buffer size, reported once
     * all of it has arrived. An out-of-range length drops the whole receive buffer. Consuming a
     * marker returns false even when a frame follows it.
     */
    private boolean hasFrame() {
        boolean result = false;
        if(inEnd - inStart >= 3 && inBuf[inStart] == 80 && inBuf[inStart + 1] == 88) {
            if(inBuf[inStart + 2] != 0) {
                scheduleReconnect((byte)40);
            }
            inStart += 3;
        } else if(inEnd - inStart >= 5) {
            int length = ByteUtil.readNumber(inBuf, inStart, 2);
            if(length < 5 || length > inBuf.length) {
                resetBuffers(false);
            } else if(length <= inEnd - inStart) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Copies whatever the socket reports as available into the free tail of the receive buffer.
     * When the tail is full, the rest stays in the socket until receiveFrames compacts the buffer.
     * Each read refreshes lastReceive and adds an overhead estimate to both traffic counters, with
     * 15 taken back from each for a 512-byte read.
     */
    private void readInput() throws IOException {
        while(input.available() > 0) {
            int n = input.available();
            synchronized (inBuf) {
                if(inBuf.length - inEnd < n) {
                    n = inBuf.length - inEnd;
                }
                if(n <= 0) {
                    break;
                }
                ByteUtil.readFully(input, inBuf, inEnd, n);
                inEnd += n;
                lastReceive = ByteUtil.currentMillis();
                bytesReceived += (n >> 5) + n + (n >> 6) + 52;
                bytesSent += (n >> 6) + (n >> 8) + 49;
                if(n == 512) {
                    bytesSent -= 15;
                    bytesReceived -= 15;
                }
            }
        }
    }

    /**
     * Locked form of hasFrame for the worker; in state 1, a false result with bytes still buffered
     * makes the worker discard them.
     */
    private boolean pollFrame() {
        synchronized (inBuf) {
            return hasFrame();
        }
    }

    /**
     * Returns the flags byte of the newest entry with this command and sequence, or 0 when none
     * exists. An open entry that is past its window is marked expired here first, so callers see
     * the value 2 without waiting for processAcks; the value 4 means acknowledged.
     */
    public final byte findPending(int cmd, byte seq) {
        byte result = 0;
        for(int i = pending.size(); --i >= 0;) {
            byte[] entry = (byte[])pending.elementAt(i);
            if(seq != entry[1] || ByteUtil.readNumber(entry, 2, 2) != cmd) {
                continue;
            }
            if((entry[0] & 6) == 0) {
                long sentAt = ByteUtil.readLong(entry, 4, 8);
                int expiry = ByteUtil.readNumber(entry, 12, 3);
                if(GameMain.frameTime - (sentAt + expiry) > 0L) {
                    entry[0] |= 2;
                }
            }
            result = entry[0];
            break;
        }
        return result;
    }

    /**
     * Converts a local millisecond value to server time using the offset learned in receiveFrames.
     */
    public final long adjustTime(long value) {
        return timeOffset + value;
    }

    /**
     * After more than 60 s without received data, a worker that hasn't polled for longer than
     * timeoutMs is replaced by a new thread. timeoutMs grows by 10000 per replacement: 45000,
     * 55000 and so on, up to 105000. A worker that still polls just gets a reconnect once the
     * current phase is over 20 s old. When data flows and a reconnect has just happened, stored
     * frames are replayed and a log snapshot is sent.
     */
    public final void checkTimeout() {
        if(lastReceive != 0L && GameMain.frameTime - lastReceive > 60000L) {
            if(ByteUtil.tickMillis() - lastPoll > timeoutMs) {
                if(timeoutMs < 100000) {
                    timeoutMs += 10000;
                }
                // The new thread is assigned before it starts, so the old worker leaves its loop
                // and the new one enters the loop instead of doing an HTTP fetch. Both buffers are
                // emptied so nothing half-read or half-sent carries over.
                worker = new Thread(this);
                scheduleReconnect((byte)20);
                resetBuffers(true);
                worker.start();
            } else
            if(GameMain.frameTime - phaseStart > 20000L) {
                scheduleReconnect((byte)5);
            }
        } else if(resendPending > 0) {
            // A non-zero minAge makes processAcks resend every stored copy and raise its age step.
            // The log snapshot goes out as a 1501 frame only when it holds at least 6 bytes.
            processAcks(null, resendPending);
            byte[] packet = ClientLog.snapshot((int)lastPoll & 0xfffff, true);
            if(packet != null && packet.length >= 6) {
                buildBytesMsg(1501, packet);
            }
            resendPending = 0;
        }
    }

    /**
     * Records a request to track, replacing any entry with the same command and sequence, so a
     * repeated request restarts its timer. The frame copy is kept only when retryMs exceeds 32768,
     * one resend step; shorter windows serve only acknowledgement and latency tracking. A zero
     * command or sequence makes the entry match any reply in that field.
     */
    public final void storePending(int cmd, byte seq, byte[] data, int retryMs) {
        long now = GameMain.frameTime;
        int i;
        for(i = pending.size(); --i >= 0;) {
            byte[] entry = (byte[])pending.elementAt(i);
            if(seq == entry[1] && ByteUtil.readNumber(entry, 2, 2) == cmd) {
                break;
            }
        }
        int size = 15;
        if(data != null && retryMs > 0x8000) {
            size += data.length;
        }
        byte[] entry = new byte[size];
        if(i < 0) {
            pending.addElement(entry);
        } else {
            pending.setElementAt(entry, i);
        }
        entry[0] = 1;
        entry[1] = seq;
        ByteUtil.writeNumber(cmd, 2, entry, 2);
        ByteUtil.writeNumber(now, 8, entry, 4);
        ByteUtil.writeNumber(retryMs, 3, entry, 12);
        if(size > 15) {
            System.arraycopy(data, 0, entry, 15, data.length);
        }
    }

    /**
     * Sends one 1610 frame listing the slots that are not null and not of type 0, 50 or 51, each
     * as slot index and type. Types 1 and 2 add four bytes, and types 4 and 5 add one. For
     * example, a type-1 item in slot 0 and a type-4 item in slot 2 give 7 + 1 + 6 + 3 = 17 bytes.
     * Nothing is sent when no slot qualifies, though a sequence number is still used.
     */
    public final void sendItemList(ItemSlot[] items) {
        byte[] packet = new byte[headerLength(1610) + 1 + items.length * 6];
        byte seq = writeHeader(1610, packet);
        int offset = headerLength(1610) + 1;
        byte count = 0;
        for(int i = 0; i < items.length; i++) {
            if(items[i] == null || items[i].type == 50 || items[i].type == 51 || items[i].type == 0) {
                continue;
            }
            count++;
            packet[offset++] = (byte)i;
            packet[offset++] = items[i].type;
            if(items[i].type == 1) {
                ByteUtil.writeNumber(items[i].value, 4, packet, offset);
                offset += 4;
            } else if(items[i].type == 2) {
                ByteUtil.writeNumber(items[i].count, 4, packet, offset);
                offset += 4;
            } else if(items[i].type == 4) {
                packet[offset++] = (byte)items[i].value;
            } else if(items[i].type == 5) {
                packet[offset++] = (byte)items[i].value;
            }
        }
        if(count != 0) {
            packet[headerLength(1610)] = count;
            // The buffer was sized for six bytes per slot, so the real length replaces the one
            // writeHeader wrote.
            packet[0] = (byte)(offset >> 8);
            packet[1] = (byte)(offset & 0xff);
            enqueueIn(packet, 0, offset);
            byte[] stored = new byte[offset];
            System.arraycopy(packet, 0, stored, 0, offset);
            // Tracked under command 0, so any received frame acknowledges it unless that frame
            // carries flag value 1 with a different byte 5. The 180-second window keeps a copy for
            // resending.
            storePending(0, seq, stored, 180000);
        }
    }

    /**
     * Body of a 1857 frame: a leading count of 1, then the byte pair 0 and either 0 or -1.
     * buildSwitch sends the same command with a count of 2 and the pairs 5 and state, 9 and flag.
     */
    public final byte[] buildToggle(byte flag) {
        byte[] packet = new byte[headerLength(1857) + 3];
        writeHeader(1857, packet);
        packet[headerLength(1857)] = 1;
        packet[headerLength(1857) + 1] = 0;
        if(flag == 0) {
            packet[headerLength(1857) + 2] = 0;
        } else {
            packet[headerLength(1857) + 2] = -1;
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Like most builders, this sizes the packet with headerLength, writes the header, fills the
     * body, appends the frame with enqueueIn and returns the whole packet. The second byte goes
     * through GameMain.encodeValue first.
     */
    public final byte[] buildPair(byte first, byte code) {
        byte[] packet = new byte[headerLength(1573) + 2];
        writeHeader(1573, packet);
        packet[headerLength(1573)] = first;
        packet[headerLength(1573) + 1] = GameMain.encodeValue(code);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildQuad(byte first, byte second, byte third, byte fourth) {
        byte[] packet = new byte[headerLength(1575) + 4];
        writeHeader(1575, packet);
        packet[headerLength(1575)] = first;
        packet[headerLength(1575) + 1] = second;
        packet[headerLength(1575) + 2] = third;
        packet[headerLength(1575) + 3] = fourth;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildTriple(byte first, byte second, byte third, int value) {
        byte[] packet = new byte[headerLength(1987) + 7];
        writeHeader(1987, packet);
        packet[headerLength(1987)] = first;
        packet[headerLength(1987) + 1] = second;
        packet[headerLength(1987) + 2] = third;
        ByteUtil.writeNumber(value, 4, packet, headerLength(1987) + 3);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildTripleInt(byte first, byte second, byte third, int value, int extra) {
        byte[] packet = new byte[headerLength(1571) + 9];
        writeHeader(1571, packet);
        packet[headerLength(1571)] = first;
        packet[headerLength(1571) + 1] = second;
        packet[headerLength(1571) + 2] = third;
        ByteUtil.writeNumber(value, 4, packet, headerLength(1571) + 3);
        ByteUtil.writeNumber(extra, 2, packet, headerLength(1571) + 7);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildMixed(byte first, byte second, int value, byte last) {
        byte[] packet = new byte[headerLength(1963) + 7];
        writeHeader(1963, packet);
        packet[headerLength(1963)] = first;
        packet[headerLength(1963) + 1] = second;
        ByteUtil.writeNumber(value, 4, packet, headerLength(1963) + 2);
        packet[headerLength(1963) + 6] = last;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildByteInt(byte code, int value) {
        byte[] packet = new byte[headerLength(1649) + 1 + 4];
        writeHeader(1649, packet);
        packet[headerLength(1649)] = code;
        ByteUtil.writeNumber(value, 4, packet, headerLength(1649) + 1);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Builds a 1201 frame: the mode byte, then either type 2 with a one-byte length and the
     * encoded string bytes, or, without an encoded form, type 1 with the four-byte id, then the
     * user name with a two-byte length. Returns null and queues nothing when the user name can't
     * be encoded.
     */
    public final byte[] buildLogin(byte mode, int id, String encoded, String userName) {
        byte[] user = ByteUtil.encodeRange(ByteUtil.toBytes(userName), 0, -1);
        byte[] encodedBytes = ByteUtil.encodeRange(ByteUtil.toBytes(encoded), 0, -1);
        int offset = headerLength(1201);
        byte[] packet;
        if(user == null) {
            packet = null;
        } else {
            if(encoded != null && encodedBytes != null) {
                packet = new byte[offset + 2 + 1 + encodedBytes.length + 2 + user.length];
            } else {
                packet = new byte[offset + 2 + 4 + 2 + user.length];
            }
            writeHeader(1201, packet);
            packet[offset] = mode;
            offset += 1;
            if(encoded != null && encodedBytes != null) {
                packet[offset] = 2;
                offset += 1;
                packet[offset] = (byte)encodedBytes.length;
                offset += 1;
                System.arraycopy(encodedBytes, 0, packet, offset, encodedBytes.length);
                offset += encodedBytes.length;
            } else {
                packet[offset] = 1;
                offset += 1;
                ByteUtil.writeNumber(id, 4, packet, offset);
                offset += 4;
            }
            ByteUtil.writeNumber(user.length, 2, packet, offset);
            offset += 2;
            System.arraycopy(user, 0, packet, offset, user.length);
            enqueueIn(packet, 0, packet.length);
        }
        return packet;
    }

    /**
     * When flag is set, the first body byte is -1 instead of first.
     */
    public final byte[] buildFlagged(int cmd, byte first, byte second, byte third, int value, boolean flag) {
        byte[] packet = new byte[headerLength(cmd) + 7];
        writeHeader(cmd, packet);
        packet[headerLength(cmd)] = !flag ? first : -1;
        packet[headerLength(cmd) + 1] = second;
        packet[headerLength(cmd) + 2] = third;
        ByteUtil.writeNumber(value, 4, packet, headerLength(cmd) + 3);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Nine body bytes: group, kind, extra, a four-byte value, the constant 1 and an isGroup byte.
     * With isGroup set, seven more follow: the target's group minus one, groupCode, the target's
     * kind and its four-byte id. isUser turns the group byte into -1. target is read only when
     * isGroup is set.
     */
    public final byte[] buildContact(int cmd, byte group, byte kind, byte extra, int value, boolean isUser, boolean isRegion, boolean isGroup, byte groupCode, UnitRef target) {
        byte[] packet = null;
        if(isGroup) {
            packet = new byte[headerLength(cmd) + 9 + 7];
        } else {
            packet = new byte[headerLength(cmd) + 9];
        }
        group = !isUser ? group : -1;
        writeHeader(cmd, packet);
        packet[headerLength(cmd)] = group;
        packet[headerLength(cmd) + 1] = kind;
        packet[headerLength(cmd) + 2] = extra;
        ByteUtil.writeNumber(value, 4, packet, headerLength(cmd) + 3);
        int offset = headerLength(cmd) + 7;
        packet[offset++] = 1;
        packet[offset++] = (byte)(isGroup ? 1 : 0);
        if(isGroup) {
            packet[offset++] = (byte)(target.group - 1);
            packet[offset++] = groupCode;
            packet[offset++] = (byte)target.kind;
            ByteUtil.writeNumber(target.id, 4, packet, offset);
            offset += 4;
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * The trailing value byte is included only when len is below 3; for len 3 or more, the frame
     * ends right after len.
     */
    public final byte[] buildIndexed(int seq, byte len, int value) {
        byte[] packet;
        packet = len < 3 ? new byte[headerLength(1604) + 4 + 1 + 1] : new byte[headerLength(1604) + 4 + 1 + 0];
        writeHeader(1604, packet);
        ByteUtil.writeNumber(seq, 4, packet, headerLength(1604));
        packet[headerLength(1604) + 4] = len;
        if(packet.length > headerLength(1604) + 5) {
            packet[headerLength(1604) + 5] = (byte)value;
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Assembles only the body: 6 bytes, or 13 with a target (value, typeCode, the flag 1, slot,
     * the player's code for that slot, kind and id). It sends the body as a 1914 frame through
     * buildBytesMsg and returns the body rather than the full packet.
     */
    public final byte[] buildRequest(int value, byte typeCode, UnitRef target) {
        byte[] packet = new byte[target != null ? 13 : 6];
        ByteUtil.writeNumber(value, 4, packet, 0);
        packet[4] = typeCode;
        if(target != null) {
            packet[5] = 1;
            packet[6] = target.slot;
            packet[7] = GameMain.player.slotCodes[target.slot];
            packet[8] = (byte)target.kind;
            ByteUtil.writeNumber(target.id, 4, packet, 9);
        }
        buildBytesMsg(1914, packet);
        return packet;
    }

    /**
     * The body is the target id, a three-byte descriptor (for isUser: -1, the player's category
     * and kind; otherwise group minus one, typeCode and kind) and the target's id. For 1659, the
     * tail is 0 plus the seven-byte rule block. For other commands, it is 1 and the isGroup byte,
     * plus the rule block only with isGroup. With a group, that gives 4 + 3 + 4 + 2 + 7 = 20
     * bytes.
     */
    public final byte[] buildAction(int targetId, byte typeCode, UnitRef target, boolean isUser, boolean isRegion, boolean isGroup, byte groupToken, byte ruleCode, UnitRef rule, int cmd) {
        int extra = cmd != 1659 ? 13 + (!isGroup ? 0 : 7) : 12 + 7;
        byte[] packet = new byte[headerLength(cmd) + extra];
        writeHeader(cmd, packet);
        ByteUtil.writeNumber(targetId, 4, packet, headerLength(cmd));
        int offset = headerLength(cmd) + 4;
        if(isUser) {
            packet[offset++] = -1;
            packet[offset++] = GameMain.player.category;
            packet[offset++] = (byte)target.kind;
        } else {
            packet[offset++] = (byte)(target.group - 1);
            packet[offset++] = typeCode;
            packet[offset++] = (byte)target.kind;
        }
        ByteUtil.writeNumber(target.id, 4, packet, offset);
        offset += 4;
        if(cmd != 1659) {
            packet[offset++] = 1;
            packet[offset++] = (byte)(isGroup ? 1 : 0);
        } else {
            packet[offset++] = 0;
        }
        if(isGroup || cmd == 1659) {
            packet[offset++] = (byte)(rule.group - 1);
            packet[offset++] = ruleCode;
            packet[offset++] = (byte)rule.kind;
            ByteUtil.writeNumber(rule.id, 4, packet, offset);
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildIntMsg(int cmd, int value) {
        byte[] packet = new byte[headerLength(cmd) + 4];
        writeHeader(cmd, packet);
        ByteUtil.writeNumber(value, 4, packet, headerLength(cmd));
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildTriInt(int first, int second, int third) {
        byte[] packet = new byte[headerLength(1567) + 2 + 4 + 4];
        writeHeader(1567, packet);
        ByteUtil.writeNumber(first, 2, packet, headerLength(1567));
        ByteUtil.writeNumber(second, 4, packet, headerLength(1567) + 2);
        ByteUtil.writeNumber(third, 4, packet, headerLength(1567) + 2 + 4);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildShortMsg(int first, int second, int third, byte fourth) {
        byte[] packet = new byte[headerLength(1561) + 2 + 4 + 4 + 1];
        writeHeader(1561, packet);
        ByteUtil.writeNumber(first, 2, packet, headerLength(1561));
        ByteUtil.writeNumber(second, 4, packet, headerLength(1561) + 2);
        ByteUtil.writeNumber(third, 4, packet, headerLength(1561) + 2 + 4);
        packet[headerLength(1561) + 2 + 4 + 4] = fourth;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildIntShort(int first, int second, int third, int cmd) {
        byte[] packet = new byte[headerLength(cmd) + 2 + 4 + 2];
        writeHeader(cmd, packet);
        ByteUtil.writeNumber(first, 2, packet, headerLength(cmd));
        ByteUtil.writeNumber(second, 4, packet, headerLength(cmd) + 2);
        ByteUtil.writeNumber(third, 2, packet, headerLength(cmd) + 2 + 4);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildBoolMsg(int first, int second, int third, boolean flag) {
        byte[] packet = new byte[headerLength(1633) + 2 + 4 + 2 + 1];
        writeHeader(1633, packet);
        ByteUtil.writeNumber(first, 2, packet, headerLength(1633));
        ByteUtil.writeNumber(second, 4, packet, headerLength(1633) + 2);
        ByteUtil.writeNumber(third, 2, packet, headerLength(1633) + 2 + 4);
        packet[headerLength(1633) + 2 + 4 + 2] = flag ? (byte)1 : (byte)0;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildDataMsg(int first, int second, int cmd, byte[] payload) {
        int extra = payload != null ? payload.length + 6 : 6;
        byte[] packet = new byte[headerLength(cmd) + extra];
        writeHeader(cmd, packet);
        ByteUtil.writeNumber(first, 2, packet, headerLength(cmd));
        ByteUtil.writeNumber(second, 4, packet, headerLength(cmd) + 2);
        if(payload != null) {
            System.arraycopy(payload, 0, packet, headerLength(cmd) + 2 + 4, payload.length);
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Carries the server-adjusted time from currentTime between the kind byte and the value,
     * followed by the raw content.
     */
    public final byte[] buildBlobMsg(int kind, int value, byte[] content) {
        int extra = content != null ? content.length + 0 : 0;
        byte[] packet = new byte[headerLength(1516) + 1 + 8 + 4 + extra];
        writeHeader(1516, packet);
        packet[headerLength(1516)] = (byte)kind;
        ByteUtil.writeNumber(currentTime(), 8, packet, headerLength(1516) + 1);
        ByteUtil.writeNumber(value, 4, packet, headerLength(1516) + 1 + 8);
        if(content != null) {
            System.arraycopy(content, 0, packet, headerLength(1516) + 1 + 8 + 4, content.length);
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * General form used by several builders: the header plus the given bytes, or a bare header
     * when content is null.
     */
    public final byte[] buildBytesMsg(int cmd, byte[] content) {
        byte[] packet;
        if(content != null) {
            packet = new byte[headerLength(cmd) + content.length];
            writeHeader(cmd, packet);
            System.arraycopy(content, 0, packet, headerLength(cmd), content.length);
        } else {
            packet = new byte[headerLength(cmd)];
            writeHeader(cmd, packet);
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildIntBytes(int value, byte[] content, int cmd) {
        byte[] packet = new byte[headerLength(cmd) + 4 + content.length];
        writeHeader(cmd, packet);
        ByteUtil.writeNumber(value, 4, packet, headerLength(cmd));
        System.arraycopy(content, 0, packet, 4 + headerLength(cmd), content.length);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Copies the first len bytes of content; a negative or too large len takes all of it, so 10
     * bytes of content with len -1 sends 10. payloadOff is always 0.
     */
    public final byte[] buildSlice(int cmd, byte[] content, int reserved, int len) {
        byte[] packet = null;
        int payloadOff = 0;
        if(content != null && content.length > 0) {
            if(len < 0 || len > content.length - payloadOff) {
                len = content.length - payloadOff;
            }
            packet = new byte[headerLength(cmd) + len];
            writeHeader(cmd, packet);
            System.arraycopy(content, payloadOff, packet, headerLength(cmd), len);
        } else {
            packet = new byte[headerLength(cmd)];
            writeHeader(cmd, packet);
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildListingMsg(Listing entry, int status) {
        byte[] packet = new byte[headerLength(1836) + 7];
        writeHeader(1836, packet);
        ByteUtil.writeNumber(entry.id, 4, packet, headerLength(1836));
        ByteUtil.writeNumber(entry.code, 2, packet, headerLength(1836) + 4);
        packet[headerLength(1836) + 4 + 2] = (byte)status;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildContactFlag(UnitRef contact, byte flag, boolean isUser) {
        byte[] packet = new byte[headerLength(1750) + 7];
        writeHeader(1750, packet);
        if(isUser) {
            packet[headerLength(1750)] = -1;
        } else {
            packet[headerLength(1750)] = (byte)(contact.group - 1);
        }
        packet[headerLength(1750) + 1] = flag;
        packet[headerLength(1750) + 2] = (byte)contact.kind;
        ByteUtil.writeNumber(contact.id, 4, packet, headerLength(1750) + 3);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Like buildRequest, this returns the six-byte body (object id, type, action) rather than the
     * sent packet.
     */
    public final byte[] buildObjectMsg(WorldObject object, int action, int cmd) {
        byte[] packet = new byte[6];
        ByteUtil.writeNumber(object.objectId, 4, packet, 0);
        packet[4] = object.type;
        packet[5] = (byte)action;
        buildBytesMsg(cmd, packet);
        return packet;
    }

    /**
     * The encoded text follows a one-byte length, and the flag byte comes after the text.
     */
    public final byte[] buildStringByte(String content, byte flag) {
        byte[] text = ByteUtil.encodeRange(ByteUtil.toBytes(content), 0, -1);
        byte[] packet = new byte[headerLength(1546) + 1 + text.length + 1];
        writeHeader(1546, packet);
        packet[headerLength(1546)] = (byte)text.length;
        System.arraycopy(text, 0, packet, headerLength(1546) + 1, text.length);
        packet[headerLength(1546) + 1 + text.length] = flag;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildStringMsg(short cmd, int value, String content) {
        byte[] text = ByteUtil.encodeRange(ByteUtil.toBytes(content), 0, -1);
        byte[] packet = new byte[headerLength(cmd) + 4 + 1 + text.length];
        writeHeader(cmd, packet);
        ByteUtil.writeNumber(value, 4, packet, headerLength(cmd));
        packet[headerLength(cmd) + 4] = (byte)text.length;
        System.arraycopy(text, 0, packet, headerLength(cmd) + 4 + 1, text.length);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildPayload(short itemKey, int value, byte[] content, int cmd) {
        byte[] packet = null;
        packet = content == null ? new byte[headerLength(cmd) + 2 + 4] : new byte[headerLength(cmd) + 2 + 4 + content.length];
        writeHeader(cmd, packet);
        ByteUtil.writeNumber(itemKey, 2, packet, headerLength(cmd));
        ByteUtil.writeNumber(value, 4, packet, headerLength(cmd) + 2);
        if(content != null) {
            System.arraycopy(content, 0, packet, headerLength(cmd) + 2 + 4, content.length);
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildNamed(short cmd, String name) {
        byte[] data = ByteUtil.encodeRange(ByteUtil.toBytes(name), 0, -1);
        byte[] packet = new byte[headerLength(cmd) + 1 + data.length];
        writeHeader(cmd, packet);
        packet[headerLength(cmd)] = (byte)data.length;
        System.arraycopy(data, 0, packet, headerLength(cmd) + 1, data.length);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * The body holds x and y as big-endian shorts, the direction, the speed cut to one byte, the
     * server-adjusted time and a flags byte with value 2 when keepAlive is set. The worker sends
     * this with keepAlive as its keep-alive. With flags 0, enqueueIn doesn't count the frame as a
     * request.
     */
    public final byte[] buildPosition(short x, short y, byte direction, int speed, boolean immediate, boolean keepAlive) {
        byte[] packet = new byte[headerLength(1510) + 2 + 2 + 1 + 1 + 8 + 1];
        writeHeader(1510, packet);
        int offset = headerLength(1510);
        packet[offset++] = (byte)(x >> 8 & 0xff);
        packet[offset++] = (byte)(x & 0xff);
        packet[offset++] = (byte)(y >> 8 & 0xff);
        packet[offset++] = (byte)(y & 0xff);
        packet[offset++] = direction;
        packet[offset++] = (byte)speed;
        ByteUtil.writeNumber(currentTime(), 8, packet, offset);
        offset += 8;
        packet[offset] = 0;
        if(keepAlive) {
            packet[offset] |= 2;
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Layout: a two-byte id; a one-byte name length and the name, or 0 when there is no name; the
     * flag; then either 1 with a two-byte length and the extra bytes, or a single 0 when extra is
     * null.
     */
    public final byte[] buildDualBlob(short id, byte[] name, byte flag, byte[] extra) {
        int size = 5 + (name != null ? name.length : 0) + (extra != null ? 3 + extra.length : 0);
        byte[] packet = new byte[headerLength(1529) + size];
        writeHeader(1529, packet);
        ByteUtil.writeNumber(id, 2, packet, headerLength(1529));
        int offset = headerLength(1529) + 2;
        if(name != null) {
            packet[offset++] = (byte)name.length;
            System.arraycopy(name, 0, packet, offset, name.length);
            offset += name.length;
        } else {
            packet[offset++] = 0;
        }
        packet[offset++] = flag;
        if(extra != null) {
            packet[offset++] = 1;
            ByteUtil.writeNumber(extra.length, 2, packet, offset);
            offset += 2;
            System.arraycopy(extra, 0, packet, offset, extra.length);
        } else {
            packet[offset] = 0;
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * legacy selects the 1572 form with a seven-byte body. Otherwise it sends 1771 with the target
     * id and code in front of the same seven bytes, 12 in all. buildMixedB uses the legacy form.
     */
    public final byte[] buildExtended(boolean legacy, byte first, byte second, int value, byte last, int targetId, byte targetCode) {
        byte[] packet;
        int offset;
        if(legacy) {
            packet = new byte[headerLength(1572) + 7];
            writeHeader(1572, packet);
            offset = headerLength(1572);
        } else {
            packet = new byte[headerLength(1771) + 12];
            writeHeader(1771, packet);
            ByteUtil.writeNumber(targetId, 4, packet, headerLength(1771));
            offset = headerLength(1771) + 4;
            packet[offset++] = targetCode;
        }
        packet[offset++] = first;
        packet[offset++] = second;
        ByteUtil.writeNumber(value, 4, packet, offset);
        offset += 4;
        packet[offset] = last;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildSwitch(boolean state, boolean flag) {
        byte[] packet = new byte[headerLength(1857) + 5];
        writeHeader(1857, packet);
        int offset = headerLength(1857);
        packet[offset++] = 2;
        packet[offset++] = 5;
        if(state) {
            packet[offset++] = 1;
        } else {
            packet[offset++] = 0;
        }
        packet[offset++] = 9;
        if(flag) {
            packet[offset++] = 1;
        } else {
            packet[offset] = 0;
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildSuffixed(byte[] data, byte first, byte second, byte third) {
        byte[] packet = new byte[headerLength(1614) + 1 + data.length + 3];
        writeHeader(1614, packet);
        packet[headerLength(1614)] = (byte)data.length;
        System.arraycopy(data, 0, packet, headerLength(1614) + 1, data.length);
        packet[headerLength(1614) + 1 + data.length] = first;
        packet[headerLength(1614) + 1 + data.length + 1] = second;
        packet[headerLength(1614) + 1 + data.length + 2] = third;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Takes exactly 8 bytes from data, so data must hold at least 8. The device id, a four-byte
     * code, versionCode and codeBytes fill fixed positions, 25 body bytes in all.
     */
    public final byte[] buildWithCode(byte[] data, int code) {
        byte[] packet = new byte[headerLength(1101) + 8 + 8 + 4 + 3 + 2];
        writeHeader(1101, packet);
        System.arraycopy(GameMain.deviceId, 0, packet, headerLength(1101), 8);
        System.arraycopy(data, 0, packet, headerLength(1101) + 8, 8);
        ByteUtil.writeNumber(code, 4, packet, headerLength(1101) + 8 + 8);
        System.arraycopy(GameMain.versionCode, 0, packet, headerLength(1101) + 8 + 8 + 4, 3);
        System.arraycopy(GameStrings.codeBytes, 0, packet, headerLength(1101) + 8 + 8 + 4 + 3, 2);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Only the first two bytes of key are sent, followed by the value.
     */
    public final byte[] buildBytesInt(byte[] key, int value, int cmd) {
        byte[] packet = new byte[headerLength(cmd) + 2 + 4];
        writeHeader(cmd, packet);
        System.arraycopy(key, 0, packet, headerLength(cmd), 2);
        ByteUtil.writeNumber(value, 4, packet, headerLength(cmd) + 2);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * The body length depends on cmd: 1522 sends only the two key bytes, 1523 adds the value and
     * the target id (0 when target is null), and any other cmd adds just the value.
     */
    public final byte[] buildOptional(byte[] data, int value, int cmd, UnitRef target) {
        byte[] packet = new byte[(cmd == 1522 ? 2 : cmd == 1523 ? 10 : 6) + headerLength(cmd)];
        writeHeader(cmd, packet);
        System.arraycopy(data, 0, packet, headerLength(cmd), 2);
        if(cmd != 1522) {
            ByteUtil.writeNumber(value, 4, packet, headerLength(cmd) + 2);
        }
        if(cmd == 1523) {
            value = target != null ? target.id : 0;
            ByteUtil.writeNumber(value, 4, packet, headerLength(cmd) + 2 + 4);
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Three blobs in argument order, each behind a one-byte length; none may be null.
     */
    public final byte[] buildTriBlob(byte[] first, byte[] second, byte[] third) {
        byte[] packet = new byte[headerLength(1036) + 1 + first.length + 1 + second.length + 1 + third.length];
        writeHeader(1036, packet);
        packet[headerLength(1036)] = (byte)first.length;
        System.arraycopy(first, 0, packet, headerLength(1036) + 1, first.length);
        packet[headerLength(1036) + 1 + first.length] = (byte)second.length;
        System.arraycopy(second, 0, packet, headerLength(1036) + 1 + first.length + 1, second.length);
        packet[headerLength(1036) + 1 + first.length + 1 + second.length] = (byte)third.length;
        System.arraycopy(third, 0, packet, headerLength(1036) + 1 + first.length + 1 + second.length + 1, third.length);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * The array is reversed, so walking it downward writes first, second and third in argument
     * order; index 0, the tail, is left out of the loop and appended raw after flag. third gets a
     * two-byte length and the others one byte, and a null blob writes a zero length. The base size
     * 5 covers the 1 + 1 + 2 length bytes plus flag.
     */
    public final byte[] buildQuadBlob(byte[] first, byte[] second, byte[] third, byte flag, byte[] tail) {
        byte[][] data = new byte[][] {
            tail, third, second, first
        };
        int size = 5;
        for(int i = data.length - 1; i >= 0; i--) {
            if(data[i] != null) {
                size += data[i].length;
            }
        }
        byte[] packet = new byte[headerLength(1558) + size];
        writeHeader(1558, packet);
        int offset = headerLength(1558);
        for(int i = data.length - 1; i > 0; i--) {
            if(data[i] != null) {
                if(i == 1) {
                    ByteUtil.writeNumber(data[i].length, 2, packet, offset);
                    offset += 2;
                } else {
                    packet[offset++] = (byte)data[i].length;
                }
                System.arraycopy(data[i], 0, packet, offset, data[i].length);
                offset += data[i].length;
                continue;
            }
            if(i != 1) {
                packet[offset++] = 0;
            } else {
                packet[offset++] = 0;
                packet[offset++] = 0;
            }
        }
        packet[offset++] = flag;
        if(tail != null) {
            System.arraycopy(tail, 0, packet, offset, tail.length);
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Writes first through fifth, then selector, then last, each behind a one-byte length, or a
     * single 0 when null. last, at index 0, is preceded by marker only when present, which is why
     * size gains one byte for it; the base 7 covers the seven length bytes.
     */
    public final byte[] buildManyBlobs(byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth, byte[] selector, byte marker, byte[] last) {
        byte[][] data = new byte[][] {
            last, selector, fifth, fourth, third, second, first
        };
        int size = 7;
        for(int i = data.length - 1; i >= 0; i--) {
            if(data[i] != null) {
                size += data[i].length;
            }
        }
        if(data[0] != null) {
            size++;
        }
        byte[] packet = new byte[headerLength(1017) + size];
        writeHeader(1017, packet);
        int offset = headerLength(1017);
        for(int i = data.length - 1; i >= 0; i--) {
            if(data[i] != null) {
                if(i == 0) {
                    packet[offset++] = marker;
                }
                packet[offset++] = (byte)data[i].length;
                System.arraycopy(data[i], 0, packet, offset, data[i].length);
                offset += data[i].length;
            } else {
                packet[offset++] = 0;
            }
        }
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Takes complete frames out of the receive buffer under its lock. The result has countHint
     * slots filled from the last index downward, so the oldest frame sits highest and the first
     * null marks the end. Compressed frames (flag value 2) are unpacked into their inner frames,
     * and the array grows at the front when these outnumber the slots. Returns null when no
     * complete frame is waiting.
     */
    public final byte[][] receiveFrames(int countHint) {
        byte[][] result;
        synchronized (inBuf) {
            if(!hasFrame()) {
                // A full buffer without a complete frame leaves readInput no room; moving the
                // unread bytes to the front through a temporary array frees space at the tail.
                if(inEnd == inBuf.length) {
                    inEnd -= inStart;
                    byte[] tmp = new byte[inEnd];
                    System.arraycopy(inBuf, inStart, tmp, 0, inEnd);
                    System.arraycopy(tmp, 0, inBuf, 0, inEnd);
                    inStart = 0;
                }
                return null;
            }
            // With countHint 4 and two plain frames, they land in slots 3 and 2, and slots 0 and 1
            // stay null. Frames beyond the slots stay buffered for the next call.
            result = new byte[countHint][];
            for(int read = countHint; read > 0;) {
                int size = ByteUtil.readNumber(inBuf, inStart, 2);
                if((inBuf[inStart + 2] & 2) != 0) {
                    // The length counts the whole frame, so the compressed data is the size - 3
                    // bytes after the length and flag. A failed decompression drops all buffered
                    // input. Each inner frame needs a two-byte length of at least 5 that fits in
                    // the payload; the first one that doesn't ends the unpacking.
                    byte[] payload = ByteUtil.decompress(inBuf, inStart + 3, size - 3);
                    inStart += size;
                    if(payload == null) {
                        resetBuffers(false);
                        break;
                    }
                    for(int off = 0; off + 2 <= payload.length;) {
                        int entryLen = ByteUtil.readNumber(payload, off, 2);
                        if(entryLen < 5 || off + entryLen > payload.length) {
                            break;
                        }
                        byte[] entry = new byte[entryLen];
                        System.arraycopy(payload, off, entry, 0, entryLen);
                        off += entryLen;
                        // When the slots run out, the array is rebuilt one larger with the earlier
                        // frames shifted up, and the new frame goes to index 0, which keeps the
                        // oldest-highest order.
                        if(--read < 0) {
                            byte[][] bigger = new byte[result.length + 1][];
                            System.arraycopy(result, 0, bigger, 1, result.length);
                            result = bigger;
                            read = 0;
                        }
                        result[read] = entry;
                    }

                } else {
                    byte[] frame = new byte[size];
                    System.arraycopy(inBuf, inStart, frame, 0, size);
                    result[--read] = frame;
                    inStart += size;
                }
                if(!hasFrame()) {
                    break;
                }
            }
            // Everything was consumed, so both indices return to 0 and the whole capacity is free
            // again.
            if(inStart >= inEnd) {
                inStart = inEnd = 0;
            }
        }
        // The first call only starts the statistics window; later calls send a stats report once
        // the traffic estimates sum to more than 1048000, and that report resets them.
        if(lastStamp == 0L) {
            lastStamp = ByteUtil.currentMillis();
        } else if(bytesSent + bytesReceived > 1048000) {
            buildStatsReport();
        }
        int i = result.length;
        while(--i >= 0 && result[i] != null) {
            byte[] frame = result[i];
            int cmd;
            int tokenOff = 7;
            cmd = ByteUtil.readNumber(frame, 3, 2);
            GameMain.lastReceivedCommand = cmd;
            // Flag value 1 means a 6-byte header and otherwise a 7-byte one, so the body begins at
            // tokenOff.
            tokenOff = (frame[2] & 1) == 0 ? 7 : 6;
            // These session frames carry the 8-byte key right after the header. Taking one resets
            // retryCount to -1 and moves a connected session from state 3 to 4.
            if(cmd == 1102 || cmd == 1002 || cmd == 1093
                || cmd == 1606 || cmd == 1001) {
                if(sessionKey == null) {
                    sessionKey = new byte[8];
                }
                retryCount = -1;
                serverIndex--;
                System.arraycopy(frame, tokenOff, sessionKey, 0, 8);
                if(state == 3) {
                    state = 4;
                }
                // 1606 and 1001 also carry the server time after the key, and the latency estimate
                // is added to it. For example, server time 5000000, latency 1000 and local time
                // 4990000 give an offset of 11000.
                if(cmd == 1606 || cmd == 1001) {
                    tokenOff += 8;
                    long serverTime = ByteUtil.readLong(frame, tokenOff, 8);
                    long localTime = ByteUtil.currentMillis();
                    timeOffset = serverTime + latency - localTime;
                }
            }
            // Every frame, session or not, is checked against the pending list, oldest frame
            // first.
            processAcks(frame, 0);
        }
        return result;
    }

    public final void clearPending() {
        if(pending != null) {
            pending.removeAllElements();
        }
    }

    /**
     * Describes the device in a 1847 frame: the platform name (cut to 200 characters), then screen
     * size, colours, view size and memory as two-byte values, then the mobile number, frame rate,
     * latency, a vendor string, platform flags, ISP name and SMS centre, with the strings behind
     * length prefixes. A missing field keeps its length bytes at zero. writeHeader runs last,
     * after the body is filled.
     */
    public final byte[] buildClientInfo() {
        // 22 counts every fixed byte: 12 device and view bytes, the one-byte lengths of platform,
        // mobile number, ISP and SMS centre, the frame rate, two latency bytes, two vendor length
        // bytes and the platform flags.
        int size = 22 + headerLength(1847);
        String platform = ByteUtil.getProperty("microedition.platform");
        if(platform != null && platform.length() > 200) {
            platform = platform.substring(0, 200);
        }
        byte[] plat = ByteUtil.toBytes(platform);
        if(plat != null) {
            size += plat.length;
        }
        byte[] mobileNo = ByteUtil.toBytes(ByteUtil.mobileNumber);
        if(mobileNo != null && mobileNo.length > 0) {
            size += mobileNo.length;
            // A known mobile number turns a zero channel code into 110 before the vendor string is
            // built, so the new code appears in that string.
            if(GameMain.channelCode == 0) {
                GameMain.channelCode = 110;
            }
        }
        String vendor = GameMain.accountTag;
        byte[] vendorBytes = null;
        if(vendor != null) {
            if(GameMain.channelCode != 0) {
                // With a channel code, record 5 (clipped to 50) is appended after the separator;
                // record 3 is then overwritten with an empty array.
                vendor = vendor + ":|" + ByteUtil.clip(ByteUtil.loadRecord((byte) 5), 50);
            }
            vendorBytes = ByteUtil.toBytes(GameMain.channelCode + "," + GameMain.versionMajor + "." + GameMain.versionMinor + "," + vendor);
            size += vendorBytes.length;
            ByteUtil.saveRecord(new byte[0], 0, (byte)3);
        }
        byte[] ispBytes = ByteUtil.toBytes(ByteUtil.ispName);
        if(ispBytes != null) {
            size += ispBytes.length;
        }
        byte[] smsCenter = ByteUtil.toBytes(ByteUtil.smsCenter);
        if(smsCenter != null) {
            size += smsCenter.length;
        }
        byte[] packet = new byte[size];
        byte[] buf = packet;
        int off = headerLength(1847);
        if(plat != null) {
            buf[off] = (byte)plat.length;
            off++;
            System.arraycopy(plat, 0, buf, off, plat.length);
            off += plat.length;
        } else {
            off++;
        }
        buf[off++] = (byte)(ByteUtil.deviceWidth >> 8);
        buf[off++] = (byte)(ByteUtil.deviceWidth & 255);
        buf[off++] = (byte)(ByteUtil.deviceHeight >> 8);
        buf[off++] = (byte)(ByteUtil.deviceHeight & 255);
        buf[off++] = (byte)(ByteUtil.deviceColors >> 8);
        buf[off++] = (byte)(ByteUtil.deviceColors & 255);
        buf[off++] = (byte)(GameMain.viewWidth >> 8);
        buf[off++] = (byte)(GameMain.viewWidth & 255);
        buf[off++] = (byte)(GameMain.viewHeight >> 8);
        buf[off++] = (byte)(GameMain.viewHeight & 255);
        buf[off++] = (byte)(ByteUtil.memorySize >> 8);
        buf[off++] = (byte)(ByteUtil.memorySize & 255);
        if(mobileNo != null) {
            buf[off++] = (byte)mobileNo.length;
            System.arraycopy(mobileNo, 0, buf, off, mobileNo.length);
            off += mobileNo.length;
        } else {
            off++;
        }
        buf[off++] = (byte)GameScreen.framesPer10s;
        buf[off++] = (byte)(latency >> 8);
        buf[off++] = (byte)(latency & 255);
        if(vendorBytes != null) {
            buf[off++] = (byte)(vendorBytes.length >> 8);
            buf[off++] = (byte)(vendorBytes.length & 255);
            System.arraycopy(vendorBytes, 0, buf, off, vendorBytes.length);
            off += vendorBytes.length;
        } else {
            off += 2;
        }
        buf[off++] = ByteUtil.platformFlags;
        if(ispBytes != null) {
            buf[off++] = (byte)ispBytes.length;
            System.arraycopy(ispBytes, 0, buf, off, ispBytes.length);
            off += ispBytes.length;
        } else {
            off++;
        }
        if(smsCenter != null) {
            buf[off++] = (byte)smsCenter.length;
            System.arraycopy(smsCenter, 0, buf, off, smsCenter.length);
            off += smsCenter.length;
        }
        writeHeader(1847, packet);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Closes the connection and both streams, each in its own try so one failure doesn't stop the
     * others, and nulls them. state reads 6 while closing and 7 afterwards; scheduleReconnect
     * refuses to act in either state, so a caller that wants to connect again must set state
     * itself, as start does.
     */
    public final void closeStreams() {
        state = 6;
        try {
            if(connection != null) {
                connection.close();
            }
        }
        catch(Exception ignored) { }
        connection = null;
        try {
            if(output != null) {
                output.close();
            }
        }
        catch(Exception ignored) { }
        output = null;
        try {
            if(input != null) {
                input.close();
            }
        }
        catch(Exception ignored) { }
        input = null;
        state = 7;
    }

    public final byte[] buildKeyed(int id, byte flag) {
        byte[] packet = new byte[headerLength(1541) + 5];
        writeHeader(1541, packet);
        ByteUtil.writeNumber(id, 4, packet, headerLength(1541));
        packet[headerLength(1541) + 4] = flag;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildIntPair(int code, int value) {
        byte[] packet = new byte[headerLength(1403) + 1 + 4];
        writeHeader(1403, packet);
        packet[headerLength(1403)] = (byte)code;
        ByteUtil.writeNumber(value, 4, packet, headerLength(1403) + 1);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildIntTriple(int first, int second, int third) {
        byte[] packet = new byte[headerLength(1637) + 2 + 4 + 2];
        writeHeader(1637, packet);
        ByteUtil.writeNumber(first, 2, packet, headerLength(1637));
        ByteUtil.writeNumber(second, 4, packet, headerLength(1637) + 2);
        ByteUtil.writeNumber(third, 2, packet, headerLength(1637) + 2 + 4);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Sends the 32 log segments as 1500 frames, index 31 first. enqueueIn silently drops frames
     * that don't fit, so this yields until the send buffer has more free space than the frame.
     * Only the worker drains that buffer, so this must not wait on the worker thread. Always
     * returns null.
     */
    public final byte[] sendErrorLog() {
        ByteUtil.errorLogTime = GameMain.frameTime;
        for(int i = 31; i >= 0; i--) {
            byte[] seg = ClientLog.segment(i);
            byte[] packet = new byte[headerLength(1500) + seg.length];
            writeHeader(1500, packet);
            System.arraycopy(seg, 0, packet, headerLength(1500), seg.length);
            while(outBuf.length - outEnd + outStart <= packet.length) {
                Thread.yield();
            }
            enqueueIn(packet, 0, packet.length);
        }
        return null;
    }

    /**
     * Reports the traffic since the last report in a 1863 frame: estimated bytes sent (plus this
     * frame's size and 50), bytes received, seconds since lastStamp, the vendor string with a
     * two-byte length, the log total and the error count. Both counters restart at 1 and the error
     * count at 0, so each report covers only the time since the previous one.
     */
    public final byte[] buildStatsReport() {
        byte[] vendor = null;
        int size = 30 + headerLength(1863);
        if(GameMain.accountTag != null) {
            vendor = ByteUtil.toBytes(GameMain.channelCode + "," + GameMain.versionMajor + "." + GameMain.versionMinor + "," + GameMain.accountTag);
            size += vendor.length;
        }
        byte[] packet = new byte[size];
        ByteUtil.writeNumber(size + bytesSent + 50, 4, packet, headerLength(1863));
        ByteUtil.writeNumber(bytesReceived, 4, packet, headerLength(1863) + 4);
        bytesSent = 1;
        bytesReceived = 1;
        ByteUtil.writeNumber((ByteUtil.currentMillis() - lastStamp) / 1000L, 4, packet, headerLength(1863) + 4 + 4);
        lastStamp = ByteUtil.currentMillis();
        int offset = headerLength(1863) + 4 + 4 + 4;
        if(vendor != null) {
            packet[offset++] = (byte)(vendor.length >> 8);
            packet[offset++] = (byte)(vendor.length & 255);
            System.arraycopy(vendor, 0, packet, offset, vendor.length);
            offset += vendor.length;
        } else {
            offset += 2;
        }
        ByteUtil.writeNumber(ClientLog.total(), 4, packet, offset);
        offset += 4;
        ByteUtil.writeNumber(GameMain.errorCount, 4, packet, offset);
        GameMain.errorCount = 0;
        writeHeader(1863, packet);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Sends a 1001 frame with the version code, codeBytes, device id, the platform flags shifted
     * right by two, and the Channel and SubChannel properties (missing ones as empty strings). It
     * is tracked with sequence 0, which matches any sequence, for 300 s with a stored copy, so
     * reconnects replay it until a 1001 frame arrives. receiveFrames takes the session key and
     * server time from that same frame.
     */
    public final void sendChannelInfo() {
        String channel = ByteUtil.getProperty("Channel");
        String subChannel = ByteUtil.getProperty("SubChannel");
        byte[] chanBytes = ByteUtil.toBytes(channel);
        byte[] subChanBytes = ByteUtil.toBytes(subChannel);
        if(chanBytes == null) {
            chanBytes = new byte[0];
        }
        if(subChanBytes == null) {
            subChanBytes = new byte[0];
        }
        byte[] packet = new byte[headerLength(1001) + 3 + 2 + 8 + 1 + 2 + chanBytes.length + subChanBytes.length];
        writeHeader(1001, packet);
        System.arraycopy(GameMain.versionCode, 0, packet, headerLength(1001), 3);
        System.arraycopy(GameStrings.codeBytes, 0, packet, headerLength(1001) + 3, 2);
        System.arraycopy(GameMain.deviceId, 0, packet, headerLength(1001) + 3 + 2, 8);
        int offset = headerLength(1001) + 3 + 2 + 8;
        packet[offset++] = (byte)(ByteUtil.platformFlags >> 2);
        packet[offset++] = (byte)chanBytes.length;
        System.arraycopy(chanBytes, 0, packet, offset, chanBytes.length);
        offset += chanBytes.length;
        packet[offset++] = (byte)subChanBytes.length;
        System.arraycopy(subChanBytes, 0, packet, offset, subChanBytes.length);
        enqueueIn(packet, 0, packet.length);
        storePending(1001, (byte)0, packet, 300000);
    }

    /**
     * Scores the link from 0 to 10: 0 after giving up, 2 when not connected, and otherwise 10 down
     * to 7 by latency. A request less than a second newer than the last reply adds one; a larger
     * lag takes off one per 2048 ms, never going below 3. For example, latency 600 with a 5000 ms
     * gap gives 8 - (5000 >> 11) = 6.
     */
    public final int connectionQuality() {
        int level;
        if(state == 3 || state == 4) {
            if(latency < 300) {
                level = 10;
            } else if(latency < 500) {
                level = 9;
            } else if(latency < 900) {
                level = 8;
            } else {
                level = 7;
            }
            long delay = lastRequest - lastReceive;
            if(delay < 1000L) {
                level++;
            } else {
                level = (int)(level - (delay >> 11));
            }
            if(level < 3) {
                level = 3;
            }
        } else if(state == 5) {
            level = 0;
        } else {
            level = 2;
        }
        if(level > 10) {
            level = 10;
        }
        return level;
    }

    /**
     * Command 5101 drops the session key and sets state 5, in which the queueing methods discard
     * frames and the worker neither connects nor sends until start runs again.
     */
    public final void onCommand(int cmd) {
        switch(cmd) {
        default:
            break;

        case 5101:
            sessionKey = null;
            state = 5;
            break;
        }
    }

    public final byte[] buildTwoBytes(byte first, byte second) {
        byte[] packet = new byte[headerLength(2024) + 2];
        writeHeader(2024, packet);
        packet[headerLength(2024)] = first;
        packet[headerLength(2024) + 1] = second;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildIntByte(int cmd, byte value) {
        byte[] packet = new byte[headerLength(cmd) + 1];
        writeHeader(cmd, packet);
        packet[headerLength(cmd)] = value;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildNegated(int id, int extra) {
        byte[] packet = new byte[headerLength(1621) + 5];
        writeHeader(1621, packet);
        ByteUtil.writeNumber(id, 4, packet, headerLength(1621));
        packet[headerLength(1621) + 4] = -1;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildIntShortInt(int first, int second, int third) {
        byte[] packet = new byte[headerLength(1598) + 4 + 2 + 4];
        writeHeader(1598, packet);
        ByteUtil.writeNumber(first, 4, packet, headerLength(1598));
        ByteUtil.writeNumber(second, 2, packet, headerLength(1598) + 4);
        ByteUtil.writeNumber(third, 4, packet, headerLength(1598) + 4 + 2);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Returns null and queues nothing when content is null. 1648 frames never update lastRequest
     * in enqueueIn.
     */
    public final byte[] buildTimestamped(byte[] content) {
        byte[] packet = null;
        if(content == null) {
            packet = null;
        } else {
            packet = new byte[headerLength(1648) + 8 + content.length];
            writeHeader(1648, packet);
            ByteUtil.writeNumber(currentTime(), 8, packet, headerLength(1648));
            System.arraycopy(content, 0, packet, headerLength(1648) + 8, content.length);
            enqueueIn(packet, 0, packet.length);
        }
        return packet;
    }

    public final byte[] buildBytesShort(byte[] key, int value) {
        byte[] packet = new byte[headerLength(1716) + 2 + 4];
        writeHeader(1716, packet);
        System.arraycopy(key, 0, packet, headerLength(1716), 2);
        ByteUtil.writeNumber(value, 4, packet, headerLength(1716) + 2);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Prepares a fresh session: it clears the log and the pending list, resets retries, starts a
     * worker only if none exists, closes streams left from an earlier connection, empties the
     * buffers and sets state 1 so the worker connects on its next poll. lastReceive is zeroed so
     * checkTimeout ignores silence until connect succeeds, and timeoutMs returns to 45000.
     */
    public final void start() {
        ClientLog.reset();
        clearPending();
        pending = new Vector();
        if(useSocket){
            retryCount = -1;
        } else {
            retryCount = 0;
        }
        lastPoll = ByteUtil.tickMillis();
        if(worker == null) {
            worker = new Thread(this);
            worker.start();
        }
        sessionKey = null;
        if(state > 1) {
            closeStreams();
        }
        resetBuffers(true);
        resendPending = 0;
        state = 1;
        lastActivity = ByteUtil.currentMillis();
        timeoutMs = 45000;
        lastReceive = 0L;
    }

    /**
     * Removes only the newest matching entry; storePending never keeps two entries with the same
     * command and sequence.
     */
    public final void removePending(int cmd, byte seq) {
        for(int i = pending.size(); --i >= 0;) {
            byte[] entry = (byte[])pending.elementAt(i);
            if(entry[1] == seq && ByteUtil.readNumber(entry, 2, 2) == cmd) {
                pending.removeElementAt(i);
                break;
            }
        }
    }

    public final byte[] buildPairB(byte first, byte second) {
        byte[] packet = new byte[headerLength(1988) + 2];
        writeHeader(1988, packet);
        packet[headerLength(1988)] = first;
        packet[headerLength(1988) + 1] = second;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildMixedB(byte first, byte second, int value, byte last) {
        return buildExtended(true, first, second, value, last, 0, (byte)0);
    }

    public final byte[] buildByteIntB(byte code, int value) {
        byte[] packet = new byte[headerLength(1748) + 1 + 4];
        writeHeader(1748, packet);
        packet[headerLength(1748)] = code;
        ByteUtil.writeNumber(value, 4, packet, headerLength(1748) + 1);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildEmpty(int cmd) {
        byte[] packet = new byte[headerLength(cmd)];
        writeHeader(cmd, packet);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildIntByteCode(int code, int value) {
        byte[] packet = new byte[headerLength(1568) + 2];
        writeHeader(1568, packet);
        packet[headerLength(1568)] = (byte)code;
        packet[headerLength(1568) + 1] = GameMain.encodeValue(value);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildThreeBytes(int first, int second, int third) {
        byte[] packet = new byte[headerLength(1569) + 3];
        writeHeader(1569, packet);
        packet[headerLength(1569)] = (byte)first;
        packet[headerLength(1569) + 1] = (byte)second;
        packet[headerLength(1569) + 2] = (byte)third;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildIntBlob(int first, int second, byte[] content) {
        byte[] packet = new byte[headerLength(1562) + 2 + 4 + content.length];
        writeHeader(1562, packet);
        ByteUtil.writeNumber(first, 2, packet, headerLength(1562));
        ByteUtil.writeNumber(second, 4, packet, headerLength(1562) + 2);
        System.arraycopy(content, 0, packet, headerLength(1562) + 2 + 4, content.length);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildLenBlob(byte[] content) {
        byte[] packet = new byte[headerLength(1736) + 1 + content.length];
        writeHeader(1736, packet);
        packet[headerLength(1736)] = (byte)content.length;
        System.arraycopy(content, 0, packet, headerLength(1736) + 1, content.length);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildBlobInt(byte[] content, int key) {
        byte[] packet = new byte[headerLength(1596) + content.length + 4];
        writeHeader(1596, packet);
        System.arraycopy(content, 0, packet, headerLength(1596), content.length);
        ByteUtil.writeNumber(key, 4, packet, headerLength(1596) + content.length);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    /**
     * Stops the worker by clearing worker, closes everything and drops both buffers. Only the
     * constructor allocates the buffers, so after this the instance can no longer queue or receive
     * frames.
     */
    public final void reset() {
        worker = null;
        clearPending();
        closeStreams();
        resetBuffers(true);
        inBuf = null;
        outBuf = null;
        sessionKey = null;
        state = 0;
    }

    /**
     * Local time shifted to the server clock; it timestamps position, blob and 1648 frames.
     */
    public final long currentTime() {
        return ByteUtil.currentMillis() + timeOffset;
    }

    public final byte[] buildIntByteB(int id, byte flag) {
        byte[] packet = new byte[headerLength(1545) + 5];
        writeHeader(1545, packet);
        ByteUtil.writeNumber(id, 4, packet, headerLength(1545));
        packet[headerLength(1545) + 4] = flag;
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    public final byte[] buildIntIntB(int first, int second) {
        byte[] packet = new byte[headerLength(1726) + 2 + 4];
        writeHeader(1726, packet);
        ByteUtil.writeNumber(first, 2, packet, headerLength(1726));
        ByteUtil.writeNumber(second, 4, packet, headerLength(1726) + 2);
        enqueueIn(packet, 0, packet.length);
        return packet;
    }

    // Background network worker: connects, sends, receives framed protocol messages.
    @Override
    public final void run() {
        // A thread that isn't the worker only runs the HTTP fetch chosen by fetchMode, then fails
        // the loop condition below and ends. Each fetch first goes direct and retries through the
        // WAP proxy when the result is too short: under 20 bytes for the configuration, under 5
        // for the server list.
        if(worker != Thread.currentThread()) {
            if(fetchMode == 0) {
                threadPhase = 1;
                String requestXml = "<config><client type=\"J2ME\" version=\"-1\" platform=\"runtimeEnv\"/>" +
                        "<servers version=\"160\"/><service-no version=\"81\"/>" +
                        "<parameters version=\"105\"/><hints version=\"86\"/>" +
                        "<client-config version=\"185\"/><http-applications version=\"123\"/></config>";
                try {
                    byte[] response = httpRequest("http://nav.fetion.com.cn/nav/getsystemconfig.aspx", "POST",
                        requestXml.getBytes("UTF-8"), false);
                    if(response == null || response.length < 20) {
                        response = httpRequest("http://nav.fetion.com.cn/nav/getsystemconfig.aspx", "POST",
                            requestXml.getBytes("UTF-8"), true);
                    }
                    if(response != null && response.length >= 20) {
                        String xml = new String(response, "UTF-8");
                        // Each attribute value is cut out between its opening quote and the next
                        // quote. Values longer than 20 characters are cut to 19, so a 25-character
                        // value keeps 19.
                        int idx = xml.indexOf("mobile-no=\"");
                        if(idx > 0) {
                            idx += 11;
                            int end = xml.indexOf("\"", idx);
                            ByteUtil.mobileNumber = end > idx ? xml.substring(idx, end) : xml.substring(idx);
                            if(ByteUtil.mobileNumber.length() > 20) {
                                ByteUtil.mobileNumber = ByteUtil.mobileNumber.substring(0, 19);
                            }
                        }
                        idx = xml.indexOf("isp=\"");
                        if(idx > 0) {
                            idx += 5;
                            ByteUtil.ispName = xml.substring(idx, xml.indexOf("\"", idx));
                            if(ByteUtil.ispName.length() > 20) {
                                ByteUtil.ispName = ByteUtil.ispName.substring(0, 19);
                            }
                        }
                    }
                } catch(Exception ignored) { }
                threadPhase = 0;
                // The SMS centre comes from the system property whatever the fetch returned.
                ByteUtil.smsCenter = ByteUtil.getProperty("wireless.messaging.sms.smsc");
            } else if(fetchMode == 1) {
                byte[] response = httpRequest(ByteUtil.getAppProperty("ServerListUrl"), "GET", null, false);
                if(response == null || response.length < 5) {
                    response = httpRequest(ByteUtil.getAppProperty("ServerListUrl"), "GET", null, true);
                }
                // parseLines stores the lines for ByteUtil.applyServerList. fetchMode is cleared
                // even when the download failed, so connect may start another list fetch later.
                if(response != null && response.length >= 5) {
                    parseLines(response);
                    ByteUtil.applyServerList();
                }
                fetchMode = 0;
            }
        }
        while(worker == Thread.currentThread()) {
            // The worker polls every 100 ms, or every 200 ms while GameMain.loadCount is positive.
            // lastPoll is refreshed on each pass, and checkTimeout watches it.
            int interval = GameMain.loadCount > 0 ? 200 : 100;
            while(true) {
                long elapsed = ByteUtil.tickMillis() - lastPoll;
                if(elapsed >= interval) {
                    break;
                }
                try {
                    Thread.sleep(elapsed + interval);
                } catch(Exception ignored) { }
            }
            lastPoll = ByteUtil.tickMillis();
            poll: {
                try {
                    // In state 1, unframed bytes left from the old connection are discarded, and
                    // connectDelay counts down one per poll before the next attempt.
                    if(state == 1) {
                        if(inEnd != inStart && !pollFrame()) {
                            resetBuffers(false);
                        }
                        if(connectDelay-- <= 0) {
                            // A retryCount above 4 means the attempts are spent: everything is
                            // closed, and state 5 stops further tries until start runs again.
                            if(retryCount > 4) {
                                closeStreams();
                                resetBuffers(true);
                                state = 5;
                                break poll;
                            }
                            phaseStart = ByteUtil.currentMillis();
                            state = 2;
                            // A failed attempt schedules the next one in 70 polls, about 7 seconds
                            // at 100 ms, unless another thread changed the state or replaced the
                            // worker meanwhile.
                            if(connect()) {
                                state = 3;
                            } else if(state == 2 && worker == Thread.currentThread()) {
                                scheduleReconnect((byte)70);
                            }
                        }
                        // A thread replaced during connect leaves here without touching the
                        // streams.
                        if(worker != Thread.currentThread()) {
                            break poll;
                        }
                    }
                    // Each pass reads first and then writes out everything the builders queued
                    // since the last pass.
                    if((state == 3 || state == 4) && worker == Thread.currentThread()) {
                        readInput();
                    }
                    if((state == 3 || state == 4) && worker == Thread.currentThread()) {
                        sendPending();
                    }
                }
                catch(Exception e) {
                    // Any read or write failure starts a reconnect after 6 polls, unless a
                    // reconnect is already pending.
                    if(state != 1) {
                        scheduleReconnect((byte)6);
                    }
                }
            }
            // The keep-alive check runs at most every 10 s; it is skipped while the last check is
            // under 10 s old and a frame was queued within the last 15 s.
            if(lastPoll - lastActivity <= 10000L && lastPoll - lastSend <= 15000L) {
                continue;
            }
            // Only an established session is kept alive. After 10 s without receiving or 15 s
            // without sending, the player's position goes out with the keep-alive value, or an
            // empty 1000 frame when there is no player.
            if(sessionKey != null && state == 4 && (lastPoll - lastReceive > 10000L || lastPoll - lastSend > 15000L)) {
                if(GameMain.player != null) {
                    buildPosition(GameMain.player.posX, GameMain.player.posY,
                        GameMain.player.direction, GameMain.player.moveSpeed, false, true);
                } else {
                    buildEmpty(1000);
                }
            }
            lastActivity = lastPoll;
        }
    }

}
