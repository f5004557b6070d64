package com.dorlavia.logomaker.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dorlavia.logomaker.R

/**
 * Support e-mail from the side menu: an e-mail app opens addressed to the support address, with
 * the app's name as subject and the device details below the user's text.
 */
object FeedbackUtils {

    fun startFeedbackEmail(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@studio.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " Support")
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n" + Util.getDeviceInfo(context))
        context.startActivity(Intent.createChooser(intent, "Email via..."))
    }
}
