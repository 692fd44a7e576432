/*
 * Groups static helpers in a companion object. They attach a per-view list kept in a view tag,
 * read and write whole files, test lists for emptiness, and hash the app's signing certificates.
 * Instance and NoValue are shared objects created once with the companion. The class also
 * implements its two supertypes through zza and c.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Base64
import android.view.View
import androidx.collection.SparseArrayCompat
import com.google.android.gms.internal.measurement.na_2
import com.yandex.mobile.ads.R
import g4.l1_2
import j7.n_2
import j7.o_2
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.internal.Symbol
import p9.c_2
import y9.e_2

class AppUtils : l1_2<Any>, o_2<Any> {
    companion object {
        @JvmStatic
        fun getOrCreateReleasableList(view: View): c_2 =
            if (view is c_2) view
            else {
                // The div_releasable_list tag holds a SparseArrayCompat whose key 0 holds the
                // list. Both are created lazily and stored, so later calls on the same view return
                // the same object. A view that is itself a c_2 is returned unchanged.
                var tags =
                    view.getTag(R.id.div_releasable_list) as? SparseArrayCompat<Any?>
                if (tags == null) {
                    tags = SparseArrayCompat()
                    view.setTag(R.id.div_releasable_list, tags)
                }
                var releasableList = tags[0] as? c_2
                if (releasableList == null) {
                    releasableList = e_2()
                    tags.put(0, releasableList)
                }
                releasableList
            }

        @JvmStatic
        fun readFileText(file: File): String =
            InputStreamReader(file.inputStream(), Charsets.UTF_8).use { it.readText() }

        @JvmStatic
        @Throws(IOException::class)
        fun writeBytes(file: File, bytes: ByteArray) =
            file.outputStream().use { it.write(bytes) }

        @JvmField
        val Instance = AppUtils()
        @JvmField
        val NoValue = Symbol("NO_VALUE")

        /** Returns true if all lists provided are empty (null or no elements) */
        @JvmStatic
        fun areAllEmpty(vararg lists: List<*>?): Boolean {
            // Null lists and empty lists both count as empty, so calling with no arguments returns
            // true.
            lists.forEach {
                if (it != null && it.isNotEmpty()) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun getAppSignatures(context: Context): String {
            try {
                val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )

                val builder: StringBuilder = StringBuilder()
                val md: MessageDigest = MessageDigest.getInstance("SHA1")
                // md.digest() resets the digest, so each signature is hashed on its own.
                // Base64.DEFAULT adds a trailing newline to each hash before the ':' separator.
                packageInfo.signatures.forEach {
                    md.update(it.toByteArray())
                    val hashSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                    builder.append(hashSignature).append(':')

                }
                if (builder.isNotEmpty()) {
                    // Removes the final ':' so that, for example, two signatures give "h1\n:h2\n".
                    builder.setLength(builder.length - ':'.toString().length)
                }
                return builder.toString()
            } catch (e: PackageManager.NameNotFoundException) {
            } catch (e: NoSuchAlgorithmException) { }
            // Reached only when the package is not found or SHA1 is unavailable, and returns an
            // empty string.
            return ""
        }
    }

    override fun zza(): Any {
        return na_2.d_3.zza().K()
    }

    override fun c(): Any = n_2<Any, Any>()

}
