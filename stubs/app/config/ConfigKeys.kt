// Stand-in for the monetization SDK's billing keys.
package app.config

import config.ConfigKeys.Key

object ConfigKeys {
    @JvmField val PREMIUM_SKU = Key.StringKey("premium_sku")
}
