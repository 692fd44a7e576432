/*
 * Implements several unrelated callback and factory interfaces in one class. The constructor's
 * kind number picks the branch in validateValue, isValid and fromBundle, and every other method
 * ignores it. No state is kept besides kind, so the methods can be called in any order.
 */
package com.applovin.exoplayer2.e.h

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader

import androidx.appcompat.widget.ShareActionProvider

import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.yandex.mobile.ads.impl.bb0
import com.yandex.mobile.ads.impl.if_
import com.yandex.mobile.ads.impl.ya0

import persistence.EventStore
import premium.PremiumHelper
import serialization.JsonTransform
import validation.ListValidator
import validation.ValueValidator

// kind selects which validator or factory this instance stands for
class j_2(val kind: Int) :
    l_2, EventStore.Function, JsonTransform.ObjectParser, ShareActionProvider.OnShareTargetSelectedListener, ValueValidator, ListValidator,
    if_.a_2 {
    override fun onShareTargetSelected(
        source: ShareActionProvider,
        intent: Intent,
    ): Boolean {
        // Calls PremiumHelper and then returns false without looking at the intent or the
        // provider.
        PremiumHelper.getInstance().ignoreNextAppStart()
        return false
    }

    override fun validateValue(value: Any): Boolean {
        return when (kind) {
            // A value of another type makes the cast throw ClassCastException. Kinds without a
            // branch fall to the non-negative Int check, so kind 23 given 1.5 returns false, while
            // kind 7 given 0 returns true.
            4 -> (value as String).length >= 1
            5 -> (value as Int) > 0
            6 -> (value as String).length >= 1
            9 -> (value as Int) >= 0
            12 -> (value as Int) > 0
            17 -> (value as Int) >= 0
            22 -> (value as Int) >= 0
            23 -> (value as Double) in 0.0..1.0
            else -> (value as Int) >= 0
        }
    }

    override fun isValid(value: List<*>): Boolean {
        return when (kind) {
            8 -> value.isNotEmpty()
            11 -> value.isNotEmpty()
            13 -> value.isNotEmpty()
            14 -> value.isNotEmpty()
            16 -> value.isNotEmpty()
            19 -> value.isNotEmpty()
            // Only kind 21 needs two or more elements, so a one-item list passes for kind 8 but
            // fails for kind 21.
            21 -> value.size >= 2
            24 -> value.isNotEmpty()
            26 -> value.isNotEmpty()
            27 -> value.isNotEmpty()
            else -> value.isNotEmpty()
        }
    }

    override fun readValue(reader: JsonReader): Any {
        return JsonTransform.readElement(reader)
    }

    override fun a(
        uri: Uri,
        map: Map<String, List<String>>,
    ): Array<h_2> {
        return b0_2.a(this, uri, map)
    }

    override fun createExtractors(): Array<h_2> {
        return c_2.b()
    }

    /**
     * Kind 0 builds through bb0, and every other kind builds through ya0.b_2.
     */
    override fun fromBundle(bundle: Bundle): if_ {
        return when (kind) {
            0 -> bb0.b(bundle)
            else -> ya0.b_2.b(bundle)
        }
    }

    // Joins the blobs of all cursor rows into one byte array
    override fun apply(input: Any?): Any {
        input as Cursor
        val output: ByteArray
        val bytes: MutableList<ByteArray> = ArrayList()
        var length = 0
        // Reads column 0 from the cursor's current position onward and leaves the cursor open.
        // This first pass only sums sizes, so the output can be allocated once.
        while (input.moveToNext()) {
            val blob = input.getBlob(0)
            bytes.add(blob)
            length += blob.size
        }
        output = ByteArray(length)
        var pos = 0
        for (b in bytes.indices) {
            // Blobs of 3 and 5 bytes give an 8-byte array, with the second blob copied at offset
            // 3. An empty cursor yields a zero-length array.
            System.arraycopy(bytes[b], 0, output, pos, bytes[b].size)
            pos += bytes[b].size
        }
        return output
    }
}
