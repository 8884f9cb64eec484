package work;

import java.util.UUID;

/** One piece of background work, known by its id. */
public final class JobRequest {
    public final UUID id = UUID.randomUUID();
    public final Runnable work;

    public JobRequest(Runnable work) {
        this.work = work;
    }
}
