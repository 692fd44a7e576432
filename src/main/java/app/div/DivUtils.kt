/*
 * Collects unrelated helpers in one class. Its instances serve the interfaces j_2 and l1_2, and a
 * companion object holds static members. Div trees are compared by structure: areDivsEqual unwraps
 * each node to its base, and areBasesEqual checks class, id and child count, then recurses through
 * getChildDivs into areDivsEqual. Colours are blended by converting RGB to linear light with
 * srgbToLinear, interpolating, and converting back with linearToSrgb. Other members convert a date
 * and zone offset to a Calendar, convert a style to a text style, find a progression's last
 * element, check parallelism, unwrap exceptional coroutine results, mix hash bits and wrap
 * suppliers. The Suppress annotation lets the file refer to internal declarations such as Symbol
 * and CompletedExceptionally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.div

import android.os.IBinder
import android.util.DisplayMetrics
import com.google.android.gms.internal.measurement.e6_2
import com.google.android.gms.internal.measurement.f6_2
import com.google.android.gms.internal.measurement.g6_2
import com.google.android.gms.internal.measurement.h9_2
import com.google.android.gms.internal.measurement.i9_2
import com.google.android.gms.internal.measurement.rb_2
import g4.l1_2
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.Symbol
import m5.j_2
import m5.u0_2
import pb.a2_2
import pb.a4_2
import pb.b0_2
import pb.b5_2
import pb.k4_2
import pb.n4_2
import pb.p0_2
import pb.r4_2
import pb.u1_2
import pb.v0_2
import pb.v4_2
import pb.w1_2
import pb.w2_2
import pb.x0_2
import pb.y1_2

/**
 * The class declares no fields, so instance and secondInstance carry no state of their own.
 */
class DivUtils : j_2, l1_2<Any?> {

    /**
     * A null binder gives null. If queryLocalInterface returns an object that is already an m5.b_2
     * for this descriptor, that object is used; otherwise the raw binder is wrapped in u0_2.
     */
    override fun a(binder: IBinder?): Any? {
        val service: m5.b_2?
        if (binder == null) {
            service = null
        } else {
            val local = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService")
            service = if (local is m5.b_2) local else u0_2(binder)
        }
        return service
    }

    override fun zza(): Any? {
        return rb_2.d_3.zza().k()
    }

