package spherical;

/**
 * One part of a 360-degree video projection mesh: triangles (mode) of positions with their
 * texture coordinates.
 */
public final class SubMesh {

    public final int textureId;
    public final float[] positions;
    public final float[] textureCoords;
    public final int mode;

    public SubMesh(int textureId, float[] positions, float[] textureCoords, int mode) {
        this.textureId = textureId;
        this.positions = positions;
        this.textureCoords = textureCoords;
        this.mode = mode;
    }
}
