package d4;

/**
 * A media session: its player (s), whether it is released (h), and running a command for a
 * controller (j).
 */
public abstract class PlayerSession {
    public i1_2 s;

    public abstract boolean h();

    public abstract Object j(p_2 controller, ga.g0_2 command);

    public abstract void f(p_2 controller);
}
