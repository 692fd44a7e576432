package preferences

import android.content.Context
import android.content.SharedPreferences

class PreferencesProvider(context: Context) {

    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences("melnevex_prefs", Context.MODE_PRIVATE)

    fun setOnboardingPlusResponse2(value: Int) {
        preferences.edit().putInt("tarot_number", value).apply()
    }

    companion object {
        @JvmStatic
        fun get(context: Context?): PreferencesProvider = PreferencesProvider(context!!)

        @JvmStatic
        fun of(context: Context?): PreferencesProvider = get(context)

        @JvmStatic
        fun getInstance(context: Context?): PreferencesProvider = get(context)
    }
}
