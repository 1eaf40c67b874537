/*
 * Signs a request with HMAC-SHA1. The key is built from the consumer and token secrets held by
 * SigningStrategy. The base string comes from SignatureBaseBuilder, and the raw digest is returned
 * as Base64 text.
 */
package oauth.signature;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import oauth.OAuthUtil;
import oauth.exception.SigningException;
import oauth.message.HttpMessage;
import oauth.message.ParameterMap;

/**
 * Signs requests with HMAC-SHA1.
 */
public final class HmacSha1Signer extends SigningStrategy {
    
    @Override
    public final String getSignatureMethod() {
        return "HMAC-SHA1";
    }
    
    @Override
    public final String sign(
        final HttpMessage request, final ParameterMap holder
    ) throws SigningException {
        try {
            // the key is the encoded consumer secret and token secret joined by '&'
            final String keyString = (OAuthUtil.encode(getConsumerSecret()) +
                "&" + OAuthUtil.encode(getTokenSecret()));
            
            // Both the key and the base string are turned into bytes as UTF-8, so non-ASCII
            // secrets and parameters sign the same on every platform.
            final byte[] keyBytes = keyString.getBytes("UTF-8");
            
            final SecretKeySpec key = new SecretKeySpec(keyBytes, "HmacSHA1");
            
            final Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            
            final String sbs = new SignatureBaseBuilder(request,
                holder).build();
            
            OAuthUtil.debug("SBS", sbs);
            
            // The SHA-1 digest is always 20 bytes.
            final byte[] digest = mac.doFinal(sbs.getBytes("UTF-8"));
            
            // 20 digest bytes give ceil(20/3)*4 = 28 Base64 characters. trim drops any whitespace
            // the encoder adds around them.
            return encodeBase64(digest).trim();
            
        } catch (GeneralSecurityException e) {
            // Checked failures from the key setup or the text encoding are rethrown as
            // SigningException.
            throw new SigningException(e);
        } catch (UnsupportedEncodingException e) {
            throw new SigningException(e);
        }
    }
    
}
