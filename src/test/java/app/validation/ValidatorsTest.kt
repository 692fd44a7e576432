/*
 * Robolectric tests for ValidatorDispatcher and several sibling classes built from an int kind
 * that picks their behavior. check runs one class through a table of kinds, each with a passing
 * and a failing value, then probes its list check. The other tests cover JSON reading, cursor
 * reading, extractor factories, bundles, the target SDK and listener calls.
 */
package app.validation

import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import androidx.appcompat.widget.ShareActionProvider
import com.applovin.exoplayer2.e.h.j_2
import com.applovin.exoplayer2.e.i.a0_2
import com.applovin.exoplayer2.e.i.b0_2
import com.applovin.exoplayer2.e.i.c0_2
import com.applovin.exoplayer2.e.i.d0
import com.applovin.exoplayer2.e.i.e0_2
import java.io.StringReader
import model.ImmutableList
import model.ModuleInfo
import model.ThreadInfo
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {
    /**
     * Lenient mode is needed for the top-level null read below, which a strict reader rejects.
     */
    private fun json(text: String) = JsonReader(StringReader(text)).apply { isLenient = true }

    // Rows of kind, passing value, failing value.
    private fun check(value: (Int, Any) -> Boolean, list: (Int, List<Any?>) -> Boolean, rows: List<Triple<Int, Any, Any>>, pairKind: Int? = null) {
        rows.forEach { (kind, good, bad) -> assertTrue(value(kind, good) && !value(kind, bad)) }
        // The first row's kind casts its value instead of testing its type, so a Double throws
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { value(rows[0].first, 1.5) }
        assertTrue(list(99, listOf(null)) && !list(99, emptyList()))
        // Under the pair kind a one-element list fails and a two-element list passes.
        if (pairKind != null) assertTrue(!list(pairKind, listOf(1)) && list(pairKind, listOf(1, 2)))
    }

    @Test
    fun validatorTables() {
        check({ k, v -> ValidatorDispatcher(k).validateValue(v) }, { k, l -> ValidatorDispatcher(k).isValid(l) },
            listOf(Triple(4, "a", ""), Triple(12, 1, 0), Triple(7, 0, -1), Triple(21, 0.1, 0.0), Triple(27, 1.0, 1.01), Triple(99, 0, -1)))
        check({ k, v -> j_2(k).validateValue(v) }, { k, l -> j_2(k).isValid(l) },
            listOf(Triple(4, "a", ""), Triple(5, 1, 0), Triple(9, 0, -1), Triple(23, 0.0, 1.5)), 21)
        check({ k, v -> a0_2(k).validateValue(v) }, { k, l -> a0_2(k).isValid(l) },
            listOf(Triple(99, "a", ""), Triple(5, 1, 0), Triple(7, 0, -1), Triple(8, 1.0, -0.1)), 21)
        check({ k, v -> b0_2(k).validateValue(v) }, { k, l -> b0_2(k).isValid(l) },
            listOf(Triple(3, "a", ""), Triple(5, 1, 0), Triple(99, 0, -1)), 21)
        check({ k, v -> c0_2(k).validateValue(v) }, { k, l -> c0_2(k).isValid(l) }, listOf(Triple(4, "a", ""), Triple(99, 0, -1)))
        check({ k, v -> d0(k).validateValue(v) }, { k, l -> d0(k).isValid(l) },
            listOf(Triple(2, "a", ""), Triple(4, 0, -1), Triple(16, 0.1, 0.0), Triple(99, 1, 0)))
        check({ k, v -> e0_2(k).validateValue(v) }, { k, l -> e0_2(k).isValid(l) }, listOf(Triple(5, "a", ""), Triple(99, 0, -1)))
    }

    @Test
    fun readsThreadsModulesAndValuesFromJson() {
        // The unknown key x is skipped, and frame numbers follow parseValue's rule: 7 reads as
        // Long, 1.5 as Double.
        val thread = a0_2(0).readValue(json("""{"x":[1],"importance":4,"name":"main","frames":[{"pc":7},{"offset":1.5}]}"""))
        assertEquals(ThreadInfo("main", 4, ImmutableList.from(listOf(mapOf("pc" to 7L), mapOf("offset" to 1.5)))), thread)
        // Absent required fields are listed after the fixed prefix, in the order shown.
        assertEquals("Missing required properties: name frames",
            assertThrows(IllegalStateException::class.java) { a0_2(0).readValue(json("""{"importance":1}""")) }.message)

        // The uuid arrives Base64-encoded without line wraps and is expected back decoded as UTF-8
        // text.
        val uuid = Base64.encodeToString("0a1b-é".toByteArray(), Base64.NO_WRAP)
        assertEquals(ModuleInfo("libapp.so", 4096, "0a1b-é", 1024),
            b0_2(0).readValue(json("""{"baseAddress":1024,"size":4096,"name":"libapp.so","uuid":"$uuid","extra":{}}""")))
        assertEquals("Missing required properties: size baseAddress",
            assertThrows(IllegalStateException::class.java) { b0_2(0).readValue(json("""{"name":"a"}""")) }.message)

        assertEquals(mapOf("a" to listOf(true, null), "b" to "c"), j_2(0).readValue(json("""{"a":[true,null],"b":"c"}""")))
        // A top-level null gives JSONObject.NULL here but plain null from ValidatorDispatcher, the
        // same split as readElement versus parseValue.
        assertSame(JSONObject.NULL, j_2(0).readValue(json("null")))
        assertNull(ValidatorDispatcher(0).readValue(json("null")))
    }

    @Test
    fun readsCursors() {
        val blobs = MatrixCursor(arrayOf("b")).apply { addRow(arrayOf(byteArrayOf(1, 2, 3))); addRow(arrayOf(byteArrayOf(4, 5))) }
        // The blobs of all rows are joined in row order: 1,2,3 then 4,5.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), j_2(0).apply(blobs) as ByteArray)
        val longs = MatrixCursor(arrayOf("id")).apply { addRow(arrayOf(42L)) }
        assertEquals(42L, c0_2(0).apply(longs))
        // The second call finds the cursor past its only row and returns null, so each call moves
        // the cursor on.
        assertNull(c0_2(0).apply(longs))
        assertFalse(ValidatorDispatcher(0).apply(longs))
    }

    @Test
    fun factoriesListenersAndTargetSdk() {
        listOf<com.applovin.exoplayer2.e.l_2>(j_2(0), a0_2(0), b0_2(0), c0_2(0), d0(0), e0_2(0)).forEach {
            // Seen as the extractor factory type, each class returns one extractor for any uri and
            // a new instance on every createExtractors call.
            assertEquals(1, it.a(Uri.EMPTY, emptyMap()).size)
            assertNotSame(it.createExtractors()[0], it.createExtractors()[0])
        }
        val bundle = Bundle().apply { putString("id", "x"); putInt("count", 3) }
        assertEquals("x", (j_2(0).fromBundle(bundle) as com.yandex.mobile.ads.impl.bb0).id)
        // The kind picks the result type: kind 0 reads the id, and kind 1 builds a different type.
        assertTrue(j_2(1).fromBundle(bundle) is com.yandex.mobile.ads.impl.ya0.b_2)
        assertEquals(3, (ValidatorDispatcher(0).fromBundle(bundle) as com.applovin.exoplayer2.h.a.a_2.a_3).count)

        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.applicationInfo.targetSdkVersion.toString(), e0_2(0).a(context))
        var events = 0
        c0_2(0).invoke(com.applovin.exoplayer2.an.b_2 { events++ })
        // The listener passed to invoke runs exactly once.
        assertEquals(1, events)
        assertFalse(j_2(0).onShareTargetSelected(ShareActionProvider(context), android.content.Intent()))
    }
}
