/*
 * Robolectric tests for per-view releasable lists, file and collection helpers, signature hashing,
 * card data, the first-session check, installed-app checks, tarot types and the squared layout.
 */
package app.util

import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.util.Base64
import android.view.View
import android.view.View.MeasureSpec
import com.melnevex.tarot.R
import com.melnevex.tarot.data.MelnevexData
import com.melnevex.tarot.data.TarotType
import com.melnevex.tarot.util.SquaredRelativeLayout
import java.io.File
import java.security.MessageDigest
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesProvider

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun releasableListIsKeptPerView() {
        val view = View(context)
        val list = AppUtils.getOrCreateReleasableList(view)
        assertSame(list, AppUtils.getOrCreateReleasableList(view))
        // A view whose tag slot holds something other than a list gets a fresh list.
        assertNotSame(list, AppUtils.getOrCreateReleasableList(View(context).apply { setTag(R.id.div_releasable_list, "stale") }))
        val own = object : View(context), p9.c_2 {}
        // A view that already implements p9.c_2 is returned as its own list.
        assertSame(own, AppUtils.getOrCreateReleasableList(own))
    }

    @Test
    fun filesListsAndSignatures() {
        val file = File(context.filesDir, "text.txt")
        AppUtils.writeBytes(file, "Tarot ☾ é".toByteArray())
        // Non-ASCII text round-trips, so writing and reading agree on UTF-8, the charset
        // toByteArray uses.
        assertEquals("Tarot ☾ é", AppUtils.readFileText(file))
        assertTrue(AppUtils.areAllEmpty(null, emptyList<Int>()) && !AppUtils.areAllEmpty(null, listOf(1)))
        assertNotSame(AppUtils.Instance.c(), AppUtils.Instance.c())

        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        info.signatures = arrayOf(Signature("0102"), Signature("0a0b"))
        shadowOf(context.packageManager).installPackage(info)
        // Signature takes hex text. The expected string is each signature's SHA-1 digest in
        // Base64, joined by colons, and the DEFAULT flags leave a trailing newline on each part.
        val expected = info.signatures!!.joinToString(":") {
            Base64.encodeToString(MessageDigest.getInstance("SHA1").digest(it.toByteArray()), Base64.DEFAULT)
        }
        assertEquals(expected, AppUtils.getAppSignatures(context))
        // A package that is not installed yields an empty string rather than an exception.
        assertEquals("", AppUtils.getAppSignatures(object : ContextWrapper(context) { override fun getPackageName() = "not.installed" }))
    }

    @Test
    fun cardsSessionsInstalledAppsAndTypes() {
        val cards = MelnevexData.getCards(context)
        assertTrue(cards.size >= 3 && cards === MelnevexData.getCards(context))
        assertTrue(MelnevexData.isFirstSession(context))
        PreferencesProvider.get(context).preferences.edit().putInt("open_count", 2).apply()
        // Raising open_count to 2 in the shared preferences ends the first session.
        assertFalse(MelnevexData.isFirstSession(context))
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.tarotix.tarotreading" })
        // Installing one known package makes only the matching check true.
        assertTrue(MelnevexData.isTarotixInstalled(context) && !MelnevexData.isTarotMeInstalled(context))
        TarotType.values().forEach {
            // Every type's id equals its ordinal, and each has a non-empty name and a non-zero
            // color.
            assertEquals(it.ordinal, it.id)
            assertTrue(context.getString(it.tarotName).isNotEmpty() && context.getColor(it.tarotColor) != 0)
        }
    }

    @Test
    fun squaredLayoutMeasuresSquareOnlyWhenSet() {
        fun height(squared: String) = SquaredRelativeLayout(context, Robolectric.buildAttributeSet().addAttribute(R.attr.squared, squared).build())
            .apply { measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY)) }.measuredHeight
        // Measured at exactly 100 by 40, squared true forces the height to the width, 100, while
        // false keeps 40.
        assertEquals(listOf(100, 40), listOf(height("true"), height("false")))
    }
}
