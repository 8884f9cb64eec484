/*
 * Fixed URL-matching lists built once at class load: one host, two path suffixes, and empty host
 * and path exclusions.
 */
package app.media.filter;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import formatting.Formatter;

public abstract class StreamUrlFilters {
    public static final List hosts;
    public static final List excludedHosts;
    public static final List pathSuffixes;
    public static final List excludedPaths;

    static {
        int i = 0;
        Object[] hostArray = {"supjav.com"};
        ArrayList hostList = new ArrayList<>(1);
        Object host = hostArray[0];
        hosts = i2_2.k(host, hostList, host, hostList);
        excludedHosts = Collections.emptyList();
        Object[] suffixArray = {"/stream/", "/master.m3u8"};
        ArrayList suffixList = new ArrayList<>(2);
        Object suffix;
        // i is advanced by whatever Formatter.addNext returns, and the loop ends once i reaches 2;
        // suffixArray is read at the current i.
        for (; i < 2; i = Formatter.addNext(suffix, suffixList, suffix, i, 1)) {
            suffix = suffixArray[i];
        }
        // The suffix list is wrapped unmodifiable, so callers cannot change the shared filter.
        pathSuffixes = Collections.unmodifiableList(suffixList);
        excludedPaths = Collections.emptyList();
    }
}
