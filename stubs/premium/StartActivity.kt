// Stand-in for the monetization SDK's start activity: opens the intro until it is complete, else the main activity.
package premium

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class StartActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val premiumHelper = PremiumHelper.getInstance()
        val intro = premiumHelper.appConfig.introActivityClass
        val next = if (intro == null || premiumHelper.storage.get("intro_complete")) premiumHelper.appConfig.mainActivityClass else intro
        startActivity(Intent(this, next))
        finish()
    }
}
