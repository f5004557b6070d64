/*
 * Declares the color events a picker reports to its host; each color is an Int.
 */
package com.dorlavia.logomaker.customClasses

interface SelectedColorCallBacks {
    fun onColorSelected(selectedColor: Int)
    fun onStickerPalletSelected(selectedColor: Int)
    fun onDoneClicked()
    fun applyShadowColorpallet(color: Int)
}
