package onboardingplus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.viewpager.widget.PagerAdapter
import com.melnevex.tarot.R
import common.ViewHelper
import preferences.PreferencesProvider
import utils.CollectionsUtils

class OnBoardingPlusPagerAdapter(val listener: OnBoardingPlusListener) : PagerAdapter() {
    private val layouts = intArrayOf(
        R.layout.onboarding_plus_think, R.layout.onboarding_plus_number, R.layout.onboarding_plus_colors
    )

    override fun getCount(): Int = layouts.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(container.context).inflate(layouts[position], container, false)
        val prefs = PreferencesProvider.get(container.context)
        if (position == 2) {
            val colors = container.resources.getStringArray(R.array.onboarding_plus_intro_colors)
            page.findViewById<Spinner>(R.id.spinnerPlusColors).adapter =
                ArrayAdapter(container.context, R.layout.item_spinner, CollectionsUtils.toList(colors))
        }
        ViewHelper.setClickListener(page.findViewById(R.id.buttonNext)) {
            when (position) {
                0 -> when (page.findViewById<RadioGroup>(R.id.radioGroupPlusThink).checkedRadioButtonId) {
                    R.id.radioPlusProblem -> prefs.preferences.edit().putInt("tarot_think", 0).apply()
                    R.id.radioPlusSomethingElse -> prefs.preferences.edit().putInt("tarot_think", 1).apply()
                }
                1 -> page.findViewById<EditText>(R.id.editPlusNumber).text.toString().let {
                    prefs.setOnboardingPlusResponse2(if (it.isEmpty()) -1 else Integer.parseInt(it))
                }
                2 -> prefs.preferences.edit()
                    .putInt("tarot_colors", page.findViewById<Spinner>(R.id.spinnerPlusColors).selectedItemPosition).apply()
            }
            if (position == count - 1) listener.onClose() else listener.onNext()
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
