/*
 * Robolectric tests of the template download chain and of drafts: templates opened from the home
 * screen's Templates tab or a category grid must lay out the editor as their JSON documents
 * describe. Documents and assets come from local storage or from files that cache() writes into
 * the app's template cache, and that the chain reads instead of downloading. Worker threads report
 * back on the main thread, so waitFor() pairs real sleeps with looper idling, and editorFrom()
 * polls the started activities until an EditorScreen intent appears. Drafts are saved through the
 * editor's exit sheet as JSON under Draft/InComplete/File, each with a png in Thumbs. The tests
 * read these files back with Gson to compare them with what the editor shows.
 */
package com.dorlavia.logomaker

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.activities.HomeScreen
import com.dorlavia.logomaker.activities.SubTemplates
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.downloadArea.DownloadingTemplateClass
import com.dorlavia.logomaker.draftArea.BaseModel
import com.dorlavia.logomaker.utils.FirebaseUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TemplatesDraftsTest {
    private val app = RuntimeEnvironment.getApplication()

    init { LocalStorage.start() }

    /**
     * Moves only the main looper's clock; worker threads need real time as well.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets worker threads (storage downloads, Glide) finish and report on the main thread. */
    private fun waitFor(what: () -> Boolean) {
        // Checks before each wait, so a condition that is already true returns at once; at most
        // 200 rounds of 25 ms sleep plus 25 ms idle, about 5 s of each, before the test fails.
        repeat(200) { if (what()) return; Thread.sleep(25); idle(25) }
        fail("timed out")
    }

    /** The editor the template download chain opens from [from], once its texts are laid out. */
    private fun editorFrom(from: Activity): EditorScreen {
        var next: Intent? = null
        // Each poll takes one started intent off the queue, so any activities started before the
        // editor are dropped on the way to it.
        waitFor { next = shadowOf(from).nextStartedActivity; next?.component?.className == EditorScreen::class.java.name }
        val editor = Robolectric.buildActivity(EditorScreen::class.java, next).setup().get()
        // Every template these tests open has two texts, so two EditTexts on the canvas mark the
        // point where the layout is complete.
        waitFor { canvas(editor).children.count { it is EditText } == 2 }
        return editor
    }

    private fun canvas(editor: EditorScreen) = editor.findViewById<RelativeLayout>(R.id.custom_layout)

    /**
     * The category is passed both as cat_name and cat_name_main.
     */
    private fun subTemplates(cat: String, total: Int) = Robolectric.buildActivity(SubTemplates::class.java,
        Intent(app, SubTemplates::class.java).putExtra("total_items", total).putExtra("cat_name", cat)
            .putExtra("cat_name_main", cat)).setup().get()

    /** A cached template document (and its assets): the download chain reads it instead of storage. */
    private fun cache(cat: String, json: String, from: String, edit: (String) -> String, vararg assets: Pair<String, String>) {
        val dir = File(app.getExternalFilesDir("logomaker"), ".logomaker/.New_Templates/templates/$cat")
        // The source document's text goes through edit before it is written, so a test can rename
        // an asset inside it; the json folder is made first.
        File(dir, "json/$json").apply { parentFile!!.mkdirs() }.writeText(edit(File("stubs/storage/$from").readText()))
        // copyTo makes the Assets folder if needed and throws if the target already exists, so
        // each asset name may be given only once per test.
        for ((name, source) in assets) File("stubs/storage/$source").copyTo(File(dir, "Assets/$name"))
    }

    /**
     * The 500 ms idle lets the home screen's tabs load before they are tapped.
     */
    private fun home() = Robolectric.buildActivity(HomeScreen::class.java).setup().get().also { idle(500) }

    /** Taps food template [id]'s thumbnail on the Templates tab (the row's order is shuffled). */
    private fun openFoodTemplate(home: HomeScreen, id: Int): EditorScreen {
        // The first row of templateInstance is the food row; its id list is in display order, so
        // indexOf gives the adapter position. An absent id gives -1, and the !! below then fails.
        val position = home.templateInstance!!.arrayList[0].arrayList.indexOf(id)
        home.findViewById<RecyclerView>(R.id.recycler_images).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<View>(R.id.image_temp).performClick()
        return editorFrom(home)
    }

    @Test
    fun templateThumbnailOpensTheEditorLaidOutWithTheTemplate() {
        val editor = openFoodTemplate(home(), 1)

        // The background comes from the template's food assets folder.
        assertTrue(editor.backgroundProperty!!.imagePath.endsWith("/templates/food/Assets/food_bg.png"))
        val texts = canvas(editor).children.filterIsInstance<EditText>().toList()
        assertEquals(listOf("FRESH FOOD", "Kitchen & Grill"), texts.map { it.text.trim().toString() })
        // Each text carries its font's name in a tag, and both must get a real typeface loaded
        // from that font rather than the default one.
        assertEquals(listOf("DejaVuSans-Bold", "DejaVuSerif"), texts.map { it.getTag(R.id.fontName) })
        assertNotEquals(texts[0].typeface, texts[1].typeface)
        assertFalse(texts.any { it.typeface == Typeface.DEFAULT })
        assertEquals(listOf(Color.rgb(230, 120, 40), Color.rgb(60, 60, 60)), texts.map { it.currentTextColor })
        // Text sizes keep the template's ratio: 60 against 36 gives about 1.67, within 0.01.
        assertEquals(60 / 36f, texts[0].textSize / texts[1].textSize, 0.01f)
        val sticker = canvas(editor).children.filterIsInstance<ClipArtTemplate>().single()
        assertTrue(sticker.imagePath.endsWith("/templates/food/Assets/food_icon.png"))
        assertNotNull(sticker.image.drawable)
        // Template coordinates are on a 1000-unit width; a 500 px wide container gives a scale of
        // 0.5, so the sticker must be at x 175 and y 85, within 1 px.
        val scale = editor.editingContainer.width / 1000f
        assertEquals(350 * scale, sticker.x, 1f)
        assertEquals(170 * scale, sticker.y, 1f)
    }

    @Test
    fun seeAllOpensTheCategoryGridWhoseTemplatesOpenInTheEditor() {
        val home = home()
        val rows = home.findViewById<RecyclerView>(R.id.recycler_templates)
        // The rows load in the background, so the test waits for all three before tapping the
        // second row's See all.
        waitFor { rows.adapter?.itemCount == 3 }
        idle(100)
        rows.getChildAt(1).findViewById<View>(R.id.See_all).performClick()
        idle(300)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SubTemplates::class.java.name, next.component!!.className)
        assertEquals("Fashion", next.getStringExtra("cat_name"))
        val sub = Robolectric.buildActivity(SubTemplates::class.java, next).setup().get()
        idle(300)
        val grid = sub.findViewById<RecyclerView>(R.id.recycler_sub_templates)
        assertEquals(1, grid.adapter!!.itemCount)
        val cells = grid.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_images)
        // The Fashion grid has one row of three cells, and the third cell opens template 3.
        assertEquals(3, cells.childCount)
        cells.getChildAt(2).findViewById<View>(R.id.image).performClick()
        val editor = editorFrom(sub)
        assertEquals(3, editor.intent.getIntExtra("temp_id", 0))
        assertEquals(listOf("Style House", "Boutique"),
            canvas(editor).children.filterIsInstance<EditText>().map { it.text.trim().toString() }.toList())
    }

    /** Names the downloader saves under are the ones the editor opens: "ent_<n>.json", assets without spaces and "&". */
    @Test
    fun editorOpensTheFilesUnderTheNamesTheDownloaderSaved() {
        // The document now names its sticker "Star & Moon" while the file is saved as
        // StarandMoon.png, so the editor must drop the spaces and replace & with "and" to find it.
        cache("entertainment", "ent_1.json", "templates/new_templates/food/json/food_1.json",
            { it.replace("\"food_icon\"", "\"Star & Moon\"") },
            "StarandMoon.png" to "templates/new_templates/food/Assets/food_icon.png",
            "food_bg.png" to "templates/new_templates/food/Assets/food_bg.png")
        val sub = subTemplates("entertainment", 2)
        idle(300)
        // findViewById returns the grid's first image, and tapping it opens ent_1.json from the
        // cache.
        sub.findViewById<View>(R.id.image).performClick()
        val editor = editorFrom(sub)
        val sticker = canvas(editor).children.filterIsInstance<ClipArtTemplate>().single()
        assertTrue(sticker.imagePath.endsWith("/templates/entertainment/Assets/StarandMoon.png"))
        assertNotNull(sticker.image.drawable)
    }

    @Test
    fun aTemplateThatCannotBeHadClosesTheSpinnerAndOpensNothing() {
        // not on storage
        val missing = subTemplates("nowhere", 2)
        idle(300)
        missing.findViewById<View>(R.id.image).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        // its document is at hand, one of its images is nowhere
        cache("food", "food_1.json", "templates/new_templates/food/json/food_1.json", { it.replace("food_icon", "nothing") })
        val sub = subTemplates("food", 2)
        idle(300)
        sub.findViewById<View>(R.id.image).performClick()
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(app.getString(R.string.image_asset_not_avail), ShadowToast.getTextOfLatestToast())
        idle(1000)
        // After a further second of looper time, neither screen has started an activity.
        assertNull(shadowOf(missing).nextStartedActivity)
        assertNull(shadowOf(sub).nextStartedActivity)
        // offline, and not cached
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = DownloadingTemplateClass(sub)
        // Template 2 of food was never cached in this test, so it needs a download, which is
        // refused while offline.
        offline.DownloadJSON(2, "food", "", "", FirebaseUtils(sub))
        assertFalse(offline.dialog!!.isShowing)
        assertEquals(app.getString(R.string.internet_connectivity), ShadowToast.getTextOfLatestToast())
    }

    /**
     * A getter, so the path is worked out again on each use.
     */
    private val drafts get() = File(app.getExternalFilesDir("logomaker"), ".logomaker/Draft/InComplete")

    /**
     * Files are sorted by path, descending, and each is parsed as a BaseModel; the tests treat the
     * first as the newest, which holds while later saves get names that sort higher.
     */
    private fun saved() = drafts.resolve("File").listFiles()!!.sortedDescending().map { Gson().fromJson(it.readText(), BaseModel::class.java) }

    /** Back, then "Save as draft" on the exit sheet: the editor closes and opens the home screen it names. */
    private fun saveDraft(editor: EditorScreen): HomeScreen {
        // Back opens the exit sheet rather than closing the editor.
        editor.onBackPressed()
        idle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_draft).performClick()
        idle(300)
        assertTrue(editor.isFinishing)
        // The home screen is built from the intent the editor started, so it opens on the tab that
        // intent names.
        return Robolectric.buildActivity(HomeScreen::class.java, shadowOf(editor).nextStartedActivity).setup().get()
            .also { idle(1000) }
    }

    @Test
    fun savingADraftWritesTheDesignAndItsThumbnailThenShowsTheDraftsTab() {
        val home = saveDraft(openFoodTemplate(home(), 1))
        val file = drafts.resolve("File").listFiles()!!.single()
        // Each draft's thumbnail shares its JSON's name with .png instead of .txt, so x.txt has
        // Thumbs/x.png.
        assertTrue(drafts.resolve("Thumbs/" + file.name.replace(".txt", ".png")).length() > 0)
        val draft = saved().single()
        assertEquals("food" to 1, draft.templateCatName to draft.templateJSON_ID)
        assertTrue(draft.imagePath.endsWith("/food/Assets/food_bg.png"))
        assertEquals(listOf("FRESH FOOD", "Kitchen & Grill"), draft.editTextStickerView.map { it.text.trim() })
        assertEquals(listOf("DejaVuSans-Bold", "DejaVuSerif"), draft.editTextStickerView.map { it.fontName })
        // Colours are saved as hex strings; #E67828 is the rgb(230, 120, 40) of the title text.
        assertEquals(listOf("#E67828", "#3C3C3C"), draft.editTextStickerView.map { it.textColor })
        assertTrue(draft.imageStickerViewDrafts.single().imagePath.endsWith("/food/Assets/food_icon.png"))
        // Page 2 of the pager is the drafts tab.
        assertEquals(2, home.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(1, home.findViewById<RecyclerView>(R.id.re_darft).adapter!!.itemCount)
    }

    @Test
    fun draftsTabListsNewestFirstReopensADraftAsSavedAndDeletesOnLongPress() {
        val first = home()
        // Both templates are opened from the same home screen; the second save's home screen is
        // the one checked.
        saveDraft(openFoodTemplate(first, 2))
        val home = saveDraft(openFoodTemplate(first, 1))
        val list = home.findViewById<RecyclerView>(R.id.re_darft)
        assertEquals(2, list.adapter!!.itemCount)
        val (newest, older) = saved()
        assertEquals(1 to 2, newest.templateJSON_ID to older.templateJSON_ID)

        // The top row is the newest draft, template 1.
        list.getChildAt(0).findViewById<View>(R.id.thumbImage).performClick()
        val editor = editorFrom(home)
        assertEquals(newest.imagePath, editor.backgroundProperty!!.imagePath)
        val texts = canvas(editor).children.filterIsInstance<EditText>().toList()
        assertEquals(newest.editTextStickerView.map { it.text }, texts.map { it.text.toString() })
        assertEquals(newest.editTextStickerView.map { Color.parseColor(it.textColor) }, texts.map { it.currentTextColor })
        // Sizes are compared exactly, so a reopened draft must restore the saved float values
        // unchanged.
        assertEquals(newest.editTextStickerView.map { it.textFontSize }, texts.map { it.textSize })
        assertEquals(newest.editTextStickerView.map { it.fontName }, texts.map { it.getTag(R.id.fontName) })
        val sticker = canvas(editor).children.filterIsInstance<ClipArtTemplate>().single()
        val savedSticker = newest.imageStickerViewDrafts.single()
        assertEquals(savedSticker.imagePath, sticker.imagePath)
        assertEquals(savedSticker.x to savedSticker.y, sticker.x to sticker.y)
        // reopening sets the font grid up again, each font once
        val fonts = File(app.getExternalFilesDir("logomaker"), ".logomaker/fonts").listFiles()!!.count { it.length() > 0 }
        // Each non-empty font file gives one grid entry, so fonts added twice on reopening would
        // make the count larger.
        assertEquals(fonts, editor.findViewById<RecyclerView>(R.id.fonts_list).adapter!!.itemCount)

        // A long press on the older draft, then the dialog's positive button, deletes it.
        list.getChildAt(1).findViewById<View>(R.id.thumbImage).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(500)
        assertEquals(listOf(1), saved().map { it.templateJSON_ID })
        // Deleting removes the thumbnail along with the JSON file.
        assertEquals(1, drafts.resolve("Thumbs").list()!!.size)
        assertEquals(1, list.adapter!!.itemCount)
    }
}
