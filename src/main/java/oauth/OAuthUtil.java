package oauth;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * OAuth percent-encoding and the signing code's debug output.
 */
public final class OAuthUtil {

    /**
     * Percent-encodes as OAuth 1.0 requires: unreserved characters stay, everything else, space
     * included, becomes %XX of its UTF-8 bytes. Null gives "".
     */
    public static String encode(final String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A")
                .replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(final String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Prints the value when the system property "debug" is set.
     */
    public static void debug(final String title, final String message) {
        if (System.getProperty("debug") != null) {
            System.out.println(title + ": " + message);
        }
    }
}
