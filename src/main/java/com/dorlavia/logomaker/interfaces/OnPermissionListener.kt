/*
 * Callback pair for permissions being granted or the permission dialog being cancelled.
 */
package com.dorlavia.logomaker.interfaces

interface OnPermissionListener {
      fun onPermissionsGranted()
      fun onPermissionsDialogCancel()
}
