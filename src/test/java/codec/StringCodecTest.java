package codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringCodecTest {

    @Test
    public void decodesWithTheNamedCharset() throws Exception {
        assertEquals("中a", StringCodec.newString("中a".getBytes("UTF-8"), "UTF-8"));
        assertEquals("中a", StringCodec.newString("中a".getBytes("GBK"), "GBK"));
        assertNull(StringCodec.newString(null, "UTF-8"));
    }

    @Test(expected = IllegalStateException.class)
    public void unknownCharsetIsIllegalState() {
        StringCodec.newString(new byte[] {65}, "no-such-charset");
    }
}
