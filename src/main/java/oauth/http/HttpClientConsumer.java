package oauth.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This class holds an {@link HttpClient}.
 */
public final class HttpClientConsumer extends oauth.OAuthClientBase {
    
    /* The default http client which we use underlying */
    private transient HttpClient httpClient;
    
    /**
     * @param consumerKey The OAuth consumer key.
     * @param consumerSecret The OAuth consumer secret.
     */
    public HttpClientConsumer(
        final String consumerKey, final String consumerSecret, final String signature_method
    ) {
        super(consumerKey, consumerSecret, signature_method);
        // Each consumer owns its own client. The field is transient, so it is not written when the
        // consumer is serialized.
        httpClient = new DefaultHttpClient();
    }
}
