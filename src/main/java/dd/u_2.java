package dd;

import mc.j_2;

/**
 * The key under which a job is found in a context.
 */
public final class u_2 implements j_2 {

    public static final u_2 w = new u_2();

    private u_2() {
    }
}
