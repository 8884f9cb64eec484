package workimpl;

import java.util.ArrayList;
import java.util.List;

import work.JobRequest;

/** Work requests to run one after the other; enqueued once they have been handed on. */
public final class WorkChain {
    public final WorkScheduler scheduler;
    public final List requests;
    public final List ids;
    public boolean enqueued;

    public WorkChain(WorkScheduler scheduler, List requests) {
        this.scheduler = scheduler;
        this.requests = requests;
        this.ids = new ArrayList(requests.size());
        for (Object request : requests) {
            ids.add(((JobRequest) request).id.toString());
        }
    }
}
