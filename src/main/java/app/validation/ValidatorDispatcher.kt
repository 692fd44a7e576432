/*
 * Bundles several small callbacks behind one object: JSON value reading delegated to
 * JsonTransform, cursor stepping, an unbounded limit, bundle restoring, and per-kind checks on
 * single values and lists. The same kind number drives both validateValue and isValid, and a value
 * of the wrong type for its kind throws ClassCastException at the cast.
 */
package app.validation

import android.database.Cursor
import android.os.Bundle
import android.util.JsonReader

import com.applovin.exoplayer2.g_2

import limits.Limit
import persistence.EventStore
import serialization.JsonTransform
import validation.ListValidator
import validation.ValueValidator

// One class serves several callback interfaces; `kind` selects the validation rule.
class ValidatorDispatcher(val kind: Int) :
    g_2.a_2, EventStore.Function, JsonTransform.ObjectParser, Limit.Provider, ValueValidator, ListValidator {
    override fun readValue(reader: JsonReader): Any? {
        return JsonTransform.parseValue(reader)
    }

    override fun apply(value: Any?): Boolean {
        // Advances the cursor one row and returns false once past the last row, so repeated calls
        // walk the result set.
        return (value as Cursor).moveToNext()
    }

    override fun limit(): Int {
        // Integer.MAX_VALUE leaves the limit effectively unbounded.
        return Integer.MAX_VALUE
    }

    override fun fromBundle(bundle: Bundle?): g_2 {
        return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
    }

    override fun validateValue(value: Any): Boolean {
        // Kinds 4, 10, 16 and 19 need a non-empty String; 12 needs a positive Int; 21 a positive
        // Double; 27 a Double from 0 to 1 inclusive; any other kind, listed or not, a non-negative
        // Int.
        return when (kind) {
            4 -> {
                val it = value as String
                it.length >= 1
            }

            7 -> {
                val it = value as Int
                it >= 0
            }

            9 -> {
                val it = value as Int
                it >= 0
            }

            10 -> {
                val it = value as String
                it.length >= 1
            }

            12 -> {
                val it = value as Int
                it > 0
            }

            13 -> {
                val it = value as Int
                it >= 0
            }

            14 -> {
                val it = value as Int
                it >= 0
            }

            16 -> {
                val it = value as String
                it.length >= 1
            }

            18 -> {
                val it = value as Int
                it >= 0
            }

            19 -> {
                val it = value as String
                it.length >= 1
            }

            21 -> {
                val it = value as Double
                it > 0
            }

            23 -> {
                val it = value as Int
                it >= 0
            }

            24 -> {
                val it = value as Int
                it >= 0
            }

            27 -> {
                val it = value as Double
                // For example 1.0 passes, while 1.5 or -0.1 fails.
                it >= 0 && it <= 1
            }

            28 -> {
                val it = value as Int
                it >= 0
            }

            else -> {
                val it = value as Int
                it >= 0
            }
        }
    }

    override fun isValid(list: List<*>): Boolean {
        return when (kind) {
            // Every branch, else included, requires at least one element, so an empty list fails
            // for any kind.
            8 -> list.size >= 1
            11 -> list.size >= 1
            15 -> list.size >= 1
            20 -> list.size >= 1
            25 -> list.size >= 1
            else -> list.size >= 1
        }
    }
}
