// Stand-in for Picasso's request: the image's uri and the size it is decoded for.
package com.squareup.picasso

import android.graphics.Bitmap
import android.net.Uri

class Request(@JvmField val uri: Uri, @JvmField val targetWidth: Int, @JvmField val targetHeight: Int) {
    @JvmField val centerInside = false
    @JvmField val config: Bitmap.Config? = null
    @JvmField val purgeable = false

    fun isBoundsOnly() = targetWidth != 0 || targetHeight != 0
}
