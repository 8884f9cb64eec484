/*
 * A single request filter class in which ruleType selects one of ten behaviours. Each behaviour
 * matches on host, path, query or the full URL and then rewrites the URL or adjusts headers.
 * accepts and process switch on the same value, so an instance always pairs its own test with its
 * own rewrite, and any type outside 0 to 8 takes the default branch. RuleRegistry builds types 0
 * to 5 and RuleApplier builds types 6 to 9.
 */
package app.resource;

import app.checks.Checks;
import app.factory.ItemFactory;
import app.alriza.SiteLists;
import app.hosts2.RedTubeHosts;
import app.http.SerializableRequest;
import logging.Logger2;
import app.network.http.RequestFilter;
import hls.KeyValue;
import app.rules.PlayerConfigRules;
import app.rules.RumbleRules;
import app.rules.instagram.InstagramRules;
import utils.AppUtils;
import app.util2.CommonUtils;

import com.google.android.gms.internal.measurement.i2_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TypedUrlRule implements RequestFilter {
   /**
    * Fixed at construction; values 0 to 8 select a case and anything else selects the default.
    */
   public final int ruleType;

   public TypedUrlRule(int type) {
      this.ruleType = type;
   }

   @Override
   public final boolean accepts(URL url, SerializableRequest request) {
      boolean matches = false;
      switch(this.ruleType) {
      case 0:
         // Tests the request's full URL string, so the marker also matches when it appears in the
         // query.
         return request.url.contains("bfzycdn.com/video/");
      case 1: {
         String requestUrl = request.url;
         List prefixes = InstagramRules.prefixes;
         // Requests that already carry __a=1&__d=dis are rejected, so a URL this rule has
         // rewritten does not match again.
         if (!requestUrl.contains("__a=1&__d=dis") && com.bumptech.glide.d_2.y(requestUrl, (List)InstagramRules.prefixes)) {
            matches = true;
         }

         return matches;
      }
      case 2: {
         String query = url.getQuery();
         Iterator iterator;
         if (com.bumptech.glide.c_2.F(query)) {
            iterator = Collections.emptyList().iterator();
         } else {
            iterator = AppUtils.parseQueryParams(query).iterator();
         }

         while(iterator.hasNext()) {
            // The prefix test ignores case, so a parameter named _hls_msn matches because it
            // upper-cases to _HLS_MSN.
            if (((KeyValue)iterator.next()).key.toUpperCase().startsWith("_HLS_")) {
               return true;
            }
         }

         return false;
      }
      case 3:
         return PlayerConfigRules.matches(url);
      case 4:
         return url.getHost().endsWith("storage.bunnycdn.com");
      case 5:
         return url.getHost().endsWith("akamai-video-content.com");
      case 6: {
         List hosts = RedTubeHosts.redtubeHosts;
         // Matches hosts containing rdtcdn.com whose path contains /hls/videos/.
         boolean isCdnHost = url.getHost().contains("rdtcdn.com");
         boolean isHlsVideo = false;
         if (isCdnHost) {
            isHlsVideo = false;
            if (url.getPath().contains("/hls/videos/")) {
               isHlsVideo = true;
            }
         }

         return isHlsVideo;
      }
      case 7: {
         List hosts = RumbleRules.hosts;
         // Host tests use contains, so any host containing rumble. qualifies; the path must
         // contain both /live-hls and /playlist.m3u8.
         if (url.getHost().contains("rumble.") && url.getPath().contains("/live-hls") && url.getPath().contains("/playlist.m3u8")) {
            matches = true;
         }

         return matches;
      }
      case 8: {
         List hosts = RumbleRules.hosts;
         // Needs a host containing cdn.rumble., a /video/ segment, and .mp4 anywhere in the path.
         if (url.getHost().contains("cdn.rumble.") && url.getPath().contains("/video/") && url.getPath().contains(".mp4")) {
            matches = true;
         }

         return matches;
      }
      default: {
         List hosts = SiteLists.blockedHosts;
         boolean isHlsVideo;
         // Default type: a host containing ypncdn.com with /hls/videos/ in the path.
         if (url.getHost().contains("ypncdn.com") && url.getPath().contains("/hls/videos/")) {
            isHlsVideo = true;
         } else {
            isHlsVideo = false;
         }

         return isHlsVideo;
      }
      }
   }

   @Override
   public final SerializableRequest process(URL url, SerializableRequest request) {
      switch(this.ruleType) {
      case 0:
         // Swaps in the URL-decoded form of the request's full URL.
         return new SerializableRequest(CommonUtils.urlDecode(request.url), request);
      case 1: {
         String requestUrl = request.url;
         List prefixes = InstagramRules.prefixes;
         try {
            // The query is replaced rather than added to, so any existing parameters give way to
            // __a=1&__d=dis; on a malformed URL the error is logged and the original URL is kept.
            URL parsed = new URL(requestUrl);
            String protocol = parsed.getProtocol();
            String host = parsed.getHost();
            requestUrl = AppUtils.buildUrl(parsed.getPort(), protocol, host, parsed.getPath(), "__a=1&__d=dis");
         } catch (MalformedURLException e) {
            Logger2.logException(e);
         }

         return new SerializableRequest(requestUrl, request);
      }
      case 2: {
         Object[] names = new Object[]{"_HLS_"};
         ArrayList list = new ArrayList(1);
         Object name = names[0];
         List removedParams = i2_2.k(name, list, name, list);
         // The single name _HLS_ and an ItemFactory are passed to removeQueryParams, and its
         // result becomes the query.
         return Checks.withQuery(url, request, AppUtils.removeQueryParams(url.getQuery(), removedParams, new ItemFactory(29)));
      }
      case 3: {
         List hosts = PlayerConfigRules.hosts;
         // For example, ?video_id=123 becomes /player_config_json?vid=123 on the same scheme, host
         // and port, and the original path is dropped.
         String query = "vid=" + AppUtils.getQueryValue(url, "video_id");
         String protocol = url.getProtocol();
         String host = url.getHost();
         String configUrl = AppUtils.buildUrl(url.getPort(), protocol, host, "/player_config_json", query);
         return new SerializableRequest(configUrl, request);
      }
      case 4: {
         Map headers = request.headers;
         // The headers are copied so the original request's map is left as it is, and Referer is
         // removed only from the copy.
         HashMap copy = new HashMap(headers);
         copy.remove("Referer");
         return new SerializableRequest(request.url, (Map)copy);
      }
      case 5: {
         Map headers = request.headers;
         HashMap copy = new HashMap(headers);
         // put replaces any Accept-Language header the request already had.
         copy.put("Accept-Language", "en-US,en;q=0.9");
         return new SerializableRequest(request.url, (Map)copy);
      }
      case 6:
         // Types 6 to 9 share one rewrite: Checks.withQuery called with a null query.
         return Checks.withQuery(url, request, null);
      case 7:
         return Checks.withQuery(url, request, null);
      case 8:
         return Checks.withQuery(url, request, null);
      default:
         return Checks.withQuery(url, request, null);
      }

   }
}
