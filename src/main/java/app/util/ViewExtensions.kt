package app.util

import android.view.View
import common.ViewHelper

fun View.setClickListener(listener: (View) -> Unit) = ViewHelper.setClickListener(this, listener)
