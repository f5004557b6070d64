/*
 * Describes one placed image sticker: position, shown and base size, rotation, lock, layer order
 * and visibility, which starts true.
 */
package com.dorlavia.logomaker.draftArea

class CustomImageSticker {
    var imageId: String = ""
    var x: Float = 0f
    var y: Float = 0f
    var width: Float = 0f
    var height: Float = 0f
    var baseWidth: Int = 0
    var baseHeight: Int = 0
    var imagePath: String = ""
    var rotationAngle: Int = 0
    var lockImage: Boolean = false
    var zIndex: Int = 0
    var type: String = ""
    var isVisible: Boolean = true
}
