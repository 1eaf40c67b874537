package oauth.exception;

/**
 * Thrown when a request's signature can't be computed.
 */
public class SigningException extends Exception {

    public SigningException(final Exception cause) {
        super(cause);
    }
}
