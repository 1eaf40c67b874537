package oauth.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This class holds an {@link HttpClient}.
 */
public final class HttpClientProvider extends oauth.OAuthProviderBase {
    
    /* The default http client which we use underlying */
    private transient HttpClient httpClient;
    
    /**
     * @param requestTokenUrl The OAuth request token address.
     * @param accessTokenUrl The OAuth access token address.
     * @param authorizeUrl The OAuth authorization address.
     */
    public HttpClientProvider(
        final String requestTokenUrl, final String accessTokenUrl, final String authorizeUrl
    ) {
        super(requestTokenUrl, accessTokenUrl, authorizeUrl);
        // Each provider owns its own client. The field is transient, so it is not written when the
        // provider is serialized.
        httpClient = new DefaultHttpClient();
    }
}
