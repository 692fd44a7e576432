package dailycard

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.squareup.picasso.Callback

class ImageLoadCallback(val imageView: ImageView) : Callback {
    override fun onSuccess() {
        (imageView.context as Activity).addContentView(
            imageView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
    }

    override fun onError(e: Exception) {}
}
