package dd;

import mc.i;
import mc.j_2;

/**
 * A job: a context element that has a place in a tree of jobs.
 */
public interface s0_2 extends i {

    @Override
    default j_2 getKey() {
        return JobKey.w;
    }
}
