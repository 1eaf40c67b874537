package codec;

import java.io.UnsupportedEncodingException;

public final class StringCodec {
    /**
     * <p>Constructs a new <code>String</code> by decoding the specified array of bytes using the given charset.</p>
     *
     * @param bytes    The bytes to be decoded into characters, may be <code>null</code>
     * @param name     The name of a character encoding
     *
     * @return A new <code>String</code> decoded from the specified array of bytes using the given charset,
     *         or <code>null</code> if the input byte array was <code>null</code>.
     *
     * @throws IllegalStateException Thrown when a {@link UnsupportedEncodingException} is encountered.
     */
    public static String newString(final byte[] bytes, final String name) {
        try {
            // Null input returns null instead of throwing. An unsupported charset name is rethrown
            // as an unchecked IllegalStateException that carries the name.
            return bytes == null ? null : new String(bytes, name);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(name + ": " + e);
        }
    }

}
