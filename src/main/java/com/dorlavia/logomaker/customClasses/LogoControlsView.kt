/*
 * Builds the logo editing controls: it inflates view_logo_controls into itself, fills a
 * BottomControlsAdapter with size, color, opacity and rotation entries, and shows the panel
 * FrameLayout that matches the tapped entry. Input from the rulers, the opacity SeekBar, the color
 * swatches and the arrow buttons goes either to the LogoCallbacks held in callBack or, when the
 * hosting Context is an EditorScreen, straight to that activity. Size, rotation, palette and
 * overlay listeners are set once in init. Color, opacity and nudge listeners are attached only
 * when their entry is tapped. A held arrow repeats through a Handler that reposts RptUpdater every
 * REP_DELAY milliseconds until the finger lifts.
 */
package com.dorlavia.logomaker.customClasses

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView

import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.adapter.BottomControlsAdapter
import com.dorlavia.logomaker.model.ModelViewControl

import java.util.ArrayList

import kotlin.math.roundToInt

class LogoControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RulerViewCallBacks, SelectedColorCallBacks {

    /**
     * The inflated layout; it is set by layoutInflating and must be set before any other init step
     * reads it.
     */
    private lateinit var rootLayout: View

    /**
     * Receives size, rotation, opacity and nudge values; each call uses ?. so nothing is sent
     * while it is null.
     */
    var callBack: LogoCallbacks? = null
    private lateinit var arrayList: ArrayList<ModelViewControl>

    /**
     * The panel currently shown, or the custom palette view after the palette swatch is tapped;
     * updateControls compares against it to hide the old panel.
     */
    var currentView: View? = null
    /**
     * Holds the panel that was showing before the custom palette replaced it as currentView.
     */
    var prevView: View? = null
    /**
     * Counter that the repeat loop raises or lowers on each tick.
     */
    var mValue = 0
    @JvmField
    var logoView: View? = null
    /**
     * Hex strings parsed by Color.parseColor when a preset swatch is tapped; it is assigned at the
     * end of init, before any swatch listener can run.
     */
    lateinit var colorList: Array<String>

    /**
     * Set by a long press and cleared on ACTION_UP or ACTION_CANCEL; RptUpdater keeps reposting
     * itself only while this or mAutoDecrement is true.
     */
    private var mAutoIncrement = false
    private var mAutoDecrement = false
    lateinit var arrayListColor: ArrayList<Int>
    /**
     * Direction code sent with each repeated nudge: 1 up, 2 left, 3 down, 4 right, as set by
     * nudgeMethod.
     */
    internal var global_arrow_handler = 0

    /**
     * Lets the editor activity refresh its color-picker controls when the palette reports done.
     */
    override fun onDoneClicked() {
        if (context is EditorScreen) {
            (context as EditorScreen).updateControlsColorPicker()
        }
    }

    override fun onColorSelected(selectedColor: Int) {
        if (context is EditorScreen) {
            (context as EditorScreen).onLogoColor(selectedColor)
        }
    }


    override fun onStickerPalletSelected(color: Int) {
        // Logs the picked color, then applies it to the logo in the same way as a swatch tap.
        Log.e("error", color.toString())
        if (context is EditorScreen) {
            (context as EditorScreen).onLogoColor(color)
        }
    }




    override fun applyShadowColorpallet(color: Int) {

    }




    fun isCustomPaletteLogoVisible(): Boolean {
        // Looks the palette up by id each time instead of caching it, so it always reads the
        // current visibility.
        return findViewById<CustomPaletteView>(R.id.customPaletteViewLogo).visibility == VISIBLE
    }

    /**
     * Order matters: rootLayout must exist before the controls, the ruler and the palette lookups
     * use it.
     */
    init {
        layoutInflating()
        bottomControlsForIcons(context)
        applyRotation()
        rootLayout.findViewById<CustomPaletteView>(R.id.customPaletteViewLogo).callBacks = this
        overlayClick()
        colorList = arrayOf("#ffffff", "#C62828", "#0091EA", "#AA00FF", "#00C853")
        global_arrow_handler = 1
    }


    private fun layoutInflating() {
        // Inflating with attachToRoot true adds the layout as a child of this view and returns
        // this view itself, so rootLayout is this control.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.view_logo_controls, this, true)
        rootLayout = rootView
    }

