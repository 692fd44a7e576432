package common

import android.view.View

object ViewHelper {
    @JvmStatic
    fun setClickListener(view: View, listener: (View) -> Unit) {
        view.setOnClickListener { listener(it) }
    }
}
