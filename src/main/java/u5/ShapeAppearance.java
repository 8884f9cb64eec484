package u5;

import x5.CornerSize;

/**
 * The outline of a shape: its four corners (top left, top right, bottom right, bottom left), its
 * edges and corner cut, and the styled attributes they came from. U is the plain rectangle.
 */
public final class ShapeAppearance {
    public static final ShapeAppearance U = new ShapeAppearance(new CornerSize(0f), new CornerSize(0f), new CornerSize(0f), new CornerSize(0f),
            new EdgeTreatment(0f), new CornerTreatment(true), null);

    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomRight;
    public final CornerSize bottomLeft;
    public final EdgeTreatment edge;
    public final CornerTreatment corner;
    public final if_.b_2 attributes;

    public ShapeAppearance(CornerSize topLeft, CornerSize topRight, CornerSize bottomRight, CornerSize bottomLeft, EdgeTreatment edge, CornerTreatment corner,
            if_.b_2 attributes) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        this.edge = edge;
        this.corner = corner;
        this.attributes = attributes;
    }
}
