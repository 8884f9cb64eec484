/*
 * Base request filter for sites that serve files through a /get_file/ path. Each subclass supplies
 * a host suffix. A request is accepted when its host and path match and its query passes a check
 * against fileParams. Processing hands Checks.withQuery a null query in place of the URL's own.
 */
package app.resource;

import app.checks.Checks;
import app.http.SerializableRequest;
import app.network.http.RequestFilter;

import com.google.android.gms.internal.measurement.i2_2;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class GetFileRule implements RequestFilter {
   public static final List fileParams;

   static {
      Object[] names = new Object[]{"rnd"};
      ArrayList list = new ArrayList(1);
      Object name = names[0];
      // fileParams is built from the single name rnd and is checked against the request query in
      // accepts.
      fileParams = i2_2.k(name, list, name, list);
   }

   public abstract String getDomain();

   @Override
   public final boolean accepts(URL url, SerializableRequest request) {
      // The endsWith test also admits subdomains of the suffix, and the path test is a plain
      // substring match anywhere in the path.
      return url.getHost().endsWith(this.getDomain()) && url.getPath().contains("/get_file/") && com.bumptech.glide.d_2.y(url.getQuery(), (List)GetFileRule.fileParams);
   }

   @Override
   public final SerializableRequest process(URL url, SerializableRequest request) {
      return Checks.withQuery(url, request, null);
   }
}
