/*
 * Implements SettingDialogCancelListener so a dialog's cancel callback does nothing.
 */
package com.dorlavia.logomaker.activities

import com.dorlavia.logomaker.interfaces.SettingDialogCancelListener

class EmptyCancelListener internal constructor() : SettingDialogCancelListener {
    override fun onCancel() {
        // No-op
    }
}
