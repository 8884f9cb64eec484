/*
 * Static host and path lists for site filtering: one host, two allowed path entries, and empty
 * exclusion lists for both hosts and paths. Each list is unmodifiable.
 */
package sites;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SiteFilterLists {

    public static final List hosts = Collections.singletonList("noodlemagazine.com");

    public static final List excludedHosts = Collections.emptyList();

    public static final List allowedPaths = Collections.unmodifiableList(
            new ArrayList<String>() {{
                String[] arr = new String[]{
                        "noodlemagazine.com/playlist/",
                        "pvvstream.pro/videos/",
                };

                for (String str : arr) {
                    add(str);
                }
            }}
    );

    public static final List excludedPaths = Collections.emptyList();
}
