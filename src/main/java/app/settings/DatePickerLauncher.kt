/*
 * Click handler that opens a date picker preset to the given year, month and day, with a new
 * DatePickerListener receiving the result.
 */
package app.settings

import android.view.View

import com.melnevex.tarot.presentation.settings.SettingsActivity

import dialogs.DatePickerFragment


class DatePickerLauncher(
    val activity: SettingsActivity,
    val year: Int,
    val month: Int,
    val day: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        with(activity) {
            val callback = DatePickerListener(this)
            DatePickerFragment().apply {
                listener = callback
                // Qualified with the launcher label because inside apply the bare names would
                // resolve to the fragment's own fields.
                this.year = this@DatePickerLauncher.year
                this.month = this@DatePickerLauncher.month
                this.day = this@DatePickerLauncher.day
            }.show(supportFragmentManager, "datePicker")
        }
    }
}
