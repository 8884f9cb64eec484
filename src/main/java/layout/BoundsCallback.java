package layout;

public interface BoundsCallback {
}
