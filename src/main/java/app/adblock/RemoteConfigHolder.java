/*
 * Holds the process-wide RemoteConfigSource, which starts as an AdblockController returning fixed
 * defaults.
 */
package app.adblock;

public abstract class RemoteConfigHolder {
    public static RemoteConfigSource instance = (RemoteConfigSource)new AdblockController();
}
