/*
 * Turns the numeric error codes of a download into localized messages for display. Each message is
 * a string resource read once into a static field, and getErrorMessage picks one by code in a
 * switch, falling back to the unknown-error text. Code 2004 is the one case that is not a fixed
 * mapping. It probes the device's connection state and a stored setting at the moment of the call,
 * so the same code can give different text on different calls.
 */
package app.download;

import android.net.ConnectivityManager;

import helpers.AppUtils;
import app.ui.wrap.MultiPurposeHolder;
import com.google.android.gms.internal.measurement.i2_2;
import valnonix.apps.vd.R;
import settings.AppSettings;

/**
 * Declared abstract with only static members, so it cannot be instantiated with new.
 */
public abstract class DownloadErrors {

    /**
     * Static initialization resolves every message field in one pass the first time any member of
     * the class is used, and the strings then stay fixed for the life of the class.
     */
    public static final String cannotResumeMessage = AppUtils.getStringResource(R.string.downloadCannotResumeErrorMsg);
    public static final String externalStorageNotFoundMessage = AppUtils.getStringResource(R.string.downloadExternalStorageNotFoundErrorMsg);
    public static final String otherFileMessage = AppUtils.getStringResource(R.string.downloadOtherFileErrorMsg);
    public static final String httpDataMessage = AppUtils.getStringResource(R.string.downloadHttpDataErrorMsg);
    public static final String insufficientSpaceMessage = AppUtils.getStringResource(R.string.downloadInsufficientSpaceErrorMsg);
    public static final String tooManyRedirectsMessage = AppUtils.getStringResource(R.string.downloadToManyRedirectsErrorMsg);
    public static final String unhandledHttpCodeMessage = AppUtils.getStringResource(R.string.downloadUnhandledHttpCodeErrorMsg);
    public static final String unknownMessage = AppUtils.getStringResource(R.string.downloadUnknownErrorMsg);
    public static final String timeoutMessage = AppUtils.getStringResource(R.string.downloadTimeoutErrorMsg);
    public static final String localFileRemovedMessage = AppUtils.getStringResource(R.string.downloadLocalFileRemovedErrorMsg);
    public static final String remoteFileNotFoundMessage = AppUtils.getStringResource(R.string.downloadRemoteFileNotFoundErrorMsg);
    public static final String remoteFileModifiedMessage = AppUtils.getStringResource(R.string.downloadRemoteFileModifiedErrorMsg);
    public static final String networkInterfaceDownMessage = AppUtils.getStringResource(R.string.downloadNetworkInterfaceDownErrorMsg);
    public static final String wifiDownMessage = AppUtils.getStringResource(R.string.downloadErrorWifiDownErrorMsg);
    public static final String connectionLostMessage = AppUtils.getStringResource(R.string.downloadConnectionLostErrorMsg);
    public static final String batteryLowMessage = AppUtils.getStringResource(R.string.downloadBatteryLowErrorMsg);
    public static final String noStorageAccessMessage = AppUtils.getStringResource(R.string.downloadNoStorageAccessErrorMsg);
    public static final String malformedM3U8Message = AppUtils.getStringResource(R.string.downloadMalformedM3U8ErrorMsg);
    public static final String m3u8MergeFailedMessage = AppUtils.getStringResource(R.string.downloadM3U8FileMergeFailedErrorMsg);
    public static final String m3u8PlaylistCreateFailedMessage = AppUtils.getStringResource(R.string.downloadM3U8FilePlayListCreateFailedErrorMsg);
    public static final String malformedMpegDashMessage = AppUtils.getStringResource(R.string.downloadMalformedMpegDashErrorMsg);
    public static final String mpegDashMergeFailedMessage = AppUtils.getStringResource(R.string.downloadMpegDashFileMergeFailedErrorMsg);
    public static final String mpegDashPlaylistCreateFailedMessage = AppUtils.getStringResource(R.string.downloadMpegDashFilePlayListCreateFailedErrorMsg);
    public static final String malformedUrlMessage = AppUtils.getStringResource(R.string.downloadMalformedUrlErrorMsg);
    public static final String remoteFileEmptyMessage = AppUtils.getStringResource(R.string.downloadRemoteFileIsEmptyErrorMsg);

