/*
 * Holds one text layer's settings as mutable fields with defaults. It uses the same names and
 * defaults as EditTextStickerView, except that it has no borderColor, isVisible, mainGlobalCountry
 * or mainGlobalFont fields. Layer visibility here therefore rests only on the Int isLayerHidden.
 */
package com.dorlavia.logomaker.draftArea

class TextStickerProperties(
) {
    var width = 0f
    var height = 0f
    var textFontSize = 0f
    var x = 0f
    var y: Float = 0f
    var familyName = ""
    var fontStyle: String = ""
    var textAlign = 0
    var textColor: String = ""
    var isBold = false
    var isItalic = false
    var isUnderLine = false
    var isAllCapitalAlphabet = false
    var isAllSmallAlphabet = false
    var spacingValue = 0f
    var opacity = 0f
    var spinUpValue = 0f
    var spinDownValue = 0f
    var borderWidth = 0f
    var isShadow: Boolean = false
    var shadowRadius = 0f
    var textShadowColor: String = ""
    var fontPath: String = ""
    var fontName: String = ""
    var textId: String = ""
    var shadowOffsetX = 0f
    var shadowOffsetY = 0f
    /**
     * Starts at 255, while every other numeric field starts at zero.
     */
    var shadowAlpha = 255
    var zIndex = 0
    var rotationAngle: Int = 0
    var rotationAngleX: Int = 0
    var rotationAngleY: Int = 0
    var is3dRotaitonApplied = false
    var m34Value = 0f
    var isClockwise = false
    var isBorder = false
    var text: String = ""
    var isLayerHidden = 0
    var isVerticalText=false
}
