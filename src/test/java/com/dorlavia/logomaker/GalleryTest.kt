/*
 * Tests the home screen's Gallery tab against a single 40 x 40 JPEG written straight into the save
 * folder. Selecting the tab lists one thumbnail. Tapping it starts PreviewActivity with the file
 * path in the "image" extra, and that screen's image view gets a drawable. A long press confirmed
 * with the dialog's positive button deletes the file, empties the list and shows the illustration.
 */
package com.dorlavia.logomaker

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.activities.HomeScreen
import com.dorlavia.logomaker.activities.PreviewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The home screen's Gallery tab: the saved logos, their preview, delete. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Six rounds of real sleep and looper time let the file listing and image loading finish.
     */
    private fun settle() = repeat(6) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
    }

    @Test
    fun galleryListsTheSavedLogoOpensItsPreviewAndDeletesItOnLongPress() {
        // The permissions are granted before the home screen is built, so its start-up checks
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_MEDIA_LOCATION)
        // a logo as the export dialog saves it
        val logo = File(app.getExternalFilesDir("logomaker"), "save/Logo-1.jpg").apply { parentFile!!.mkdirs() }
        logo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 60, it) }
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        // Setting selectedItemId switches the tab the way a tap on that item would.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.galleryFragment
        settle()
        val list = home.findViewById<RecyclerView>(R.id.my_thumbnails)
        assertEquals(1, list.adapter!!.itemCount)
        val thumb = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumb_image)

        thumb.performClick()
        settle()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, open.component!!.className)
        assertEquals(logo.path, open.getStringExtra("image"))
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, open).setup().get()
        // The preview loads its image asynchronously, so the test waits up to 20 settle rounds for
        // the drawable.
        for (i in 0 until 20) if (preview.findViewById<ImageView>(R.id.preview_img).drawable == null) settle()
        assertNotNull(preview.findViewById<ImageView>(R.id.preview_img).drawable)

        // The same thumbnail view takes the long press that opens the delete confirmation.
        thumb.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(logo.exists())
        assertEquals(0, list.adapter!!.itemCount)
        // The illustration is a sibling of the list inside its parent and becomes visible once no
        // logos remain.
        assertEquals(View.VISIBLE, (list.parent as View).findViewById<View>(R.id.illustration).visibility)
    }
}
