/*
 * Fills the settings screen from stored preferences and hands later edits to listener objects that
 * each receive this activity. onCreate reads gender, birth date and language, and once
 * "tarot_count" reaches 3 it also reads the tarot-think answer, tarot number and colour, writing
 * each value into its view before attaching that view's listener. The birth date is stored with a
 * zero-based month: formatBirthdate receives it shifted by one for display, while getZodiacSign
 * and the date picker launcher take it unshifted. Every read goes through PreferencesProvider
 * again rather than through a held reference.
 */
package com.melnevex.tarot.presentation.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import common.BaseActivity
import preferences.PreferencesProvider
import common.ViewHelper
import com.melnevex.tarot.R
import app.settings.ColorSelectedListener
import app.settings.DatePickerLauncher
import app.settings.GenderRadioListener
import app.settings.LanguageSelectedListener
import app.settings.OnboardingResponseWatcher
import app.settings.TarotThinkRadioListener
import utils.CollectionsUtils

class SettingsActivity : BaseActivity() {
    companion object {
        const val DEFAULT_PAGE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_settings))
        // The title is hidden and the up arrow shown; onOptionsItemSelected below handles that
        // arrow.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (findViewById(if (PreferencesProvider.get(this).preferences.getInt(
                        "gender",
                        0
                ) == 0)
            R.id.radioButtonMasculine
        else
            R.id.radioButtonFeminine) as RadioButton).isChecked = true
        // Listener
        findViewById<RadioGroup>(R.id.radioGroupGender).setOnCheckedChangeListener(
                GenderRadioListener(this)
        )
        // Missing birth date parts fall back to 1 January 1990, with month 0 standing for January,
        // as the month + 1 below shows.
        val year = PreferencesProvider.get(this).preferences.getInt(
                "birthdate_year",
                1990
        )
        val month = PreferencesProvider.get(this).preferences.getInt(
                "birthdate_month",
                0
        )
        val day = PreferencesProvider.get(this).preferences.getInt(
                "birthdate_day",
                1
        )
        // The month is shifted to one-based only for display, so the defaults 1990, 0, 1 show as
        // 01/01/1990.
        findViewById<EditText>(R.id.editOnboardingResponse2).setText(
                formatBirthdate(
                        year,
                        month + 1,
                        day
                )
        )
        // The title is the settings string plus the sign for the stored date; with the defaults,
        // month 0 and day 1 fall before the 20th and give sign_capricornio.
        findViewById<TextView>(R.id.textviewBirthdate).text = getString(R.string.settings_birthdate_title) + " " + getZodiacSign(
                month,
                day
        )

        // The launcher gets the same values as the display text, but with the month still
        // zero-based.
        ViewHelper.setClickListener(
                findViewById<EditText>(R.id.editOnboardingResponse2),
                DatePickerLauncher(
                        this,
                        year,
                        month,
                        day
                )
        )
        val languages = CollectionsUtils.toList(resources.getStringArray(R.array.onboarding_intro_languages))
        val adapter = ArrayAdapter(this, R.layout.item_spinner, languages)
        findViewById<Spinner>(R.id.spinnerLanguages).setAdapter(adapter)
        // The stored "language" value is used as a position in the string-array list, so it has to
        // stay within that list's size; the default 1 selects the second entry.
        findViewById<Spinner>(R.id.spinnerLanguages).setSelection(
                PreferencesProvider.get(this).preferences.getInt(
                        "language",
                        1
                )
        )
        findViewById<Spinner>(R.id.spinnerLanguages).setOnItemSelectedListener(
                LanguageSelectedListener(this)
        )

        // The three tarot settings rows appear only once "tarot_count" is at least 3, and an unset
        // count reads as 0; below that, all ten of their views are set to GONE, so they also take
        // no layout space.
        if (PreferencesProvider.get(this).preferences.getInt(
                        "tarot_count",
                        0
                ) >= 3
        ) {

            findViewById<View>(R.id.view_settings_tarot_think_line).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.textview_settings_tarot_think).setVisibility(View.VISIBLE)
            findViewById<RadioGroup>(R.id.radioGroupTarotThink).setVisibility(View.VISIBLE)
            // -1 means no answer is stored: 0 checks radioButtonTarotProblem, 1 checks
            // radioButtonTarotSomethingElse, and any other value leaves the group unchecked. The
            // check is made before TarotThinkRadioListener is attached, so restoring it does not
            // reach that listener.
            if (PreferencesProvider.get(this).preferences.getInt(
                            "tarot_think",
                            -1
                    ) == 0
            ) {
                findViewById<RadioButton>(R.id.radioButtonTarotProblem).setChecked(true)
            } else if (PreferencesProvider.get(this).preferences.getInt(
                            "tarot_think",
                            -1
                    ) == 1
            ) {
                findViewById<RadioButton>(R.id.radioButtonTarotSomethingElse).setChecked(true)
            }
            // Listener
            findViewById<RadioGroup>(R.id.radioGroupTarotThink).setOnCheckedChangeListener(
                    TarotThinkRadioListener(this)
            )

            findViewById<View>(R.id.view_settings_tarot_number_line).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.textview_settings_tarot_number).setVisibility(View.VISIBLE)
            findViewById<EditText>(R.id.edittextTarotNumber).setVisibility(View.VISIBLE)
            // The number field stays empty while the stored value is the -1 default; the watcher
            // is added only after setText, so filling in a saved number is not reported to
            // OnboardingResponseWatcher.
            if (PreferencesProvider.get(this).preferences.getInt(
                            "tarot_number",
                            -1
                    ) != -1
            ) {
                findViewById<EditText>(R.id.edittextTarotNumber).setText(
                        PreferencesProvider.get(
                                this
                        ).preferences.getInt("tarot_number", -1)
                                .toString()
                )
            }
            // Listener
            findViewById<EditText>(R.id.edittextTarotNumber).addTextChangedListener(
                    OnboardingResponseWatcher(
                            this
                    )
            )

            findViewById<View>(R.id.view_settings_tarot_colors_line).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.textview_settings_tarot_colors).setVisibility(View.VISIBLE)
            findViewById<Spinner>(R.id.spinnerTarotColors).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.imageViewColors).setVisibility(View.VISIBLE)

            // Colours also come from a string array, with "tarot_colors" as the selected position,
            // defaulting to the first entry.
            val colors = CollectionsUtils.toList(resources.getStringArray(R.array.onboarding_plus_intro_colors))
            val adapterColors = ArrayAdapter(this, R.layout.item_spinner, colors)
            findViewById<Spinner>(R.id.spinnerTarotColors).setAdapter(adapterColors)
            findViewById<Spinner>(R.id.spinnerTarotColors).setSelection(
                    PreferencesProvider.get(this).preferences.getInt(
                            "tarot_colors",
                            0
                    )
            )
            findViewById<Spinner>(R.id.spinnerTarotColors).setOnItemSelectedListener(
                    ColorSelectedListener(this)
            )
        } else {
            findViewById<View>(R.id.view_settings_tarot_think_line).setVisibility(View.GONE)
            findViewById<TextView>(R.id.textview_settings_tarot_think).setVisibility(View.GONE)
            findViewById<RadioGroup>(R.id.radioGroupTarotThink).setVisibility(View.GONE)
            findViewById<View>(R.id.view_settings_tarot_number_line).setVisibility(View.GONE)
            findViewById<TextView>(R.id.textview_settings_tarot_number).setVisibility(View.GONE)
            findViewById<EditText>(R.id.edittextTarotNumber).setVisibility(View.GONE)
            findViewById<View>(R.id.view_settings_tarot_colors_line).setVisibility(View.GONE)
            findViewById<TextView>(R.id.textview_settings_tarot_colors).setVisibility(View.GONE)
            findViewById<Spinner>(R.id.spinnerTarotColors).setVisibility(View.GONE)
            findViewById<View>(R.id.imageViewColors).setVisibility(View.GONE)
        }
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and triggers onHomeUp, inherited from
     * BaseActivity; the item still goes to the superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onHomeUp()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Expects a one-based month and pads day and month below 10 with a leading zero, leaving the
     * year as given; for example, 2001, 3, 7 gives 07/03/2001.
     */
    fun formatBirthdate(year: Int, month: Int, day: Int): String {
        val buffer = StringBuffer()
        if (day < 10)
            buffer.append("0")
        buffer.append(day.toString() + "/")
        if (month < 10)
            buffer.append("0")
        buffer.append(month.toString() + "/" + year)
        return buffer.toString()
    }

    /**
     * Expects a zero-based month. Each month has one cutoff day: dates before it keep the sign
     * that began in the previous month, and later dates get the next sign, so month 2 day 20 gives
     * sign_piscis and day 21 gives sign_aries. The day is not range-checked.
     */
    fun getZodiacSign(month: Int, day: Int): String {
        when (month) {
            0 -> {
                return if (day < 20)
                    getString(R.string.sign_capricornio)
                else
                    getString(R.string.sign_acuario)
            }
            // February's cutoff is the 19th, so day 19 already gives sign_piscis.
            1 -> return if (day < 19)
                getString(R.string.sign_acuario)
            else
                getString(R.string.sign_piscis)
            2 -> return if (day < 21)
                getString(R.string.sign_piscis)
            else
                getString(R.string.sign_aries)
            3 -> return if (day < 20)
                getString(R.string.sign_aries)
            else
                getString(R.string.sign_tauro)
            4 -> return if (day < 21)
                getString(R.string.sign_tauro)
            else
                getString(R.string.sign_geminis)
            5 -> return if (day < 21)
                getString(R.string.sign_geminis)
            else
                getString(R.string.sign_cancer)
            6 -> return if (day < 23)
                getString(R.string.sign_cancer)
            else
                getString(R.string.sign_leo)
            7 -> return if (day < 23)
                getString(R.string.sign_leo)
            else
                getString(R.string.sign_virgo)
            8 -> return if (day < 23)
                getString(R.string.sign_virgo)
            else
                getString(R.string.sign_libra)
            9 -> return if (day < 23)
                getString(R.string.sign_libra)
            else
                getString(R.string.sign_escorpio)
            10 -> return if (day < 22)
                getString(R.string.sign_escorpio)
            else
                getString(R.string.sign_sagitario)
            // December from the 22nd wraps round to sign_capricornio, the same sign January
            // returns before the 20th; any month outside 0 to 11 reaches the else branch and gets
            // sign_sagitario.
            11 -> return if (day < 22)
                getString(R.string.sign_sagitario)
            else
                getString(R.string.sign_capricornio)
            else -> return getString(R.string.sign_sagitario)
        }
    }
}
