/*
 * Request filter for hosts ending in cdninstagram.com whose query passes a check against the
 * _nc_rid and _nc_sid names. A request it accepts is rewritten with a query that
 * AppUtils.removeQueryParams produces from those same names.
 */
package app.resource;

import app.checks.Checks;
import app.http.SerializableRequest;
import app.lists.ListHelper;
import app.media2.MediaHelper;
import app.network.http.RequestFilter;
import utils.AppUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InstagramCdnRule implements RequestFilter {
   public static final List instagramParams;

   static {
      Object[] names = new Object[]{"_nc_rid", "_nc_sid"};
      ArrayList list = new ArrayList(2);
      Object name;
      // Each step passes the current name and the list to ListHelper.addAndAdvance, and its return
      // value becomes the next index; the loop stops once that index reaches 2.
      for (int i = 0; i < 2; i = ListHelper.addAndAdvance(name, list, name, i, 1)) {
         name = names[i];
      }
      // Wrapped read-only because the same list is shared by accepts and process.
      instagramParams = Collections.unmodifiableList(list);
   }

   @Override
   public final boolean accepts(URL url, SerializableRequest request) {
      return url.getHost().endsWith("cdninstagram.com") && com.bumptech.glide.d_2.y(url.getQuery(), (List)InstagramCdnRule.instagramParams);
   }

   @Override
   public final SerializableRequest process(URL url, SerializableRequest request) {
      String query = url.getQuery();
      MediaHelper helper = new MediaHelper(28);
      // Passes the raw query, both names and a MediaHelper to removeQueryParams, and gives the
      // result to Checks.withQuery as the request's new query.
      return Checks.withQuery(url, request, AppUtils.removeQueryParams(query, InstagramCdnRule.instagramParams, helper));
   }
}
