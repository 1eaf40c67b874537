package oauth.exception;

/**
 * Thrown when a request's parameters can't be read while it is signed.
 */
public class CommunicationException extends Exception {

    public CommunicationException(final Exception cause) {
        super(cause);
    }
}
