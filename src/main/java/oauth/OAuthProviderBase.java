package oauth;

import java.io.Serializable;

/**
 * Holds the service provider's three OAuth addresses.
 */
public abstract class OAuthProviderBase implements Serializable {

    private String requestTokenUrl;
    private String accessTokenUrl;
    private String authorizeUrl;

    public OAuthProviderBase(
        final String requestTokenUrl, final String accessTokenUrl, final String authorizeUrl
    ) {
        this.requestTokenUrl = requestTokenUrl;
        this.accessTokenUrl = accessTokenUrl;
        this.authorizeUrl = authorizeUrl;
    }
}
