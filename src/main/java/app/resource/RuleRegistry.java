/*
 * Builds, once when the class loads, a read-only list of eleven request filters in a fixed order:
 * TypedUrlRule types 0 to 5 plus the host-specific rules. Code that walks the list sees the _HLS_
 * parameter rule first and the header-only rules, types 5 and 4, last.
 */
package app.resource;

import app.network.http.RequestFilter;
import app.player.PlayerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RuleRegistry extends PlayerUtils {
   public static final List rules;

   static {
      // The capacity of 11 equals the number of filters added below.
      ArrayList list = new ArrayList(11);
      RequestFilter filter = new TypedUrlRule(2);
      list.add(filter);
      filter = new TypedUrlRule(1);
      list.add(filter);
      filter = new InstagramCdnRule();
      list.add(filter);
      filter = new AkamaizedMasterJsonRule();
      list.add(filter);
      filter = new VimeoCdnRule();
      list.add(filter);
      filter = new TypedUrlRule(0);
      list.add(filter);
      filter = new PorntrexRule();
      list.add(filter);
      filter = new TktubeRule();
      list.add(filter);
      filter = new TypedUrlRule(3);
      list.add(filter);
      filter = new TypedUrlRule(5);
      list.add(filter);
      filter = new TypedUrlRule(4);
      list.add(filter);
      rules = Collections.unmodifiableList(list);
   }
}
