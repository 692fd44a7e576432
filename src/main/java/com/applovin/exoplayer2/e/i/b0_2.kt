/*
 * Reads a module record from a JSON object into a ModuleInfo builder and checks single values and
 * lists by the constructor's kind number. Only validateValue and isValid consult kind, and the
 * extractor and bundle methods delegate without it.
 */
package com.applovin.exoplayer2.e.i

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader

import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2

import java.io.IOException

import model.ModuleInfo
import model.ReportEncoding
import serialization.JsonTransform
import validation.ListValidator
import validation.ValueValidator

// kind selects which validator or factory this instance stands for
class b0_2(val kind: Int) : l_2, g_2.a_2, JsonTransform.ObjectParser, ValueValidator, ListValidator {
    @Throws(IOException::class)
    override fun readValue(reader: JsonReader): Any {
        val builder = ModuleInfo.Builder()
        reader.beginObject()
        // Unrecognised keys are skipped, a repeated key keeps its last value, and an absent key
        // leaves that builder property unassigned.
        while (reader.hasNext()) {
            // The uuid arrives Base64-encoded and is decoded with NO_WRAP, then turned into text
            // with ReportEncoding.CHARSET.
            when (reader.nextName()) {
                "name" -> builder.name = reader.nextString() ?: throw NullPointerException("Null name")
                "size" -> builder.size = reader.nextLong()
                "uuid" -> builder.uuid = String(Base64.decode(reader.nextString(), Base64.NO_WRAP), ReportEncoding.CHARSET)
                "baseAddress" -> builder.baseAddress = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.build()
    }

    override fun validateValue(value: Any): Boolean {
        // Kinds 3, 24 and 28 require a non-empty String and kind 5 a positive Int, while every
        // other kind needs a non-negative Int. A value of another type throws ClassCastException.
        return when (kind) {
            3 -> (value as String).length >= 1
            5 -> (value as Int) > 0
            7 -> (value as Int) >= 0
            9 -> (value as Int) >= 0
            12 -> (value as Int) >= 0
            16 -> (value as Int) >= 0
            23 -> (value as Int) >= 0
            24 -> (value as String).length >= 1
            26 -> (value as Int) >= 0
            27 -> (value as Int) >= 0
            28 -> (value as String).length >= 1
            else -> (value as Int) >= 0
        }
    }

    override fun isValid(value: List<*>): Boolean {
        return when (kind) {
            6 -> value.isNotEmpty()
            8 -> value.isNotEmpty()
            11 -> value.isNotEmpty()
            13 -> value.isNotEmpty()
            14 -> value.isNotEmpty()
            19 -> value.isNotEmpty()
            // Kind 21 needs two or more elements, and every other kind only needs a non-empty
            // list.
            21 -> value.size >= 2
            else -> value.isNotEmpty()
        }
    }

    override fun a(
        uri: Uri,
        map: Map<String, List<String>>,
    ): Array<h_2> {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
    }

    override fun createExtractors(): Array<h_2> {
        return ac_2.e()
    }

    override fun fromBundle(bundle: Bundle): g_2 {
        return com.applovin.exoplayer2.h.ad_2.b(bundle)
    }
}
