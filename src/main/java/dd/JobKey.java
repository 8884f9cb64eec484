package dd;

import mc.j_2;

/**
 * The key under which a job is found in a context.
 */
public final class JobKey implements j_2 {

    public static final JobKey w = new JobKey();

    private JobKey() {
    }
}
