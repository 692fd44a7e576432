/*
 * Supplies the ad SDK's string settings (ad unit, app and bundle ids, privacy and terms links,
 * publisher id and SDK key) by reading each one from the shared PremiumHelper configuration under
 * its ConfigKeys key. Every getter ignores its boolean argument and does the same lookup, so a
 * setting changes only through that configuration.
 */
package app.ads.max;

import ads.SdkConfigBase;

import config.ConfigKeys;

import premium.PremiumHelper;

public final class AdConfigSettings extends SdkConfigBase {
    @Override
    public final String getAdUnitId(boolean z) {
        // The stored value is cast to String, and a non-empty value is returned unchanged while an
        // empty one gives the empty string, so no getter substitutes a default of its own.
        String value = (String) PremiumHelper.Companion.getInstance().configuration.get(ConfigKeys.AD_UNIT_ID);
        return value.length() > 0 ? value : "";
    }

    @Override
    public final String getAppId(boolean z) {
        String value = (String) PremiumHelper.Companion.getInstance().configuration.get(ConfigKeys.APP_ID);
        return value.length() > 0 ? value : "";
    }

    @Override
    public final String getBundleId(boolean z) {
        String value = (String) PremiumHelper.Companion.getInstance().configuration.get(ConfigKeys.BUNDLE_ID);
        return value.length() > 0 ? value : "";
    }

    @Override
    public final String getPrivacyUrl(boolean z) {
        String value = (String) PremiumHelper.Companion.getInstance().configuration.get(ConfigKeys.PRIVACY_URL);
        return value.length() > 0 ? value : "";
    }

    @Override
    public final String getPublisherId(boolean z) {
        String value = (String) PremiumHelper.Companion.getInstance().configuration.get(ConfigKeys.PUBLISHER_ID);
        return value.length() > 0 ? value : "";
    }

    @Override
    public final String getSdkKey(boolean z) {
        String value = (String) PremiumHelper.Companion.getInstance().configuration.get(ConfigKeys.SDK_KEY);
        return value.length() > 0 ? value : "";
    }

    @Override
    public final String getTermsUrl(boolean z) {
        String value = (String) PremiumHelper.Companion.getInstance().configuration.get(ConfigKeys.TERMS_URL);
        return value.length() > 0 ? value : "";
    }
}
