/*
 * Handles a spinner selection on the settings screen: it recolors the spinner's displayed item
 * with the colorText resource and saves the chosen position under the "tarot_colors" preference
 * key.
 */
package app.settings

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melnevex.tarot.R
import com.melnevex.tarot.presentation.settings.SettingsActivity

import preferences.PreferencesProvider

class ColorSelectedListener(val activity: SettingsActivity) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        try {
            // Child 0 of the spinner is the view showing the current choice; tinting is skipped
            // when the parent or that child is null.
            parent?.getChildAt(0)?.let {
                (it as TextView).setTextColor(
                    ContextCompat.getColor(activity, R.color.colorText)
                )
            }
        } catch (e: NullPointerException) {
            Log.e("EXCEPTION", "NULL POINTER")
        }

        // The position is written even when tinting failed, and it is the adapter index, so
        // reordering the item list changes what saved values mean.
        PreferencesProvider.of(activity).preferences.edit().putInt("tarot_colors", pos).apply()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
