package com.dorlavia.logomaker.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorlavia.logomaker.databinding.ActivitySplashBinding

/**
 * The launcher screen: shows the logo while the app starts.
 */
class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