    private fun bottomControlsForIcons(context: Context) {
        arrayList = ArrayList()
        arrayListColor = ArrayList()
        // The adapter position of each entry is its index here: 0 size, 1 color, 2 opacity, 3
        // rotation. The click handler's when relies on this order.
        arrayList.add(
            ModelViewControl(
                resources.getString(R.string.size),
                R.drawable.ic_size_selector,
                rootLayout.findViewById<FrameLayout>(R.id.size)
            )
        )
        arrayList.add(
            ModelViewControl(
                resources.getString(R.string.color),
                R.drawable.color_selector,
                rootLayout.findViewById<FrameLayout>(R.id.color)
            )
        )
        arrayList.add(
            ModelViewControl(
                resources.getString(R.string.opacity),
                R.drawable.ic_opacity_selector,
                rootLayout.findViewById<FrameLayout>(R.id.opacity)
            )
        )
        arrayList.add(
            ModelViewControl(
                resources.getString(R.string.rotation),
                R.drawable.ic_rotate_selector,
                rootLayout.findViewById<FrameLayout>(R.id.rotationLayout)
            )
        )

        rootLayout.findViewById<RulerView>(R.id.logoRulerView).setCallBacks(this)
        val adapter = BottomControlsAdapter(context, arrayList)
        adapter.callbackBottomControlsAdapter = object : BottomControlsAdapter.CallbackBottomControlsAdapter {
            // For example, tapping position 2 hides the previous panel, shows the R.id.opacity
            // frame, highlights entry 2 and installs the SeekBar listener. Each tap installs
            // listeners again, and the new ones replace the previous ones.
            override fun onItemClicked(view: View, position: Int) {
                updateControls(adapter.arrayList[position].view)
                adapter.index = position
                adapter.notifyDataSetChanged()
                when (position) {
                    1 -> solidColors()
                    2 -> logoOpacity(context)
                    4 -> nudgeMethod()
                }
                findViewById<RecyclerView>(R.id.bottomControlsLogo).scrollToPosition(position)
            }
        }
        rootLayout.findViewById<RecyclerView>(R.id.bottomControlsLogo).adapter = adapter
    }

