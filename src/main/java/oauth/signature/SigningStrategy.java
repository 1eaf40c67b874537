package oauth.signature;

import java.io.Serializable;

import org.apache.commons.codec.binary.Base64;

import oauth.exception.SigningException;
import oauth.message.HttpMessage;
import oauth.message.ParameterMap;

/**
 * Base class for signature methods. It holds the consumer credentials and the Base64 encoding that
 * subclasses share.
 */
public abstract class SigningStrategy implements Serializable {
    /**
     * Transient fields are not restored on deserialization, and field initializers do not run
     * again then, so this is null in a deserialized instance until encodeBase64 makes it anew.
     */
    private transient Base64 encoder = new Base64();
    
    /**
     * The credentials stay null until their setters are called. Subclasses read them through the
     * getters.
     */
    private String consumerSecret;
    private String consumerKey;
    private String tokenSecret;
    
    /**
     * @return the name of the signature method.
     */
    public abstract String getSignatureMethod();
    
    /**
     * Compute the OAuth signature for the given HTTP request and parameters.
     *  
     * @param request the request
     * @param params the parameters
     * @return the signature
     * @throws SigningException when signing fails
     */
    public abstract String sign(HttpMessage request, 
                                ParameterMap params
                                ) throws SigningException;

    /*
     * Converts a byte array to a base64 string.
     */
    protected final String encodeBase64(final byte[] bytes) {
        // Decodes with the platform default charset. Base64 output is ASCII, so any
        // ASCII-compatible default gives the same text.
        if (encoder == null) {
            encoder = new Base64();
        }
        return new String(encoder.encode(bytes));
    }
    /**
     * @param consumerKey the consumerKey to set
     */
    public final void setConsumerKey(final String consumerKey) {
        this.consumerKey = consumerKey;
    }

    /**
     * @return the consumerSecret
     */
    public final String getConsumerSecret() {
        return consumerSecret;
    }

    /**
     * @return the consumerKey
     */
    public final String getConsumerKey() {
        return consumerKey;
    }

    /**
     * @param consumerSecret the consumerSecret to set
     */
    public final void setConsumerSecret(final String consumerSecret) {
        this.consumerSecret = consumerSecret;
    }

    /**
     * @return the token secret, null before a token is set
     */
    public final String getTokenSecret() {
        return tokenSecret;
    }

    public final void setTokenSecret(final String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }
}
