/*
 * Shows and hides one full-screen, non-cancelable ad loading dialog and keeps MyAppOpenAd's
 * dialog-closed flag in step with it. showAdLoadingDialog clears the flag before building the
 * dialog. The dismiss listener sets the flag again and marks the app as not in background, so
 * closeAdLoadingDialog, or any other dismissal, restores that state.
 */
package com.dorlavia.logomaker.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.admanager.MyAppOpenAd

object DialogUtil {

  /**
   * Only the latest dialog is kept; a previous one still showing is dismissed before a new one is created.
   */
  private  var dialog : Dialog? = null

  fun showAdLoadingDialog(context: Context){
    if (dialog?.isShowing == true) dialog?.dismiss()
    MyAppOpenAd.setDialogClose(false)
    dialog = Dialog(context)
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog?.setContentView(R.layout.ad_loading_dialog)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    dialog?.setCanceledOnTouchOutside(false)
    dialog?.setCancelable(false)
    dialog?.setOnDismissListener {
      MyAppOpenAd.setDialogClose(true)
      MyAppOpenAd.setAppInBackground(false)
    }
    // The dialog was created just above and has not been shown yet, so this check passes and show
    // runs.
    if (dialog?.isShowing == false) dialog?.show()

  }

  fun closeAdLoadingDialog() {
    dialog?.dismiss()
  }

}
