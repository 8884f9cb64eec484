/*
 * Holds fixed host and path lists built once when the class loads. It has two allowed hosts, the
 * same two as mirror hosts, no blocked hosts and one preview path prefix. Every list is
 * unmodifiable.
 */
package app.hosts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PreviewSiteLists {

    public static final List allowedHosts;
    public static final List blockedHosts;
    public static final List mirrorHosts;
    public static final List previewPaths;

    static {
        Object[] arrHsex = new Object[]{"hdsex.org", "hdsex2.com"};
        ArrayList lin = new ArrayList(2);
        for (Object hsex : arrHsex) {
            lin.add(hsex);
        }
        // The wrapper makes add and remove throw UnsupportedOperationException.
        allowedHosts = Collections.unmodifiableList(lin);

        blockedHosts = Collections.emptyList();


        Object[] arrHsexMirrors = new Object[]{"hdsex.org", "hdsex2.com"};
        ArrayList linMirr = new ArrayList(2);
        for (Object hsex : arrHsexMirrors) {
            linMirr.add(hsex);
        }
        mirrorHosts = Collections.unmodifiableList(linMirr);

        Object[] arrPaths = new Object[]{"/preview/"};
        ArrayList linPaths = new ArrayList(1);
        for (Object hsex : arrPaths) {
            linPaths.add(hsex);
        }
        previewPaths = Collections.unmodifiableList(linPaths);
    }
}
