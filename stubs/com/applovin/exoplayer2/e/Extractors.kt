// Stand-ins for the obfuscated extractor types: h_2 is an extractor, l_2 a factory of them, b0_2 its default for a uri.
package com.applovin.exoplayer2.e

import android.net.Uri

interface h_2

interface l_2 {
    fun createExtractors(): Array<h_2>
    fun a(uri: Uri, map: Map<String, List<String>>): Array<h_2>
}

object b0_2 {
    @JvmStatic
    fun a(factory: l_2, uri: Uri, map: Map<String, List<String>>): Array<h_2> = factory.createExtractors()
}
