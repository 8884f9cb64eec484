/*
 * Base filter for CDNs that publish a master.json playlist; each subclass gives the host suffix. A
 * matching request is rebuilt to point at master.mpd in the same place in the path. Its query is
 * cleaned of the base64_init name, and the scheme, host and port are carried over. The new
 * SerializableRequest is created from the rebuilt URL together with the original request.
 */
package app.resource;

import app.http.SerializableRequest;
import app.media2.MediaHelper;
import app.network.http.RequestFilter;
import utils.AppUtils;

import com.google.android.gms.internal.measurement.i2_2;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class MasterJsonToMpdRule implements RequestFilter {
   public static final List masterParams;

   static {
      Object[] names = new Object[]{"base64_init"};
      ArrayList list = new ArrayList(1);
      Object name = names[0];
      masterParams = i2_2.k(name, list, name, list);
   }

   public abstract String getDomain();

   @Override
   public final boolean accepts(URL url, SerializableRequest request) {
      // Any path containing master.json matches, whatever the query holds.
      return url.getHost().endsWith(this.getDomain()) && url.getPath().contains("master.json");
   }

   @Override
   public final SerializableRequest process(URL url, SerializableRequest request) {
      String query = url.getQuery();
      MediaHelper helper = new MediaHelper(28);
      String cleanedQuery = AppUtils.removeQueryParams(query, masterParams, helper);
      String path = url.getPath();
      // lastIndexOf picks the last occurrence, so only that master.json is replaced.
      int index = path.lastIndexOf("master.json");
      // Point the request at the DASH manifest instead of the JSON one
      if (index != -1) {
         // master.mpd is one character shorter than the 11-character master.json, hence the length
         // minus one for the capacity.
         StringBuilder builder = new StringBuilder(path.length() - 1);
         builder.append(path, 0, index).append("master.mpd");
         // Skips the 11 characters of master.json, so /v/abc/master.json?x=1 gets the path
         // /v/abc/master.mpd; any text after the match is kept.
         path = builder.append(path, index + 11, path.length()).toString();
      }

      String protocol = url.getProtocol();
      String host = url.getHost();
      // getPort returns -1 when the URL has no explicit port, and buildUrl receives that value as
      // it is.
      return new SerializableRequest(AppUtils.buildUrl(url.getPort(), protocol, host, path, cleanedQuery), request);
   }
}
