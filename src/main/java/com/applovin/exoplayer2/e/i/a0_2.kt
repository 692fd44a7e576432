/*
 * Parses a JSON object into a ThreadInfo and checks single values and lists by the kind number
 * given to the constructor. readValue is the only method that builds data. validateValue and
 * isValid branch on kind, while the extractor and bundle methods hand off without using it.
 */
package com.applovin.exoplayer2.e.i

import android.net.Uri
import android.os.Bundle
import android.util.JsonReader

import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.g_2

import java.io.IOException

import model.ImmutableList
import model.ThreadInfo
import serialization.JsonTransform
import validation.ListValidator
import validation.ValueValidator

// kind selects which validator or factory this instance stands for
class a0_2(val kind: Int) : l_2, g_2.a_2, JsonTransform.ObjectParser, ValueValidator, ListValidator {
    @Throws(IOException::class)
    override fun readValue(reader: JsonReader): Any {
        // Keys may come in any order, unknown keys are skipped, and a repeated key keeps its last
        // value. The frames array is read element by element through c0_2(3).
        reader.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: ImmutableList<*>? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "frames" -> frames = JsonTransform.parseArray(reader, c0_2(3))
                "name" -> name = reader.nextString() ?: throw NullPointerException("Null name")
                "importance" -> importance = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Missing fields are collected before failing, so an object lacking both name and frames
        // raises "Missing required properties: name frames" in a single exception.
        var missing = if (name == null) " name" else ""
        if (importance == null) {
            missing += " importance"
        }
        if (frames == null) {
            missing += " frames"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // These non-null assertions cannot fail, because the check above has already thrown for
        // any null field.
        return ThreadInfo(name!!, importance!!, frames!!)
    }

    override fun validateValue(value: Any): Boolean {
        // A value of the wrong type makes the cast throw ClassCastException. Kinds 8 and 23 need a
        // Double from 0 to 1 inclusive, and unlisted kinds such as 1 need a non-empty String.
        return when (kind) {
            4 -> (value as String).length >= 1
            5 -> (value as Int) > 0
            7 -> (value as Int) >= 0
            8 -> (value as Double) in 0.0..1.0
            9 -> (value as Int) >= 0
            10 -> (value as String).length >= 1
            12 -> (value as Int) >= 0
            15 -> (value as String).length >= 1
            16 -> (value as Int) >= 0
            18 -> (value as Int) > 0
            20 -> (value as Int) >= 0
            23 -> (value as Double) in 0.0..1.0
            25 -> (value as Int) >= 0
            else -> (value as String).length >= 1
        }
    }

    override fun isValid(value: List<*>): Boolean {
        return when (kind) {
            6 -> value.isNotEmpty()
            11 -> value.isNotEmpty()
            13 -> value.isNotEmpty()
            14 -> value.isNotEmpty()
            17 -> value.isNotEmpty()
            19 -> value.isNotEmpty()
            // Kind 21 demands at least two elements, while every other kind only rejects an empty
            // list.
            21 -> value.size >= 2
            22 -> value.isNotEmpty()
            24 -> value.isNotEmpty()
            27 -> value.isNotEmpty()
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
        return a_2.b()
    }

    override fun fromBundle(bundle: Bundle): g_2 {
        return com.applovin.exoplayer2.h.ac_2.b(bundle)
    }
}
