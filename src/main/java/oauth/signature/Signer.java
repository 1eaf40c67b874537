package oauth.signature;

import java.io.Serializable;

import oauth.message.HttpMessage;
import oauth.message.ParameterMap;

/**
 * A Signer computes signatures for the given HTTP request.
 */
public interface Signer extends Serializable {
    
    /**
     * @param signatureBaseString the token to sign.
     * @param request the request
     * @param params the parameters
     * @return the signature of the request.
     */
    String sign(
        String signatureBaseString, HttpMessage request, ParameterMap params
    );
    
}
