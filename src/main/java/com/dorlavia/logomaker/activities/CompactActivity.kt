/*
 * Base activity that turns off night mode and runs preferences.init with the activity on creation,
 * so subclasses can use the preferences field once super.onCreate returns.
 */
package com.dorlavia.logomaker.activities

import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.dorlavia.logomaker.preferences.Preferences

abstract class CompactActivity : AppCompatActivity() {
    var preferences: Preferences = Preferences()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Night mode is forced off before preferences are initialised.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        initActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // This overload also initialises preferences but does not set the night mode itself.
        initActivity()
    }

    private fun initActivity() {
        preferences.init(this)
    }
}
