/*
 * Keeps fixed URL fragments for one site as static lists: its domain, a files path prefix and an
 * API path prefix, plus an empty list of ignored URLs. The static initializer builds each list
 * once, passing a single string and a one-slot ArrayList to i2_2.k.
 */
package app.media.parse;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SiteUrls {
    public static final List domains;
    public static final List ignoredUrls;
    public static final List filePaths;
    public static final List apiPaths;

    static {
        ArrayList domainList = new ArrayList<>(1);
        domains = i2_2.k("onlyfans.com", domainList, "onlyfans.com", domainList);
        ignoredUrls = Collections.emptyList();
        ArrayList filePathList = new ArrayList<>(1);
        filePaths = i2_2.k("onlyfans.com/files/", filePathList, "onlyfans.com/files/", filePathList);
        ArrayList apiPathList = new ArrayList<>(1);
        apiPaths = i2_2.k("onlyfans.com/api", apiPathList, "onlyfans.com/api", apiPathList);
    }
}
