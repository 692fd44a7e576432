// Stand-in for the monetization SDK's obfuscated key list: the same keys as config.ConfigKeys.
package ic

import config.ConfigKeys
import config.ConfigKeys.Key
import config.ConfigKeys.Key.StringKey

object b_2 {
    enum class b_3 { SESSION }

    @JvmField val k = app.config.ConfigKeys.PREMIUM_SKU
    @JvmField val l = StringKey("onetime_sku")
    @JvmField val m = StringKey("onetime_offer_strikethrough")
    @JvmField val n = StringKey("banner_ad_unit_id")
    @JvmField val o = StringKey("interstitial_ad_unit_id")
    @JvmField val p = StringKey("native_ad_unit_id")
    @JvmField val q = StringKey("rewarded_ad_unit_id")
    @JvmField val r = StringKey("exit_banner_ad_unit_id")
    @JvmField val s = StringKey("exit_native_ad_unit_id")
    @JvmField val w = ConfigKeys.RATE_DIALOG_MODE
    @JvmField val y = ConfigKeys.TERMS_URL
    @JvmField val z = ConfigKeys.PRIVACY_URL
    @JvmField val C = ConfigKeys.SHOW_RATE_ON_EXIT
    @JvmField val D = Key("d", 0L, String::toLong)
    @JvmField val E = Key("e", b_3.SESSION, b_3::valueOf)
    @JvmField val G = Key("g", 0L, String::toLong)
    @JvmField val H = Key("h", b_3.SESSION, b_3::valueOf)
    @JvmField val W = StringKey("ads_provider")
    @JvmField val Y = StringKey("applovin_mrec_ad_unit_id")
}
