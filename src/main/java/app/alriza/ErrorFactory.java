/*
 * Builds ErrorResult objects for the two Analytics error hooks, one with a cause and one from a
 * message alone. The kind chosen at construction picks a switch branch, but every branch builds
 * the same ErrorResult, so kind does not change what either method returns.
 */
package app.alriza;

import common.Analytics;
import errors.ErrorResult;
import errors.BaseResult;

public final class ErrorFactory extends Analytics {
    public final int kind;

    public ErrorFactory(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final BaseResult createError(final Exception cause, final String message) {

        switch (kind) {
            case 0:
                return new ErrorResult(message, cause);
            case 1:
                return new ErrorResult(message, cause);
            default:
                return new ErrorResult(message, cause);
        }
    }

    @Override
    public final BaseResult createErrorForMessage(final String message) {

        switch (kind) {
            case 0:
                return new ErrorResult(message);
            case 1:
                return new ErrorResult(message);
            default:
                return new ErrorResult(message);
        }
    }
}
