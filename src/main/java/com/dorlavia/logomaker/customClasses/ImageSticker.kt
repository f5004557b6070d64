/*
 * A drag, scale and rotate image element for an editor canvas: a RelativeLayout that inflates
 * clip_art_image_sticker and places itself by the margins of its RelativeLayout parent. init wires
 * the body drag, the scale and rotate handles, and the delete and freeze buttons. Shared fields
 * such as basex/basey, basew/baseh, margl/margt and stickerLayoutParams carry state from a
 * gesture's ACTION_DOWN to its later MOVE and UP events, so each gesture relies on its DOWN
 * arriving first. When the context is an EditorScreen, drags, scales and rotation changes register
 * callbacks with its undoManager that replay the change. Image content comes from setImagePath
 * through Glide, and setColor tints it with a color matrix.
 */
package com.dorlavia.logomaker.customClasses

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.undoredomanager.UndoRedoCallBack

import java.io.File

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The touch handler compares type case-insensitively with "sticker" to choose the position array
 * it reports to EditorScreen; any other value is reported as "emoji".
 */
class ImageSticker(var cntx: Context, type: String) : RelativeLayout(cntx) {
    /**
     * Passed as the key to every undoManager.registerEvent call made here.
     */
    var currentClass: Class<ImageSticker> = ImageSticker::class.java
    /**
     * prevValueInt and prevCounter belong to changeRotation: prevValueInt holds the rotation from
     * before a burst of calls, and a prevCounter of 0 means the next call starts a new burst.
     */
    var prevValueInt = 0
    var prevValueFloat = 0.0f
    var prevCounter = 0
    /**
     * The 250 defaults never reach layout; init replaces them with the _160sdp dimension, and
     * setWidthHeightofLogo replaces them again.
     */
    var logo_width = 250
    var logo_height = 250
    lateinit var mInflater: LayoutInflater
    lateinit var btndel: ImageButton
    lateinit var btnrot: ImageButton
    lateinit var btnscl: ImageButton
    lateinit var btnfreez: ImageButton
    lateinit var imgring: ImageView
    lateinit var imageView: ImageView
    var iv: Int = 0
    var h: Int = 0
    var freeze: Boolean = false
    private val this_orgX = -1f
    private val this_orgY = -1f
    /**
     * One-element arrays for the current view's position: undoX/undoY are captured on touch down
     * and redoX/redoY on touch up, then both pairs go to setEditTextXY.
     */
    val undoX = floatArrayOf(0f)
    val undoY = floatArrayOf(0f)
    val redoX = floatArrayOf(0f)
    val redoY = floatArrayOf(0f)
    private val scale_orgX = -1f
    private val scale_orgY = -1f
    private val scale_orgWidth = -1.0
    private val scale_orgHeight = -1.0
    private val TAG = "abcahsbcac"
    private lateinit var stickerLayoutParams: RelativeLayout.LayoutParams
    /**
     * The meaning depends on the gesture. For a drag it is the raw touch minus the margin, for a
     * scale it is the raw touch-down point, and for a rotate it is the touch-down vector from the
     * pivot with y flipped.
     */
    var basex = 0
    var basey = 0
    /**
     * The sticker's width and height at the scale handle's touch down; resizingSticker adds to
     * these, not to the current size.
     */
    var basew: Int = 0
    var baseh: Int = 0
    /**
     * Centre of the sticker in parent coordinates (margin plus half the size), fixed at the rotate
     * handle's touch down.
     */
    var pivx = 0
    var pivy = 0
    var completePath: String? = null
    var originalBitmap: Bitmap? = null
    var shadowBitmap: Bitmap? = null
    private var centerX = 0f
    private var centerY = 0.0
    var isShadow: Boolean = false
    var startDegree = 0f
    var old_degree = 0f
    /**
     * Debounce timer for changeRotation; each call cancels and replaces it.
     */
    var timerForUndoRedo: CountDownTimer? = null
    /**
     * Points at this view, so every layout change below goes through the sticker itself.
     */
    var layGroup: RelativeLayout = this
    var clip: RelativeLayout? = null
    var pos: Int = 0
    var layBg: RelativeLayout? = null
    /**
     * Left and top margins at the scale touch down, which resizingSticker offsets to keep the
     * centre in place.
     */
    var margl = 0
    var margt = 0
    var i = 0
    var type_sticker = type


    fun getBasex1(): Int {
        return basex
    }

    fun getBasey1(): Int {
        return basey
    }

    fun setBasex1(baseX: Int) {
        basex = baseX
    }

