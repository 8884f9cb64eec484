/*
 * Places where an interstitial may show, matched by exact name from remote config.
 */
package app.interstitial;

public enum InterstitialTrigger{
	DURING_WEB_BROWSING,
	DURING_APP_NAVIGATION,
	AFTER_DOWNLOAD
}
