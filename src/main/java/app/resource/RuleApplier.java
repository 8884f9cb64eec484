/*
 * Holds an ordered list of four TypedUrlRule cleanup rules (types 8, 7, 6 and 9) and runs them
 * through PlayerUtils.applyUrlHandlers with the tag "j". applyRules works on a whole request.
 * applyRulesToUrl wraps a bare string in a new SerializableRequest and returns only the resulting
 * URL, so any header changes are discarded.
 */
package app.resource;

import app.http.SerializableRequest;
import app.lists.ListHelper;
import app.player.PlayerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RuleApplier extends PlayerUtils {
   public static final List cleanupRules;

   static {
      Object[] rules = new Object[]{new TypedUrlRule(8), new TypedUrlRule(7), new TypedUrlRule(6), new TypedUrlRule(9)};
      ArrayList list = new ArrayList(4);
      Object rule;
      // Each step passes the current rule and the list to ListHelper.addAndAdvance, and its return
      // value becomes the next index; the loop ends at 4.
      for (int i = 0; i < 4; i = ListHelper.addAndAdvance(rule, list, rule, i, 1)) {
         rule = rules[i];
      }
      cleanupRules = Collections.unmodifiableList(list);
   }

   public static String applyRulesToUrl(String url) {
      return PlayerUtils.applyUrlHandlers(new SerializableRequest(url), "j", cleanupRules).url;
   }

   public static SerializableRequest applyRules(SerializableRequest request) {
      return PlayerUtils.applyUrlHandlers(request, "j", cleanupRules);
   }
}
