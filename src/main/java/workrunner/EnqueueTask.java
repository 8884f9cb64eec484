package workrunner;

import work.JobRequest;
import workimpl.WorkChain;

/** Marks the chain enqueued and runs its requests in order. */
public final class EnqueueTask implements Runnable {
    public final WorkChain chain;

    public EnqueueTask(WorkChain chain) {
        this.chain = chain;
    }

    @Override
    public void run() {
        chain.enqueued = true;
        for (Object request : chain.requests) {
            ((JobRequest) request).work.run();
        }
    }
}
