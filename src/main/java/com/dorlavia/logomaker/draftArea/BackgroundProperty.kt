/*
 * Holds the editable state of a draft's background: image and overlay paths, a color or gradient
 * fill, flips and rotation, and brightness, saturation, contrast and blur values, with boolean
 * flags marking which adjustments are on. The class has no behavior of its own, so other code
 * reads and writes its fields directly.
 */
package com.dorlavia.logomaker.draftArea

import android.graphics.drawable.GradientDrawable

class BackgroundProperty {
    var is_overlay: Boolean = false
    var is_brigthness: Boolean = false
    var is_saturation: Boolean = false
    var is_contrast: Boolean = false
    var is_filter: Boolean = false
    var gradient=false
    var baseImageHeight = 0
    var baseImageWidth = 0
    var aspect_ratio_width = ""
    var aspect_ratio_height = ""
    var bg_category = ""
    var imagePath = ""
    var bgOverlayImagePath = ""
    var isRotated: Boolean = false
    var ishorizontal_flip: Boolean = false
    var isVerticalFlip:Boolean =false
    /**
     * Starts at -1, which lies outside any list index.
     */
    var bgFilterlay_pos=-1
    var backgroundColor:Int=0
    var overlayopacity=0
    var startColor=0
    var endColor=0
    var draftId=""
    var bgType=""
    /**
     * Both gradient colors are -1, which as an ARGB int is opaque white.
     */
    var gradientDrawable: GradientDrawable? = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(-1, -1))
    var brigthness=255
    var saturation: Int =100
    var contrast=10.0f
    var isBlurApplied: Boolean =false
    var blur_type: Int =1
    var blur_focus=0.0f
    var blur_area=0
    var adjustment=false
    var vertical_flip: Float=1.0f
    var horizontal_flip: Float=1.0f
    var rotation_angle: Int =0
}