    fun setBasey1(baseY: Int) {
        basey = baseY
    }

    fun setBaseh1(p: Int) {
        baseh = p
    }

    fun setBasew1(p: Int) {
        basew = p
    }

    fun getBaseh1(): Int {
        return baseh
    }

    fun getBasew1(): Int {
        return basew
    }

    /**
     * Returns the cached object, which the touch handlers change in place, so callers see live
     * values.
     */
    fun getLayoutParams_2(): RelativeLayout.LayoutParams {
        return stickerLayoutParams
    }

    /**
     * Replaces only the cached params. They reach the view when a drag move or
     * setWidthHeightofLogo assigns layGroup.layoutParams; the scale and rotate handlers first
     * re-read the params from the view.
     */
    fun setLayoutParams(layoutParams: RelativeLayout.LayoutParams) {
        stickerLayoutParams = layoutParams
    }

    var imageUri: String? = null

    fun setViewFreez() {

    }


    /**
     * Records one move for undo and applies it. The registered callback calls this method again
     * with the same four coordinates, and undoManager's flags pick the target: during a redo it
     * moves to the new point, during an undo to the old one, and on a fresh action to the new one.
     * For example, old (100,50) and new (130,50) give dx 30, so an undo places the view back at
     * 100,50.
     */
    fun setEditTextXY(
        newx: Float,
        newy: Float,
        oldx: Float,
        oldy: Float,
        context: Context,
        currentView: View?
    ) {
        Log.e("UndoRedo", "setEditTextXY")
        Log.e("UndoRedo", "dx " + differenceInX(newx, oldx))
        Log.e("UndoRedo", "dy " + differenceInY(newy, oldy))
        if (context is EditorScreen) {
            // A touch with no movement on either axis registers nothing, so a plain tap leaves the
            // undo history unchanged.
            if (differenceInX(newx, oldx) != 0f || differenceInY(
                    newy,
                    oldy
                ) != 0f
            ) {
                val redoCallBack = UndoRedoCallBack {
                    setEditTextXY(
                        newx,
                        newy,
                        oldx,
                        oldy,
                        context,
                        currentView
                    )
                }
                if (context.undoManager.isRedoPerformed) {
                    context.undoManager.registerEvent(currentClass, redoCallBack)
                    ClipArtTemplate.moveByMargins(currentView!!, newx, newy)
                } else if (context.undoManager.isUndoPerformed) {
                    context.undoManager.registerEvent(currentClass, redoCallBack)
                    ClipArtTemplate.moveByMargins(currentView!!, oldx, oldy)
                } else {
                    context.undoManager.registerEvent(currentClass, redoCallBack)
                    ClipArtTemplate.moveByMargins(currentView!!, newx, newy)
                }
            }
        } else if (differenceInX(newx, oldx) != 0f || differenceInY(
                newy,
                oldy
            ) != 0f
        ) {
            val redoCallBack = UndoRedoCallBack {
                setEditTextXY(
                    newx,
                    newy,
                    oldx,
                    oldy,
                    context,
                    currentView
                )
            }
        }
    }


    /**
     * Euclidean distance between two points; for example (0,0) and (3,4) give 5.
     */
    private fun getLength(x1: Double, y1: Double, x2: Double, y2: Double): Double {
        val lenY = y2 - y1
        val lenX = x2 - x1
        return Math.sqrt(lenY.pow(2.0) + lenX.pow(2.0))
    }

    /**
     * Positive when the new value lies right of the old one; differenceInY is positive when the
     * new value lies below.
     */
    fun differenceInX(newX: Float, oldX: Float): Float {
        return newX - oldX
    }

    fun differenceInY(newY: Float, oldY: Float): Float {
        return newY - oldY
    }

    /**
     * Hides the four handles and the ring, the same set visiball shows.
     */
    fun disableAll() {
        btndel.visibility = INVISIBLE
        btnrot.visibility = INVISIBLE
        btnscl.visibility = INVISIBLE
        btnfreez.visibility = INVISIBLE
        imgring.visibility = INVISIBLE
    }

    /**
     * Reads View.alpha, a 0..1 value, which is a separate property from the 0..255 imageAlpha
     * written by setAplhaOfImageSticker.
     */
    fun getOpacity(): Float {
        return imageView.alpha
    }

    /**
     * Drops the cached bitmap, then fires the long-click listener so whatever is attached to it
     * can react.
     */
    fun resetImage() {
        originalBitmap = null
        layGroup.performLongClick()
    }

