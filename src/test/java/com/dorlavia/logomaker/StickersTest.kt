/*
 * Robolectric tests that drive the editor through its own taps to put shapes, icons and the user's
 * own pictures on the canvas, then check the resulting ClipArtTemplate views. Most tests open the
 * editor the way a user does: the home screen's fab, then make_a_logo in the dialog, then an
 * EditorScreen built from the intent the home screen started. Rows of the editor's lists are
 * tapped through item(), and placed stickers are selected with touch() before their tool-tip
 * buttons. Gallery, crop and camera answers go back into the editor through the shadow's
 * receiveResult, so each step reaches the code that handles that result.
 */
package com.dorlavia.logomaker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.activities.HomeScreen
import com.dorlavia.logomaker.activities.NewPremium
import com.dorlavia.logomaker.camerax.CameraActivity
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.model.BrandsItem
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** Shapes, icons and own pictures (gallery, camera) on the editor's canvas. */
@RunWith(RobolectricTestRunner::class)
class StickersTest {
    /**
     * The application whose external files folder "logomaker" is where the tests expect downloaded
     * shapes and icons to be cached.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * JUnit runs this ahead of every test, so local storage is started and the permissions are
     * granted before any activity below is built.
     */
    @Before
    fun storage() {
        LocalStorage.start()
        // With these three granted, checkSelfPermission reports them as held, so no permission
        // request stops the gallery and camera paths.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_MEDIA_LOCATION)
    }

    /** Lets downloads, background tasks and the adapters' one-second tap guard pass. */
    private fun settle(ms: Long = 150) = repeat(8) {
        // idleFor only moves the main looper's clock, so a real sleep is needed to let worker
        // threads make progress between rounds; settle(300) gives 8 × 300 ms = 2.4 s of looper
        // time and 240 ms of real time.
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun editor(): EditorScreen {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        settle()
        home.findViewById<View>(R.id.fab).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.make_a_logo).performClick()
        settle()
        // nextStartedActivity takes the intent off the shadow's queue, so the editor is built with
        // exactly the extras the home screen put in it.
        return Robolectric.buildActivity(EditorScreen::class.java, shadowOf(home).nextStartedActivity).setup().get()
            .also { settle() }
    }

    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    /** A tap on row [n] of the list [id] shown in [root] (the first part of it that takes taps). */
    private fun item(root: View, id: Int, n: Int) {
        // A new layout pass is forced at the list's current size so that its rows are bound;
        // without it findViewHolderForAdapterPosition can return null, and the !! below fails the
        // test.
        val list = root.findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // Throws if row n is not among the bound rows, so n must be a row the list shows.
        tapped(list.findViewHolderForAdapterPosition(n)!!.itemView).performClick()
        settle(300)
    }

