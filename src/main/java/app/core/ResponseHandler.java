package app.core;

import app.tokenstore.TokenData;

/**
 * Receives the outcome of a token request.
 */
public interface ResponseHandler {
    boolean handleResponse(TokenData tokenData);

    boolean handleException(Exception exception);
}