    companion object {
        /**
         * JvmField and JvmStatic expose these companion members to Java as static fields and
         * methods.
         */
        @JvmField
        val factory = h9_2()

        @JvmField
        val listFactory = i9_2()

        @JvmField
        val instance = DivUtils()

        @JvmField
        val secondInstance = DivUtils()

        @JvmField
        val REMOVED_TASK = Symbol("REMOVED_TASK")

        @JvmField
        val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")

        /**
         * c goes straight to setTimeInMillis. For example, d of 120 becomes a raw offset of
         * 7,200,000 ms on the zone given to the Calendar.
         */
        @JvmStatic
        fun toCalendar(dateTime: za.b_2): Calendar {
            val zone = TimeZone.getDefault()
            // d is the offset in minutes, and the raw offset is in milliseconds.
            zone.setRawOffset(dateTime.d * 60_000)
            val instance = Calendar.getInstance()
            instance.setTimeZone(zone)
            instance.setTimeInMillis(dateTime.c)
            return instance
        }

        /**
         * Every value is read through resolver before the result is built. The arguments go to
         * ra.b_2 in this order: size in pixels, typeface, x offset, y offset, colour.
         */
        @JvmStatic
        fun toTextStyle(
            style: n4_2.e_2,
            metrics: DisplayMetrics,
            typefaceProvider: ab.a_2,
            resolver: fb.c_2
        ): ra.b_2 {
            // The resolved size is truncated to Int before any unit conversion, so 14.7 becomes
            // 14.
            val fontSize = (style.a_5.a(resolver) as Number).toInt()
            val unit = style.b_4.a(resolver)
            // The when covers DP, SP and PX with no else branch. DP and SP each go through their
            // own helper, and PX is used unchanged.
            val sizePx = when (unit) {
                k4_2.DP -> da.a_2.l(fontSize, metrics)
                k4_2.SP -> da.a_2.z(fontSize, metrics)
                k4_2.PX -> fontSize
            }
            val typeface = da.a_2.t(style.c_5.a(resolver), typefaceProvider)
            val offset = style.d
            val offsetXValue = offset?.a_5
            // Each axis falls back to 0 when the whole offset or that single component is absent.
            val offsetX = if (offsetXValue != null) da.a_2.F(offsetXValue, metrics, resolver) else 0.0f
            val offsetYValue = offset?.b
            val offsetY = if (offsetYValue != null) da.a_2.F(offsetYValue, metrics, resolver) else 0.0f
            val color = (style.e.a(resolver) as Number).toInt()
            return ra.b_2(sizePx.toFloat(), typeface, offsetX, offsetY, color)
        }

        /**
         * Returns true when both are null or are the same reference. A null against a non-null
         * value fails the class check.
         */
        @JvmStatic
        fun areBasesEqual(first: b0_2?, second: b0_2?, resolver: fb.c_2): Boolean {
            if (first?.javaClass != second?.javaClass) {
                return false
            }
            var result = true
            // Ids differing makes the nodes unequal only when both ids are set. A missing id on
            // either side is not checked.
            if (first != null && second != null && first !== second) {
                if (first.id != null && second.id != null && first.id != second.id) {
                    return false
                }
                if (first is v0_2 && second is v0_2) {
                    if (first.h != second.h) {
                        return false
                    }
                }
                val children = getChildDivs(first)
                val otherChildren = getChildDivs(second)
                if (children.size != otherChildren.size) {
                    return false
                }
                // Every child pair is compared before the results are combined
                val equal = children.zip(otherChildren)
                    .map { areDivsEqual(it.first, it.second, resolver) }
                    .reduceOrNull { acc, value -> acc && value }
                // With no children, reduceOrNull returns null and result stays true. Two childless
                // nodes of one class with matching ids are therefore equal.
                if (equal != null) {
                    result = equal
                }
            }
            return result
        }

        /**
         * Zero and negative values throw, and any value of 1 or more passes.
         */
        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            if (parallelism < 1) {
                throw IllegalArgumentException("Expected positive parallelism level, but got $parallelism")
            }
        }

