package u5;

/**
 * How the straight edges of a shape are drawn; offset moves the edge inwards, in pixels.
 */
public class p_2 {
    public final float offset;

    public p_2(float offset) {
        this.offset = offset;
    }
}
