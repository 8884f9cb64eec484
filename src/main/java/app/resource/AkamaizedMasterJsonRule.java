/*
 * Applies the master.json-to-master.mpd rewrite to hosts ending in akamaized.net.
 */
package app.resource;

public final class AkamaizedMasterJsonRule extends MasterJsonToMpdRule {
   @Override
   public final String getDomain() {
      return "akamaized.net";
   }
}
