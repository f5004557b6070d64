package com.dorlavia.logomaker.activities

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.BgPagerAdapter
import com.dorlavia.logomaker.adapter.BottomViewAdapter
import com.dorlavia.logomaker.adapter.FontsAdapter
import com.dorlavia.logomaker.adapter.IconPagerAdapter
import com.dorlavia.logomaker.adapter.LayersAdapter
import com.dorlavia.logomaker.adapter.ShadowAdapter
import com.dorlavia.logomaker.adapter.ShapesPagerAdapter
import com.dorlavia.logomaker.adapter.TextModelAdapter
import com.dorlavia.logomaker.camerax.CameraActivity
import com.dorlavia.logomaker.customClasses.ClipArt
import com.dorlavia.logomaker.customClasses.ClipArtTemplate
import com.dorlavia.logomaker.customClasses.ImageSticker
import com.dorlavia.logomaker.customClasses.LogoCallbacks
import com.dorlavia.logomaker.layersArea.LayerClass
import com.dorlavia.logomaker.model.CatName
import com.dorlavia.logomaker.utils.MoveViewTouchListener
import com.dorlavia.logomaker.utils.Util
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.roundToInt

// This file is an excerpt of the editor activity. It holds the sticker and tab icon setup,
// the image picker dialogs, the saved settings properties and a bitmap helper.
// Members used here but declared in other parts:
//   fun updateControls(newControlsView: View?)
//   val sharedViewModel: SharedViewModel
//   val array: ArrayList<String>
//   val arrayS3: ArrayList<String>
//   val total_values: ArrayList<Int>
class EditorScreen : CompactActivity(),
    MoveViewTouchListener.EditTextCallBacks,
    BottomViewAdapter.BottomCallbacks,
    TextModelAdapter.TextModelInterface,
    ShadowAdapter.CallbackShadowAdapter,
    FontsAdapter.CallbackTextFontAdapter,
    LayerClass.SendData, LayersAdapter.LayersCallbacks,
    ClipArtTemplate.TemplateCallBacks, LogoCallbacks {
    /**
     * Clears the selection look on every child of custom_layout. ImageSticker and ClipArt children
     * get disableAll() and EditText children get a transparent background. Other child types are
     * left as they are.
     */
    internal fun disableSticker() {
        for (i in 0 until findViewById<RelativeLayout>(R.id.custom_layout).childCount) {
            if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is ImageSticker) {
                (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as ImageSticker).disableAll()
            } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is EditText) {
                (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as EditText).setBackgroundResource(R.color.transparent)
            } else if (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) is ClipArt) {
                (findViewById<RelativeLayout>(R.id.custom_layout).getChildAt(i) as ClipArt).disableAll()
            }
        }
    }

    /**
     * Sticker request codes are kept apart from CAMERA_REQUEST_CODE and GALLERY_REQUEST_CODE
     * (1438/1439) so results from openDialogSpecial can be told apart from results from
     * openDialogue.
     */
    private val GALLERY_RESULT_STICKERS = 1403
    private val CAMERA_RESULT_STICKERS = 1402
    /**
     * showSoftInput with flags 0 only takes effect when the EditText already holds input focus.
     */
    private fun showKeyBoard(addText: EditText) {
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(addText, 0)
    }

    private fun backgroundLayoutControls() {
        val tab_titles = arrayOf(
            resources.getString(R.string.solid_color),
            resources.getString(R.string.gradient),
            resources.getString(R.string.background)
        )
        // The adapter must be set before attach(), because TabLayoutMediator needs the ViewPager2
        // adapter at that point. Tab titles are looked up by page position, so the adapter must
        // not report more than three pages.
        val adapter = BgPagerAdapter(this)
        findViewById<ViewPager2>(R.id.bg_viewPager).adapter = adapter
        val tabLayoutMediator = TabLayoutMediator(
            findViewById(R.id.bg_tabLayout), findViewById(R.id.bg_viewPager)
        ) { tab, index ->
            tab.text = tab_titles[index]
        }
        tabLayoutMediator.attach()
    }

    private fun shapesLayoutControls() {
        val tab_titles = arrayOf(
            resources.getString(R.string.basic),
            resources.getString(R.string.business),
            resources.getString(R.string.animals),
            resources.getString(R.string.jewels),
            resources.getString(R.string.symbols),
            resources.getString(R.string.spiritual)
        )
        // These are fixed keys, index-aligned with the localized tab_titles. For example, index 2
        // is "animals" in both arrays.
        val tab_names = arrayOf(
            "basic",
            "business",
            "animals",
            "jewels",
            "symbols",
            "spiritual"
        )
        // This local list shadows the member total_values. Entry i is the item count for category
        // i, so "animals" has 16 and "spiritual" has 50. It must stay the same length as
        // tab_titles.
        val total_values = ArrayList<Int>()
        total_values.add(15)
        total_values.add(15)
        total_values.add(16)
        total_values.add(15)
        total_values.add(15)
        total_values.add(50)
        val adapter = ShapesPagerAdapter(
            supportFragmentManager,
            total_values,
            this,
            tab_titles,
            tab_names
        )
        findViewById<ViewPager>(R.id.shapes_viewPager).adapter = adapter
        for (i in tab_titles.indices) {
            findViewById<TabLayout>(R.id.shapes_tabLayout).addTab(
                findViewById<TabLayout>(R.id.shapes_tabLayout).newTab().setText(tab_titles[i])
            )
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the tabs added
        // in the loop above are replaced.
        findViewById<TabLayout>(R.id.shapes_tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.shapes_viewPager))
    }

    private fun iconLayoutControls() {
        findViewById<TextView>(R.id.import_btn_icon).setOnClickListener {
        }
        findViewById<ImageView>(R.id.back_press_icon).setVisibility(View.VISIBLE)
        // Going back passes null to updateControls.
        findViewById<ImageView>(R.id.back_press_icon).setOnClickListener { v: View? ->
            updateControls(
                null
            )
        }
        LoadDataIcon(
            findViewById<TabLayout>(R.id.bg_tabLayout_icon),
            findViewById<ViewPager>(R.id.bg_viewPager_icon)
        )
    }

    private fun LoadDataIcon(
        bg_tabLayout_icon: TabLayout,
        bg_viewPager_icon: ViewPager
    ) {
        arrayList.clear()
        // The observer is bound to this activity's lifecycle. On each emission the categories are
        // copied into array, arrayS3 and total_values in the same order, so index i names the same
        // category in all three. A null name, value or totalItem throws.
        sharedViewModel.logosShapes.observe(this, Observer { catName ->
            arrayList.addAll(catName)
            for (i in arrayList.indices) {
                array.add(arrayList[i]!!.name!!)
                arrayS3.add(arrayList[i]!!.value!!)
                total_values.add(arrayList[i]!!.totalItem!!.toInt())
            }
            bg_viewPager_icon.adapter = IconPagerAdapter(
                supportFragmentManager,
                this,
                array,
                arrayS3,
                total_values
            )
            for (i in array.indices) {
                bg_tabLayout_icon.addTab(bg_tabLayout_icon.newTab().setText(array[i]))
            }
            bg_tabLayout_icon.setTabGravity(TabLayout.GRAVITY_CENTER)
            // Scrollable mode is used because the number of categories comes from the data and is
            // not fixed.
            bg_tabLayout_icon.setTabMode(TabLayout.MODE_SCROLLABLE)
            bg_tabLayout_icon.setPadding(
                resources.getDimension(R.dimen._10sdp).roundToInt(),
                0,
                resources.getDimension(R.dimen._10sdp).roundToInt(),
                0
            )
            bg_tabLayout_icon.setupWithViewPager(bg_viewPager_icon)
        })
    }

    /**
     * images needs at least tabCount entries. A shorter array throws inside the first try, so the
     * earlier tabs keep their icons and the loop stops.
     */
    private fun setUpTabIcons(tabLayout: TabLayout, images: Array<Int>) {
        try {
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)!!
                tab.setIcon(images[i])
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // This treats the first child of the TabLayout as the strip that holds the tab views.
        // Weight 0 stops the tabs stretching to fill the width, and each tab then gets 12dp
        // margins on both sides.
        val vg = tabLayout.getChildAt(0) as ViewGroup
        try {
            for (j in 0 until vg.childCount) {
                val tabView = vg.getChildAt(j)
                val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 0F
                layoutParams.marginEnd = Util.dpToPx(this, 12)
                layoutParams.marginStart = Util.dpToPx(this, 12)
                tabView.layoutParams = layoutParams
                tabLayout.requestLayout()
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    private fun openDialogSpecial() {
        val dialogBuilder = AlertDialog.Builder(this)
        val layout = LayoutInflater.from(this)
            .inflate(R.layout.dialogue_for_sticker, null)
        dialogBuilder.setView(layout)
        dialogBuilder.setCancelable(true)
        val cancel_btn = layout.findViewById<ImageView>(R.id.cancel_btn)
        val card_button_custom =
            layout.findViewById<RelativeLayout>(R.id.card_button_custom)
        val card_button_normal =
            layout.findViewById<RelativeLayout>(R.id.card_button_normal)
        val alertDialog = dialogBuilder.create()
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        card_button_custom.setOnClickListener { v: View? ->
            alertDialog.dismiss()
            try {
                startActivityForResult(
                    Intent(this, CameraActivity::class.java).putExtra(
                        "condition",
                        "EditorScreen"
                    ), CAMERA_RESULT_STICKERS
                )
            } catch (e: Exception) {
                // trimIndent gives a two-line message: the localized text, then the exception
                // text.
                Toast.makeText(
                    this,
                    """
                        ${resources.getString(R.string.camera_not_found)}
                        $e
                        """.trimIndent(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        card_button_normal.setOnClickListener { v: View? ->
            alertDialog.dismiss()
            try {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                val mimeTypes = arrayOf("image/jpeg", "image/png")
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                startActivityForResult(intent, GALLERY_RESULT_STICKERS)
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    """
                        ${resources.getString(R.string.gallery_not_found)}
                        $e
                        """.trimIndent(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        cancel_btn.setOnClickListener { v: View? -> alertDialog.dismiss() }
        // This overrides the builder's setCancelable(true). Back presses and outside touches do
        // not close the dialog; only the cancel button or one of the two options does.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Same dialog as openDialogSpecial, but its results come back under CAMERA_REQUEST_CODE and
     * GALLERY_REQUEST_CODE.
     */
    private fun openDialogue() {
        val dialogBuilder = AlertDialog.Builder(this)
        val layout = LayoutInflater.from(this)
            .inflate(R.layout.dialogue_for_sticker, null)
        dialogBuilder.setView(layout)
        dialogBuilder.setCancelable(true)
        val cancel_btn = layout.findViewById<ImageView>(R.id.cancel_btn)
        val card_button_custom =
            layout.findViewById<RelativeLayout>(R.id.card_button_custom)
        val card_button_normal =
            layout.findViewById<RelativeLayout>(R.id.card_button_normal)
        val alertDialog = dialogBuilder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        card_button_custom.setOnClickListener { v: View? ->
            alertDialog.dismiss()
            try {
                startActivityForResult(
                    Intent(this, CameraActivity::class.java).putExtra(
                        "condition",
                        "EditorScreen"
                    ), CAMERA_REQUEST_CODE
                )
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    """
                        ${resources.getString(R.string.camera_not_found)}
                        $e
                        """.trimIndent(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        card_button_normal.setOnClickListener { v: View? ->
            alertDialog.dismiss()
            try {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                val mimeTypes = arrayOf("image/jpeg", "image/png")
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                startActivityForResult(intent, GALLERY_REQUEST_CODE)
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    """
                        ${resources.getString(R.string.gallery_not_found)}
                        $e
                        """.trimIndent(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        cancel_btn.setOnClickListener { v: View? -> alertDialog.dismiss() }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    var videoCheck = false
    private val CAMERA_REQUEST_CODE = 1438
    private val GALLERY_REQUEST_CODE = 1439
    var savingType = "video"
    var quality = "720"
    var widthess = 3840
    var heigthess = 2160

    /**
     * Returns a new ARGB_8888 copy and leaves bit unchanged. A pixel is replaced only when its
     * full ARGB int equals CODE_COLOR. For example, with Color.WHITE (0xFFFFFFFF) only fully
     * opaque pure white becomes transparent, and 0xFEFFFFFF is kept.
     */
    private fun makeTransparent(bit: Bitmap, CODE_COLOR: Int): Bitmap {
        val width = bit.width
        val height = bit.height
        val myBitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val intBuffer = IntArray(myBitmap.height * myBitmap.width)
        bit.getPixels(intBuffer, 0, myBitmap.width, 0, 0, myBitmap.width, myBitmap.height)
        myBitmap.setPixels(intBuffer, 0, width, 0, 0, width, height)
        val TRANSPARENCY_COLOR: Int = CODE_COLOR
        // Color.alpha(0) is 0, so matching pixels become 0x00000000, which is fully transparent.
        val COLOR_TO_TRANSPARENT = Color.alpha(0)
        for (i in 0 until myBitmap.height * myBitmap.width) {
            if (intBuffer[i] == TRANSPARENCY_COLOR) intBuffer[i] = COLOR_TO_TRANSPARENT
        }
        // The edited buffer is written back with the bitmap width as stride, which is the same row
        // layout getPixels used.
        myBitmap.setPixels(intBuffer, 0, myBitmap.width, 0, 0, myBitmap.width, myBitmap.height)
        return myBitmap
    }

    val arrayList = ArrayList<CatName>()
}
