// Stand-in for the Glide image loader (not served): options of one load.
package app.encode;

import java.util.HashMap;

public final class Options {

    public final HashMap<String, Object> values = new HashMap<>();
}
