package u5;

/**
 * How the corners of a shape are cut: rounded (true) or cut straight.
 */
public class CornerTreatment {
    public final boolean rounded;

    public CornerTreatment(boolean rounded) {
        this.rounded = rounded;
    }
}
