/*
 * Builds the signature base string in the form METHOD&encode(normalized URL)&encode(normalized
 * parameters). The URL part comes from the message. The parameter part comes from the ParameterMap
 * in its sorted key order, leaving out oauth_signature and realm.
 */
package oauth.signature;

import java.net.URI;
import java.util.Iterator;

import oauth.OAuthUtil;
import oauth.exception.SigningException;
import oauth.message.HttpMessage;
import oauth.message.ParameterMap;

/**
 * This class constructs the Signature Base String of a request.
 */
public final class SignatureBaseBuilder {
    private HttpMessage message;
    private ParameterMap parameters;
    
    
    public SignatureBaseBuilder(HttpMessage request, ParameterMap params) {
        super();
        this.message = request;
        this.parameters = params;
    }
    /**
     * Build the base OAuth string from the incoming configuration.
     *
     * @return the signature base string
     * @throws SigningException when anything goes wrong
     */
    public final String build() throws SigningException {
        try {
            // A malformed URL, or one with no scheme or authority, fails here or in the
            // toLowerCase calls below. Every such exception is wrapped as a SigningException.
            final URI uri = new URI(message.getUrl());
            
            // scheme and authority are used in lower case
            final String scheme = uri.getScheme().toLowerCase();
            String authority = uri.getAuthority().toLowerCase();
            
            boolean dropPort = (scheme.equals("http") && uri.getPort() ==
                80) || (scheme.equals("https") && uri.getPort() ==
                    443);
            
            if (dropPort) {
                // find the last :
                int index = authority.lastIndexOf(":");
                // The last colon is used because an IPv6 host in brackets contains colons of its
                // own.
                if (index >= 0) {
                    authority = authority.substring(0, index);
                }
            }
            
            // The raw path keeps its percent escapes. Query and fragment are left out because
            // parameters are taken from the map instead. An empty path becomes "/".
            String path = uri.getRawPath();
            if (path == null || path.length() <= 0) {
                path = "/";
            }
            
            final String url = scheme + "://" + authority + path;
                        
            final String query = normalizedParameters();
            // The method is used as the message reports it, without changing its case.
            return  message.getMethod() + "&" + OAuthUtil.encode(url) + "&" +
                    OAuthUtil.encode(query);
            
        } catch (Exception e) {
            throw new SigningException(e);
        }
    }
    
    private String normalizedParameters() {
        // With no parameter map the parameter part is empty, so the base string ends in "&".
        if (parameters == null) {
            return "";
        } else {
            // normalize incoming parameters
            int index = 0;
            // This local builder shadows the field of the same name, so the map is reached through
            // this.parameters.
            StringBuilder parameters = new StringBuilder();
            
            // The keys come from a TreeMap and so are in ascending String order. Example: a with
            // {1,3} and b with {2} gives a=1&a=3&b=2.
            for (Iterator iterator = this.parameters.keySet().iterator();iterator.hasNext();) {
                String key = (String)iterator.next();
                // The signature itself and realm never take part in the base string.
                if (!"oauth_signature".equals(key) && !"realm".equals(key)) {
                    if (index > 0) {
                        parameters.append("&");
                        
                    }
                    // Names and values are written as stored, so any percent-encoding must already
                    // have been applied when they were added.
                    parameters.append(this.parameters.getEncodedParams(key));
                    index++;
                }
            }
                        
            return parameters.toString();
        }
    }
    
    
}
