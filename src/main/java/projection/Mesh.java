package projection;

import spherical.SubMesh;

/**
 * A projection mesh decoded from a video's spherical metadata.
 */
public final class Mesh {

    public final SubMesh[] subMeshes;

    public Mesh(SubMesh[] subMeshes) {
        this.subMeshes = subMeshes;
    }
}
