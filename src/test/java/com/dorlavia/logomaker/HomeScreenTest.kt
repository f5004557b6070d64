/*
 * Robolectric tests of the home screen as a free user reaches it. Before each test,
 * LocalStorage.start() points the app's downloads at local sample content, and open() walks the
 * splash, the premium screen and its close button to a live HomeScreen. The main-looper clock
 * never moves unless a test idles it, so tap() idles after every click. waitFor() also sleeps in
 * real time, because storage downloads and image loads finish on worker threads and only then post
 * back. Starts are read from Robolectric's started-activity logs, so each read consumes one entry
 * in order.
 */
package com.dorlavia.logomaker

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorlavia.logomaker.activities.HomeScreen
import com.dorlavia.logomaker.activities.NewPremium
import com.dorlavia.logomaker.activities.SplashActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * The application's shadow logs starts made through any context, so sent() reads chooser and
     * mail intents from here rather than from the activity.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reassigned when a test needs a fresh home screen, as the logos test does after the icon list
     * is downloaded.
     */
    private lateinit var home: HomeScreen

    @Before
    fun openHome() {
        // Must run before open(), because the screens read the storage location from the system
        // properties it sets; later calls return at once since the server is already up.
        LocalStorage.start()
        home = open()
    }

    /** Opens the home screen as a free user reaches it: splash, premium screen, close. */
    private fun open(): HomeScreen {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advances the looper's clock so the splash screen's delayed move to the next screen has
        // run before its started intent is read.
        idle(1500)
        val premium = Robolectric.buildActivity(NewPremium::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle(300)
        // Takes the premium window as the root because home is not yet assigned during the first
        // open(), and the default root would throw.
        tap(R.id.ivClose, premium.window.decorView)
        val next = shadowOf(premium).nextStartedActivity
        // The close button must lead to HomeScreen; the explicit intent has a component, so the !!
        // holds whenever this assertion is reached.
        assertEquals(HomeScreen::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(HomeScreen::class.java, next).setup().get()
    }

    /**
     * Moves simulated time only and runs the tasks that fall due; no real time passes.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets worker threads (storage downloads, Glide) finish and report on the main thread. */
    private fun waitFor(what: () -> Boolean) {
        // The condition is checked first, so one already true costs no sleep; otherwise up to 200
        // rounds of 25 ms sleep plus 25 ms idle, about 5 s, before the test fails.
        repeat(200) { if (what()) return; Thread.sleep(25); idle(25) }
        fail("timed out")
    }

    /**
     * Idling 300 ms after the click lets handlers that post or delay their work run before the
     * caller asserts.
     */
    private fun tap(id: Int, root: View = home.window.decorView) {
        root.findViewById<View>(id).performClick()
        idle(300)
    }

    private fun sent(): Intent {
        // A share or mail start often goes through a chooser that wraps the real intent in
        // EXTRA_INTENT; the inner one is returned when present, else the logged intent itself.
        val i = shadowOf(app).nextStartedActivity
        return i.getParcelableExtra(Intent.EXTRA_INTENT) ?: i
    }

    @Test
    fun templatesTabListsTheDownloadedCategoriesWithThumbnails() {
        // Idling first lets the screen start its downloads; the row count is then polled because
        // it only grows when they report back.
        idle(3000)
        val rows = home.findViewById<RecyclerView>(R.id.recycler_templates)
        waitFor { rows.adapter?.itemCount == 3 }
        // A short idle lets the RecyclerView lay out child views for the new items before
        // getChildAt is used.
        idle(100)
        assertEquals("Food", rows.getChildAt(0).findViewById<TextView>(R.id.Cat_name).text)
        assertEquals("Fashion", rows.getChildAt(1).findViewById<TextView>(R.id.Cat_name).text)
        val thumbs = rows.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_images)
        assertEquals(3, thumbs.adapter!!.itemCount)
        // The thumbnail only counts as loaded once its drawable is a bitmap.
        waitFor { thumbs.getChildAt(0).findViewById<ImageView>(R.id.image_temp).drawable is BitmapDrawable }
    }

    @Test
    fun logosTabShowsIconCategoriesAsTabsWithTheirIcons() {
        val shapes = File(home.getExternalFilesDir("logomaker"), ".logomaker/S3Shapes.json")
        idle(3000)
        waitFor { shapes.exists() }
        // the icon categories are read when the home screen starts: the downloaded list from the next start on
        home = open()
        tap(R.id.logosFragment)
        assertEquals(1, home.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val tabs = home.findViewById<TabLayout>(R.id.bg_tab_layout)
        // The tab titles must match the downloaded categories in this order.
        assertEquals(listOf("Food", "Sports", "Travel"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val grid = home.findViewById<RecyclerView>(R.id.bg_recyclerView)
        // Two rows; the first row holds three icons.
        assertEquals(2, grid.adapter!!.itemCount)
        val icons = grid.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_images)
        assertEquals(3, icons.adapter!!.itemCount)
        waitFor { icons.getChildAt(0).findViewById<ImageView>(R.id.thumbImage).drawable is BitmapDrawable }
    }

    @Test
    fun newDesignDialogOpensTheEditorAtEitherSize() {
        // Each pair maps a dialog choice to the width and height extras it must pass, as strings;
        // both rounds reuse the same home screen and open a new dialog each time.
        for ((choice, size) in listOf(R.id.logo_business to ("1280" to "720"), R.id.make_a_logo to ("1000" to "1000"))) {
            tap(R.id.fab)
            val dialog = ShadowDialog.getLatestDialog()
            tap(choice, dialog.window!!.decorView)
            assertFalse(dialog.isShowing)
            // Read from the home activity's log; taking it also clears it, so the second round
            // sees only its own start.
            val editor = shadowOf(home).nextStartedActivity
            // Only the simple class name after the last dot is compared.
            assertEquals("EditorScreen", editor.component!!.shortClassName.substringAfterLast('.'))
            assertEquals(size, editor.getStringExtra("width") to editor.getStringExtra("height"))
            assertTrue(editor.getBooleanExtra("custom", false))
        }
    }

    @Test
    fun sideMenuOpensAndEachEntryDoesItsJob() {
        // Idles long enough for the templates list to download, which the clear-data check below
        // relies on.
        idle(3000)
        tap(R.id.menu_open)
        assertTrue(home.slidingRootNav!!.isMenuOpened)
        // The overlay shown while the menu is open is what the final tap hits to close it.
        assertEquals(View.VISIBLE, home.binding.transparrent.visibility)
        tap(R.id.share_us)
        sent().let { assertEquals(Intent.ACTION_SEND, it.action); assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com")) }
        tap(R.id.support)
        sent().let { assertEquals("mailto:", it.dataString); assertEquals("feedback@studio.example", it.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0]) }
        tap(R.id.privacy_policy)
        assertEquals("https://www.company.example/privacy-policy", sent().dataString)
        tap(R.id.more_apps)
        assertTrue(sent().dataString!!.startsWith("https://play.google.com/store/apps/dev"))
        tap(R.id.rate_us)
        // The rating dialog comes from the menu here; a two-star rating is expected to go to a
        // mail address, not to the store.
        val rate = ShadowDialog.getLatestDialog().window!!.decorView
        tap(R.id.secondStar, rate)
        tap(R.id.rate_us_on_googletv, rate)
        assertEquals("apps@company.example", sent().getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        val downloads = File(home.getExternalFilesDir("logomaker"), ".logomaker")
        assertTrue(File(downloads, "S3Templates.json").exists())
        tap(R.id.clear_data)
        // Clear data removes the whole download folder, not just its files.
        assertFalse(downloads.exists())
        tap(R.id.transparrent)
        assertFalse(home.slidingRootNav!!.isMenuOpened)
    }

    @Test
    fun exitDialogSendsLowRatingsToFeedbackAndHighOnesToTheStore() {
        // Back on the home screen opens the exit rating dialog instead of finishing.
        home.onBackPressed()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val view = dialog.window!!.decorView
        // For one to three stars, submitting sends a mail and keeps the dialog showing, so the
        // same view is reused in each round.
        for (star in listOf(R.id.firstStar, R.id.secondStar, R.id.thirdStar)) {
            tap(star, view)
            tap(R.id.rate_us_on_googletv, view)
            val mail = sent()
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("feedback@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
            assertTrue(dialog.isShowing)
        }
        // Four stars opens the store page and dismisses the dialog.
        tap(R.id.fourthStar, view)
        tap(R.id.rate_us_on_googletv, view)
        assertEquals("https://play.google.com/store/apps/details?id=com.dorlavia.logomaker", sent().dataString)
        assertFalse(dialog.isShowing)
    }
}
