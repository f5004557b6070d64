/*
 * Extension helpers for Android views: sizing a view relative to its parent or as a square,
 * sliding it in and out with XML animations, capturing it as a bitmap, and showing or hiding it
 * with a circular reveal. Size changes write the view's existing layoutParams back, so the view
 * needs layout params, normally from being added to a parent. The reveal effects run only from
 * Lollipop on.
 */
package com.dorlavia.logomaker.customClasses

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.dorlavia.logomaker.R
import kotlin.math.hypot

fun View.setWidthRelativeToParent(parent: ViewGroup) {
    // Posting waits until the parent has been laid out, so its width is known rather than 0.
    parent.post {
        this.setWidthRelativeToParent(parent.width, parent.childCount)
    }
}

fun View.setWidthRelativeToParent(parent: Int, items: Int) {
    this.layoutParams = layoutParams.apply {
        // Integer division: a 1080-pixel parent with 4 items gives 270, and zero items throws
        // ArithmeticException.
        width = (parent / items)
    }
    requestLayout()
}

fun View.square(size: Int) {
    this.layoutParams = layoutParams.apply {
        width = size
        height = size
    }

    invalidate()
}

fun View.showView(completion: (() -> Unit)? = null) {
    // An already visible view returns here, so completion is never invoked in that case.
    if (this.visibility == View.VISIBLE) return
    val animSlideUp = AnimationUtils.loadAnimation(this.context, R.anim.slide_up)
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE) this.visibility =
        View.VISIBLE
    animSlideUp.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(p0: Animation?) {}

        override fun onAnimationEnd(p0: Animation?) {
            completion?.invoke()
        }

        override fun onAnimationStart(p0: Animation?) {}
    })
    startAnimation(animSlideUp)
}

fun View.hideView() {
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE) return
    val slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
    this.visibility = View.GONE
    slideDownAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(p0: Animation?) {}

        override fun onAnimationEnd(p0: Animation?) {
            this@hideView.visibility = View.GONE
        }

        override fun onAnimationStart(p0: Animation?) {}
    })
}

fun View.getBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(
        width,
        height, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Lays the view out again at its current bounds before drawing it to the canvas. A 200×100
    // view yields 80,000 bytes at four bytes per pixel; zero width or height makes createBitmap
    // throw.
    layout(left, top, right, bottom)
    draw(canvas)
    return bitmap
}

fun View.animHide() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        var cx: Int = width / 2
        var cy: Int = height / 2
        // This is the distance from the center to a corner; for example, 300×400 gives a center of
        // 150, 200 and a radius of 250, so the circle starts out covering the whole view.
        var radius = hypot(cx.toDouble(), cy.toDouble()).toFloat()
        var anim: Animator =
            ViewAnimationUtils.createCircularReveal(this, cx, cy, radius, 0f)

        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // The reveal clip stops applying when the animator ends, so the view is made
                // INVISIBLE to stay hidden.
                visibility = View.INVISIBLE
            }
        })

        anim.start()
    } else {
        visibility = View.VISIBLE
    }
}

//type 0 - reveal from the top left corner
//type 1 - reveal from the middle of the left edge
//type 2 - reveal from the bottom right corner
//type 3 - reveal from the middle of the right edge
//any other type - reveal from the center


fun View.animShow(startAnimationAt: Int = 4) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val startAnimationAt = startAnimationAt
        val cx: Int
        val cy: Int
        val finalRadius: Int

        // Corner origins use twice the larger side, for example 800 for a 300×400 view; edge
        // midpoints use 1.5 times the width, 450; the center uses the larger side, 400.
        when (startAnimationAt) {
            0 -> {
                cx = 0
                cy = 0
                finalRadius = Math.max(width, height) * 2
            }
            1 -> {
                cx = 0
                cy = height / 2
                finalRadius = (width * 1.5).toInt()
            }
            2 -> {
                cx = width
                cy = height
                finalRadius = Math.max(width, height) * 2
            }
            3 -> {
                cx = width
                cy = height / 2
                finalRadius = (width * 1.5).toInt()
            }
            else -> {
                cx = width / 2
                cy = height / 2
                finalRadius = Math.max(width, height)
            }
        }
        val anim: Animator =
            ViewAnimationUtils.createCircularReveal(
                this,
                cx,
                cy,
                0f,
                finalRadius.toFloat()
            )
        anim.duration = 1000
        // The view is made visible before the animation starts so the growing circle is drawn from
        // radius 0.
        visibility = View.VISIBLE
        anim.start()
    } else {
        visibility = View.INVISIBLE
    }
}
