/*
 * Width and height from a variant stream's RESOLUTION attribute, stored as given.
 */
package manifest;

public final class Resolution {

    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
