package oauth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Random;

import oauth.exception.CommunicationException;
import oauth.exception.ExpectationFailedException;
import oauth.exception.SigningException;
import oauth.message.HttpMessage;
import oauth.message.ParameterMap;
import oauth.signature.HmacSha1Signer;
import oauth.signature.SigningStrategy;

/**
 * Signs requests: the oauth_* parameters and the request's query and form parameters go into a
 * ParameterMap, the signer signs them, and the Authorization header carries the result.
 */
public abstract class OAuthConsumerBase implements Serializable {

    private String consumerKey;
    private String consumerSecret;
    private String token;
    private SigningStrategy signer = new HmacSha1Signer();
    private final Random random = new Random();

    public OAuthConsumerBase(final String consumerKey, final String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        signer.setConsumerKey(consumerKey);
        signer.setConsumerSecret(consumerSecret);
    }

    /**
     * Wraps a request of the consumer's HTTP library.
     */
    protected abstract HttpMessage wrapRequest(Object request);

    public final void setTokenWithSecret(final String token, final String tokenSecret) {
        this.token = token;
        signer.setTokenSecret(tokenSecret);
    }

    public final synchronized HttpMessage sign(final Object request)
        throws SigningException, ExpectationFailedException, CommunicationException {
        return sign(wrapRequest(request));
    }

    public final synchronized HttpMessage sign(final HttpMessage request)
        throws SigningException, ExpectationFailedException, CommunicationException {
        if (consumerKey == null || consumerSecret == null) {
            throw new ExpectationFailedException("consumer key and secret must be set");
        }
        final ParameterMap params = new ParameterMap();
        try {
            collectQueryParameters(request, params);
            collectBodyParameters(request, params);
        } catch (IOException e) {
            throw new CommunicationException(e);
        }
        params.addParam("oauth_consumer_key", consumerKey, true);
        params.addParam("oauth_signature_method", signer.getSignatureMethod(), true);
        params.addParam("oauth_timestamp", Long.toString(System.currentTimeMillis() / 1000L), true);
        params.addParam("oauth_nonce", Long.toString(random.nextLong()), true);
        params.addParam("oauth_version", "1.0", true);
        if (token != null && token.length() > 0) {
            params.addParam("oauth_token", token, true);
        }
        params.addParam("oauth_signature", signer.sign(request, params), true);

        final StringBuilder header = new StringBuilder("OAuth ");
        for (Iterator it = params.keySet().iterator(); it.hasNext();) {
            final String key = (String) it.next();
            if (key.startsWith("oauth_")) {
                if (header.length() > 6) {
                    header.append(", ");
                }
                header.append(params.getFirstValue(key));
            }
        }
        request.setHeader("Authorization", header.toString());
        OAuthUtil.debug("Auth Header", header.toString());
        return request;
    }

    private static void collectQueryParameters(final HttpMessage request, final ParameterMap out) {
        final String url = request.getUrl();
        final int q = url.indexOf('?');
        if (q >= 0) {
            decodeForm(url.substring(q + 1), out);
        }
    }

    /**
     * Form bodies (application/x-www-form-urlencoded) are signed too; other bodies are not.
     */
    private static void collectBodyParameters(final HttpMessage request, final ParameterMap out)
        throws IOException {
        final String type = request.getContentType();
        final InputStream body = request.getBody();
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && body != null) {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final byte[] buf = new byte[4096];
            for (int n; (n = body.read(buf)) > 0;) {
                bytes.write(buf, 0, n);
            }
            decodeForm(bytes.toString("UTF-8"), out);
        }
    }

    private static void decodeForm(final String form, final ParameterMap out) {
        final String[] pairs = form.split("&");
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].length() > 0) {
                final int eq = pairs[i].indexOf('=');
                final String name = eq < 0 ? pairs[i] : pairs[i].substring(0, eq);
                final String value = eq < 0 ? "" : pairs[i].substring(eq + 1);
                out.addParam(OAuthUtil.decode(name), OAuthUtil.decode(value), true);
            }
        }
    }
}
