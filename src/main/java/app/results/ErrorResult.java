package app.results;

import errors.BaseResult;

/** A failure named after the instance it happened in. */
public final class ErrorResult extends BaseResult {
    public ErrorResult(String instanceName) {
        super(instanceName);
    }
}
