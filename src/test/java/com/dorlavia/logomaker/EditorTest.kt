/*
 * Drives the editor as a user would. open grants storage, camera and media-location permissions,
 * waits until the home screen has copied the fonts, and taps the "+" button and a size. It then
 * builds EditorScreen from the intent the home screen started. Helpers click views, bring a list
 * row into existence and tap it, move a SeekBar as a user drag would, or send a tap gesture. Each
 * helper ends with settle, so worker tasks and delayed undo grouping finish before the asserts.
 * The tests cover canvas size, text styling and editing, undo, redo and reset, backgrounds, and
 * layer order.
 */
package com.dorlavia.logomaker

import android.Manifest
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import androidx.viewpager2.widget.ViewPager2
import com.dorlavia.logomaker.downloadArea.S3Utils
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.activities.HomeScreen
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.time.Duration

/** The editor as the home screen's new-design dialog opens it. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A new design from the home screen's "+" dialog: [size] is make_a_logo or logo_business. */
    private fun open(size: Int): EditorScreen {
        // Granted before the home screen is built, because it checks them when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_MEDIA_LOCATION)
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        // the home screen copies the bundled fonts to storage once it has the permissions
        val fonts = File(app.getExternalFilesDir("logomaker"), ".logomaker/fonts")
        // Waits for up to 50 settle rounds and stops early once the fonts folder has files; list()
        // returns null while the folder does not exist yet.
        for (i in 0 until 50) if (fonts.list().isNullOrEmpty()) settle()
        home.findViewById<View>(R.id.fab).performClick()
        // The latest dialog is the "+" dialog, and size is the id of one of its buttons.
        ShadowDialog.getLatestDialog().findViewById<View>(size).performClick()
        settle()
        // nextStartedActivity is the intent the home screen fired; the trailing settle lets the
        // editor finish its start-up tasks.
        return Robolectric.buildActivity(EditorScreen::class.java, shadowOf(home).nextStartedActivity).setup().get()
            .also { settle() }
    }

    /** Lets the editor's background tasks (doAsync) and undo timers finish. */
    private fun settle() = repeat(4) {
        // The real sleep lets background threads run, because idleFor only moves the looper's fake
        // clock. Four rounds add up to 600 ms of looper time.
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
    }

    private fun EditorScreen.tap(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    private fun EditorScreen.item(id: Int, n: Int) {
        val list = findViewById<RecyclerView>(id)
        // Scrolling alone does not bind the row; measuring and laying the list out at its current
        // size makes the view holder for row n exist.
        list.scrollToPosition(n)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // Some rows take clicks on a child rather than on themselves, so tapped picks the view a
        // finger would reach.
        tapped(list.findViewHolderForAdapterPosition(n)!!.itemView).performClick()
        settle()
    }

    /** The view a finger on [row] reaches: the row, or the part of it that takes taps. */
    private fun tapped(row: View): View = if (row.hasOnClickListeners() || row !is ViewGroup) row
        else (0 until row.childCount).map { tapped(row.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: row

    /** A drag of the bar's thumb to [progress]. */
    private fun EditorScreen.seek(id: Int, progress: Int) {
        // A plain setProgress reports fromUser false. This hidden ProgressBar method takes
        // progress, fromUser and animate, so listeners see a drag with no animation.
        ReflectionHelpers.callInstanceMethod<Any>(findViewById<SeekBar>(id), "setProgressInternal",
            ClassParameter.from(Int::class.javaPrimitiveType, progress),
            ClassParameter.from(Boolean::class.javaPrimitiveType, true),
            ClassParameter.from(Boolean::class.javaPrimitiveType, false))
        settle()
    }

    /** The bottom menu's "Add Text", typed text, tick. */
    private fun EditorScreen.addText(text: String): EditText {
        item(R.id.recycler_bottom_views, 1)
        findViewById<EditText>(R.id.addText).setText(text)
        tap(R.id.tick)
        // The new text view is taken as the last child, the place the canvas appends it.
        return canvas().getChildAt(canvas().childCount - 1) as EditText
    }

    /**
     * The design's views live in custom_layout, so child counts on it measure what is on the
     * canvas.
     */
    private fun EditorScreen.canvas() = findViewById<ViewGroup>(R.id.custom_layout)

    private fun touch(v: View) {
        val t = SystemClock.uptimeMillis()
        // A down and an up at (5, 5), 50 ms apart, sent straight to the view, form the tap that
        // selects it and shows its tool tip.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        settle()
    }

    @Test
    fun newDesignOpensABlankCanvasOfTheChosenSize() {
        val logo = open(R.id.make_a_logo)
        val square = logo.findViewById<View>(R.id.aspect_ratio_layout)
        assertEquals(square.width, square.height)
        assertEquals(0, logo.canvas().childCount)
        // The square design records a width of "1000" in its background properties.
        assertEquals("1000", logo.backgroundProperty!!.aspect_ratio_width)

        val card = open(R.id.logo_business)
        val wide = card.findViewById<View>(R.id.aspect_ratio_layout)
        // 1280 / 720 ≈ 1.778; the 0.05 tolerance allows for rounding of the laid-out pixel sizes.
        assertEquals(1280f / 720f, wide.width.toFloat() / wide.height, 0.05f)
        assertEquals(0, card.canvas().childCount)
    }

    @Test
    fun textIsAddedRestyledAndEditedFromItsToolTip() {
        val editor = open(R.id.make_a_logo)
        val text = editor.addText("Logo")
        // The editor pads added text with a space on each side.
        assertEquals(" Logo ", text.text.toString())

        // The rows of the text menu, as these steps use them: 0 fonts, 1 size, 2 colour, 3 style,
        // 4 shadow, 5 opacity, 6 rotation, 7 spacing.
        editor.item(R.id.recycler_text_layout, 0)
        val typeface = text.typeface
        editor.item(R.id.fonts_list, 0)
        // The test accepts either of these names for the first font row.
        assertTrue(text.getTag(R.id.fontName) in listOf("Archive.ttf", "Avenir-Book.ttf"))
        assertTrue(typeface !== text.typeface)
        editor.item(R.id.recycler_text_layout, 1)
        val ruler = editor.findViewById<View>(R.id.textRulerView)
        ruler.findViewById<View>(R.id.increment).performClick()
        settle()
        // One increment takes the size from 20 to 21.
        assertEquals(21f, text.textSize, 0.01f)
        editor.item(R.id.recycler_text_layout, 6)
        editor.findViewById<View>(R.id.rotation_circle).findViewById<View>(R.id.increment).performClick()
        settle()
        assertTrue(text.rotation != 0f)
        editor.item(R.id.recycler_text_layout, 2)
        editor.tap(R.id.roundView0)
        assertEquals(editor.getColor(R.color.md_purple_A700), text.currentTextColor)
        editor.item(R.id.recycler_text_layout, 3)
        editor.tap(R.id.bold)
        assertTrue(text.typeface.isBold)
        editor.tap(R.id.underline)
        assertTrue(text.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0)
        // The anti-alias check shows that underline was added to the existing paint flags rather
        // than replacing them.
        assertTrue(text.paintFlags and Paint.ANTI_ALIAS_FLAG != 0)
        editor.tap(R.id.capital)
        assertEquals(" LOGO ", text.text.toString())
        editor.item(R.id.recycler_text_layout, 4)
        editor.item(R.id.item_list_recycler, 1)
        assertEquals(Color.BLACK, text.shadowColor)
        editor.item(R.id.recycler_text_layout, 5)
        editor.seek(R.id.seekbar_text_opacity, 5)
        // Opacity 5 gives an alpha of 5 / 10 = 0.5.
        assertEquals(0.5f, text.alpha, 0.001f)
        editor.item(R.id.recycler_text_layout, 7)
        editor.seek(R.id.spaceing_seekbar, 25)
        // Spacing 25 gives a letterSpacing of 25 / 100 = 0.25.
        assertEquals(0.25f, text.letterSpacing, 0.001f)

        // done_all deselects the text, so the tap that follows selects it again and brings up its
        // tool tip.
        editor.tap(R.id.done_all)
        touch(text)
        editor.tap(R.id.editToolTip)
        editor.findViewById<EditText>(R.id.addText).setText("Brand")
        editor.tap(R.id.tick)
        assertEquals(" Brand ", text.text.toString())
        touch(text)
        editor.tap(R.id.deleteToolTip)
        // Deleting needs the confirm dialog's yes before the view leaves the canvas.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        settle()
        assertEquals(0, editor.canvas().childCount)
    }

    @Test
    fun undoRedoAndResetAll() {
        val editor = open(R.id.make_a_logo)
        val text = editor.addText("Logo")
        val first = text.currentTextColor
        // The swatch roundView3 is md_pink_400, as the next assert shows.
        editor.tap(R.id.roundView3)
        val pink = editor.getColor(R.color.md_pink_400)
        assertEquals(pink, text.currentTextColor)

        editor.item(R.id.recycler_text_layout, 1)
        val bigger = editor.findViewById<View>(R.id.textRulerView).findViewById<View>(R.id.increment)
        // No settle runs between the two clicks.
        bigger.performClick()
        bigger.performClick()
        settle()
        // 20 + 2 steps = 22.
        assertEquals(22f, text.textSize, 0.01f)

        // the two quick steps of the ruler are one undo step
        editor.tap(R.id.undoImageButton)
        // Undo takes back only the size step, so the colour stays pink.
        assertEquals(20f, text.textSize, 0.01f)
        assertEquals(pink, text.currentTextColor)
        editor.tap(R.id.undoImageButton)
        assertEquals(first, text.currentTextColor)
        editor.tap(R.id.redoButton)
        assertEquals(pink, text.currentTextColor)
        // a new edit after an undo leaves redo nothing to replay
        editor.tap(R.id.undoImageButton)
        editor.tap(R.id.roundView0)
        editor.tap(R.id.redoButton)
        // redo had nothing to replay, so the purple chosen after the undo remains.
        assertEquals(editor.getColor(R.color.md_purple_A700), text.currentTextColor)

        editor.tap(R.id.resetEveyThing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        settle()
        assertEquals(0, editor.canvas().childCount)
        // After a reset, the canvas is empty and the disabled undo button shows an empty history.
        assertFalse(editor.findViewById<View>(R.id.undoImageButton).isEnabled)
    }

    /** Row [n] of the background panel's page [page] (0 colours, 1 gradients, 2 images). */
    private fun EditorScreen.background(page: Int, n: Int) {
        // Row 0 of the bottom menu opens the background panel.
        item(R.id.recycler_bottom_views, 0)
        val pager = findViewById<ViewPager2>(R.id.bg_viewPager)
        pager.currentItem = page
        settle()
        // ViewPager2's first child is its inner RecyclerView; the holder at position page is that
        // page, which has its own recyclerview.
        val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView
            .findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        tapped(list.findViewHolderForAdapterPosition(n)!!.itemView).performClick()
        settle()
    }

    @Test
    fun backgroundTakesAColourAGradientAndAnImageAndUndoes() {
        val editor = open(R.id.make_a_logo)
        val bg = editor.findViewById<ImageView>(R.id.bgImageView)
        editor.background(0, 3)
        // Colour row 3 is #2196F3.
        assertEquals(Color.parseColor("#2196F3"), (bg.background as ColorDrawable).color)
        editor.background(1, 0)
        val gradient = bg.background as GradientDrawable
        assertArrayEquals(intArrayOf(Color.parseColor("#F44336"), Color.parseColor("#FFEB3B")), gradient.colors)
        // Image row 4 maps to the file name "5.png".
        editor.background(2, 4)
        assertEquals(S3Utils.backgroundsImagePath("5.png"), editor.backgroundProperty!!.imagePath)
        // Choosing an image removes the ImageView's drawable background.
        assertNull(bg.background)

        // a change is two undo steps: the cleared background, then the one before it
        editor.tap(R.id.undoImageButton)
        // The first undo clears the image path back to "".
        assertEquals("", editor.backgroundProperty!!.imagePath)
        editor.tap(R.id.undoImageButton)
        // assertSame requires the very same gradient drawable object to be put back.
        assertSame(gradient, bg.background)
        assertTrue(editor.backgroundProperty!!.gradient)
        // the first gradient's own step has no earlier gradient to put back
        editor.tap(R.id.undoImageButton)
        assertSame(gradient, bg.background)
    }

    /** A finger held on row [n] of the layers list, moved past row [m]'s far edge and lifted. */
    private fun drag(list: RecyclerView, n: Int, m: Int) {
        // Only rows already laid out have holders, so n and m must both be on screen.
        val from = list.findViewHolderForAdapterPosition(n)!!.itemView
        val target = list.findViewHolderForAdapterPosition(m)!!.itemView
        val y = (from.top + from.bottom) / 2f
        // From row 1 to row 0, the finger goes to one pixel below row 0's top; when moving down,
        // to one pixel above the target's bottom. That way it passes the target row.
        val to = if (m < n) target.top + 1f else target.bottom - 1f
        val t = SystemClock.uptimeMillis()
        // Every event shares the down time t and carries the current time as its event time.
        val send = { action: Int, at: Float -> list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 5f, at, 0)) }
        send(MotionEvent.ACTION_DOWN, y)
        // 600 ms of looper time with the finger held down lets a long press start the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Ten equal moves; the fifth is halfway between y and to.
        for (s in 1..10) send(MotionEvent.ACTION_MOVE, y + (to - y) * s / 10)
        send(MotionEvent.ACTION_UP, to)
        settle()
    }

    @Test
    fun layersListTheCanvasReorderItsZOrderAndHideAndDelete() {
        val editor = open(R.id.make_a_logo)
        val one = editor.addText("One")
        editor.tap(R.id.done_all)
        val two = editor.addText("Two")
        editor.tap(R.id.done_all)
        editor.tap(R.id.layers)
        val list = editor.findViewById<RecyclerView>(R.id.recyclerViewLayers)
        assertEquals(2, list.adapter!!.itemCount)

        // the row dragged to the front of the list goes to the back of the canvas
        drag(list, 1, 0)
        // Canvas index 0 is drawn first, so two is now behind one.
        assertSame(two, editor.canvas().getChildAt(0))
        assertSame(one, editor.canvas().getChildAt(1))
        // the drag is one undo step
        editor.tap(R.id.undoImageButton)
        assertSame(one, editor.canvas().getChildAt(0))

        editor.tap(R.id.layers)
        // Row 1 is two, because the rows follow the canvas child order that the undo restored.
        editor.item(R.id.recyclerViewLayers, 1)
        editor.tap(R.id.item_eye)
        // The eye hides the view with INVISIBLE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, two.visibility)
        editor.tap(R.id.item_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        settle()
        assertEquals(listOf(one), (0 until editor.canvas().childCount).map { editor.canvas().getChildAt(it) })
        // The layers list drops the row along with the canvas view.
        assertEquals(1, list.adapter!!.itemCount)
    }
}
