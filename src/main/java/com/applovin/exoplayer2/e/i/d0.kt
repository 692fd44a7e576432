/*
 * Like the other classes here, d0 merges several interfaces and uses c, chosen at construction, to
 * pick its rule. isValid accepts any non-empty list for all c, and the extractor methods delegate
 * to e_2.b and b0_2.a.
 */
package com.applovin.exoplayer2.e.i

import android.net.Uri
import android.util.JsonReader

import serialization.JsonTransform
import validation.ListValidator
import validation.ValueValidator

/**
 * Several small callbacks merged into one class; [c] selects which one applies.
 */
class d0(@JvmField val c: Int) : com.applovin.exoplayer2.e.l_2, JsonTransform.ObjectParser, ValueValidator, ListValidator {

    override fun readValue(reader: JsonReader): Any = JsonTransform.readElement(reader)
    override fun a(uri: Uri, map: Map<String, List<String>>): Array<com.applovin.exoplayer2.e.h_2> =
        com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> = e_2.b()
    override fun isValid(list: List<*>): Boolean = when (c) {
        3 -> list.size >= 1
        7 -> list.size >= 1
        12 -> list.size >= 1
        13 -> list.size >= 1
        14 -> list.size >= 1
        15 -> list.size >= 1
        17 -> list.size >= 1
        18 -> list.size >= 1
        19 -> list.size >= 1
        26 -> list.size >= 1
        else -> list.size >= 1
    }

    /**
     * Codes 2, 5, 21 and 23 need a non-empty String, code 16 needs a Double above 0, and codes 4,
     * 6, 11, 20 and 25 need an Int of at least 0. Code 10 and every unlisted code need an Int
     * above 0, so 0 passes for c = 4 but fails for c = 10.
     */
    override fun validateValue(value: Any): Boolean = when (c) {
        2 -> (value as String).length >= 1
        4 -> (value as Int) >= 0
        5 -> (value as String).length >= 1
        6 -> (value as Int) >= 0
        10 -> (value as Int) > 0
        11 -> (value as Int) >= 0
        16 -> (value as Double) > 0
        20 -> (value as Int) >= 0
        21 -> (value as String).length >= 1
        23 -> (value as String).length >= 1
        25 -> (value as Int) >= 0
        else -> (value as Int) > 0
    }
}
