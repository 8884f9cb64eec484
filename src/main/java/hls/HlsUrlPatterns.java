/*
 * Static pattern data for HLS request detection. defaultRule is a kind-0 UrlMatchRule that reads
 * hlsPrefixes and hlsSuffixes when matching.
 */
package hls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class HlsUrlPatterns {

    public static final UrlMatchRule defaultRule = new UrlMatchRule(0);

    public static final List hlsPrefixes = Collections.unmodifiableList(
            new ArrayList<String>() {{
                String[] arr = new String[]{"edge-hls.", "/hls/", "/master/", ".m3u8"};
                for (String str : arr) {
                    add(str);
                }
            }}
    );

    public static final List hlsSuffixes = Collections.singletonList("_auto.m3u8");
}
