package com.dorlavia.logomaker.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.dorlavia.logomaker.databinding.ActivityPreviewBinding

/**
 * Shows one saved logo, whose file path the gallery sends in the "image" extra.
 */
class PreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivityPreviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Glide.with(this).load(intent.getStringExtra("image")).into(binding.previewImg)
    }
}
