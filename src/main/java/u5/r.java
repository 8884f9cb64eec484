package u5;

/**
 * How the corners of a shape are cut: rounded (true) or cut straight.
 */
public class r {
    public final boolean rounded;

    public r(boolean rounded) {
        this.rounded = rounded;
    }
}
