/*
 * Holds the editable state of one draft as plain mutable properties with defaults: effect switches
 * and their levels, background and template fields, and lists of sticker and text records built
 * from the other draft classes. It has no methods, so callers read and write every value directly.
 */
package com.dorlavia.logomaker.draftArea

class BaseModel {

    var is_template: Boolean = false

    var is_filter: Boolean = false

    var brigthness: Int = 0

    var adjustment: Boolean = false

    var is_saturation: Boolean = false
    var is_brigthness: Boolean = false

    var is_overlay: Boolean = false
    var overlayopacity: Int = 0


    var gradient: Boolean = false

    var endColor: Int = 0

    var startColor: Int = 0

    var rotation_angle: Int = 0

    var saturation: Int = 0
    var is_contrast: Boolean = false

    var isVerticalFlip: Boolean = false

    var isHorizontalFlip: Boolean = false

    var isBlurApplied: Boolean = false

    var blur_focus: Float = 0F

    var isRotated: Boolean = false

    var is_complete: Boolean = false

    /**
     * Both aspect ratio sides are stored as strings and start empty rather than as numbers.
     */
    var aspect_ratio_height = ""

    var aspect_ratio_width = ""

    // Background
    var bg_category: String = ""

    var imagePath: String = ""

    var bgOverlayImagePath: String = ""

    /**
     * Starts at -1 instead of 0, so a stored position of 0 stays distinct from the default.
     */
    var bgFilterlay_pos: Int = -1

    var ImageBackgroundColor: Int = 0

    var fromColor: String = ""

    var draftId: String = ""

    var bgType: String = ""

    var blur_area: Int = 0

    /**
     * Unlike the other numeric levels, contrast starts at 10 rather than 0.
     */
    var contrast: Float = 10f

    var blur_type: Int = 1

    // Flip Image
    var vertical_flip: Float = 1f

    var horizontal_flip: Float = 1f

    var templateJSON_ID: Int = 0
    var templateCatName: String = ""


    var imageStickerViewDrafts: ArrayList<ImageStickerViewDrafts> = ArrayList()

    var CustomImageSticker: ArrayList<CustomImageSticker> = ArrayList()

    var editTextStickerView: ArrayList<EditTextStickerView> = ArrayList()
    /**
     * Typed as a read-only List, unlike the ArrayList fields above, so it can only be replaced as
     * a whole through this property.
     */
    var textStickerViewDrafts: List<TextStickerProperties> = ArrayList()

    var customNeonProperty: List<CustomNeonProperty> = ArrayList()
}
