package playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed HLS master playlist: its variant streams and its alternative renditions.
 */
public final class ListingOptions {
    public List variants = new ArrayList();
    public List renditions = new ArrayList();
}
