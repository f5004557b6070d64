/*
 * Tests the export dialog the editor opens from its download button, on a blank square design.
 * export grants media and camera permissions, and notifications unless told not to. It goes
 * through the home screen's "+" dialog to the editor and drains every activity the editor started
 * for a result. It then presses export and waits for the DownloadLogoDialogFragment tagged
 * "Editor". Each test taps tabs and save, then decodes the file in the app's logomaker/save folder
 * to check its format, its size and whether the watermark corner differs from the centre. It also
 * checks the last MediaStore insert.
 */
package com.dorlavia.logomaker

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.activities.HomeScreen
import com.dorlavia.logomaker.activities.NewPremium
import com.dorlavia.logomaker.preferences.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The editor's download button and its dialog: quality, format, watermark, ad gate, save, share. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The folder is listed again on every read; listFiles returns null while the folder is
     * missing, and orEmpty turns that into an empty list.
     */
    private val saved get() = File(app.getExternalFilesDir("logomaker"), "save").listFiles().orEmpty().toList()
    /**
     * Set by export and read by the tests that inspect the editor's started activities.
     */
    private lateinit var editor: EditorScreen

    /**
     * Six rounds of 50 ms real sleep plus 150 ms of looper time, 900 ms of fake time in all.
     */
    private fun settle() = repeat(6) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
    }

    /** A blank 1000 x 1000 design from the home screen's "+" dialog, then its download button. */
    private fun export(notifications: Boolean = true): DownloadLogoDialogFragment {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_MEDIA_LOCATION)
        if (notifications) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        home.findViewById<View>(R.id.fab).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.make_a_logo).performClick()
        editor = Robolectric.buildActivity(EditorScreen::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()
        // Each call pops one queued start and the loop body is empty, so later checks see only
        // starts caused by saving.
        while (shadowOf(editor).nextStartedActivityForResult != null) continue
        editor.findViewById<View>(R.id.export).performClick()
        // the editor renders the canvas on a worker thread before it opens the dialog
        for (i in 0 until 20) if (editor.supportFragmentManager.findFragmentByTag("Editor") == null) settle()
        return (editor.supportFragmentManager.findFragmentByTag("Editor") as DownloadLogoDialogFragment).also { settle() }
    }

    private fun tap(vararg views: View) = views.forEach { it.performClick(); settle() }

    /** The saved file's format and size, and whether its bottom-right corner (the watermark's place) differs from its centre. */
    private fun check(file: File, mime: String, watermarked: Boolean) {
        val options = BitmapFactory.Options()
        val image: Bitmap = BitmapFactory.decodeFile(file.path, options)
        assertEquals(mime, options.outMimeType)
        val canvas = EditorScreen.aspectRatioLayout!!
        // The file must have the on-screen canvas's pixel size.
        assertEquals(listOf(canvas.width, canvas.height), listOf(image.width, image.height))
        val corner = Color.red(image.getPixel(image.width - 3, image.height - 3))
        // Red is sampled 3 px in from the bottom-right and at the centre. A centre of 255 and a
        // corner of 200 give 55 > 40, which counts as watermarked.
        assertEquals(watermarked, Color.red(image.getPixel(image.width / 2, image.height / 2)) - corner > 40)
        // the MediaStore copy: Pictures/Logo Maker, of the same type
        val media = shadowOf(app.contentResolver).insertStatements.last().contentValues
        assertEquals("Pictures/Logo Maker/", media.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertEquals(mime, media.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun freeUserSharesAndSavesAWatermarkedJpgAfterTheRewardedAd() {
        val dialog = export()
        tap(dialog.binding.share)
        // The share intent may arrive wrapped in a chooser, so the inner EXTRA_INTENT is used when
        // present.
        val sent = shadowOf(app).nextStartedActivity.let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/*", sent.type)
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM))
        tap(dialog.binding.tabMedium, dialog.binding.saveBtn)
        assertTrue(saved.single().name.endsWith(".jpg"))
        check(saved.single(), "image/jpeg", true)
        // After the save, no fragment with the "Editor" tag remains.
        assertNull(editor.supportFragmentManager.findFragmentByTag("Editor"))
    }

    @Test
    fun freeUserPngOrHighQualityOpensThePremiumScreenWhoseUnpaidAnswerSavesNothing() {
        val dialog = export()
        // Two paid choices: PNG on its own, and JPG with High quality.
        for (choice in listOf(listOf(dialog.binding.tabPNG), listOf(dialog.binding.tabJPG, dialog.binding.tabHigh))) {
            tap(*choice.toTypedArray(), dialog.binding.saveBtn)
            val started = shadowOf(editor).nextStartedActivityForResult.intent
            assertEquals(NewPremium::class.java.name, started.component!!.className)
            assertEquals("ShowAdFlow", started.getStringExtra("whereFrom"))
            // closed without paying
            val premium = Robolectric.buildActivity(NewPremium::class.java, started).setup().get()
            premium.onBackPressed()
            // Passes the premium screen's back-press result to the editor, as the system would on
            // return.
            shadowOf(editor).receiveResult(started, shadowOf(premium).resultCode, shadowOf(premium).resultIntent)
            settle()
            assertEquals(emptyList<File>(), saved)
        }
        // JPG at 60 is free; the format switches re-captured the canvas and the watermark stayed on
        tap(dialog.binding.tabLow, dialog.binding.saveBtn)
        check(saved.single(), "image/jpeg", true)
    }

    /** Saving asks for no notification permission; the transparent preview gives the design its background back. */
    @Test
    fun userWithoutNotificationPermissionSavesAJpgWithItsBackgroundAfterTheTransparentPreview() {
        val dialog = export(notifications = false)
        // The transparent tab comes first, so the JPG choice has to bring the background back.
        tap(dialog.binding.tabTransprent, dialog.binding.tabJPG, dialog.binding.tabLow, dialog.binding.saveBtn)
        val image = BitmapFactory.decodeFile(saved.single().path)
        // A centre red value above 240 shows that the background colour is in the saved file.
        assertTrue(Color.red(image.getPixel(image.width / 2, image.height / 2)) > 240)
    }

    @Test
    fun subscriberSavesAPngAtMaxWithoutAdPremiumScreenOrWatermark() {
        // Preferences must be initialised before the subscription flag can be written.
        Preferences().apply { init(app) }.setSubScribe(true)
        val dialog = export()
        tap(dialog.binding.tabPNG, dialog.binding.tabMax, dialog.binding.saveBtn)
        // A subscriber's save starts no activity for a result.
        assertNull(shadowOf(editor).nextStartedActivityForResult)
        assertTrue(saved.single().name.endsWith(".png"))
        check(saved.single(), "image/png", false)
    }
}
