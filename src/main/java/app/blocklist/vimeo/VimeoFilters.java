/*
 * Same shape as the other site filters. vimeoHosts and vimeoPaths come from i2_2.k with a one-slot
 * list, the path entry being the string /file.mp4. Both exception lists are immutable and empty.
 */
package app.blocklist.vimeo;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class VimeoFilters {
  public static final List vimeoHostExceptions;
  
  public static final List vimeoHosts;
  
  public static final List vimeoPathExceptions;
  
  public static final List vimeoPaths;

  static {
    ArrayList hostList = new ArrayList(1);
    vimeoHosts = i2_2.k("vimeo.com", hostList, "vimeo.com", hostList);
    vimeoHostExceptions = Collections.emptyList();
    vimeoPathExceptions = Collections.emptyList();
    ArrayList pathList = new ArrayList(1);
    vimeoPaths = i2_2.k("/file.mp4", pathList, "/file.mp4", pathList);
  }
}
