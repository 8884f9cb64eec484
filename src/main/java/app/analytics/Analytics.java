package app.analytics;

import settings.AppSettings;

/**
 * Base of an ad unit's settings: whether the unit may show, and whether its requests ask for
 * non-personalized ads (the user has not agreed to personalized ads in the consent screen or
 * settings).
 */
public abstract class Analytics {

    public abstract boolean canShow();

    public boolean useNonPersonalizedAds() {
        return !AppSettings.appTheme.readBoolean("userConsentSettingsPersonalizeAds", AppSettings.userConsentPersonalizeAdsDefault);
    }
}
