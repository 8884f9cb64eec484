package u5;

import x5.d_2;

/**
 * The outline of a shape: its four corners (top left, top right, bottom right, bottom left), its
 * edges and corner cut, and the styled attributes they came from. U is the plain rectangle.
 */
public final class o_2 {
    public static final o_2 U = new o_2(new d_2(0f), new d_2(0f), new d_2(0f), new d_2(0f),
            new p_2(0f), new r(true), null);

    public final d_2 topLeft;
    public final d_2 topRight;
    public final d_2 bottomRight;
    public final d_2 bottomLeft;
    public final p_2 edge;
    public final r corner;
    public final if_.b_2 attributes;

    public o_2(d_2 topLeft, d_2 topRight, d_2 bottomRight, d_2 bottomLeft, p_2 edge, r corner,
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
