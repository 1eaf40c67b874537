package app.data;

/**
 * The client's error reports (ByteUtil.report): the last 32, each as a 2-byte code, a length byte
 * and the text, plus how many were made since the last reset.
 */
public final class ClientLog {
    private static final byte[][] entries = new byte[32][];
    private static int next;
    private static int count;

    private ClientLog() {
    }

    static synchronized void record(int code, String text) {
        byte[] data = ByteUtil.toBytes(text);
        int len = data == null ? 0 : Math.min(data.length, 255);
        byte[] entry = new byte[3 + len];
        ByteUtil.writeNumber(code, 2, entry, 0);
        entry[2] = (byte) len;
        if (len > 0) {
            System.arraycopy(data, 0, entry, 3, len);
        }
        entries[next] = entry;
        next = (next + 1) & 31;
        count++;
    }

    public static synchronized void reset() {
        for (int i = 0; i < 32; i++) {
            entries[i] = null;
        }
        next = 0;
        count = 0;
    }

    /** Entry i counted from the oldest kept; empty when there is none. */
    public static synchronized byte[] segment(int i) {
        byte[] entry = entries[(next + i) & 31];
        return entry == null ? new byte[0] : entry;
    }

    /** The stamp (3 bytes) and the kept entries, oldest first; null when there are none. */
    public static synchronized byte[] snapshot(int stamp, boolean clear) {
        int size = 3;
        for (int i = 0; i < 32; i++) {
            size += entries[i] == null ? 0 : entries[i].length;
        }
        if (size == 3) {
            return null;
        }
        byte[] data = new byte[size];
        ByteUtil.writeNumber(stamp, 3, data, 0);
        int off = 3;
        for (int i = 0; i < 32; i++) {
            byte[] entry = entries[(next + i) & 31];
            if (entry != null) {
                System.arraycopy(entry, 0, data, off, entry.length);
                off += entry.length;
                if (clear) {
                    entries[(next + i) & 31] = null;
                }
            }
        }
        return data;
    }

    /** How many reports were made since the last reset. */
    public static synchronized int total() {
        return count;
    }
}
