package layout;

/** How the size of grid items is chosen. */
public abstract class SizeSpec {
    public int mode;
    public int size;
}
