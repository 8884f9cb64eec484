/*
 * Static lists for one site filter. The host and path lists are each built by i2_2.k from a
 * one-slot list and the site string, while both exception lists are immutable empty lists.
 */
package app.blocklist.erome;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class EromeFilters {
  public static final List eromeHostExceptions;
  public static final List eromeHosts;
  public static final List eromePathExceptions;
  public static final List eromePaths;

  static {
    ArrayList hostList = new ArrayList(1);
    eromeHosts = i2_2.k("erome.com", hostList, "erome.com", hostList);
    eromeHostExceptions = Collections.emptyList();
    ArrayList pathList = new ArrayList(1);
    eromePaths = i2_2.k("erome.com/", pathList, "erome.com/", pathList);
    eromePathExceptions = Collections.emptyList();
  }
}
