// Stand-in for Picasso: loads local images (assets and files) through a RequestHandler; no network.
package com.squareup.picasso

import android.net.Uri
import android.widget.ImageView
import java.io.IOException

object Picasso {

    enum class LoadedFrom { MEMORY, DISK, NETWORK }

    @JvmStatic
    fun get() = this

    fun load(path: String) = RequestCreator(Uri.parse(path))

    class RequestCreator(private val uri: Uri) {
        // Decodes synchronously with no cache, so callback runs before into returns; Picasso loads
        // asynchronously.
        fun into(target: ImageView, callback: Callback?) {
            val request = Request(uri, target.width, target.height)
            val handler = LocalRequestHandler(target.context)
            try {
                if (!handler.canHandleRequest(request)) throw IOException("Unrecognized type of request: $uri")
                target.setImageBitmap(handler.load(request, 0).bitmap)
                callback?.onSuccess()
            } catch (e: IOException) {
                callback?.onError(e)
            }
        }
    }
}
