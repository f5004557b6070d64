package com.evritec.composeremote.component

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A false flag returns the receiver unchanged, so earlier modifiers in the chain are kept.
 */
private fun Modifier.applyFillMaxHeight(fillMaxHeight: Boolean): Modifier {
    return if (fillMaxHeight) this.fillMaxHeight() else this
}

private fun Modifier.applyFillMaxWidth(fillMaxWidth: Boolean): Modifier {
    return if (fillMaxWidth) this.fillMaxWidth() else this
}

private fun Modifier.applyFillMaxSize(fillMaxSize: Boolean): Modifier {
    return if (fillMaxSize) this.fillMaxSize() else this
}

/**
 * The callee takes the map first, then width before height; swapping the two screen sizes would
 * compute percentages against the wrong axis.
 */
private fun Modifier.percentPaddingModifier(screenWidthDp: Int, screenHeightDp: Int, paddingMap: Map<String, Any>): Modifier {
    return percentPaddingMap(paddingMap, screenWidthDp, screenHeightDp)
}

private fun Modifier.paddingMapModifier(paddingMap: Map<String, Any>): Modifier {
    return paddingMap(paddingMap)
}

/**
 * The Int is read as dp, so 48 gives a 48.dp square.
 */
private fun Modifier.applyBaseMapSize(sizeDp: Int): Modifier {
    return this.size(sizeDp.dp)
}

private fun Modifier.baseMapHeight(heightDp: Int): Modifier {
    return height(heightDp.dp)
}

@Suppress("UnusedPrivateMember")
private fun Modifier.baseMapWidth(widthDp: Int): Modifier {
    return width(widthDp.dp)
}
