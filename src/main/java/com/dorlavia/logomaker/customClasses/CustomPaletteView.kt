/*
 * Inflates a color picker with an attached brightness slider and a done label, and forwards the
 * user's choices through callBacks. A color change reaches onStickerPalletSelected only when it
 * comes from the user and the shared LogoControlsView.from_sticker_colorpallet flag is set, so
 * that flag must be on before the picker is used for stickers. reset() moves the brightness
 * selector once layout has happened.
 */
package com.dorlavia.logomaker.customClasses

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorlavia.logomaker.R
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

class CustomPaletteView : RelativeLayout {
    /**
     * Stays null until a host assigns it. Every forward below uses a safe call, so events are
     * dropped while it is null.
     */
    var callBacks: SelectedColorCallBacks?=null
    private lateinit var rootLayout: View
    private lateinit var colorPickerView : ColorPickerView
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        val inflater = LayoutInflater.from(context)
        this.rootLayout = inflater.inflate(R.layout.custom_palette_view, this, true)
       colorPickerView = rootLayout.findViewById(R.id.customColorPickerView)
        val brightnessSlideBar = findViewById<BrightnessSlideBar>(R.id.brightnessSlideBar)
        colorPickerView.attachBrightnessSlider(brightnessSlideBar)
        colorPickerView.setColorListener(ColorEnvelopeListener { envelope, fromUser ->


            if (fromUser) {
                Log.e("error", "incoming")

                if (LogoControlsView.from_sticker_colorpallet) {
                    Log.e("error", "incoming2")

                    callBacks?.onStickerPalletSelected(envelope.color);
                }

            }
        })
        // Tapping the done label only notifies the callback; the view does not hide itself.
        findViewById<TextView>(R.id.colorPicked)!!.setOnClickListener { callBacks?.onDoneClicked() }



    }

    fun reset(){
        // Posted so it runs after layout, when measuredWidth is known; moving the selector to that
        // width puts it at the slider's right end.
        findViewById<BrightnessSlideBar>(R.id.brightnessSlideBar).post {
            findViewById<BrightnessSlideBar>(R.id.brightnessSlideBar)
                .updateSelectorX(findViewById<BrightnessSlideBar>(R.id.brightnessSlideBar).measuredWidth)
        }
    }




}
