/*
 * Switches the editor's control area between its bottom menu, the text properties panel, the
 * sticker controls and the background, shape and icon containers by setting visibilities on views
 * looked up by id. It is a function object taking an EditorScreen, posted to the UI thread by
 * UpdateControlsAsyncAction, and must run there since it touches views. Besides visibility it
 * writes shared screen state: isInEditMode, and for the text panel the text models of
 * lastSelectedTextCategory. Most branches also log an analytics event, and the background branch
 * loads a banner.
 */
package com.dorlavia.logomaker.activities

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.customClasses.LogoControlsView
import com.dorlavia.logomaker.utils.Utility

// Shows the panel matching newControlsView and hides the others; null falls back to the bottom menu.
class UpdateControlsUiAction(private val newControlsView: View?, private val editorScreen: EditorScreen) : (EditorScreen) -> Unit {

    /**
     * The parameter is not read; every lookup and state change goes through the EditorScreen given
     * to the constructor.
     */
    override fun invoke(it: EditorScreen) {
        // A null view skips hideLayers and every branch below, handing the bottom menu recycler to
        // editorScreen.updateControls instead of toggling views here.
        if (newControlsView == null) {
            editorScreen.updateControls(editorScreen.findViewById<RecyclerView>(R.id.recycler_bottom_views))
        } else {
            // Runs for any non-null view before the match, so even a view matching no branch below
            // still gets hideLayers(false) and nothing else.
            editorScreen.hideLayers(false)
            // Branches match by equals against views fetched fresh by id; View does not override
            // equals, so only those exact instances match. Each branch sets the same eleven views,
            // so the result does not depend on what was shown before.
            when (newControlsView) {
                // Text panel: swaps the bottom menu recycler for the text recycler and panel and
                // shows done_all; textModels(lastSelectedTextCategory) runs both before and after
                // the adapter's notifyDataSetChanged.
                editorScreen.findViewById<LinearLayout>(R.id.text_properties_layout) -> {
                    editorScreen.textModels(editorScreen.lastSelectedTextCategory)
                    editorScreen.findViewById<ImageView>(R.id.done_all).visibility = View.VISIBLE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_bottom_views).visibility = View.GONE
                    editorScreen.textBottomViewAdapter.notifyDataSetChanged()
                    editorScreen.textModels(editorScreen.lastSelectedTextCategory)
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_text_layout).visibility = View.VISIBLE
                    editorScreen.findViewById<LinearLayout>(R.id.text_properties_layout).visibility = View.VISIBLE
                    // When all_fonts_check is false the add-more-fonts icon appears;
                    // button_download_more is hidden either way.
                    if (!editorScreen.all_fonts_check) {
                        editorScreen.findViewById<ImageView>(R.id.add_more_fonts).visibility = View.VISIBLE
                        editorScreen.findViewById<RelativeLayout>(R.id.button_download_more).visibility = View.GONE
                    } else {
                        editorScreen.findViewById<ImageView>(R.id.add_more_fonts).visibility = View.GONE
                        editorScreen.findViewById<RelativeLayout>(R.id.button_download_more).visibility = View.GONE
                    }
                    // Edit mode is true in every branch except the bottom menu one.
                    editorScreen.isInEditMode = true
                    editorScreen.findViewById<LogoControlsView>(R.id.logoControlsView).visibility = View.GONE
                    Utility.LogEvent(editorScreen, "Bottom_view_text", "bottom_text_selected")
                    // The top navigation, relativeLayout3 and frameLayout2 stay visible for the
                    // text, bottom menu and sticker branches and are hidden for the three full
                    // containers.
                    editorScreen.findViewById<LinearLayout>(R.id.top_navigation_layout).visibility = View.VISIBLE
                    editorScreen.findViewById<RelativeLayout>(R.id.relativeLayout3).visibility = View.VISIBLE
                    editorScreen.findViewById<RelativeLayout>(R.id.frameLayout2).visibility = View.VISIBLE
                    editorScreen.findViewById<ConstraintLayout>(R.id.background_main_container).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.shapes_main_container).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.icon_main_container).visibility = View.GONE
                }
                // Bottom menu: the only branch that clears isInEditMode and the only one that
                // hides color_sheet_text; it logs no event.
                editorScreen.findViewById<RecyclerView>(R.id.recycler_bottom_views) -> {
                    editorScreen.findViewById<ImageView>(R.id.done_all).visibility = View.GONE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_bottom_views).visibility = View.VISIBLE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_text_layout).visibility = View.GONE
                    editorScreen.findViewById<LinearLayout>(R.id.text_properties_layout).visibility = View.GONE
                    editorScreen.isInEditMode = false
                    editorScreen.findViewById<ConstraintLayout>(R.id.color_sheet_text).visibility = View.GONE
                    editorScreen.findViewById<LogoControlsView>(R.id.logoControlsView).visibility = View.GONE
                    editorScreen.findViewById<LinearLayout>(R.id.top_navigation_layout).visibility = View.VISIBLE
                    editorScreen.findViewById<RelativeLayout>(R.id.relativeLayout3).visibility = View.VISIBLE
                    editorScreen.findViewById<RelativeLayout>(R.id.frameLayout2).visibility = View.VISIBLE
                    editorScreen.findViewById<ConstraintLayout>(R.id.background_main_container).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.shapes_main_container).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.icon_main_container).visibility = View.GONE
                }
                // Sticker controls: as in the text branch, done_all and the top navigation group
                // show, but the text recycler and panel hide and logoControlsView itself becomes
                // visible.
                editorScreen.findViewById<LogoControlsView>(R.id.logoControlsView) -> {
                    editorScreen.findViewById<ImageView>(R.id.done_all).visibility = View.VISIBLE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_bottom_views).visibility = View.GONE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_text_layout).visibility = View.GONE
                    editorScreen.findViewById<LinearLayout>(R.id.text_properties_layout).visibility = View.GONE
                    editorScreen.isInEditMode = true
                    // The sticker, background, shape and icon branches all log the
                    // bottom_overlay_selected action with different event names; the text branch
                    // uses bottom_text_selected.
                    Utility.LogEvent(editorScreen, "Bottom_view_stickers", "bottom_overlay_selected")
                    editorScreen.findViewById<LinearLayout>(R.id.top_navigation_layout).visibility = View.VISIBLE
                    editorScreen.findViewById<RelativeLayout>(R.id.relativeLayout3).visibility = View.VISIBLE
                    editorScreen.findViewById<RelativeLayout>(R.id.frameLayout2).visibility = View.VISIBLE
                    editorScreen.findViewById<LogoControlsView>(R.id.logoControlsView).visibility = View.VISIBLE
                    editorScreen.findViewById<ConstraintLayout>(R.id.background_main_container).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.shapes_main_container).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.icon_main_container).visibility = View.GONE
                }
                // Background container: hides the top navigation group and every other panel,
                // including done_all, so among these views only the background container remains.
                editorScreen.findViewById<ConstraintLayout>(R.id.background_main_container) -> {
                    editorScreen.findViewById<ImageView>(R.id.done_all).visibility = View.GONE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_bottom_views).visibility = View.GONE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_text_layout).visibility = View.GONE
                    editorScreen.findViewById<LinearLayout>(R.id.text_properties_layout).visibility = View.GONE
                    editorScreen.isInEditMode = true
                    Utility.LogEvent(editorScreen, "Bottom_view_bg", "bottom_overlay_selected")
                    editorScreen.findViewById<LinearLayout>(R.id.top_navigation_layout).visibility = View.GONE
                    editorScreen.findViewById<RelativeLayout>(R.id.relativeLayout3).visibility = View.GONE
                    editorScreen.findViewById<RelativeLayout>(R.id.frameLayout2).visibility = View.GONE
                    editorScreen.findViewById<LogoControlsView>(R.id.logoControlsView).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.background_main_container).visibility = View.VISIBLE
                    editorScreen.findViewById<ConstraintLayout>(R.id.shapes_main_container).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.icon_main_container).visibility = View.GONE
                    // Only this branch loads the second banner, after the container is shown.
                    editorScreen.loadAppSecondBanner(editorScreen)
                }
                // Shapes container: same layout as the background branch with
                // shapes_main_container shown instead and no banner; for example, picking it
                // leaves done_all, both recyclers and the top navigation group GONE and
                // isInEditMode true.
                editorScreen.findViewById<ConstraintLayout>(R.id.shapes_main_container) -> {
                    editorScreen.findViewById<ImageView>(R.id.done_all).visibility = View.GONE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_bottom_views).visibility = View.GONE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_text_layout).visibility = View.GONE
                    editorScreen.findViewById<LinearLayout>(R.id.text_properties_layout).visibility = View.GONE
                    editorScreen.isInEditMode = true
                    Utility.LogEvent(editorScreen, "Bottom_view_shapes", "bottom_overlay_selected")
                    editorScreen.findViewById<LinearLayout>(R.id.top_navigation_layout).visibility = View.GONE
                    editorScreen.findViewById<RelativeLayout>(R.id.relativeLayout3).visibility = View.GONE
                    editorScreen.findViewById<RelativeLayout>(R.id.frameLayout2).visibility = View.GONE
                    editorScreen.findViewById<LogoControlsView>(R.id.logoControlsView).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.background_main_container).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.shapes_main_container).visibility = View.VISIBLE
                    editorScreen.findViewById<ConstraintLayout>(R.id.icon_main_container).visibility = View.GONE
                }
                // Icon container: mirrors the shapes branch, showing icon_main_container and
                // logging Bottom_view_icon.
                editorScreen.findViewById<ConstraintLayout>(R.id.icon_main_container) -> {
                    editorScreen.findViewById<ImageView>(R.id.done_all).visibility = View.GONE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_bottom_views).visibility = View.GONE
                    editorScreen.findViewById<RecyclerView>(R.id.recycler_text_layout).visibility = View.GONE
                    editorScreen.findViewById<LinearLayout>(R.id.text_properties_layout).visibility = View.GONE
                    editorScreen.isInEditMode = true
                    Utility.LogEvent(editorScreen, "Bottom_view_icon", "bottom_overlay_selected")
                    editorScreen.findViewById<LinearLayout>(R.id.top_navigation_layout).visibility = View.GONE
                    editorScreen.findViewById<RelativeLayout>(R.id.relativeLayout3).visibility = View.GONE
                    editorScreen.findViewById<RelativeLayout>(R.id.frameLayout2).visibility = View.GONE
                    editorScreen.findViewById<LogoControlsView>(R.id.logoControlsView).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.background_main_container).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.shapes_main_container).visibility = View.GONE
                    editorScreen.findViewById<ConstraintLayout>(R.id.icon_main_container).visibility = View.VISIBLE
                }
            }
        }
    }
}
