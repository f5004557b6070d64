/*
 * Groups a paid flag, a bitmap, a RelativeLayout, a FragmentManager and a
 * SettingDialogCancelListener into one value; only isPaid has a default, which is false.
 */
package com.dorlavia.logomaker.model

import android.graphics.Bitmap
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager

import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener

data class DownloadPoJo(var isPaid: Boolean = false,
                        var customBitmap: Bitmap, var aspectRatioLayout: RelativeLayout,  var mFragmentManager: FragmentManager, var param: SettingDialogCancelListener)