    private fun logoOpacity(context: Context) {
        findViewById<SeekBar>(R.id.seekBar_opacity).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Values below 10 are dropped, so a progress of 5 changes nothing while 128 is
                // forwarded. The current view is looked up again on every change, so the opacity
                // follows whichever item is selected at that moment.
                if (progress in 10..255) {
                    if (context is EditorScreen) {
                        logoView = context.currentView
                        if (logoView is ClipArtTemplate) {
                            callBack?.onLogoOpacity(progress)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    private fun applyRotation() {
        rootLayout.findViewById<CircularRulerView>(R.id.logoCircularRulerView)
            .callBacks = object : CircularRulerInterface {
                // Passes every circular ruler value on to callBack without any range check.
                override fun getCircularRulerValue(value: Int) {
                    callBack?.onRotation(value)
                }
            }
    }

    private fun changeLogoSize(value: Int) {
        // Caps the size that is forwarded: 299 reaches onLogoSize, while 300 and above are
        // ignored.
        if (value < 300) {
            callBack?.onLogoSize(value)
        }
    }


    private fun overlayClick() {
        Log.e("logo", "overlay")
        // logoView is captured once here, during init. The overlay listeners below test that
        // captured value, not the editor's selection at click time, unless an opacity change has
        // refreshed it in the meantime.
        if (context is EditorScreen) {
            if ((context as EditorScreen).currentView != null) {
                logoView = (context as EditorScreen).currentView
            }
        }
        findViewById<ImageView>(R.id.noneOverlay).setOnClickListener {
            // Overlay mode 0 is sent for the none button and 1 for the import button, and only
            // while logoView is a ClipArtTemplate.
            if (logoView is ClipArtTemplate) {
                if (context is EditorScreen) {
                    (context as EditorScreen).overlayOnItemTemplates(0)
                }
                Log.e("logo", "is ClipArtTemplate")
            }
            Log.e("overlay", "none")
        }
        findViewById<ImageView>(R.id.importOverlay).setOnClickListener {
            Log.e("overlay", "import")
            if (logoView is ClipArtTemplate) {
                if (context is EditorScreen) {
                    (context as EditorScreen).overlayOnItemTemplates(1)
                }
                Log.e("logo", "is ClipArtTemplate")
            }
        }
        findViewById<ImageView>(R.id.chooseOverlay).setOnClickListener {
            Log.e("overlay", "import")

        }
    }

    private fun solidColors() {
        Log.e("logo", "solidColors")
        arrayListColor.clear()
        // The first swatch removes the color from the editor's current ClipArtTemplate instead of
        // applying a color.
        rootLayout.findViewById<ImageView>(R.id.roundView1Logo).setOnClickListener {
            disableEyeDropper()
            if (context is EditorScreen) {
                if ((context as EditorScreen).currentView is ClipArtTemplate) {
                    (context as EditorScreen).currentClipArtTempaletView.removeColor()
                }
            }
        }
        rootLayout.findViewById<View>(R.id.roundView2Logo).setOnClickListener {
            disableEyeDropper()
            if (context is EditorScreen) {
                (context as EditorScreen).onLogoColor(
                    Color.parseColor(
                        colorList[0]
                    )
                )
            }
        }
        rootLayout.findViewById<View>(R.id.roundView3Logo).setOnClickListener {
            disableEyeDropper()
            if (context is EditorScreen) {
                (context as EditorScreen).onLogoColor(
                    Color.parseColor(
                        colorList[1]
                    )
                )
            }
        }

        rootLayout.findViewById<View>(R.id.roundView4Logo).setOnClickListener {
            disableEyeDropper()
            if (context is EditorScreen) {
                (context as EditorScreen).onLogoColor(
                    Color.parseColor(
                        colorList[2]
                    )
                )
            }
        }

        // The swatch ids do not follow colorList order: roundView7Logo uses index 4 and
        // roundView5Logo uses index 3.
        rootLayout.findViewById<View>(R.id.roundView7Logo).setOnClickListener {
            disableEyeDropper()
            if (context is EditorScreen) {
                (context as EditorScreen).onLogoColor(
                    Color.parseColor(
                        colorList[4]
                    )
                )
            }
        }
        rootLayout.findViewById<View>(R.id.roundView5Logo).setOnClickListener {
            disableEyeDropper()
            if (context is EditorScreen) {
                (context as EditorScreen).onLogoColor(
                    Color.parseColor(
                        colorList[3]
                    )
                )
            }
        }

        rootLayout.findViewById<ImageView>(R.id.roundView6Logo).setOnClickListener {
            // Sets the static flag so other code can see that the palette was opened from the logo
            // controls. Then the palette is shown and reset, and it becomes currentView, so the
            // next updateControls call hides it.
            from_sticker_colorpallet = true
            disableEyeDropper()
            prevView = currentView
            findViewById<CustomPaletteView>(R.id.customPaletteViewLogo).visibility = VISIBLE
            findViewById<CustomPaletteView>(R.id.customPaletteViewLogo).reset()
            currentView = this.findViewById<CustomPaletteView>(R.id.customPaletteViewLogo)
        }



    }


    override fun getHorizontalRulerValue(value: Int) {
        // Horizontal ruler values enter through this RulerViewCallBacks method, which init
        // registered on logoRulerView.
        changeLogoSize(value)
    }


    fun nudgeMethod() {
        Log.e("logo", "nudge")
        // Each arrow receives a click listener for a single nudge, a long-click listener that
        // starts repeating, and a touch listener that stops the repeat.
        arrow_click_listner(findViewById<ImageView>(R.id.arrow_control_up), 1)
        arrow_click_listner(findViewById<ImageView>(R.id.arrow_control_left), 2)
        arrow_click_listner(findViewById<ImageView>(R.id.arrow_control_down), 3)
        arrow_click_listner(findViewById<ImageView>(R.id.arrow_control_right), 4)
        arrow_long_click_listner(findViewById<ImageView>(R.id.arrow_control_up), 1)
        arrow_long_click_listner(findViewById<ImageView>(R.id.arrow_control_left), 2)
        arrow_long_click_listner(findViewById<ImageView>(R.id.arrow_control_down), 3)
        arrow_long_click_listner(findViewById<ImageView>(R.id.arrow_control_right), 4)
        arrow_touch_listner(findViewById<ImageView>(R.id.arrow_control_up), 1)
        arrow_touch_listner(findViewById<ImageView>(R.id.arrow_control_left), 2)
        arrow_touch_listner(findViewById<ImageView>(R.id.arrow_control_down), 3)
        arrow_touch_listner(findViewById<ImageView>(R.id.arrow_control_right), 4)
    }

    // Keeps nudging while an arrow is held down
    inner class RptUpdater : Runnable {
        /**
         * Each tick posts a fresh RptUpdater, so the loop ends as soon as both flags are false
         * when run is next called.
         */
        override fun run() {
            if (mAutoIncrement) {
                increment()
                repeatUpdateHandler.postDelayed(RptUpdater(), REP_DELAY.toLong())
            } else if (mAutoDecrement) {
                decrement()
                repeatUpdateHandler.postDelayed(RptUpdater(), REP_DELAY.toLong())
            }
        }
    }

    fun decrement() {
        mValue--
    }

    fun increment() {
        // Each repeat tick nudges in the last direction stored in global_arrow_handler.
        mValue++
        callBack?.onNudge(global_arrow_handler)
    }

    fun arrow_touch_listner(arrow: View, value: Int) {
        arrow.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (mAutoIncrement) {
                    global_arrow_handler = value
                    mAutoIncrement = false
                }
            }
            false
        }
    }


    fun arrow_long_click_listner(arrow: View, value: Int) {
        // Stores the direction before the first post, so the first tick already nudges the right
        // way.
        arrow.setOnLongClickListener {
            global_arrow_handler = value
            mAutoIncrement = true
            repeatUpdateHandler.post(RptUpdater())
            false
        }
    }

    fun arrow_click_listner(arrow: View, value: Int) {
        arrow.setOnClickListener {
            // A single tap sends one nudge and also stores the direction for any later repeat.
            global_arrow_handler = value
            callBack?.onNudge(value)
        }
    }


    private fun updateControls(newControlsView: View?) {
        // Tapping the panel that is already shown does nothing. A null argument only hides the
        // current panel.
        if (currentView == newControlsView) {
            return
        }
        if (currentView != null) {
            currentView!!.visibility = GONE
        }
        currentView = newControlsView
        if (currentView != null) {
            currentView!!.visibility = VISIBLE
        }
    }

    private fun createPaletteSync(bitmap: Bitmap): Palette {
        // Generates the palette synchronously on the calling thread, so a large bitmap blocks that
        // thread until it finishes.
        return Palette.from(bitmap).generate()
    }

    private fun applyGradient(v: View, arrayColor: IntArray) {
        // Makes an oval with a top-to-bottom gradient of the given colors and a grey border 4sdp
        // wide, rounded to whole pixels; it then replaces the view's background with it.
        val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, arrayColor)
        gd.shape = GradientDrawable.OVAL
        val borderWidth = resources.getDimension(R.dimen._4sdp).roundToInt()
        val borderColor = ContextCompat.getColor(context, R.color.md_grey_800)
        gd.setStroke(borderWidth, borderColor)
        v.setBackgroundColor(Color.parseColor("#00000000"))
        v.background = gd
    }


    fun resetLogoControls() {
        // Only scrolls the list back to the first entry; the selected entry and the visible panel
        // stay as they are.
        findViewById<RecyclerView>(R.id.bottomControlsLogo).smoothScrollToPosition(0)
    }


    /**
     * It is declared after init, so it is still unset while init runs and may be used only by
     * listeners that fire later. The no-argument Handler binds to the constructing thread's
     * Looper, so the repeat ticks run on that thread.
     */
    private val repeatUpdateHandler = Handler()

    private fun disableEyeDropper() {
        // Clears the editor's isInSaveMode flag before any color action is taken.
        if (context is EditorScreen) {
            (context as EditorScreen).isInSaveMode = false
        }
    }

    companion object {
        /**
         * Delay between repeat ticks in milliseconds, so a held arrow sends about 20 nudges per
         * second.
         */
        const val REP_DELAY = 50
        @JvmStatic
        var from_sticker_colorpallet = false
    }
}