    /**
     * Does nothing until a drawable is set. Each output channel becomes 0.33×(R+G+B) plus that
     * channel of color, and alpha is kept. For example, pixel (90,120,150) tinted with (255,0,0)
     * gives gray 118.8, so the result is about (255 clamped, 119, 119).
     */
    fun setColor(color: Int) {
        if (imageView.drawable != null) {
            imageView.drawable.clearColorFilter()
            imageView.invalidate()
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            val colorMatrix = floatArrayOf(
                0.33f, 0.33f, 0.33f, 0.0f, red.toFloat(),
                0.33f, 0.33f, 0.33f, 0.0f, green.toFloat(),
                0.33f, 0.33f, 0.33f, 0.0f, blue.toFloat(),
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
            )
            val colorFilter = ColorMatrixColorFilter(colorMatrix)
            imageView.drawable.colorFilter = colorFilter
            // The tag keeps the applied color so it can be read back; init starts it at 0.
            imageView.tag = color
            layGroup.performLongClick()
        }
    }

    fun setFreeze1(freeze: Boolean) {
        this.freeze = freeze
    }

    /**
     * Each call gives the image an id one higher than the last, starting at layGroup.id. A group
     * id of 500 gives 500, then 501.
     */
    fun setImageId() {
        imageView.id = layGroup.id + i
        i++
    }

    //random location for cliparts
    fun setLocation() {
        // The parent must already be a laid-out RelativeLayout. Math.random() is in [0,1), so a
        // parent 1000 px tall gives a top margin from 0 to 599.
        layBg = parent as RelativeLayout
        val layoutParams =
            layGroup.layoutParams as RelativeLayout.LayoutParams
        val yRandom = Math.random()
        val row = (yRandom * (layBg!!.height - 400)).toInt()
        layoutParams.topMargin = row
        val xRandom = Math.random()
        val left = (xRandom * (layBg!!.width - 400)).toInt()
        layoutParams.leftMargin = left
        layGroup.layoutParams = layoutParams
    }


    fun setWidthHeightofLogo(w: Int, h: Int) {
        logo_width = w
        logo_height = h
        // A new params object starts with zero left and top margins, so any earlier position is
        // lost.
        stickerLayoutParams = RelativeLayout.LayoutParams(
            w, h
        )
        // Large negative right and bottom margins stop the parent from squeezing the sticker when
        // it sits past the right or bottom edge. The drag handler sets the same values.
        stickerLayoutParams.rightMargin = -9999999
        stickerLayoutParams.bottomMargin = -9999999
        layGroup.layoutParams = stickerLayoutParams

    }

    fun visiball() {
        setViewFreez()
        btndel.visibility = VISIBLE
        btnrot.visibility = VISIBLE
        btnscl.visibility = VISIBLE
        imgring.visibility = VISIBLE
        btnfreez.visibility = VISIBLE

    }

    fun hideAll() {
        setViewFreez()
        btndel.visibility = INVISIBLE
        btnrot.visibility = INVISIBLE
        btnscl.visibility = INVISIBLE
        imgring.visibility = INVISIBLE
        btnfreez.visibility = INVISIBLE

    }


    /**
     * imageAlpha takes 0..255, and prog is passed through unchanged, so 128 draws the image at
     * about half opacity.
     */
    fun setAplhaOfImageSticker(prog: Int) {
        imageView.imageAlpha = prog
    }

