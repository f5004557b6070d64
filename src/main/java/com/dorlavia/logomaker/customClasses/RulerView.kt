/*
 * Inflates a ruler layout and keeps mValue as the one current value, shared by the scroll
 * listener, the step buttons and setProgress. Scrolling reports a value only when the first
 * visible position changes. step checks the range, moves the ruler through setProgress and then
 * reports the value itself. setCallBacks can be called at any time, because every report goes
 * through a null-safe call.
 */
package com.dorlavia.logomaker.customClasses

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.SizeAdapter

var type = 0

var position = 0

/**
 * Hosts a horizontal size ruler. The first visible tick is the value; it is shown in sizePercentage
 * and passed to callBacks when the user scrolls the ruler or taps increment/decrement. setProgress
 * moves the ruler without calling back.
 */
class RulerView : RelativeLayout {
    var rulerVIew: RecyclerView? = null
    var mValue = 0
    private var callBacks: RulerViewCallBacks? = null
    /**
     * Kotlin would generate a JVM setter named setProgress(int), which would clash with the
     * explicit setProgress method, so this setter is renamed updateProgress; both paths end in
     * setProgress.
     */
    var progress: Int
        get() = mValue
        @JvmName("updateProgress") set(value) = setProgress(value)

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.ruler_view_layout, this, true)
        rulerVIew = findViewById(R.id.rulerViewRecyclerView)
        rulerVIew!!.adapter = SizeAdapter(context)
        rulerVIew!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val value = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // A negative position means no item is visible; comparing with mValue stops
                // repeated scroll events at the same tick from reporting again.
                if (value >= 0 && value != mValue) {
                    mValue = value
                    findViewById<TextView>(R.id.sizePercentage).text = value.toString()
                    callBacks?.getHorizontalRulerValue(value)
                }
            }
        })
        findViewById<ImageView>(R.id.increment).setOnClickListener { step(1) }
        findViewById<ImageView>(R.id.decrement).setOnClickListener { step(-1) }
    }

    fun setCallBacks(callBacks: RulerViewCallBacks) {
        this.callBacks = callBacks
    }

    fun setProgress(value: Int) {
        // mValue is set before scrolling, so the scroll listener sees an unchanged value after the
        // jump and does not report it.
        mValue = value
        findViewById<TextView>(R.id.sizePercentage).text = value.toString()
        (rulerVIew!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(value, 0)
    }

    private fun step(by: Int) {
        val value = mValue + by
        if (value < 0 || value >= rulerVIew!!.adapter!!.itemCount) return
        setProgress(value)
        callBacks?.getHorizontalRulerValue(value)
    }
}
