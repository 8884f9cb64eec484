package resumeimpl;

import resume.Resumable;

/**
 * A block that resumes through the interceptor of its context; the intercepted form is made
 * once and kept.
 */
public abstract class ContextResumable extends BaseResumable {

    public Resumable interceptedCache;

    public ContextResumable(Resumable completion) {
        super(completion);
    }
}
