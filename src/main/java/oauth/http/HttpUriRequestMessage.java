/*
 * Adapts an Apache HttpClient request to the HttpMessage interface. Method, headers and URL are
 * read from and written to the wrapped request on each call. Body and content type come from the
 * request's entity, which is captured once in the constructor.
 */
package oauth.http;

import java.io.IOException;
import java.io.InputStream;

import oauth.message.HttpMessage;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Wraps an {@link HttpUriRequest} as an {@link HttpMessage}.
 */
public final class HttpUriRequestMessage implements HttpMessage {
        
    /* The wrapped request */
    private HttpUriRequest request;
    
    /* The entity of the request, if it encloses one */
    private HttpEntity entity;
    
    /**
     * @param request the request to wrap
     */
    public HttpUriRequestMessage(final HttpUriRequest request) {
        this.request = request;
        if (request instanceof HttpEntityEnclosingRequest) {
            // Only requests that enclose an entity get one, and only the entity present now is
            // kept. Any other request, or an entity set afterwards, makes getBody and
            // getContentType return null.
            entity = ((HttpEntityEnclosingRequest) request).getEntity();
        }
    }

    @Override
    public final String getMethod() {
        return request.getRequestLine().getMethod();
    }
    
    @Override
    public final String getHeader(final String name) {
        Header header = request.getFirstHeader(name);
        // Only the first header with this name is read; a missing header yields null.
        return header == null?null:header.getValue();
    }
    
    @Override
    public final void setHeader(final String name, final String value) {
        // Apache setHeader overwrites an existing header of that name rather than adding a second
        // one.
        request.setHeader(name, value);
    }
    
    @Override
    public final InputStream getBody() throws IOException {
        return entity == null?null:entity.getContent();
    }
    
    @Override
    public final String getContentType() {
        if (entity != null) {
            Header header = entity.getContentType();
            if (header != null) {
                return header.getValue(); 
            }
        }
        return null;
    }

    @Override
    public final String getUrl() {
        // The full URI text, query included; SignatureBaseBuilder strips the query again.
        return request.getURI().toString();
    }
}
