// Stand-in for Picasso's load callback.
package com.squareup.picasso

interface Callback {
    fun onSuccess()

    fun onError(e: Exception)
}
