/*
 * A serializable value holding five strings about one request: its URL, the current page URL, the
 * filter list's name and URL, and the blocking filter. Every field starts as an empty string.
 */
package adblock;

import java.io.Serializable;
import java.util.Arrays;

import analytics.Analytics;

/**
 * Represents information about request
 */
public final class RequestInfo implements Serializable {

   public String requestUrl = "";
   public String currentPageUrl = "";
   public String filterListName = "";
   public String filterListUrl = "";
   public String blockingFilter = "";

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      }
      // Instances of other classes are never equal, even if their fields match.
      if(o == null || getClass() != o.getClass()) {
         return false;
      }

      final RequestInfo that = (RequestInfo) o;

      // Compares each field through `Analytics.areEqual`. `hashCode` hashes the same five fields
      // in the same order, so equal objects give equal hashes.
      return Analytics.areEqual(this.requestUrl, that.requestUrl)
           && Analytics.areEqual(this.currentPageUrl, that.currentPageUrl)
           && Analytics.areEqual(this.filterListName, that.filterListName)
           && Analytics.areEqual(this.filterListUrl, that.filterListUrl)
           && Analytics.areEqual(this.blockingFilter, that.blockingFilter);
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{ requestUrl, currentPageUrl, filterListName, filterListUrl, blockingFilter });
   }

   @Override
   public String toString() {
      // Produces labelled "name: value" pairs joined by ", ", with null fields printed as "null".
      return "requestUrl: " + requestUrl
            +", currentPageUrl: " + currentPageUrl
            +", filterListName: " + filterListName
            +", filterListUrl: " + filterListUrl
            +", blockingFilter: " + blockingFilter;
   }
}
