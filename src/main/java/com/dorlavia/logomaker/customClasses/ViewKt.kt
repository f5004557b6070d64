/*
 * View extension helpers for sizing, slide and circular-reveal animations, and drawing a view into
 * a bitmap. The sizing helpers change the existing layoutParams and then assign them back, so the
 * view must already have layout parameters. The slide helpers check visibility first, so repeated
 * calls return early. The reveal helpers need API 21 for ViewAnimationUtils.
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

/**
 * Posts the work so the parent has been laid out and its width is known, then gives this view an
 * equal share: the parent width divided by the child count.
 */
fun View.setWidthRelativeToParent(parent: ViewGroup) {
    parent.post {
        this.setWidthRelativeToParent(parent.width, parent.childCount)
    }
}

/**
 * Uses integer division, so 1080 px over 4 items gives 270 and 1000 over 3 gives 333, dropping the
 * remainder; items must be non-zero or the division throws.
 */
fun View.setWidthRelativeToParent(parentWidth: Int, items: Int) {
    this.layoutParams.apply {
        width = parentWidth / items
    }.also {
        setLayoutParams(it)
        requestLayout()
    }
}

/**
 * Sets width and height to the same pixel size; assigning layoutParams requests a new layout.
 */
fun View.square(size: Int) {
    this.layoutParams.apply {
        width = size
        height = size
    }.also {
        layoutParams = it
        invalidate()
    }
}

/**
 * Returns at once if the view is already visible. Otherwise it makes the view visible before
 * slide_up so the view is drawn while the animation plays, and calls onCompletion when it ends.
 */
fun View.showView(onCompletion: (() -> Unit)? = null) {
    if (this.visibility == View.VISIBLE) return

    val animation: Animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_up)
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE) visibility = View.VISIBLE
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation1: Animation?) {
        }

        override fun onAnimationEnd(animation1: Animation?) {
            onCompletion?.invoke()
        }

        override fun onAnimationRepeat(animation1: Animation?) {
        }
    })
    startAnimation(animation)
}


fun View.hideView() {
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE) return
    val animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_down)
    visibility = View.GONE
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation1: Animation?) {
        }

        override fun onAnimationEnd(animation1: Animation?) {
            this@hideView.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation1: Animation?) {
        }
    })
}

/**
 * Needs a laid-out view, because a zero width or height makes createBitmap throw. The view is laid
 * out again at its current bounds and drawn into a new ARGB_8888 bitmap at its own pixel size.
 */
fun View.getBitmap(): Bitmap {
    val returnedBitmap =
        Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)

    // bind a canvas to it
    val canvas = Canvas(returnedBitmap)

    // draw the view on the canvas
    this.layout(this.left, this.top, this.right, this.bottom)
    this.draw(canvas)
    // return the bitmap
    return returnedBitmap
}

/**
 * Circular collapse from API 21 on. The radius is the half-diagonal, for example 200x100
 * gives hypot(100, 50) ≈ 111.8.
 */
fun View.animHide() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val cx = this.width / 2
        val cy = this.height / 2
        val initialRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()
        val anim: Animator = ViewAnimationUtils.createCircularReveal(this, cx, cy, initialRadius, 0f)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // INVISIBLE keeps the view's space in the layout after the collapse.
                this@animHide.visibility = View.INVISIBLE
            }
        })
        anim.start()
    } else this.visibility = View.VISIBLE
}


// startAnimationAt: 0 top-left, 1 left-center, 2 bottom-right, 3 right-center, otherwise center
fun View.animShow(startAnimationAt: Int = View.INVISIBLE) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val cx: Int = when (startAnimationAt) {
            0 -> {
                0
            }
            1 -> {
                0
            }
            2 -> {
                width
            }
            3 -> {
                width
            }
            else -> {
                width / 2
            }
        }
        val cy = height / 2
        var radius = if (width > height) width else height
        when (startAnimationAt) {
            0 -> {
                radius *= 2
            }
            1 -> {
                radius = (width * 1.5).toInt()
            }
            2 -> {
                radius *= 2
            }
            3 -> {
                radius = (width * 1.5).toInt()
            }
        }
        val anim: Animator = ViewAnimationUtils.createCircularReveal(
            this,
            cx,
            when (startAnimationAt) {
                0 -> 0
                2 -> height
                else -> cy
            },
            0f, radius.toFloat()
        )
        anim.duration = 1000
        // Visibility is set before start so the reveal is drawn from its first frame; the reveal
        // runs for 1000 ms.
        visibility = View.VISIBLE
        anim.start()
    } else this.visibility = View.INVISIBLE
}
