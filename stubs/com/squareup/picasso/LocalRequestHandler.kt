// Stand-in for Picasso's file and asset handlers: decodes file:///android_asset/ and file: images.
package com.squareup.picasso

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class LocalRequestHandler(private val context: Context) : RequestHandler() {

    override fun canHandleRequest(data: Request) = data.uri.scheme == "file"

    override fun load(request: Request, networkPolicy: Int): Result {
        val options = createBitmapOptions(request)
        if (request.isBoundsOnly()) {
            decode(request.uri, options)
            calculateInSampleSize(request.targetWidth, request.targetHeight, options.outWidth, options.outHeight, options, request)
        }
        val bitmap = decode(request.uri, options) ?: throw IOException("Cannot decode ${request.uri}")
        // EXIF orientation is always 0 here, while Picasso's file handler reads it from the file.
        return Result(bitmap, null, Picasso.LoadedFrom.DISK, 0)
    }

    private fun decode(uri: Uri, options: BitmapFactory.Options?) = open(uri).use { BitmapFactory.decodeStream(it, null, options) }

    private fun open(uri: Uri): InputStream = if (uri.pathSegments.firstOrNull() == "android_asset") {
        context.assets.open(uri.pathSegments.drop(1).joinToString("/"))
    } else {
        FileInputStream(uri.path)
    }
}
