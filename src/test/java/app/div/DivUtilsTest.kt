/*
 * Robolectric tests for the DivUtils helpers: color math, progressions, hashing, memoized
 * suppliers, div tree comparison, text styles, calendars, binder lookup and result recovery. The
 * file-level suppression lets the test build CompletedExceptionally, which kotlinx.coroutines
 * keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.div

import android.graphics.Typeface
import android.os.Binder
import android.os.IBinder
import android.util.DisplayMetrics
import com.google.android.gms.internal.measurement.e6_2
import com.google.android.gms.internal.measurement.f6_2
import java.io.Serializable
import java.util.Calendar
import kotlinx.coroutines.CompletedExceptionally
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pb.Dimension
import pb.FontWeight
import pb.Point
import pb.k4_2
import pb.n4_2

@RunWith(RobolectricTestRunner::class)
class DivUtilsTest {
    private val resolver = object : fb.c_2 {}

    @Test
    fun interpolatesColorsThroughLinearSpace() {
        // Halfway from 0 to -1, alpha interpolates straight to 0x80, while each channel meets at
        // 0.5 in linear light, which converts back to 0xBC rather than 0x80.
        assertEquals(0x80BCBCBC.toInt(), DivUtils.interpolateColor(0.5f, 0, -1))
        assertEquals(0x12345678, DivUtils.interpolateColor(0.3f, 0x12345678, 0x12345678))
        // 0.02 lies on the linear segment of the sRGB curve, so it is simply divided by 12.92.
        assertEquals(0.02f / 12.92f, DivUtils.srgbToLinear(0.02f), 1e-7f)
    }

    @Test
    fun progressionParallelismAndSmear() {
        // Each result is the last value reached: 0,3,6,9 gives 9; -5,-1,3 gives 3; 10,7,4,1 gives
        // 1; and an empty range from 5 up to 0 gives the end, 0.
        assertEquals(listOf(9, 3, 1, 0), listOf(DivUtils.getProgressionLastElement(0, 10, 3), DivUtils.getProgressionLastElement(-5, 5, 4),
            DivUtils.getProgressionLastElement(10, 0, -3), DivUtils.getProgressionLastElement(5, 0, 2)))
        assertEquals("Step is zero.", assertThrows(IllegalArgumentException::class.java) { DivUtils.getProgressionLastElement(0, 1, 0) }.message)
        DivUtils.checkParallelism(1)
        assertEquals(-1017931171, DivUtils.smear(1))
        assertEquals("Expected positive parallelism level, but got 0", assertThrows(IllegalArgumentException::class.java) { DivUtils.checkParallelism(0) }.message)
    }

    @Test
    fun memoizedSuppliersCallTheDelegateOnce() {
        var calls = 0
        val memo = DivUtils.memoize(e6_2 { ++calls })
        assertTrue(memo.zza() == 1 && memo.zza() == 1)
        assertSame(memo, DivUtils.memoize(memo))
        val serializable = DivUtils.memoize(object : e6_2, Serializable { override fun zza() = ++calls })
        // calls is 1 here, so a memoized Serializable delegate computes 2 once and then repeats
        // it.
        assertTrue(serializable is f6_2 && serializable.zza() == 2 && serializable.zza() == 2)
    }

    @Test
    fun comparesDivTrees() {
        fun leaf(id: String?) = pb.e_2(pb.a2_2(id))
        fun container(vararg children: pb.e_2) = pb.e_2(pb.p0_2("c", children.toList()))
        // A leaf with a null id matches one with id b, while the differing ids, child counts or
        // div kinds below make trees unequal.
        assertTrue(DivUtils.areDivsEqual(container(leaf("a"), leaf(null)), container(leaf("a"), leaf("b")), resolver))
        assertFalse(DivUtils.areDivsEqual(container(leaf("a")), container(leaf("x")), resolver))
        assertFalse(DivUtils.areDivsEqual(container(leaf("a")), container(leaf("a"), leaf("a")), resolver))
        assertFalse(DivUtils.areDivsEqual(leaf("a"), pb.e_2(pb.w1_2("a")), resolver))
        assertFalse(DivUtils.areBasesEqual(pb.v0_2(null, "map"), pb.v0_2(null, "chart"), resolver))
        assertTrue(DivUtils.areDivsEqual(null, null, resolver) && !DivUtils.areDivsEqual(leaf("a"), null, resolver))

        val old = pb.x0_2(listOf(pb.x0_2.State(leaf("a"), 1), pb.x0_2.State(leaf("b"), 2)))
        val new = pb.x0_2(listOf(pb.x0_2.State(leaf("b"), 2)))
        // Only the state with the given id is compared: id 2 holds leaf b on both sides, id 1
        // exists only in the old list, and a null old side gives false.
        assertEquals(listOf(true, false, false), listOf(DivUtils.areStatesEqual(old, new, 2, resolver),
            DivUtils.areStatesEqual(old, new, 1, resolver), DivUtils.areStatesEqual(null, new, 2, resolver)))
    }

    @Test
    fun textStyleConvertsUnitsWithTheDisplayMetrics() {
        val metrics = DisplayMetrics().apply { density = 2f; scaledDensity = 3f }
        val typefaces = object : ab.a_2 {
            override fun getLight() = null
            override fun getMedium() = null
            override fun getRegular() = null
            override fun getBold() = Typeface.DEFAULT_BOLD
        }
        fun style(unit: k4_2, offset: Point?) =
            n4_2.e_2({ 10L }, { unit }, { FontWeight.BOLD }, offset, { 0x112233 })
        val offset = Point(Dimension({ k4_2.DP }, { 1.5 }), Dimension({ k4_2.PX }, { 4.0 }))
        // With density 2 and scaled density 3, the 10 DP size becomes 20, the DP offset 1.5
        // becomes 3 and the PX offset 4 stays 4. In SP the size becomes 30, and a null offset
        // gives zeros.
        assertEquals(ra.b_2(20f, Typeface.DEFAULT_BOLD, 3f, 4f, 0x112233), DivUtils.toTextStyle(style(k4_2.DP, offset), metrics, typefaces, resolver))
        assertEquals(ra.b_2(30f, Typeface.DEFAULT_BOLD, 0f, 0f, 0x112233), DivUtils.toTextStyle(style(k4_2.SP, null), metrics, typefaces, resolver))
    }

    @Test
    fun calendarUsesTheOffsetInMinutes() {
        val calendar = DivUtils.toCalendar(za.b_2(5L, -150))
        // The minutes argument scales by 60,000, so -150 minutes is a zone offset of -9,000,000
        // ms.
        assertEquals(-150 * 60_000, calendar.get(Calendar.ZONE_OFFSET))
        assertEquals(5L, calendar.timeInMillis)
    }

    @Test
    fun bindsTheReviewServiceAndRecoversResults() {
        val local = object : Binder(), m5.b_2 { override fun asBinder(): IBinder = this }
        local.attachInterface(local, "com.google.android.play.core.inappreview.protocol.IInAppReviewService")
        // A binder whose local interface matches the descriptor comes back as itself; a plain
        // Binder is wrapped, and null yields null.
        assertSame(local, DivUtils().a(local))
        val remote = Binder()
        assertSame(remote, (DivUtils().a(remote) as m5.b_2).asBinder())
        assertNull(DivUtils().a(null))

        val error = IllegalStateException()
        assertEquals(Result.failure<Any?>(error), DivUtils.recoverResult(CompletedExceptionally(error)))
    }
}
