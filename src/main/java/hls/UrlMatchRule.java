/*
 * Decides whether a request URL is of interest. Kind 0 tests the lowercased URL against the HLS
 * lists, and any other kind tests it against DefaultUrlPatterns. Each branch needs a hit in an
 * include list and no hit in an exclude list.
 */
package hls;

import com.bumptech.glide.d_2;

import patterns.DefaultUrlPatterns;

public final class UrlMatchRule {

    public final int kind;

    public UrlMatchRule(int kind) {
        this.kind = kind;
    }

    public final boolean matches(String requestUrl, String requestUrlLowerCase) {
        switch (this.kind) {
            case 0:
                return d_2.S(
                        requestUrlLowerCase,
                        HlsUrlPatterns.hlsPrefixes
                ) && !d_2.y(requestUrlLowerCase, HlsUrlPatterns.hlsSuffixes);

            default:
                // Exclusions in this branch are checked against the URL in its original case, not
                // the lowercased one.
                return d_2.y(requestUrlLowerCase, DefaultUrlPatterns.matchPatterns) &&
                        !d_2.y(requestUrl, DefaultUrlPatterns.excludePatterns);
        }
    }
}
