// Stand-in for the monetization SDK's typed configuration keys; ic.b_2 names the same keys.
package config

import rate.RateHelper.RateDialogMode

object ConfigKeys {

    open class Key<T>(val a: String, val default: T, val parse: (String) -> T) {
        class StringKey(a: String) : Key<String>(a, "", { it })
    }

    @JvmField val AD_UNIT_ID = Key.StringKey("ad_unit_id")
    @JvmField val APP_ID = Key.StringKey("app_id")
    @JvmField val BUNDLE_ID = Key.StringKey("bundle_id")
    @JvmField val PRIVACY_URL = Key.StringKey("privacy_url")
    @JvmField val PUBLISHER_ID = Key.StringKey("publisher_id")
    @JvmField val SDK_KEY = Key.StringKey("sdk_key")
    @JvmField val TERMS_URL = Key.StringKey("terms_url")
    @JvmField val SHOW_RATE_ON_EXIT = Key("show_rate_on_exit", false, String::toBoolean)
    @JvmField val RATE_DIALOG_MODE = Key("rate_dialog_mode", RateDialogMode.NONE, RateDialogMode::valueOf)
}
