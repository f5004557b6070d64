/*
 * Single no-argument callback for cancelling a settings dialog.
 */
package com.dorlavia.logomaker.interfaces

interface SettingDialogCancelListener {
      fun onCancel()
}
