/*
 * Completes a task with a token when a response has status type 3, 4 or 5, reporting whether it
 * consumed the response. It declines every exception by returning false.
 */
package app.core;

import app.tasks.TaskCompletionSource;
import app.tokenstore.TokenData;

public final class StatusHandler implements ResponseHandler {
    public final TaskCompletionSource delegate;

    /**
     * 初始化StatusHandler
     *
     * @param delegate 用于接收令牌结果的TaskCompletionSource
     */
    public StatusHandler(TaskCompletionSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handleResponse(TokenData tokenData) {
        // Any other type leaves the delegate untouched and returns false, so another handler can
        // try the response.
        int status = tokenData.type;
        if (status == 4 || status == 3 || status == 5) {
            delegate.setResult(tokenData.token);
            return true;
        }
        return false;
    }

    @Override
    public boolean handleException(Exception exception) {
        // Never completes the delegate on failure; the exception is left for other handling.
        return false;
    }
}
