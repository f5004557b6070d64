/*
 * Builds confirmation dialogs from the dialog_delete_layer layout and reports the user's choice
 * through a callback interface. Both methods clear MyAppOpenAd's dialog-closed flag first and
 * inflate the layout without a parent. They wire yes and no buttons that notify the caller and
 * then dismiss the dialog, and show it. The dialogs are cancelable, so a back press or an outside
 * touch closes them without any callback.
 */
package com.dorlavia.logomaker.utils

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.interfaces.DialogCustomListener
import com.dorlavia.logomaker.interfaces.WatermarkInterface

object DialogUtils {

  fun deleteLayer(context: Context, condition: WatermarkInterface) {
    MyAppOpenAd.setDialogClose(false)
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    val inflater = LayoutInflater.from(context)
    val view: View = inflater.inflate(R.layout.dialog_delete_layer, null)
    val alertDialog = builder.create()
    alertDialog.setView(view)
    alertDialog.setCancelable(true)
    val yesButton = view.findViewById<AppCompatButton>(R.id.yes)
    val noButton = view.findViewById<AppCompatButton>(R.id.no)

    noButton.setOnClickListener {
      alertDialog.dismiss()
    }
    yesButton.setOnClickListener {
      // Yes reports true for both arguments; the no button only dismisses, so in this method the
      // caller hears nothing when the user declines.
      condition.watermarkCondition(true, true)
      alertDialog.dismiss()
    }
    alertDialog.show()
  }



  fun deleteCustomLayoutWithListener(
    context: Context,
    msg: String?,
    condition: DialogCustomListener
  ) {
    MyAppOpenAd.setDialogClose(false)
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    val inflater = LayoutInflater.from(context)
    val view: View = inflater.inflate(R.layout.dialog_delete_layer, null)
    val alertDialog = builder.create()
    alertDialog.setView(view)
    alertDialog.setCancelable(true)
    val yesButton = view.findViewById<AppCompatButton>(R.id.yes)
    val noButton = view.findViewById<AppCompatButton>(R.id.no)
    val headTitle = view.findViewById<TextView>(R.id.headTitle)
    // A null msg keeps the title text defined in the layout.
    if (msg != null) {
      headTitle.text = msg
    }
    noButton.setOnClickListener {
      condition.onNegative()
      alertDialog.dismiss()
    }
    yesButton.setOnClickListener {
      condition.onPositive()
      alertDialog.dismiss()
    }
    alertDialog.show()
  }

}
