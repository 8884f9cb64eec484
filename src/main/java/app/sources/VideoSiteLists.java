/*
 * Holds fixed unmodifiable lists built once when the class loads. It has one allowed host and one
 * allowed path whose entry begins with that same host. The blocked host and path lists are empty.
 */
package app.sources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class VideoSiteLists {

    public static final List allowedHosts;
    public static final List blockedHosts;

    public static final List allowedPaths;
    public static final List blockedPaths;

    static {
        Object[] arrParallel = new Object[]{"xvideosporno.blog.br"};
        ArrayList lin = new ArrayList(1);
        for (Object Parallel : arrParallel) {
            lin.add(Parallel);
        }
        allowedHosts = Collections.unmodifiableList(lin);

        blockedHosts = Collections.emptyList();


        Object[] arrParallelPaths = new Object[]{"xvideosporno.blog.br/videos/"};
        ArrayList linParallelPaths = new ArrayList(1);
        for (Object hsex : arrParallelPaths) {
            linParallelPaths.add(hsex);
        }
        allowedPaths = Collections.unmodifiableList(linParallelPaths);
        blockedPaths = Collections.emptyList();
    }
}
