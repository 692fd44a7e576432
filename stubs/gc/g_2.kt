// Stand-in for the monetization SDK's obfuscated PremiumHelper, the one the Application creates.
package gc

import android.app.Application
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import premium.PremiumHelper

class g_2(app: Application, configuration: PremiumHelperConfiguration) : PremiumHelper(app, configuration) {

    companion object {
        @Volatile
        var y: g_2? = null
        val w = Any()

        fun b(premiumHelper: g_2) {}
    }
}
