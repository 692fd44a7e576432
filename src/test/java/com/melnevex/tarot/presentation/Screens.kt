package com.melnevex.tarot.presentation

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.melnevex.tarot.R
import dialogs.DatePickerFragment
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesProvider

fun prefs() = PreferencesProvider.get(RuntimeEnvironment.getApplication()).preferences

fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Lays the pager out at a fixed size and returns the page it shows. */
fun currentPage(pager: ViewPager): View {
    pager.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
    pager.layout(0, 0, 480, 800)
    return (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.currentItem * 480 }
}

/** Picks a date in the DatePickerFragment that the last tap opened; returns the dialog's start date. */
fun pickDate(activity: FragmentActivity, year: Int, month: Int, day: Int): List<Int> {
    idle()
    val dialog = (activity.supportFragmentManager.findFragmentByTag("datePicker") as DatePickerFragment).dialog as DatePickerDialog
    val shown = dialog.datePicker.run { listOf(dayOfMonth, this.month, this.year) }
    dialog.updateDate(year, month, day)
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle()
    return shown
}

/** Each month's cutoff day (0-based month): before it the month's first sign, from it the next. */
val SIGN_CUTOFFS = intArrayOf(20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22)
val SIGNS = intArrayOf(
    R.string.sign_capricornio, R.string.sign_acuario, R.string.sign_piscis, R.string.sign_aries,
    R.string.sign_tauro, R.string.sign_geminis, R.string.sign_cancer, R.string.sign_leo, R.string.sign_virgo,
    R.string.sign_libra, R.string.sign_escorpio, R.string.sign_sagitario, R.string.sign_capricornio
)
