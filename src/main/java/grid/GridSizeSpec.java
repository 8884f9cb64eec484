package grid;

import app.collections.ItemSource;
import layout.SizeSpec;

/** A grid size that follows the screen width class, with the items taken from provider. */
public final class GridSizeSpec extends SizeSpec {
    public ItemSource provider;
}
