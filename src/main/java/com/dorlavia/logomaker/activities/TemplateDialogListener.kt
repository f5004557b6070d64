/*
 * Resets the editor when the dialog's positive choice is made; onNegative does nothing. onPositive
 * hides tooltips, clears undo/redo and the background, then branches. With the "custom" intent
 * extra it only empties both containers. Otherwise it keeps every child that is not clip art or
 * text, empties the containers, re-adds the kept views and reloads content in this order: a draft,
 * then a starting shape, then the intent's template. Last, it clears the overlay and filter views
 * and disables the reset and undo buttons.
 */
package com.dorlavia.logomaker.activities

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.interfaces.DialogCustomListener
import com.dorlavia.logomaker.utils.GetBitmaps

import org.jetbrains.anko.doAsync

class TemplateDialogListener(private val screen: EditorScreen) : DialogCustomListener {
    override fun onNegative() {

    }

    override fun onPositive() {
        screen.hideToolTips()
        screen.updateControls(null)
        screen.clearUndoRedo()
        screen.clearBackGround()
        // The custom branch skips all reloading and the overlay and filter cleanup below.
        if (screen.intent.hasExtra("custom")) {
            screen.editingContainer.removeAllViews()
            screen.findViewById<RelativeLayout>(R.id.custom_layout).removeAllViews()
        } else {
            val tempValues = ArrayList<View>()
            // The loop runs one index past the last child so that the extra pass rebuilds once
            // after scanning; e.g. with 3 children, i = 0..2 filter and i = 3 rebuilds.
            val length = screen.editingContainer.childCount + 1
            for (i in 0 until length) {
                if (i < screen.editingContainer.childCount) {
                    // ClipArtTemplate, ClipArt and EditText children are dropped; every other view
                    // type is kept and re-added.
                    if (screen.editingContainer.getChildAt(i) !is ClipArtTemplate && screen.editingContainer.getChildAt(
                            i
                        ) !is ClipArt && screen.editingContainer.getChildAt(i) !is EditText
                    ) {
                        tempValues.add(screen.editingContainer.getChildAt(i))
                    }
                } else if (i == screen.editingContainer.childCount) {
                    screen.editingContainer.removeAllViews()
                    screen.findViewById<RelativeLayout>(R.id.custom_layout).removeAllViews()

                    // Re-add the kept views, then reload the draft, shape or template
                    val length1 = tempValues.size + 1
                    for (j in 0 until length1) {
                        if (j < tempValues.size) {
                            screen.editingContainer.addView(tempValues[j])
                        } else if (j == tempValues.size) {
                            // A non-empty draftPath wins; main_shape is tried only when there is
                            // no draft.
                            if (!TextUtils.isEmpty(screen.draftPath)) {
                                screen.loadDrafts(screen.draftPath)
                            } else {
                                if (!TextUtils.isEmpty(screen.main_shape)) {
                                    val bitmapResource =
                                        GetBitmaps.getBitMapFromPath(screen, screen.main_shape)
                                    screen.loadStickerImageToStickerView(
                                        screen.main_shape!!,
                                        "startScreenSticker",
                                        bitmapResource
                                    )
                                } else {
                                    // The template views are rebuilt later on the main thread,
                                    // while templateBitmap and fromtemp are set here straight
                                    // away.
                                    doAsync(task = DialogPositiveAsync(screen))
                                    screen.templateBitmap = screen.intent.getParcelableExtra("img")
                                    screen.fromtemp = true
                                }
                            }
                        }

                    }

                }
            }

            // Background, color filter and image are all cleared so that no earlier overlay
            // styling remains.
            screen.findViewById<ImageView>(R.id.ivOverlay).background = null
            screen.findViewById<ImageView>(R.id.ivOverlay).colorFilter = null
            screen.findViewById<ImageView>(R.id.ivOverlay).clearColorFilter()
            screen.findViewById<ImageView>(R.id.ivOverlay).setBackgroundColor(0)
            screen.findViewById<ImageView>(R.id.ivOverlay).setImageResource(0)
            screen.updateControls(screen.findViewById<RecyclerView>(R.id.recycler_bottom_views))

            screen.findViewById<ImageView>(R.id.ivFilter).setBackgroundColor(screen.resources.getColor(android.R.color.transparent))
            screen.findViewById<ImageView>(R.id.ivFilter).setImageResource(0)
            // Failures in the layer click or the decode are printed and do not stop the button
            // updates below.
            try {
                screen.findViewById<ImageView>(R.id.ivFilter).invalidate()
                screen.findViewById<ImageView>(R.id.ivFilter).setBackgroundColor(screen.resources.getColor(android.R.color.transparent))

                screen.layerClick(false)
                BitmapFactory.decodeFile(screen.mainImagePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Both buttons are disabled because the content and the undo history were just cleared.
        screen.toggleEnableDisable(false, screen.resetEveyThing)
        screen.toggleEnableDisable(false, screen.undoImageButton)
    }
}
