/*
 * Exposes app preferences as static getters and setters over one shared EventDispatcher, appTheme,
 * built from AppHelpers.preferences. Defaults come from string and boolean resources, held in
 * final fields filled during class initialization. Most getters only read a key with its default.
 * getUserAgentType and getDownloadDirectory also write back: the first rewrites the stored user
 * agent entry after a failed conversion, the second saves a computed download path on first use.
 * The start page and gallery update results also depend on the Android version.
 */
package settings;

import android.os.Build;

import com.google.android.gms.internal.measurement.i2_2;

import java.io.File;

import app.compat.CompatHelper;
import app.analytics.dispatch.EventDispatcher;
import app.helpers.AppHelpers;
import app.storage.StorageRoots;
import app.support.SwitchHolder;
import utils.AppUtils;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

public abstract class AppSettings {

	static {
		// Static initializers run in textual order, so this call completes before appTheme and
		// every static field below is initialized.
		MyApplication.getInstance();
	}

	/**
	 * Every preference key in this class is read and written through this one instance.
	 */
	public static final EventDispatcher appTheme = new EventDispatcher(AppHelpers.preferences, 17);

	/**
	 * A missing key is read as the empty string; any exception, from the read or from converting
	 * the value with i2_2.C, yields theme 1.
	 */
	public static int getAppTheme() {
		try {
			return i2_2.C(appTheme.getString("appTheme", ""));
		}
		catch (Exception e) {
			return 1;
		}
	}

	/**
	 * Each resource-backed default is read once at class initialization and never refreshed
	 * afterwards.
	 */
	public static final boolean algorithmicDarkeningDefault = helpers.AppUtils.getResourceBoolean(R.bool.algorithmicWebContentDarkeningDefaultValue);

	public static final boolean gestureDrawerSwipeDefault = helpers.AppUtils.getResourceBoolean(R.bool.gestureDrawerSwipeEnabledDefaultValue);

	public static boolean isBrowserSaveTabs() {
		return appTheme.getBoolean("browserSaveTabs", AppSettings.browserSaveTabsDefault);
	}

	public static String getBrowserStartPage() {
		// The value keeps its case: paths and queries may need it, and the blank check ignores case.
		final String tmp = appTheme.getString("browserStartPage", AppSettings.browserStartPageDefault);
		// When CompatHelper.isBlankUrl accepts the stored value, the bundled empty asset page is
		// returned in its place.
		if (CompatHelper.isBlankUrl(tmp)) {
			return "file:///android_asset/empty.html";
		}
		else {
			// On Android 9 (P) and later an http URL has its scheme stripped before
			// withSchemeIfMissing runs; otherwise the value passes through unchanged.
			return AppUtils.withSchemeIfMissing(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && AppUtils.isHttpUrl(tmp) ? AppUtils.stripScheme(tmp) : tmp);
		}
	}

	public static final String browserStartPageDefault = helpers.AppUtils.getStringResource(R.string.browserStartPageDialogDefaultValue);

	public static final String browserHistorySizeDefault = helpers.AppUtils.getStringResource(R.string.browserHistorySizeDefaultValue);

	public static final boolean browserShowDownloadDialogDefault = helpers.AppUtils.getResourceBoolean(R.bool.browserShowDownloadDialogDefaultValue);

	public static final boolean browserSaveTabsDefault = helpers.AppUtils.getResourceBoolean(R.bool.browserSaveTabsDefaultValue);

	public static final boolean browserClearDataOnExitDefault = helpers.AppUtils.getResourceBoolean(R.bool.browserClearDataOnExitDefaultValue);

	/**
	 * Converts the stored entry with i2_2.D; only when that throws is the raw string matched
	 * against the known user agent strings below.
	 */
	public static int getUserAgentType() {
		final String str = appTheme.getString("browserUserAgent", "");
		try {
			return i2_2.D(str);
		}
		catch (Exception e) {
			// The stored value is a full user agent string: map it to its type and store the type instead.
			int type;
			// Each branch picks a fixed type and rewrites the stored entry through
			// setUserAgentType, replacing the matched string. Any other value that reaches here
			// becomes type 1. For example, the Windows string yields 5 and the entry becomes
			// i2_2.v(5).
			switch (str) {
				case "Mozilla/5.0 (iPad; U; CPU iPhone OS 3_2 like Mac OS X; en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B314 Safari/531.21.10":
					type = 4;
					AppSettings.setUserAgentType(type);
					break;
				case "Mozilla/5.0 (iPhone; CPU iPhone OS 14_7_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.1.2 Mobile/15E148 Safari/604.1":
					type = 3;
					AppSettings.setUserAgentType(type);
					break;
				case "Mozilla/5.0 (Linux; Android 11; SM-T510) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.104 Safari/537.36":
					type = 2;
					AppSettings.setUserAgentType(type);
					break;
				case "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.71 Safari/537.36":
					type = 5;
					AppSettings.setUserAgentType(type);
					break;
				default:
					type = 1;
					AppSettings.setUserAgentType(type);
			}
			return type;
		}
	}

