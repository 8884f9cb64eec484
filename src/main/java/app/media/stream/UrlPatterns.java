/*
 * Holds static URL patterns and tests URLs against them: one check for redirector links and one
 * for API source paths. The static initializer builds the pattern lists and strings once, and the
 * two checks read no other state.
 */
package app.media.stream;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import com.google.android.gms.internal.measurement.i2_2;

import utils.AppUtils;

import formatting.Formatter;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class UrlPatterns {
    public static final List redirectPaths;
    public static final List tokenParts;
    public static final String redirectorHost;
    /** See markers.MarkerHolder: the URL marker of DASH streams taken from their page. */
    public static final String DASH_MARKER = markers.MarkerHolder.marker;

    static {
        String redirector = String.copyValueOf(new char[]{'f', 'v', 's', '.', 'i', 'o', '/', 'r', 'e', 'd', 'i', 'r', 'e', 'c', 't', 'o', 'r'});
        ArrayList redirectList = new ArrayList<>(1);
        redirectPaths = i2_2.k(redirector, redirectList, redirector, redirectList);
        // The loop feeds the four fragments in order into partList, stepping by the index that
        // Formatter.appendAndAdvance returns. The list is then wrapped as unmodifiable.
        Object[] parts = {"www", "ff-", ".com", "/token"};
        ArrayList partList = new ArrayList<>(4);
        Object part;
        for (int i = 0; i < 4; i = Formatter.appendAndAdvance(part, partList, part, i, 1)) {
            part = parts[i];
        }
        tokenParts = Collections.unmodifiableList(partList);
        redirectorHost = String.copyValueOf(new char[]{'f', 'v', 's', '.', 'i', 'o', '/', 'r', 'e', 'd', 'i', 'r', 'e', 'c', 't', 'o', 'r'});
    }

    public static boolean isRedirect(String url) {
        // Only http or https URLs are tested against redirectPaths, through d_2.y.
        return AppUtils.isHttpOrHttpsUrl(url) && d_2.y(url, redirectPaths);
    }

    public static boolean isApiSource(URL rawUrl) {
        String path = rawUrl.getPath();
        // The prefix is 12 characters long, so offset 12 is the first character after it.
        if (!path.startsWith("/api/source/")) {
            return false;
        }

        int pathLength = path.length();
        int nextNonAlphaNumIndex = c_2.v(path, 12);
        // The value from c_2.v must lie past offset 12 and equal the path length. A bare
        // "/api/source/" has length 12 and so never matches.
        return nextNonAlphaNumIndex > 12 && nextNonAlphaNumIndex == pathLength;
    }
}
