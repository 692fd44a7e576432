// Stand-in for Picasso's request: the image's uri, the size it is decoded for and the decode options.
package com.squareup.picasso

import android.graphics.Bitmap
import android.net.Uri

class Request(
    @JvmField val uri: Uri,
    @JvmField val targetWidth: Int = 0,
    @JvmField val targetHeight: Int = 0,
    @JvmField val centerInside: Boolean = false,
    @JvmField val config: Bitmap.Config? = null,
    @JvmField val purgeable: Boolean = false
) {
    fun isBoundsOnly() = targetWidth != 0 || targetHeight != 0
}
