/*
 * Holds one styled text item: content, font, position, size, alpha, rotation and layer order, plus
 * switches with values for stroke, gradient and shadow.
 */
package com.dorlavia.logomaker.draftArea

class CustomNeonProperty {
    var gradientDirection: Int = 0
    /**
     * Nullable with no default array, so readers must handle null before using the colors.
     */
    var colors: IntArray? = null
    var text: String = ""
    var font_name: String = ""
    var stroke_color: Int = 0
    var zIndex: Int = 0
    var x: Float = 0f
    var y: Float = 0f
    var itemValue: String = ""
    var textSize: Int = 0
    var textAlpha: Float = 1f
    var rotationAngle: Int = 0
    var isStrokeApplied: Boolean = false
    var isGradientApplied: Boolean = false
    var isShadowApplied: Boolean = false
    var shadowRadius: Float = 0f
    var shadowDx: Float = 0f
    var shadowDy: Float = 0f
    var shadowColor: Int = 0
    /**
     * Starts at 255 while textAlpha starts at 1, so the two use different scales.
     */
    var shadowOpacity: Int = 255
    var solidColor = 0
    var stroke_width = 0
    var imageId: String = ""
    var isVisible: Boolean = true
}
