package oauth.http;

import oauth.message.HttpMessage;

import org.apache.http.HttpRequest;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Consumer that wraps Apache {@link HttpRequest}s as {@link HttpMessage}s.
 */
public final class HttpRequestConsumer extends oauth.OAuthConsumerBase {
    
    /**
     * @param consumerKey The OAuth consumer key
     * @param consumerSecret The OAuth consumer secret
     */
    public HttpRequestConsumer(final String consumerKey, final String consumerSecret) {
        super(consumerKey, consumerSecret);
    }
    
    @Override
    protected final HttpMessage wrapRequest(final Object request) {
        // Any other request type is rejected here with an IllegalArgumentException that names the
        // expected class.
        if (!(request instanceof HttpUriRequest)) {
            throw new IllegalArgumentException(
                "This consumer expects requests of type " + HttpUriRequest.class.getCanonicalName()
            );
        }
        // The request is handled as an HttpUriRequest from here on.
        return new HttpUriRequestMessage((HttpUriRequest) request);
    }
}
