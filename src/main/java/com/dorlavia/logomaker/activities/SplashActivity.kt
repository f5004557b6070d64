package com.dorlavia.logomaker.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dorlavia.logomaker.databinding.ActivitySplashBinding
import com.dorlavia.logomaker.preferences.Preferences

/**
 * The launcher screen: shows the logo while the app starts, then goes on: a free user to the
 * premium screen, which leads on to the home screen, a subscriber straight to the home screen.
 */
class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Handler(Looper.getMainLooper()).postDelayed({
            if (Preferences().isSubScribed()) {
                startActivity(Intent(this, HomeScreen::class.java))
            } else {
                startActivity(Intent(this, NewPremium::class.java).putExtra("whereFrom", "SplashA"))
            }
            finish()
        }, 1500)
    }
}
