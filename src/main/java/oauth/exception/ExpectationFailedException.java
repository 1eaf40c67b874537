package oauth.exception;

/**
 * Thrown when a request is signed before the consumer holds what signing needs.
 */
public class ExpectationFailedException extends Exception {

    public ExpectationFailedException(final String message) {
        super(message);
    }
}