    /**
     * Get download error message
     *
     * @param errorCode download error code
     * @return localized download error message
     */
    public static String getErrorMessage(int errorCode) {
        // Starts as the unknown message, so any code without a case, such as 1000, 1003 or a
        // negative value, returns it unchanged.
        String errorMsg = unknownMessage;
        // The handled codes fall in two bands, 1001 to 1008 and 2000 to 2014, and 1003 has no
        // case.
        switch (errorCode) {
            case 1001:
                errorMsg = otherFileMessage;
                break;
            case 1002:
                errorMsg = unhandledHttpCodeMessage;
                break;
            case 1004:
                errorMsg = httpDataMessage;
                break;
            case 1005:
                errorMsg = tooManyRedirectsMessage;
                break;
            case 1006:
                errorMsg = insufficientSpaceMessage;
                break;
            case 1007:
                errorMsg = externalStorageNotFoundMessage;
                break;
            case 1008:
                errorMsg = cannotResumeMessage;
                break;
            case 2000:
                errorMsg = timeoutMessage;
                break;
            case 2001:
                errorMsg = localFileRemovedMessage;
                break;
            case 2002:
                errorMsg = remoteFileNotFoundMessage;
                break;
            case 2003:
                errorMsg = remoteFileModifiedMessage;
                break;
            case 2004:
                // A new MultiPurposeHolder is built for this check. When it reports no connection,
                // the interface-down message is chosen and the Wi-Fi logic is skipped.
                if (!new MultiPurposeHolder(26).isConnected()) {
                    errorMsg = networkInterfaceDownMessage;
                } else {
                    // Defaults to false, so if reading or mapping the setting throws, the Wi-Fi
                    // check still runs.
                    boolean skipWifiCheck = false;
                    try {
                        // Reads the downloadInterface setting from AppSettings.appTheme, with an
                        // empty string when it is unset.
                        String downloadInterface = AppSettings.appTheme.getString("downloadInterface", "");
                        // Only a result of exactly 2 from i2_2.E for that value turns the Wi-Fi
                        // check off.
                        skipWifiCheck = i2_2.E(downloadInterface) == 2;
                    } catch (Exception ignore) {
                    }

                    // Short-circuit evaluation means the Wi-Fi probe runs only when it is not
                    // skipped. Example: connected, setting not mapped to 2 and Wi-Fi not connected
                    // gives wifiDownMessage; with the setting mapped to 2, the same state gives
                    // connectionLostMessage.
                    boolean wifiDown = !skipWifiCheck
                            && !new MultiPurposeHolder(26).isNetworkConnected(ConnectivityManager.TYPE_WIFI);

                    errorMsg = wifiDown ? wifiDownMessage : connectionLostMessage;
                }

                break;
            case 2005:
                errorMsg = batteryLowMessage;
                break;
            case 2006:
                errorMsg = noStorageAccessMessage;
                break;
            case 2007:
                errorMsg = malformedM3U8Message;
                break;
            case 2008:
                errorMsg = m3u8MergeFailedMessage;
                break;
            case 2009:
                errorMsg = m3u8PlaylistCreateFailedMessage;
                break;
            case 2010:
                errorMsg = malformedMpegDashMessage;
                break;
            case 2011:
                errorMsg = mpegDashMergeFailedMessage;
                break;
            case 2012:
                errorMsg = mpegDashPlaylistCreateFailedMessage;
                break;
            case 2013:
                errorMsg = malformedUrlMessage;
                break;
            case 2014:
                errorMsg = remoteFileEmptyMessage;
                break;
        }

        return errorMsg;
    }

}
