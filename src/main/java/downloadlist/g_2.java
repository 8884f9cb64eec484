package downloadlist;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a download list section, in display order.
 */
public final class g_2 {
    public final List<Object> d = new ArrayList<>();
}
