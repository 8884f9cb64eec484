/*
 * Rewrites video embed URLs that carry autoplay=1 so that the autoplay query parameter is removed,
 * keeping protocol, host, port and path.
 */
package app.urlfilter;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.i2_2;

import app.network.http.RequestFilter;

import app.http.SerializableRequest;

import java.net.URL;
import java.util.ArrayList;

import matchers.ParamMatcher;

import hls.UrlMatchRule;

import hls.HlsUrlPatterns;

import utils.AppUtils;

public final class OkRuAutoplayFilter implements RequestFilter {

    @Override
    public final boolean accepts(URL url, @NonNull SerializableRequest request) {
        String u = request.url;
        UrlMatchRule rule = HlsUrlPatterns.defaultRule;
        // Both substrings are tested on the whole request URL string, so they can match anywhere
        // in it, not only in the query.
        return u.contains("ok.ru/videoembed/") && u.contains("autoplay=1");
    }

    @Override
    public final SerializableRequest process(URL url, @NonNull SerializableRequest request) {
        UrlMatchRule rule = HlsUrlPatterns.defaultRule;
        Object[] names = {"autoplay"};
        ArrayList list = new ArrayList<>(1);
        Object name = names[0];
        // Removal works on the query of the URL argument while accepts checked request.url; the
        // rebuilt string is then passed with the original request to a new SerializableRequest.
        String query = AppUtils.removeQueryParams(url.getQuery(), i2_2.k(name, list, name, list), new ParamMatcher(28));
        String newUrl = AppUtils.buildUrl(url.getPort(), url.getProtocol(), url.getHost(), url.getPath(), query);
        return new SerializableRequest(newUrl, request);
    }
}
