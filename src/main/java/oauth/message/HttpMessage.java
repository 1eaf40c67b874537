package oauth.message;

import java.io.IOException;
import java.io.InputStream;

/**
 * Minimal view of a request, as read by the signing code. getBody and getContentType may return
 * null when the request has no entity.
 */
public interface HttpMessage {
    
    /**
     * @return the HTTP request method.
     */
    String getMethod();
    
    /**
     * @param name the name of the header to be used.
     * @return the value of the header <code>name</code>
     */
    String getHeader(String name);
    
    /**
     * Set the HTTP header <code>name</code>.
     * 
     * @param name the name of the header to be used.
     * @param value the value of the header. 
     */
    void setHeader(String name, String value);
    
    /**
     * @return the payload of the HTTP request.
     */
    InputStream getBody() throws IOException;

    /**
     * @return the type of the payload.
     */
    String getContentType();
    
    /**
     * @return the HTTP request URL.
     */
    String getUrl();
    
}