	/**
	 * Persists what i2_2.v returns for the type, under the key getUserAgentType reads; no other
	 * method here writes that key.
	 */
	public static void setUserAgentType(int userAgentType) {
		String userAgent = i2_2.v(userAgentType);
		appTheme.putString("browserUserAgent", userAgent);
	}

	/**
	 * Returns the stored root when there is one. The first call without one builds a default and
	 * saves it, so later calls return that saved path even if the storage root changes.
	 */
	public static String getDownloadDirectory() {
		String path = AppSettings.appTheme.getString("downloadDirectoryRoot", null);
		if (path == null) {
			SwitchHolder holder = SwitchHolder.getInstance();
			// The default joins the root path of the StorageRoots held by SwitchHolder with the
			// album name resource; a root of /sdcard and a name of Videos give /sdcard/Videos.
			path = new File(
					((StorageRoots) holder.target).getRootPath(),
					helpers.AppUtils.getStringResource(R.string.applicationDefaultAlbumName_Selector)
			).getAbsolutePath();
			
			AppSettings.appTheme.putString("downloadDirectoryRoot", path);
		}
		return path;
	}

	public static boolean isFileShowCurrentFilePath() {
		return appTheme.getBoolean("fileShowCurrentFilePath", AppSettings.fileShowCurrentFilePathDefault);
	}

	public static boolean isFileUpdateGallery() {
		// From Android 11 (R) on this is always true and the stored preference is never read;
		// earlier versions use the stored value or its resource default.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || appTheme.getBoolean("fileUpdateGallery", AppSettings.fileUpdateGalleryDefault);
	}

	public static final boolean fileUseInternalPlayerDefault = helpers.AppUtils.getResourceBoolean(R.bool.fileUseInternalPlayerDefaultValue);

	public static final boolean fileShowCurrentFilePathDefault = helpers.AppUtils.getResourceBoolean(R.bool.fileShowCurrentFilePathDefaultValue);

	public static final boolean fileShowHiddenFilesDefault = helpers.AppUtils.getResourceBoolean(R.bool.fileShowHiddenFilesDefaultValue);

	public static final boolean fileUpdateGalleryDefault = helpers.AppUtils.getResourceBoolean(R.bool.fileUpdateGalleryDefaultValue);

	/**
	 * These download limits and thresholds are kept as strings taken straight from string
	 * resources, not as numbers.
	 */
	public static final String downloadMaxActiveDownloadsDefault = helpers.AppUtils.getStringResource(R.string.downloadMaxActiveDownloadsValue);

	public static final String downloadMaxConnectionsDefault = helpers.AppUtils.getStringResource(R.string.downloadMaxConnectionsDefaultValue);

	public static final String downloadStreamUnavailabilityTimeoutDefault = helpers.AppUtils.getStringResource(R.string.downloadStreamUnavailabilityTimeoutDefaultValue);

	public static final String downloadBatteryThresholdDefault = helpers.AppUtils.getStringResource(R.string.downloadBatteryThresholdDefaultValue);

	public static final boolean downloadShowProgressNotificationDefault = helpers.AppUtils.getResourceBoolean(R.bool.downloadShowProgressNotificationDefaultValue);

	public static final boolean downloadShowFinishNotificationDefault = helpers.AppUtils.getResourceBoolean(R.bool.downloadShowFinishNotificationDefaultValue);

	public static final boolean downloadVibrateOnFinishDefault = helpers.AppUtils.getResourceBoolean(R.bool.downloadVibrateOnFinishDefaultValue);

	public static final boolean downloadShowErrorNotificationDefault = helpers.AppUtils.getResourceBoolean(R.bool.downloadShowErrorNotificationDefaultValue);

	public static final boolean downloadVibrateOnErrorDefault = helpers.AppUtils.getResourceBoolean(R.bool.downloadVibrateOnErrorDefaultValue);

	public static final boolean userConsentPersonalizeAdsDefault = helpers.AppUtils.getResourceBoolean(R.bool.userConsentSettingsPersonalizeAdsDefaultValue);

	public static final boolean userConsentAllowStatisticsDefault = helpers.AppUtils.getResourceBoolean(R.bool.userConsentSettingsAllowStatisticsDefaultValue);
}
