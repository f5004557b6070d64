/*
 * Settings-dialog cancel listener whose onCancel takes no action at all.
 */
package com.dorlavia.logomaker

import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener

class AskPermissionCancelListener : SettingDialogCancelListener {
    override fun onCancel() {
        // DO NOTHING
    }
}
