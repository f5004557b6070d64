/*
 * Holds the settings of one text layer as plain mutable fields, each with a default, so an
 * instance can be built empty and filled in one property at a time. The class has no methods, so
 * nothing links related fields: for example, isLayerHidden, an Int, and isVisible, a Boolean, are
 * stored and changed independently.
 */
package com.dorlavia.logomaker.draftArea

class EditTextStickerView(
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
    var borderColor: String = ""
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
     * Unlike every other numeric field here, this starts at 255 rather than zero.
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
    var isVisible = true
    var isVerticalText=false

    var mainGlobalCountry:String=""
    var mainGlobalFont:String=""
}
