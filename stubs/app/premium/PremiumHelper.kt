// Stand-in for the monetization SDK's PremiumHelper under its billing name: the same instance.
package app.premium

object PremiumHelper {
    val instance get() = premium.PremiumHelper.getInstance()
}
