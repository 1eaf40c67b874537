package app.data;

import android.app.Activity;
import android.util.DisplayMetrics;

import platform.core.app.AppBase;
import platform.core.ui.Painter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.Inflater;

/**
 * Helpers the game shares: clocks, big-endian numbers, UTF-8 strings, records kept in the app's
 * private storage, properties, device figures and the client's error reports.
 */
public final class ByteUtil {
    public static int deviceWidth;
    public static int deviceHeight;
    public static int deviceColors;
    public static int memorySize;
    public static byte platformFlags;
    public static int flags;
    public static String mobileNumber;
    public static String ispName;
    public static String smsCenter;
    public static long errorLogTime;

    // The settings that saveSettings keeps, in record 1 in this order.
    public static byte netType;
    public static byte autoQuality;
    public static byte autoHpSlot;
    public static byte autoMpSlot;
    public static byte hpPercent = 80;
    public static byte mpPercent = 80;
    public static byte cureHpSlot;
    public static byte cureMpSlot;

    private ByteUtil() {
    }

    /** Takes the device figures and loads the saved settings. */
    public static void init(AppBase app) {
        Activity activity = AppBase.activity;
        if (activity != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            deviceWidth = metrics.widthPixels;
            deviceHeight = metrics.heightPixels;
        }
        deviceColors = 1 << 24;
        memorySize = (int) (Runtime.getRuntime().maxMemory() >> 20);
        byte[] settings = loadRecord((byte) 1);
        if (settings != null && settings.length >= 8) {
            netType = settings[0];
            autoQuality = settings[1];
            autoHpSlot = settings[2];
            autoMpSlot = settings[3];
            hpPercent = settings[4];
            mpPercent = settings[5];
            cureHpSlot = settings[6];
            cureMpSlot = settings[7];
        }
        NetworkSession.useWapProxy = netType == 1;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long tickMillis() {
        return System.currentTimeMillis();
    }

    public static long seed() {
        return System.currentTimeMillis();
    }

    /** The length of the vector (dx, dy), rounded down. */
    public static int distance(int dx, int dy) {
        return (int) Math.sqrt((double) dx * dx + (double) dy * dy);
    }

    /** The unsigned big-endian number in len bytes at off. */
    public static int readNumber(byte[] data, int off, int len) {
        return (int) readLong(data, off, len);
    }

    public static long readLong(byte[] data, int off, int len) {
        long value = 0;
        for (int i = 0; i < len; i++) {
            value = value << 8 | (data[off + i] & 0xff);
        }
        return value;
    }

    /** Writes the low len bytes of value big-endian at off. */
    public static void writeNumber(long value, int len, byte[] data, int off) {
        for (int i = len; --i >= 0;) {
            data[off + i] = (byte) value;
            value >>= 8;
        }
    }

    /** Reads exactly len bytes; nothing when len is not positive. */
    public static void readFully(InputStream input, byte[] buffer, int off, int len) throws IOException {
        while (len > 0) {
            int n = input.read(buffer, off, len);
            if (n < 0) {
                throw new IOException("end of stream");
            }
            off += n;
            len -= n;
        }
    }

    /** UTF-8 bytes; null stays null. */
    public static byte[] toBytes(String text) {
        return toBytes(text, 0, -1);
    }

    /** UTF-8 bytes of len characters from off (-1: to the end); null stays null. */
    public static byte[] toBytes(String text, int off, int len) {
        if (text == null) {
            return null;
        }
        try {
            return text.substring(off, len < 0 ? text.length() : off + len).getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /** The UTF-8 text in len bytes from off (-1: to the end). */
    public static String readString(byte[] data, int off, int len) {
        if (data == null) {
            return "";
        }
        if (len < 0) {
            len = data.length - off;
        }
        try {
            return new String(data, off, len, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /** The UTF-8 text of len bytes from off (-1: to the end), without a leading byte-order mark. */
    public static String decodeText(byte[] data, int len, int off) {
        if (off == 0 && data.length >= 3 && data[0] == (byte) 0xEF && data[1] == (byte) 0xBB && data[2] == (byte) 0xBF) {
            off = 3;
            len = len < 0 ? len : len - 3;
        }
        return readString(data, off, len);
    }

    /** The bytes len from off (-1: to the end), as a string field of a packet carries them. */
    public static byte[] encodeRange(byte[] data, int off, int len) {
        return copyBytes(data, off, len);
    }

    /** A copy of len bytes from off (-1: to the end); null stays null. */
    public static byte[] copyBytes(byte[] data, int off, int len) {
        if (data == null) {
            return null;
        }
        if (len < 0 || off + len > data.length) {
            len = data.length - off;
        }
        byte[] copy = new byte[len];
        System.arraycopy(data, off, copy, 0, len);
        return copy;
    }

    /** The text of the bytes, at most max characters; "" for none. */
    public static String clip(byte[] data, int max) {
        String text = readString(data, 0, -1);
        return text.length() > max ? text.substring(0, max) : text;
    }

    /** Turns the escapes \n, \t and \\ typed into a field into their characters. */
    public static String unescape(String text) {
        if (text == null || text.indexOf('\\') < 0) {
            return text;
        }
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(i + 1);
                if (next == 'n' || next == 't' || next == '\\') {
                    c = next == 'n' ? '\n' : next == 't' ? '\t' : '\\';
                    i++;
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    /** Inflates the zlib data in len bytes from off; null when it is not valid zlib. */
    public static byte[] decompress(byte[] data, int off, int len) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data, off, len);
            ByteArrayOutputStream out = new ByteArrayOutputStream(len * 4);
            byte[] chunk = new byte[1024];
            while (!inflater.finished()) {
                int n = inflater.inflate(chunk);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            inflater.end();
        }
    }

    /** Draws the text broken into lines no wider than width, the block placed by the anchor. */
    public static void drawWrappedText(Painter painter, String text, int x, int y, int width, int anchor) {
        Vector lines = new Vector();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == '\n') {
                lines.addElement(text.substring(start, i));
                start = i + 1;
            } else if (i > start && painter.stringWidth(text.substring(start, i + 1)) > width) {
                lines.addElement(text.substring(start, i));
                start = i;
            }
        }
        int lineHeight = painter.fontHeight();
        int height = lines.size() * lineHeight;
        int top = (anchor & 2) != 0 ? y - height / 2 : (anchor & 32) != 0 ? y - height : y;
        for (int i = 0; i < lines.size(); i++) {
            painter.drawString((String) lines.elementAt(i), x, top + i * lineHeight, (anchor & 13) | 16);
        }
    }

    private static File recordFile(byte id) {
        Activity activity = AppBase.activity;
        return activity == null ? null : new File(activity.getFilesDir(), "record" + id);
    }

    /** The record's bytes, null when it was never saved. */
    public static byte[] loadRecord(byte id) {
        File file = recordFile(id);
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                readFully(in, data, 0, data.length);
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves the bytes from off as the record. */
    public static void saveRecord(byte[] data, int off, byte id) {
        File file = recordFile(id);
        if (file == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data, off, data.length - off);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            report(63, e.toString());
        }
    }

    /** Saves the net type and the auto-medicine and cure settings. */
    public static void saveSettings() {
        saveRecord(new byte[] { netType, autoQuality, autoHpSlot, autoMpSlot, hpPercent, mpPercent, cureHpSlot,
                cureMpSlot }, 0, (byte) 1);
    }

    /** A system property, else the app property of that name. */
    public static String getProperty(String key) {
        String value = System.getProperty(key);
        return value != null ? value : getAppProperty(key);
    }

    /** The app property (/ao.cfg or the host's fallback values). */
    public static String getAppProperty(String key) {
        return AppBase.properties == null ? null : AppBase.properties.getProperty(key);
    }

    /** Records a client error report. */
    public static void report(int code, String text) {
        ClientLog.record(code, text);
    }

    public static void setScreenSize(int width, int height) {
        GameMain.screenWidth = width;
        GameMain.screenHeight = height;
        GameMain.viewWidth = width;
        GameMain.viewHeight = height;
        if (AppBase.host != null) {
            AppBase.host.setScreenSize(width, height);
        }
    }

    /** The server list fetched into NetworkSession.lines replaces the game's. */
    public static void applyServerList() {
        StringBuffer list = new StringBuffer();
        for (int i = 0; i < NetworkSession.lines.length; i++) {
            if (NetworkSession.lines[i].length() > 0) {
                list.append(list.length() > 0 ? "," : "").append(NetworkSession.lines[i]);
            }
        }
        if (list.length() > 0) {
            GameMain.servers = new GameMain.ServerList(list.toString());
        }
    }
}