    fun getImagePath(): String? {

        return completePath
    }
    /**
     * Stores the path, shows the file at once with setImageURI, then has Glide load the same path
     * as a bitmap with a spinner placeholder. A null path throws at completePath!! inside the
     * inner try, so completePath becomes null and the old image stays. Errors, including those
     * from decoding, are printed and swallowed.
     */
    fun setImagePath(completePath: String?) {
        try {
            this.completePath = completePath
            val circularProgressDrawable = CircularProgressDrawable(cntx)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()
            try {
                Log.e("ImageSticker", completePath!!)
                val imgFile = File(completePath)
                val imgUri = Uri.fromFile(imgFile)
                imageView.setImageURI(imgUri)
                Glide.with(cntx)
                    .asBitmap()
                    .load(completePath)
                    .placeholder(circularProgressDrawable)
                    .into(imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }catch (e:Error){
            e.printStackTrace()
        }
    }

    /**
     * Order matters here: the layout must be inflated before findViewById, and every lateinit
     * handle must be assigned before hideAll touches it.
     */
    init {
        val metrics = cntx.resources.displayMetrics
        val heightInDP = metrics.heightPixels / metrics.density
        val widthInDP = metrics.widthPixels / metrics.density
        logo_width = cntx.resources.getDimension(R.dimen._160sdp).toInt()
        logo_height = cntx.resources.getDimension(R.dimen._160sdp).toInt()
        mInflater = cntx
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mInflater.inflate(R.layout.clip_art_image_sticker, this, true)
        btndel = findViewById<View>(R.id.del) as ImageButton
        btnrot = findViewById<View>(R.id.rotate) as ImageButton
        btnscl = findViewById<View>(R.id.sacle) as ImageButton
        btnfreez = findViewById<View>(R.id.freezbtn) as ImageButton
        imgring = findViewById<View>(R.id.image) as ImageView
        // The initial size is a square of the _160sdp dimension on each side, with zero margins.
        stickerLayoutParams = LayoutParams(
            logo_width, logo_height
        )
        layGroup.layoutParams = stickerLayoutParams
        imageView = findViewById<View>(R.id.clipart_image_view) as ImageView
        imageView.tag = 0
        hideAll()
        // Runs for every event, MOVE included. It selects the sticker (performClick, visiball,
        // EditorScreen updates) and then returns true, so this view consumes the whole gesture.
        setOnTouchListener(object : OnTouchListener {
            val gestureDetector = GestureDetector(cntx, object : GestureDetector.SimpleOnGestureListener() {})

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                var x: Int
                var y: Int
                layGroup.performClick()
                visiball()
                if (cntx is EditorScreen) {
                    if (type.equals("sticker", ignoreCase = true)) {
                        (cntx as EditorScreen).setPositionArray("sticker")
                    } else {
                        (cntx as EditorScreen).setPositionArray("emoji")
                    }
                    (cntx as EditorScreen).hideToolTips()
                    (cntx as EditorScreen).updateControls(null)
                    visiball()
                }
                // A frozen sticker is still selected on touch but cannot be dragged.
                if (!freeze) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            layGroup.invalidate()
                            gestureDetector.onTouchEvent(event)
                            Log.e("UndoRedo", "dasdasd")
                            if (cntx is EditorScreen) {
                                undoX[0] = (cntx as EditorScreen).currentView!!.x
                                undoY[0] = (cntx as EditorScreen).currentView!!.y
                            }
                            // Stores the finger's offset from the margin, so a move keeps the same
                            // grip point. With leftMargin 100 and rawX 160, basex is 60; moving to
                            // rawX 200 gives leftMargin 140. Raw coordinates are screen-based, and
                            // the offset cancels that as long as the parent stays put.
                            basex = (event.rawX - stickerLayoutParams.leftMargin).toInt()
                            basey = (event.rawY - stickerLayoutParams.topMargin).toInt()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            x = event.rawX.toInt()
                            y = event.rawY.toInt()
                            layBg = parent as RelativeLayout
                            // A margin is accepted only inside (−(width+21),
                            // parentWidth+32−width/3). For a 1080 px parent and a 300 px sticker
                            // that range is (−321, 1012). An out-of-range axis keeps its old
                            // margin while the other axis still moves.
                            if (x - basex > -(layGroup.width + 21) && x - basex < layBg!!.width + 32 - layGroup.width / 3) {
                                stickerLayoutParams.leftMargin = x - basex
                            }
                            if (y - basey > -(layGroup.height + 21) && y - basey < layBg!!.height + 32 - layGroup.height / 3) {
                                stickerLayoutParams.topMargin = y - basey
                            }

                            stickerLayoutParams.rightMargin = -9999999
                            stickerLayoutParams.bottomMargin = -9999999
                            layGroup.layoutParams = stickerLayoutParams
                        }
                        // setEditTextXY compares these two positions and registers an undo event
                        // only if the view moved.
                        MotionEvent.ACTION_UP -> {
                            if (cntx is EditorScreen) {
                                redoX[0] = (cntx as EditorScreen).currentView!!.x
                                redoY[0] = (cntx as EditorScreen).currentView!!.y
                                setEditTextXY(
                                    redoX[0], redoY[0],
                                    undoX[0], undoY[0], cntx, (cntx as EditorScreen).currentView
                                )
                            }

                        }
                    }
                }
                return true
            }
        })
        // touch-down position of the scale handle, shared with the undo callback
        var orgx = 0
        var orgy = 0
        //scaling of sticker
        btnscl.setOnTouchListener{ v: View, event: MotionEvent ->
            if (!freeze) {
                // Raw screen coordinates serve here because resizingSticker uses only their
                // difference from the touch-down point.
                var x = event.rawX.toInt()
                var y = event.rawY.toInt()
                // Re-reading the params from the view picks up size or margin changes made
                // elsewhere since the last gesture.
                stickerLayoutParams = layGroup.layoutParams as RelativeLayout.LayoutParams
                layBg = parent as RelativeLayout
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        layGroup.invalidate()
                        basex = x
                        basey = y
                        // The undo callback copies orgx and orgy when it is registered, so it
                        // restores the touch-down of its own gesture.
                        orgx = x
                        orgy = y
                        basew = layGroup.width
                        baseh = layGroup.height
                        val tmpRawCoord = IntArray(2)
                        layGroup.getLocationOnScreen(tmpRawCoord)
                        margl = stickerLayoutParams.leftMargin
                        margt = stickerLayoutParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                            if (cntx is EditorScreen) {
                                Log.e("scaling", "true")
                                Log.e("scaling",""+ y.toString() + " " + x)

                                // The size and margins are copied along with the touch point, so a
                                // later scale gesture that overwrites basew, baseh, margl and
                                // margt cannot change what this callback restores.
                                val downX = orgx
                                val downY = orgy
                                val downW = basew
                                val downH = baseh
                                val downL = margl
                                val downT = margt
                                (cntx as EditorScreen).undoManager.registerEvent(
                                    currentClass,
                                    UndoRedoCallBack {
                                        Log.e("scaling", "condition")
                                        Log.e("scaling", "" + downY.toString() + " " + downX)
                                        // basex and basey are set back to this same touch-down
                                        // point, so dx and dy are zero. The size then returns to
                                        // basew × baseh and the margins to margl and margt, within
                                        // the min/max limits.
                                        basex = downX
                                        basey = downY
                                        basew = downW
                                        baseh = downH
                                        margl = downL
                                        margt = downT
                                        resizingSticker(downX, downY)
                                    })

                            }
                    }
                    // Each move resizes against the touch-down state, not the previous move, so
                    // the steps do not add up.
                    MotionEvent.ACTION_MOVE -> {
                        resizingSticker(x, y)
                    }
                }
                // The frozen branch returns freeze, which is true there, so the handle consumes
                // every event either way.
                true
            } else {
                freeze
            }
        }

        btnrot.setOnTouchListener { _: View, event: MotionEvent ->

            if (!freeze) {
                var x: Int
                var y: Int
                stickerLayoutParams = layGroup.layoutParams as RelativeLayout.LayoutParams
                layBg = parent as RelativeLayout
                // The parent's screen location turns raw coordinates into parent coordinates,
                // matching the margin-based pivot.
                val r  = IntArray(2)
                layBg!!.getLocationOnScreen(r )
                x = event.rawX.toInt() - r [0]
                y = event.rawY.toInt() - r[1]
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        layGroup.invalidate()
                        startDegree = layGroup.rotation
                        pivx = stickerLayoutParams.leftMargin + width / 2
                        pivy = stickerLayoutParams.topMargin + height / 2
                        basex = x - pivx
                        // y is taken as pivot minus touch, making the vector y-up so that atan2
                        // gives ordinary counter-clockwise angles.
                        basey = pivy - y
                        old_degree = startDegree
                    }
                    MotionEvent.ACTION_UP -> Log.e("error", "sticker_up")
                    MotionEvent.ACTION_MOVE -> {

                        val dY = pivy - y
                        val dX = x - pivx
                        // angle between the touch-down vector and the current vector around the pivot
                        var rt =
                            (Math.toDegrees(
                                atan2(
                                    basey.toDouble(),
                                    basex.toDouble()
                                )
                            ) - Math.toDegrees(
                                atan2(
                                    dY.toDouble(), dX.toDouble()
                                )
                            )).toInt()
                        // Brings the integer difference into 0..359 before it is added to the
                        // starting rotation.
                        if (rt < 0)
                            rt += 360

                        // For example, startDegree 30, touch down right of the pivot (0°), and
                        // finger now below it (−90°) give rt 90 and rotation 120: the finger moved
                        // clockwise on screen, and View rotation is clockwise-positive.
                        layGroup.rotation = (startDegree + rt) % 360
                    }
                }
                true
            } else {
                freeze
            }
        }
        // Works only when the context is an EditorScreen. It clicks the parent first, then has the
        // editor delete the sticker and record the removal with the sticker's z as an int.
        btndel.setOnClickListener{

            if (!freeze) {
                layBg = parent as RelativeLayout
                layBg!!.performClick()
                (cntx as EditorScreen).deleteImageSticker()

                (cntx as EditorScreen).removeViewForUndoRedo(
                    layGroup,
                    "sticker",
                    layGroup.z.toInt()
                )
            }
        }
        // Toggles freeze, which blocks dragging, scaling, rotating and deleting but not selection.
        btnfreez.setOnClickListener {
            if (freeze) {
                setFreeze1(false)

            } else {
                setFreeze1(true)

            }
            setViewFreez()
        }
    }


    //sticker resize
    private fun resizingSticker(
        orgx: Int,
        orgy: Int,
    ) {
        // Turns the finger's displacement from touch down into the sticker's own axes: its angle
        // minus layGroup.rotation gives the components cdx and cdy along width and height. Each
        // axis grows by twice its component while its margin moves back by one component, so the
        // centre stays put. At rotation 0, basew 300 and margl 100, a 40 px drag right gives width
        // 380 and leftMargin 60, and the centre stays at 250.
        Log.e("scaling", orgy.toString() + " " + orgx)
        val dy = orgy - basey
        val dx = orgx - basex
        var angle = Math.toDegrees(
            atan2(
                dy.toDouble(), dx.toDouble()
            )
        ).toFloat()

        // atan2 returns (−180,180]; this maps it into [0,360).
        if (angle < 0)
            angle += 360

        val cdx =
            (sqrt((dx * dx + dy * dy).toDouble()) * cos(Math.toRadians((angle - layGroup.rotation).toDouble()))).toInt()
        val cdy =
            (sqrt((dx * dx + dy * dy).toDouble()) * sin(Math.toRadians((angle - layGroup.rotation).toDouble()))).toInt()

        val newX = cdx * 2 + basew
        val newY = cdy * 2 + baseh
        val min_h = resources.getDimension(R.dimen._100sdp).toInt()
        val min_w = resources.getDimension(R.dimen._100sdp).toInt()
        val max_w = resources.getDimension(R.dimen._280sdp).toInt()
        val max_h = resources.getDimension(R.dimen._280sdp).toInt()

        // An axis changes only while its new size lies strictly between the _100sdp and _280sdp
        // dimensions; outside that range the axis keeps its last accepted size and margin.
        if (newX > min_w && newX  < max_w) {

            stickerLayoutParams.width = newX
            stickerLayoutParams.leftMargin = margl - cdx
        }

        if (newY > min_h && newY  < max_h) {

            stickerLayoutParams.height = newY
            stickerLayoutParams.topMargin = margt - cdy
        }

        layGroup.layoutParams = stickerLayoutParams
        // Fires the long-click listener after each resize.
        layGroup.performLongClick()
    }

    protected fun onScaling(scaleUp: Boolean) {}


    /**
     * Applies the rotation at once but debounces the undo entry. The first call of a burst saves
     * the old rotation, and each call restarts a 100 ms timer. When the timer finishes, one event
     * is registered that rotates back to the saved value. Slider steps 10→20→30 give one event
     * restoring 10, and none if the burst ends where it began. The restore goes through this
     * method, so it records its own event. onFinish requires cntx to be an EditorScreen.
     */
    fun changeRotation(newDegree: Int, v: View?) {

        Log.e("UndoRedo", "changeRotation")
        if (this.prevCounter == 0) {
            prevValueInt = v!!.rotation.toInt()
        }
        if (this.timerForUndoRedo != null) {
            timerForUndoRedo!!.cancel()
        }
        this.timerForUndoRedo = null
        this.timerForUndoRedo = object : CountDownTimer(100L, 100L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {

                if (newDegree - prevValueInt != 0) {
                    val i = prevValueInt
                    (cntx as EditorScreen).undoManager.registerEvent(
                        currentClass,
                        UndoRedoCallBack {
                            changeRotation(
                                i,
                                v
                            )
                        })
                }
                prevCounter = 0
            }
        }
        timerForUndoRedo!!.start()
        v!!.rotation = newDegree.toFloat()
        prevCounter++
    }

    interface DoubleTapListener {
        fun onDoubleTap()
    }

    companion object {
        //把DP转换成PX
        private fun convertDpToPixel(dp: Float, context: Context): Int {
            val resources = context.resources
            val metrics = resources.displayMetrics
            // Scales by densityDpi/160 and truncates; at 480 dpi, 10 dp gives 30 px.
            val px = (dp * (metrics.densityDpi / 160f)).toInt()
            return px
        }
    }
}
