/*
 * On callback, reports a paid impression to analytics with the ad's unit id and response info.
 */
package ads

import c2.f_2
import c2.g_2
import c2.n_2
import premium.PremiumHelper

class AdLoadResultListener(val ad: g_2) : n_2 {
    override fun a(ad: f_2) {
        PremiumHelper.getInstance().analytics.onPaidImpression(this.ad.adUnitId, ad, this.ad.responseInfo?.a())
    }
}
