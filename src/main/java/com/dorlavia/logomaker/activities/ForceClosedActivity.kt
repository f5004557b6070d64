/*
 * Shows a crash report: the text from the launching intent's "error" extra goes into the error
 * field of a view-binding layout.
 */
package com.dorlavia.logomaker.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dorlavia.logomaker.databinding.ActivityForceClosedBinding

class ForceClosedActivity : AppCompatActivity() {
    lateinit var binding: ActivityForceClosedBinding
    var errorLog: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForceClosedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives null, which toString() turns into the text "null".
        errorLog = intent.getStringExtra("error").toString()

        binding.error.setText(errorLog)
    }
}
