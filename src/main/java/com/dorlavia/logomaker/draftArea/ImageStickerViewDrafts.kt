/*
 * Holds one image layer's placement, size, image paths and display state as mutable fields with
 * defaults, filled in one property at a time.
 */
package com.dorlavia.logomaker.draftArea

class ImageStickerViewDrafts(
) {
    var width = 0f
    var height = 0f
    var zIndex = 0
    var x = 0f
    var y = 0f
    var percentWidthHeight = 0
    var imageId:String =""
    var imagePath:String =""
    var imageColor:String =""
    var opacity = 0f
    var rotationAngle = 0
    var overlayType:Int = 0
    var overlayImagePath:String =""
    var baseWidth = 0
    var baseHeight = 0
    var imageType = 0
    var isVisible = true
    var isLayerHidden = 0
    /**
     * Scale factors start at 1.0f, not zero.
     */
    var scaleX = 1.0f
    var scaleY = 1.0f
    var isLogoFlipped=false
}
