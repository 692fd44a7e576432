/*
 * One object implements several callback interfaces. The value c, fixed at construction, picks the
 * rule in validateValue, and isValid accepts any non-empty list for every c. apply moves a Cursor
 * forward one row per call, and the extractor methods delegate to c_2.b and b0_2.a.
 */
package com.applovin.exoplayer2.e.i

import android.database.Cursor
import android.net.Uri
import android.util.JsonReader

import com.applovin.exoplayer2.an

import persistence.EventStore
import serialization.JsonTransform
import validation.ListValidator
import validation.ValueValidator

/**
 * Several small callbacks merged into one class; [c] selects which one applies.
 */
class c0_2(@JvmField val c: Int) : com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.l.p_2.a_2<Any>,
    EventStore.Function, JsonTransform.ObjectParser, ValueValidator, ListValidator {

    override fun isValid(list: List<*>): Boolean = when (c) {
        7 -> list.size >= 1
        9 -> list.size >= 1
        14 -> list.size >= 1
        15 -> list.size >= 1
        17 -> list.size >= 1
        20 -> list.size >= 1
        else -> list.size >= 1
    }

    /**
     * Codes 4, 5, 11, 18, 25 and 26 need a non-empty String, and any other code needs an Int of at
     * least 0, so c = 8 passes 0. A value of the wrong type throws ClassCastException.
     */
    override fun validateValue(value: Any): Boolean = when (c) {
        4 -> (value as String).length >= 1
        5 -> (value as String).length >= 1
        8 -> (value as Int) >= 0
        10 -> (value as Int) >= 0
        11 -> (value as String).length >= 1
        13 -> (value as Int) >= 0
        16 -> (value as Int) >= 0
        18 -> (value as String).length >= 1
        19 -> (value as Int) >= 0
        21 -> (value as Int) >= 0
        24 -> (value as Int) >= 0
        25 -> (value as String).length >= 1
        26 -> (value as String).length >= 1
        27 -> (value as Int) >= 0
        else -> (value as Int) >= 0
    }

    override fun readValue(reader: JsonReader): Any = JsonTransform.readElement(reader)
    override fun a(uri: Uri, map: Map<String, List<String>>): Array<com.applovin.exoplayer2.e.h_2> =
        com.applovin.exoplayer2.e.b0_2.a(this, uri, map)

    override fun apply(value: Any?): Any? {
        val cursor = value as Cursor
        // Returns null once the rows run out, and otherwise column 0 of the new row as a Long.
        return if (!cursor.moveToNext()) null
        else cursor.getLong(0)
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> = c_2.b()
    override fun invoke(value: Any) = (value as an.b_2).b()
}