        // Last value reached when stepping from start towards end with the given step
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // With start 0, end 10 and step 3, endMod is 1 and startMod is 0, so last is 10 − 1 =
            // 9. With start 1 and end 10, diff is 0 and the result is 10. If start ≥ end with a
            // positive step, end is returned unchanged.
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endRem = end % step
                    val endMod = if (endRem < 0) endRem + step else endRem
                    val startRem = start % step
                    val diff = (endMod - (if (startRem < 0) startRem + step else startRem)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // Reached only when step ≤ 0, so this throws exactly when step is 0.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // With start 10, end 0 and step −3, startMod is 1 and endMod is 0, so last is 0 +
                // 1 = 1, matching 10, 7, 4, 1.
                if (start > end) {
                    val modulus = -step
                    val startRem = start % modulus
                    val startMod = if (startRem < 0) startRem + modulus else startRem
                    val endRem = end % modulus
                    val diff = (startMod - (if (endRem < 0) endRem + modulus else endRem)) % modulus
                    last += if (diff < 0) diff + modulus else diff
                }
            }
            return last
        }

        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            // This is the sRGB decoding curve: linear below the threshold, power 2.4 above it. An
            // input of 0.5 gives about 0.214.
            return if (value <= 0.04045f) value / 12.92f
            else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
        }

        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // The inverse curve. A linear 0.214 returns to about 0.5.
            return if (value <= 0.0031308f) value * 12.92f
            else (Math.pow(value.toDouble(), (1 / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
        }

        @JvmStatic
        fun areDivsEqual(first: pb.e_2?, second: pb.e_2?, resolver: fb.c_2): Boolean {
            // Each argument is unwrapped with a() to its base, and null stays null.
            return areBasesEqual(first?.a(), second?.a(), resolver)
        }

        // Blends two ARGB colors, with the color channels mixed in linear space
        @JvmStatic
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Identical colours return at once. Black to white at fraction 0.5 gives linear 0.5
            // per channel, which encodes to about 188 (0xBC) rather than 128.
            if (startColor == endColor) {
                return startColor
            }
            val startA = (startColor shr 24 and 0xff) / 255.0f
            val startR = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
            val startG = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
            val startB = srgbToLinear((startColor and 0xff) / 255.0f)
            val endR = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
            val endG = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
            val endB = srgbToLinear((endColor and 0xff) / 255.0f)
            // Alpha is interpolated directly without the sRGB curve, unlike the colour channels.
            val alpha = ((endColor shr 24 and 0xff) / 255.0f - startA) * fraction + startA
            val red = (endR - startR) * fraction + startR
            val green = (endG - startG) * fraction + startG
            val blue = (endB - startB) * fraction + startB
            val redOut = linearToSrgb(red) * 255.0f
            val greenOut = linearToSrgb(green) * 255.0f
            val blueOut = linearToSrgb(blue) * 255.0f
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            // The channels are rounded and packed as alpha in bits 24–31, red in 16–23, green in
            // 8–15 and blue in 0–7.
            val argb = Math.round(redOut) shl 16 or alphaBits or (Math.round(greenOut) shl 8)
            return Math.round(blueOut) or argb
        }

        @JvmStatic
        fun getChildDivs(div: b0_2?): List<pb.e_2> {
            // Only p0_2 (field r) and y1_2 (field s) supply children. Every other type, and null,
            // gives an empty list.
            return when (div) {
                is a2_2, is w1_2, is b5_2, is a4_2 -> emptyList()
                is p0_2 -> div.r
                is y1_2 -> div.s
                is u1_2, is w2_2, is v4_2, is r4_2, is v0_2 -> emptyList()
                else -> emptyList()
            }
        }

        // Compares the divs of the state with the given id in both state lists
        @JvmStatic
        fun areStatesEqual(old: x0_2?, new: x0_2, stateId: Int, resolver: fb.c_2): Boolean {
            // A missing old list counts as unequal, and so does a stateId absent from either list.
            if (old == null) {
                return false
            }
            // Only the first entry with a matching id is used. Later entries with the same id are
            // ignored.
            val oldState = old.b.firstOrNull { it.b == stateId } ?: return false
            val newState = new.b.firstOrNull { it.b == stateId } ?: return false
            return areDivsEqual(oldState.a_5, newState.a_5, resolver)
        }

        @JvmStatic
        fun recoverResult(state: Any?): Any? {
            // A CompletedExceptionally state becomes Result.failure holding its cause. Any other
            // state is returned unchanged.
            return if (state is CompletedExceptionally) Result.failure<Any?>(state.cause) else state
        }

        // Scrambles the bits of a hash code
        @JvmStatic
        fun smear(hashCode: Int): Int {
            // The multiplication is done in Long and then cut to the low 32 bits, so overflow
            // wraps as Int multiplication would. The value is then rotated left by 15 and
            // multiplied again.
            return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun memoize(supplier: e6_2): e6_2 {
            // A supplier that is already an f6_2 or g6_2 is returned as is. Otherwise Serializable
            // suppliers are wrapped in f6_2 and the rest in g6_2.
            if (supplier !is g6_2 && supplier !is f6_2) {
                return if (supplier is Serializable) f6_2(supplier) else g6_2(supplier)
            }
            return supplier
        }
    }
}
