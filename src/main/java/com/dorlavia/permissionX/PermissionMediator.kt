/*
 * Sorts requested permissions into normal and special sets and passes them, with the host activity
 * or fragment, to PermissionBuilder. Each instance holds exactly one host, set by whichever
 * constructor ran; the other stays null.
 */
package com.dorlavia.permissionX

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorlavia.permissionX.dialog.getAllSpecialPermissions
import com.dorlavia.permissionX.request.PermissionBuilder

class PermissionMediator {
    private var fragment: Fragment? = null
    private var activity: FragmentActivity? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * request permissions
     */
    fun permissions(vararg permissions: String) = permissions(permissions.asList())

    /**
     * request permissions
     */
    fun permissions(permissions: List<String>): PermissionBuilder {
        // Sets drop duplicate permission names, so asking twice requests once.
        val normalPermissions = mutableSetOf<String>()
        val specialPermissions = mutableSetOf<String>()

        val sdkInt = Build.VERSION.SDK_INT
        // Uses the activity when present; otherwise the fragment must be attached, or
        // requireContext throws.
        val targetSdkVersion: Int =
                activity?.applicationInfo?.targetSdkVersion ?: fragment!!.requireContext()
                        .applicationInfo.targetSdkVersion

        permissions.forEach {
            if (getAllSpecialPermissions().contains(it)) {
                specialPermissions.add(it)
            } else {
                normalPermissions.add(it)
            }
        }

        // Applies only when background location was classified special: on API 29 it always moves
        // to the normal set; on API 30 it moves only if targetSdkVersion is below 30, so target 29
        // moves it and target 30 keeps it special; on API 31 it stays special.
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            when {
                sdkInt == Build.VERSION_CODES.Q -> {
                    specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                    normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
                }

                sdkInt == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R -> {
                    specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                    normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
                }
            }
        }
        return PermissionBuilder(activity, fragment, normalPermissions, specialPermissions)
    }


}
