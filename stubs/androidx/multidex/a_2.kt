// Stand-in for the obfuscated SharedPreferences helper: b() stores an int.
package androidx.multidex

import android.content.SharedPreferences

object a_2 {
    @JvmStatic
    fun b(preferences: SharedPreferences, key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
