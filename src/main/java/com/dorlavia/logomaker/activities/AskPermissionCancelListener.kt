/*
 * Implements the settings-dialog cancel callback with an empty body, so cancelling does nothing.
 */
package com.dorlavia.logomaker.activities

import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener

class AskPermissionCancelListener : SettingDialogCancelListener {
    override fun onCancel() {
    }
}