    /**
     * Depth first: a row with its own click listener, or a leaf view, is returned as it is;
     * otherwise the first child subtree whose result takes clicks. For a FrameLayout without a
     * listener that wraps an ImageView with one, the ImageView is returned. If nothing in it takes
     * clicks, the row itself is returned.
     */
    private fun tapped(row: View): View = if (row.hasOnClickListeners() || row !is ViewGroup) row
        else (0 until row.childCount).map { tapped(row.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: row

    private fun touch(v: View) {
        val t = SystemClock.uptimeMillis()
        // The same value serves as both x and y, so the point is the view's centre only when the
        // view is square.
        val x = v.width / 2f
        // A down and an up 50 ms apart at the same point form a tap rather than a drag. The tests
        // use it to select a sticker before its tool-tip actions.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, x, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, x, 0))
        settle()
    }

    /**
     * The canvas that placed stickers are added to; its child indexes follow the order in which
     * they were added.
     */
    private fun EditorScreen.canvas() = findViewById<ViewGroup>(R.id.custom_layout)

    /**
     * Ids such as increment and bg_recyclerView occur in more than one layout, so this takes the
     * first visible view with the id in depth-first order; the !! fails the test if none is shown.
     */
    private fun EditorScreen.shown(id: Int) = window.decorView.let { root -> find(root) { it.id == id && it.isShown }!! }

    /**
     * Pre-order depth-first search: the view itself is tested before its children, and the first
     * match in tree order wins.
     */
    private fun find(v: View, match: (View) -> Boolean): View? = if (match(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    @Test
    fun shapeIsDownloadedOnceAndChangedByItsControlsAndToolTip() {
        val editor = editor()
        // Row 2 of the bottom bar opens the shapes list, and row 0 of that list places its first
        // shape as the canvas's only child.
        item(editor.window.decorView, R.id.recycler_bottom_views, 2)
        item(editor.window.decorView, R.id.recycler_shapes_normal, 0)
        val shape = editor.canvas().getChildAt(0) as ClipArtTemplate
        val cached = File(app.getExternalFilesDir("logomaker"), ".logomaker/shapes/basic/1.png")
        assertEquals(cached.absolutePath, shape.imagePath)
        assertNotNull(shape.image.drawable)

        touch(shape)
        editor.tap(R.id.btneditLogo)
        val controls = editor.findViewById<View>(R.id.logoControlsView)
        item(controls, R.id.bottomControlsLogo, 0)
        controls.findViewById<View>(R.id.logoRulerView).findViewById<View>(R.id.increment).performClick()
        settle()
        // One press of the size ruler's increment moves the shape from 100 to 101 percent.
        assertEquals(101, shape.previousPercent)
        item(controls, R.id.bottomControlsLogo, 1)
        editor.tap(R.id.roundView3Logo)
        assertEquals(Color.parseColor("#C62828"), shape.tati_color)
        item(controls, R.id.bottomControlsLogo, 2)
        // setProgressInternal is a hidden ProgressBar method, called here with progress 150,
        // fromUser true and animate false, so the change reaches the editor's listener as if the
        // user had moved the bar; the public setProgress reports fromUser as false.
        ReflectionHelpers.callInstanceMethod<Any>(editor.findViewById<SeekBar>(R.id.seekBar_opacity), "setProgressInternal",
            ClassParameter.from(Int::class.javaPrimitiveType, 150),
            ClassParameter.from(Boolean::class.javaPrimitiveType, true),
            ClassParameter.from(Boolean::class.javaPrimitiveType, false))
        assertEquals(150, shape.image.imageAlpha)
        item(controls, R.id.bottomControlsLogo, 3)
        // The rotation control's increment is found with shown() because the size ruler has a
        // button with the same id.
        editor.shown(R.id.increment).performClick()
        settle()
        assertTrue(shape.rotation != 0f)

        // Closing the controls drops the selection, so each tool-tip action below first selects
        // the shape again with touch().
        editor.tap(R.id.done_all)
        touch(shape)
        editor.tap(R.id.btnFliplogo)
        // A flip mirrors the image view horizontally by setting its scaleX to -1.
        assertEquals(-1f, shape.image.scaleX)
        touch(shape)
        editor.tap(R.id.btnDuplicatelogo)
        assertEquals(2, editor.canvas().childCount)
        touch(shape)
        editor.tap(R.id.deleteToolTipLogo)
        // Deleting asks for confirmation in a dialog, and the shape is removed only after its yes
        // button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        settle()
        assertEquals(1, editor.canvas().childCount)

        // the second use reads the cached file, not downloading it again
        cached.setLastModified(0)
        item(editor.window.decorView, R.id.recycler_bottom_views, 2)
        item(editor.window.decorView, R.id.recycler_shapes_normal, 0)
        assertEquals(0L, cached.lastModified())
        // After the delete only one shape is left at index 0, so the new shape is at index 1.
        assertEquals(cached.absolutePath, (editor.canvas().getChildAt(1) as ClipArtTemplate).imagePath)
    }

    @Test
    fun iconOnTheEditorsIconsTabIsAdded() {
        val editor = editor()
        item(editor.window.decorView, R.id.recycler_bottom_views, 3)
        // The visible bg_recyclerView's parent is passed as the root so that item() finds this
        // list and not a hidden one with the same id.
        item(editor.shown(R.id.bg_recyclerView).parent as View, R.id.bg_recyclerView, 0)
        val icon = editor.canvas().getChildAt(0) as ClipArtTemplate
        assertEquals(File(app.getExternalFilesDir("logomaker"), ".logomaker/icons/food/1.png").absolutePath, icon.imagePath)
    }

    @Test
    fun iconOnTheHomeScreensLogosTabStartsALogoWithIt() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        settle()
        // The logos tab lists icons; tapping one on the home screen starts a new logo instead of
        // adding to an open editor.
        home.tap(R.id.logosFragment)
        val list = find(home.window.decorView) { it.id == R.id.bg_recyclerView && it.isShown }!!
        item(list.parent as View, R.id.bg_recyclerView, 0)
        val started = shadowOf(home).nextStartedActivity
        // Width and height travel as strings, so "1000" is compared and not the number.
        assertEquals("1000", started.getStringExtra("width"))
        assertEquals("1000", started.getStringExtra("height"))
        val editor = Robolectric.buildActivity(EditorScreen::class.java, started).setup().get()
        settle()
        val icon = editor.canvas().getChildAt(0) as ClipArtTemplate
        // The icon placed in the new editor is the file named by the shape_path extra.
        assertEquals(started.getStringExtra("shape_path"), icon.imagePath)
        assertNotNull(icon.image.drawable)
    }

    @Test
    fun premiumIconSendsAFreeUserToThePremiumScreen() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        settle()
        val item = BrandsItem()
        item.foldername = "food"
        item.name = "1.png"
        item.type = "premium"
        // The handler is called directly with an item marked premium; no purchase is made in this
        // test, so the icon leads to NewPremium and not to the editor.
        home.ChangeClassWithLogo(item, null, false)
        settle()
        assertEquals(NewPremium::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // The queue is now empty, so NewPremium was the only activity started.
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun ownPictureFromTheGalleryIsCroppedOntoTheCanvasOrAddedAsASticker() {
        val editor = editor()
        // Picture files are read from the stubs/storage tree, resolved against the working
        // directory.
        val picture = Uri.fromFile(File("stubs/storage/templates/thumbnails/education/education_1.png").absoluteFile)
        item(editor.window.decorView, R.id.recycler_bottom_views, 0)
        editor.tap(R.id.import_btn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.card_button_normal).performClick()
        // The gallery is opened for a result, and its intent must be an ACTION_PICK.
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Gives the editor the gallery's answer, a file Uri, which it then sends on to the
        // cropper.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        val crop = shadowOf(editor).nextStartedActivityForResult
        assertEquals(203, crop.requestCode)
        // The cropper is set up and left alone; whatever result it has set is passed back to the
        // editor unchanged.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        settle()
        // A cropped picture from the Background tab becomes the canvas background in bgImg, not a
        // sticker.
        assertEquals(View.VISIBLE, editor.bgImg.visibility)
        assertNotNull(editor.bgImg.drawable)

        // the Icons tab's Import, then the gallery's answer
        val pickSticker = { uri: Uri ->
            item(editor.window.decorView, R.id.recycler_bottom_views, 3)
            editor.tap(R.id.import_btn_icon)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.card_button_normal).performClick()
            val stickerPick = shadowOf(editor).nextStartedActivityForResult
            shadowOf(editor).receiveResult(stickerPick.intent, Activity.RESULT_OK, Intent().setData(uri))
            settle()
        }
        // For a file Uri the sticker keeps the picture's own path as its imagePath.
        pickSticker(picture)
        assertEquals(picture.path, (editor.canvas().getChildAt(0) as ClipArtTemplate).imagePath)

        // a gallery app answers with a content Uri: the picture is read through the resolver
        val content = Uri.parse("content://media/external/images/media/7")
        // The shadow resolver returns the picture's bytes for this content Uri, which has no file
        // path of its own.
        shadowOf(editor.contentResolver).registerInputStream(content, File(picture.path!!).inputStream())
        pickSticker(content)
        // The newest sticker is the canvas's last child; a non-empty file at its imagePath shows
        // that the content was copied into a file of its own.
        val copy = editor.canvas().getChildAt(editor.canvas().childCount - 1) as ClipArtTemplate
        assertTrue(File(copy.imagePath).length() > 0)
    }

    @Test
    fun pictureFromTheCameraIsAddedAsASticker() {
        val editor = editor()
        item(editor.window.decorView, R.id.recycler_bottom_views, 3)
        editor.tap(R.id.import_btn_icon)
        // card_button_custom starts CameraActivity for a result instead of the gallery.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.card_button_custom).performClick()
        val started = shadowOf(editor).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup().get()
        camera.tap(R.id.capturePicture)
        // A capture finishes the camera activity, and the result it set is then handed back to the
        // editor.
        assertTrue(camera.isFinishing)
        shadowOf(editor).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        settle()
        assertNotNull((editor.canvas().getChildAt(0) as ClipArtTemplate).image.drawable)
    }
}
