/*
 * Wraps the EasyPrefs static store with typed getters and setters for subscription status, terms
 * acceptance, a double-tap flag and a stored purchase. init must run before any other method,
 * because every call goes through Prefs and the builder is what sets its file name to the app's
 * package name. The package key holds either Gson JSON of a PurchaseInfo or a plain string, and
 * getPackage parses whatever is stored there.
 */
package com.dorlavia.logomaker.preferences

import android.content.Context

import com.dalrodex.iap.DataWrappers
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs

class Preferences {

  fun init(context: Context) {
    Prefs.Builder()
      .setContext(context)
      .setPrefsName(context.packageName)
      .setMode(Context.MODE_PRIVATE)
      .setUseDefaultSharedPreference(true)
      .build()


  }


  fun setSubScribe(status: Boolean) {
    Prefs.putBoolean(isSubscribe, status)
  }

  fun isSubScribed(): Boolean {
    return Prefs.getBoolean(isSubscribe, false)
  }

 //checking data update on server
  fun getDataUpdateServer(): Boolean {
    return Prefs.getBoolean("update_data", false)
  }

  fun setAcceptTermOfUse(key: String, z: Boolean) {
    Prefs.putBoolean(key, z)
  }

  fun getAcceptTermOfUse(key: String): Boolean {
    return Prefs.getBoolean(key, false)
  }

  fun isDoubleTapped(): Boolean {
    return Prefs.getBoolean("IS_DOUBLE_TAPPED", false)
  }

  fun setIsDoubleTapped(z: Boolean) {
    Prefs.putBoolean("IS_DOUBLE_TAPPED", z)
  }

  fun getPackage(): DataWrappers.PurchaseInfo {
    val gson = Gson()
    val json: String = Prefs.getString("package", "")
    return gson.fromJson(json, DataWrappers.PurchaseInfo::class.java)
  }

  fun setPackage(myObject: DataWrappers.PurchaseInfo) {

    val gson = Gson()
    val json = gson.toJson(myObject)
    Prefs.putString("package", json)
  }

  /**
   * Writes the same key as the PurchaseInfo overload, so whichever setter ran last decides what
   * getPackage reads.
   */
  fun setPackage(packageName: String) {
    Prefs.putString("package", packageName)
  }




  companion object {
    const val isLogoOneDownloaded="isLogoOneDownloaded"
    const val isSubscribe: String = "isSubscribe"

  }



}
