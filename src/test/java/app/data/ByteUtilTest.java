package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.zip.Deflater;

import org.junit.Test;

public class ByteUtilTest {
    @Test
    public void numbersAreBigEndianAndReadUnsigned() {
        byte[] data = new byte[10];
        ByteUtil.writeNumber(0x1234567890L, 5, data, 1);
        assertArrayEquals(new byte[] {0, 0x12, 0x34, 0x56, 0x78, (byte) 0x90, 0, 0, 0, 0}, data);
        assertEquals(0x1234567890L, ByteUtil.readLong(data, 1, 5));
        ByteUtil.writeNumber(-2, 2, data, 0);
        assertEquals(0xFFFE, ByteUtil.readNumber(data, 0, 2));
        ByteUtil.writeNumber(-5L, 8, data, 2);
        assertEquals(-5L, ByteUtil.readLong(data, 2, 8));
        assertEquals(5, ByteUtil.distance(-3, 4));
    }

    @Test
    public void stringsAreUtf8WithRangesToTheEnd() throws Exception {
        assertNull(ByteUtil.toBytes(null));
        assertArrayEquals("\u4e2da".getBytes("UTF-8"), ByteUtil.toBytes("\u4e2da"));
        assertArrayEquals("cde".getBytes("UTF-8"), ByteUtil.toBytes("abcdef", 2, 3));
        byte[] text = "xy\u4e2d".getBytes("UTF-8");
        assertEquals("y\u4e2d", ByteUtil.readString(text, 1, -1));
        assertEquals("x", ByteUtil.readString(text, 0, 1));
        assertArrayEquals(ByteUtil.copyBytes(text, 2, 3), ByteUtil.encodeRange(text, 2, -1));
        assertNull(ByteUtil.encodeRange(null, 0, -1));
        assertEquals("a\nb", ByteUtil.decodeText(new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'a', '\n', 'b'}, -1, 0));
        assertEquals("", ByteUtil.clip(null, 50));
        assertEquals("ab", ByteUtil.clip("abc".getBytes("UTF-8"), 2));
        assertEquals("a\nb\\c\\x", ByteUtil.unescape("a\\nb\\\\c\\x"));
    }

    @Test
    public void decompressInflatesZlibAndRejectsOtherData() {
        byte[] plain = "frame frame frame frame".getBytes();
        Deflater deflater = new Deflater();
        deflater.setInput(plain);
        deflater.finish();
        byte[] packed = new byte[100];
        int n = deflater.deflate(packed, 2, 98);
        assertArrayEquals(plain, ByteUtil.decompress(packed, 2, n));
        assertNull(ByteUtil.decompress(packed, 2, n / 2));
        assertNull(ByteUtil.decompress(new byte[] {1, 2, 3, 4}, 0, 4));
    }

    @Test
    public void reportsAreKeptForHeartbeatsAndSnapshots() {
        ClientLog.reset();
        assertNull(ClientLog.snapshot(1, true));
        for (int i = 0; i < 33; i++) {
            ByteUtil.report(60 + i, "e" + i);
        }
        assertEquals(33, ClientLog.total());
        // 32 are kept; the oldest kept is the second one.
        assertArrayEquals(new byte[] {0, 61, 2, 'e', '1'}, ClientLog.segment(0));
        assertArrayEquals(new byte[] {0, 92, 3, 'e', '3', '2'}, ClientLog.segment(31));
        byte[] snapshot = ClientLog.snapshot(0x12345, true);
        assertEquals(0x12345, ByteUtil.readNumber(snapshot, 0, 3));
        assertEquals(3 + 9 * 5 + 23 * 6, snapshot.length);
        assertNull(ClientLog.snapshot(1, true));
    }
}
