/*
 * Checks where SharedViewModel reads its category lists. With nothing in storage, templates and
 * shapes come from the bundled lists. After the files under stubs/storage are copied into the
 * app's external logomaker/.logomaker folder, the same loads return those entries instead. Each
 * pair of loads is followed by an idle of the main looper, so the LiveData values are set before
 * they are read.
 */
package com.dorlavia.logomaker

import android.os.Looper
import com.dorlavia.logomaker.viewModel.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CategoryListTest {
    /** The lists downloaded into .logomaker/ are the ones read; without them, the bundled ones. */
    @Test
    fun downloadedCategoryListsWinOverBundledOnes() {
        val app = RuntimeEnvironment.getApplication()
        val model = SharedViewModel(app)
        model.loadTemplates(app)
        model.loadShapes(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("food"), model.templates.value!!.map { it.value })
        assertEquals(listOf("food", "sports"), model.logosShapes.value!!.map { it.value })

        // mkdirs makes the hidden .logomaker folder so that the copies below have a parent to
        // write into.
        val downloads = File(app.getExternalFilesDir("logomaker"), ".logomaker").apply { mkdirs() }
        // This relative path is resolved against the test's working directory, so the stubs folder
        // must sit there.
        File("stubs/storage/S3Templates.json").copyTo(File(downloads, "S3Templates.json"))
        File("stubs/storage/S3Shapes.json").copyTo(File(downloads, "S3Shapes.json"))
        model.loadTemplates(app)
        model.loadShapes(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("food", "fashion", "education"), model.templates.value!!.map { it.value })
        assertEquals(listOf("Food", "Sports", "Travel"), model.logosShapes.value!!.map { it.name })
    }
}
