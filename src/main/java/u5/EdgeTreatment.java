package u5;

/**
 * How the straight edges of a shape are drawn; offset moves the edge inwards, in pixels.
 */
public class EdgeTreatment {
    public final float offset;

    public EdgeTreatment(float offset) {
        this.offset = offset;
    }
}
