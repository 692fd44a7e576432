// Stand-in for the monetization SDK's rate helper: a plain dialog that stores the user's answer.
package rate

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melnevex.tarot.R
import config.Configuration
import preferences.PreferencesProvider
import premium.PremiumHelper
import premium.RateCallback

/**
 * showDialog ignores theme and fromRelaunch, tags the fragment rate_dialog and hands it the
 * callback; each answer writes rate_intent to premium_helper_data, a yes also sets rate_accepted,
 * and any dismissal, answered or not, runs onRateFlowComplete.
 */
class RateHelper(val configKeys: Configuration, private val app: Application) {

    val billingPrefs: SharedPreferences
        get() = app.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)

    enum class RateDialogMode { ALL, VALIDATE_INTENT, NONE }

    class RateDialog : DialogFragment() {
        var callback: RateCallback? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.menu_rate)
            .setMessage(R.string.rate_dialog_message)
            .setPositiveButton(R.string.rate_dialog_positive) { _, _ -> answer(true) }
            .setNegativeButton(R.string.rate_dialog_negative) { _, _ -> answer(false) }
            .create()

        private fun answer(positive: Boolean) {
            PremiumHelper.getInstance().rateHelper.billingPrefs.edit()
                .putString("rate_intent", if (positive) "positive" else "negative").apply()
            if (positive) PreferencesProvider.get(context).preferences.edit().putBoolean("rate_accepted", true).apply()
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            callback?.onRateFlowComplete()
        }
    }

    companion object {
        @JvmStatic
        fun showRateDialog(activity: AppCompatActivity, callback: RateCallback?) =
            showDialog(activity.supportFragmentManager, -1, false, callback)

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, theme: Int, fromRelaunch: Boolean, callback: RateCallback?) {
            val dialog = RateDialog()
            dialog.callback = callback
            dialog.show(fragmentManager, "rate_dialog")
        }
    }
}
