/*
 * Implements SettingDialogCancelListener with an onCancel that has an empty body.
 */
package com.dorlavia.logomaker.activities

import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener

class SettingCancelListener() : SettingDialogCancelListener {

    override fun onCancel() {

    }
}
