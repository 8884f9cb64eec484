/*
 * Applies the /get_file/ rule to the host suffix returned by getDomain.
 */
package app.resource;

public final class PorntrexRule extends GetFileRule {
   @Override
   public final String getDomain() {
      return "porntrex.com";
   }
}
