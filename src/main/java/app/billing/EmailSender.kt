package app.billing

import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailSender {
    fun sendEmail(context: Context, email: String, subject: String) {
        context.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).putExtra(Intent.EXTRA_SUBJECT, subject)
        )
    }
}
