/*
 * A rectangle kept as a Point position and a Size, with equality and hash taken from position,
 * width and height by value.
 */
package geometry;

import android.graphics.Point;

/** A rectangle as a position and a size; a size of -2 stands for WRAP_CONTENT. */
public final class Bounds {
    public static final class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public final Point position;
    public final Size size;

    public Bounds(int x, int y, int width, int height) {
        this.position = new Point(x, y);
        this.size = new Size(width, height);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also makes null unequal.
        if (!(other instanceof Bounds)) {
            return false;
        }
        Bounds bounds = (Bounds) other;
        // Size has no equals of its own, so width and height are compared field by field.
        return position.equals(bounds.position) && size.width == bounds.size.width && size.height == bounds.size.height;
    }

    @Override
    public int hashCode() {
        // Example: a position hash h with width 100 and height 50 gives (h*31+100)*31+50.
        return ((position.hashCode() * 31) + size.width) * 31 + size.height;
    }
}
