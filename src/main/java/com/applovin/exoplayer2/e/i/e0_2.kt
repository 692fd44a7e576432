/*
 * A callback bundle selected by c reports the app's target SDK level as text and accepts any
 * non-empty list in isValid. It checks single values by c and hands extractor creation to w_2.b
 * and b0_2.a.
 */
package com.applovin.exoplayer2.e.i

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri

import validation.ListValidator
import validation.ValueValidator

/**
 * Several small callbacks merged into one class; [c] selects which one applies.
 */
class e0_2(@JvmField val c: Int) : com.applovin.exoplayer2.e.l_2, e7.g_2.a_2, ValueValidator, ListValidator {

    /**
     * Yields the targetSdkVersion as a decimal string, so 34 becomes "34", or an empty string when
     * the context has no ApplicationInfo.
     */
    override fun a(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        return if (applicationInfo != null) {
            applicationInfo.targetSdkVersion.toString()
        } else ""
    }

    override fun isValid(list: List<*>): Boolean = when (c) {
        3 -> list.size >= 1
        7 -> list.size >= 1
        11 -> list.size >= 1
        12 -> list.size >= 1
        13 -> list.size >= 1
        14 -> list.size >= 1
        15 -> list.size >= 1
        18 -> list.size >= 1
        21 -> list.size >= 1
        26 -> list.size >= 1
        else -> list.size >= 1
    }

    /**
     * Codes 5, 8, 9, 16, 23 and 24 need a non-empty String, and every other code needs an Int of
     * at least 0. A value of the wrong type throws ClassCastException.
     */
    override fun validateValue(value: Any): Boolean = when (c) {
        4 -> (value as Int) >= 0
        5 -> (value as String).length >= 1
        6 -> (value as Int) >= 0
        8 -> (value as String).length >= 1
        9 -> (value as String).length >= 1
        16 -> (value as String).length >= 1
        22 -> (value as Int) >= 0
        23 -> (value as String).length >= 1
        24 -> (value as String).length >= 1
        27 -> (value as Int) >= 0
        else -> (value as Int) >= 0
    }

    override fun a(uri: Uri, map: Map<String, List<String>>): Array<com.applovin.exoplayer2.e.h_2> =
        com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> = w_2.b()
}
