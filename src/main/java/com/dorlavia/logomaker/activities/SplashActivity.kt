package com.dorlavia.logomaker.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dorlavia.logomaker.databinding.ActivitySplashBinding

/**
 * The launcher screen: shows the logo while the app starts, then goes on to the home screen.
 */
class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, HomeScreen::class.java))
            finish()
        }, 1500)
    }
}
