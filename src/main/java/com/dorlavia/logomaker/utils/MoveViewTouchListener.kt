/*
 * Lets the user drag an EditText around the editor screen and records each finished drag as an
 * undoable position change. onTouch passes every event to a GestureDetector (double tap) and a
 * ScaleGestureDetector (pinch) before switching on the action. ACTION_DOWN stores the finger
 * offset, selects the view on the EditorScreen and, outside save and edit modes, saves the start
 * position in undoX/undoY. ACTION_MOVE moves the view with the finger. ACTION_POINTER_DOWN,
 * ACTION_POINTER_UP and ACTION_UP copy the end position into redoX/redoY and pass both pairs to
 * setEditTextXY, which registers an undo callback. With a context that is not an EditorScreen,
 * only dragging and detector feeding take place.
 */
package com.dorlavia.logomaker.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.EditText
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.undoredomanager.UndoRedoCallBack
import kotlin.math.roundToInt

class MoveViewTouchListener(
    var mContext: Context,
    var mView: EditText,
    var mActivity: Activity,
    var prefManager: Preferences
) : View.OnTouchListener {


    /**
     * Offset from the finger's raw screen position to the view's position, taken at ACTION_DOWN.
     * Adding it back during ACTION_MOVE keeps the touched point under the finger: with view x=100
     * and rawX=250, dX=-150, so a finger at rawX=300 puts the view at x=150.
     */
    var dX = 0f
    var dY = 0f
    /**
     * This class only ever sets this to true, from onDoubleTap outside edit mode, and otherwise
     * only logs it.
     */
    var doubleTapped = false
    val none = 0
    var isMoveAble: Boolean = true
    var currentClass = MoveViewTouchListener::class.java
    /**
     * A one-element array used as a mutable flag. ACTION_DOWN clears it, any move sets it, and a
     * commit clears it again, so each drag is registered with the undo manager once and a plain
     * tap registers nothing.
     */
    val isMoved = arrayOf(false)
    /**
     * Starts at the view's text size in pixels, then is multiplied by each pinch step and clamped
     * in onScale.
     */
    private var mScaleFactor = 100f
    val zoom = 2
    val move = 1
    /**
     * Dragging happens only in move mode. A second pointer or the start of a pinch switches to
     * zoom, and the next ACTION_DOWN switches back.
     */
    var mode = move
    private var mScaleGestureDetector: ScaleGestureDetector

    /**
     * Position of the current view at ACTION_DOWN, saved only outside save and edit modes. In
     * those modes it keeps the value from an earlier gesture.
     */
    val undoX = floatArrayOf(0f)
    val undoY = floatArrayOf(0f)

    /**
     * Position of the view when a drag is committed. It is paired with undoX/undoY in
     * setEditTextXY.
     */
    val redoX = floatArrayOf(0f)
    val redoY = floatArrayOf(0f)

    init {
        this.mContext = mContext
        this.mActivity = mActivity
        this.mView = mView
        this.prefManager = prefManager
        this.mode = move
        // The property is non-null with no initializer, so it must be assigned here. ACTION_DOWN
        // replaces it with a fresh detector for each new gesture.
        this.mScaleGestureDetector = ScaleGestureDetector(mContext, ScaleListener())
        mScaleFactor = mView.textSize
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        (mContext as? EditorScreen)?.run {
            toolTipText()
        }

        // Both detectors see every event before the action switch, so double taps and pinches are
        // detected whatever the action.
        mGestureDetector.onTouchEvent(event)
        mScaleGestureDetector.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                isMoved[0] = false
                (mContext as? EditorScreen)?.run {
                    disableEditText()
                    currentView = mView
                    // Only outside save and edit modes does a touch hide layers, lock scrolling
                    // and record the start position. Otherwise the else branch just selects the
                    // view and refreshes the font name and tooltip.
                    if (!isInSaveMode && !isInEditMode) {
                        resetControls = mView != currentView
                        //set the new current view
                        currentView = mView

                        hideLayers(false)
                        //set the new current edittext
                        currentEditText = mView
                        scrollView.setScrollingEnabled(false)
                        changeScrollingText()
                        Log.e("MoveViewcurrentView", "editText")
                        // currentView was set to mView just above, so this is the dragged view's
                        // own start position.
                        undoX[0] = currentView!!.x
                        undoY[0] = currentView!!.y
                        // Runs only when callBacks has been set. It hides the other tooltips,
                        // disables the logo and draws the selection border on this view.
                        callBacks?.run {
                            var x =
                                (v.x + (v.width / 2) - toolTipLayoutText?.width!!.div(2))
                                    .roundToInt()

                            toolTipText()
                            hideToolTips()
                            disableLogo()

                            mView.setBackgroundResource(R.drawable.border)

                            updateFontName()
                            changeScrollingText()
                            Log.e(
                                "tooltip",
                                "" + v.y + ", " + editingWindowY + ", " + toolTipLayoutText!!.y
                            )
                        }


                    } else {
                        currentView = mView

                        currentEditText = mView

                        updateFontName()
                        changeScrollingText()
                        toolTipText()
                    }


                }


                // Each new gesture starts in move mode with a fresh scale detector, so a pinch
                // from the last gesture does not block dragging.
                this.mode = move
                this.mScaleGestureDetector = ScaleGestureDetector(mContext, ScaleListener())

                // Computed from raw coordinates so the offset is in screen space and does not
                // depend on the view's own local coordinates.
                dX = mView.x - event.rawX
                dY = mView.y - event.rawY
                Log.e("MoveViewtextTouch", "ACTION_DOWN: ${mView.text}")
            }


            MotionEvent.ACTION_MOVE -> {
                // Every move event marks the gesture as a drag, even one of a few pixels. The
                // tooltip is hidden while dragging.
                isMoved[0] = true
                (mContext as? EditorScreen)?.run {
                    this@MoveViewTouchListener.showTextToolTip(View.GONE)
                }
                if (isMoveAble && this.mode == move) {
                    // A zero-duration animation places the view at the new position right away.
                    mView.animate().x(event.rawX + dX).y(event.rawY + dY).setDuration(0)
                        .start()
                }
                Log.e("MoveViewtextTouch", "ACTION_MOVE")


            }

            // A second finger ends dragging. Any movement made so far is committed as on
            // ACTION_UP, then the tooltip or the text controls are shown.
            MotionEvent.ACTION_POINTER_DOWN -> {//another pointer touched down: switch to zoom mode
                this.mode = zoom
                (mContext as? EditorScreen)?.run {

                    updateFontName()

                    scrollView.setScrollingEnabled(true)
                    Log.e("MoveViewtextTouch", "ACTION_UP: " + doubleTapped)
                    mView.isCursorVisible = false

                    if (!isInSaveMode) {

                        // currentView is mView here, because ACTION_DOWN assigns it in both of its
                        // branches.
                        if (isMoved[0]) {
                            this@MoveViewTouchListener.redoX[0] = currentView!!.x
                            this@MoveViewTouchListener.redoY[0] = currentView!!.y
                            setEditTextXY(
                                redoX[0],
                                redoY[0],
                                undoX[0],
                                undoY[0],
                                mContext,
                                mView
                            )
                            isMoved[0] = false
                        }
                        if (!isInEditMode) {
                            Log.e("MoveViewtexttooltip", "not in editing mode")
                            toolTipText()
                            showTextToolTip(View.VISIBLE)
                        } else {
                            Log.e("MoveViewtexttooltip", "in editing mode")

                            if (isMoved[0]) {
                                this@MoveViewTouchListener.redoX[0] = currentView!!.x
                                this@MoveViewTouchListener.redoY[0] = currentView!!.y
                                setEditTextXY(
                                    redoX[0],
                                    redoY[0],
                                    undoX[0],
                                    undoY[0],
                                    mContext,
                                    mView
                                )
                                isMoved[0] = false
                            }
                            resetControls = mView != currentView
                            //set the new current view
                            currentView = mView
                            //set the new current edittext
                            currentEditText = mView
                            // Throws if callBacks was never set, unlike the null-safe call in
                            // ACTION_DOWN.
                            callBacks!!.showTextControls()
                            showTextToolTip(View.INVISIBLE)
                        }
                        mView.setBackgroundResource(R.drawable.border)


                    }

                }

            }
            // When one of several fingers lifts, any drag not yet committed is registered.
            // Exceptions are printed instead of propagating out of the touch handler.
            MotionEvent.ACTION_POINTER_UP -> {
                (mContext as? EditorScreen)?.run {
                    updateFontName()
                    if (currentView != null) {
                        try {
                            if (isMoved[0]) {
                                this@MoveViewTouchListener.redoX[0] = currentView!!.x
                                this@MoveViewTouchListener.redoY[0] = currentView!!.y
                                setEditTextXY(
                                    redoX[0],
                                    redoY[0],
                                    undoX[0],
                                    undoY[0],
                                    mContext,
                                    mView
                                )
                                isMoved[0] = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // When the last finger lifts, scrolling is re-enabled and the cursor hidden. The drag
            // is committed outside save mode, and the screen shows either the tooltip (normal
            // mode) or the text controls (edit mode).
            MotionEvent.ACTION_UP -> {
                (mContext as? EditorScreen)?.run {
                    updateFontName()
                    scrollView.setScrollingEnabled(true)

                    Log.e("MoveViewtextTouch", "ACTION_UP: " + doubleTapped)

                    mView.isCursorVisible = false

                    if (!isInSaveMode) {

                        if (isMoved[0]) {
                            this@MoveViewTouchListener.redoX[0] = currentView!!.x
                            this@MoveViewTouchListener.redoY[0] = currentView!!.y
                            setEditTextXY(
                                redoX[0],
                                redoY[0],
                                undoX[0],
                                undoY[0],
                                mContext,
                                mView
                            )
                            isMoved[0] = false
                        }
                        if (!isInEditMode) {
                            Log.e("MoveViewtexttooltip", "not in editing mode")

                            toolTipText()
                            showTextToolTip(View.VISIBLE)
                        } else {
                            Log.e("MoveViewtexttooltip", "in editing mode")

                            resetControls = mView != currentView
                            //set the new current view
                            currentView = mView
                            //set the new current edittext
                            currentEditText = mView
                            // As in ACTION_POINTER_DOWN, callBacks must be non-null by the time
                            // the view is released in edit mode.
                            callBacks!!.showTextControls()
                            showTextToolTip(View.INVISIBLE)
                        }
                        mView.setBackgroundResource(R.drawable.border)
                    }

                } ?: Unit

            }
            else -> return false
        }

        // Consuming the five handled actions keeps later events of the gesture coming here. Other
        // actions return false above.
        return true
    }

    /**
     * Requires toolTipLayoutText to be non-null. Each call also re-enables the reset and undo
     * buttons, whatever the visibility passed in.
     */
    private fun showTextToolTip(visibleValue: Int) {
        Log.e("MoveViewtexttooltip", "texttooltip visiblity" + visibleValue)
        (mContext as? EditorScreen)?.run {
            this.toolTipLayoutText!!.visibility = visibleValue
            toggleEnableDisable(true, this.resetEveyThing)
            toggleEnableDisable(true, this.undoImageButton)

        }
    }

    /**
     * Registers the position change of the view with the undo manager and moves the view.
     * */
    fun setEditTextXY(
        redoX: Float,
        redoY: Float,
        undoX: Float,
        undoY: Float,
        paramContext: Context,
        currentView: View
    ) {

        Log.e("MoveViewUndoRedo", "dx " + differenceInX(redoX, undoX))
        Log.e("MoveViewUndoRedo", "dy " + differenceInY(redoY, undoY))
        (paramContext as? EditorScreen)?.let {
            // A gesture that ends where it began is not recorded. With undo (100,200) and redo
            // (150,200), dx is 50, so the change is registered.
            if (differenceInX(redoX, undoX) != 0f || differenceInY(
                    redoY,
                    undoY
                ) != 0f
            ) {
                // The callback calls this same method with the same four coordinates. The undo
                // manager's flags at that moment pick which pair is applied, and the call
                // registers itself again so the step can be reversed once more.
                val back =
                    UndoRedoCallBack { setEditTextXY(redoX, redoY, undoX, undoY, paramContext, currentView) }

                when {
                    it.undoManager.isRedoPerformed -> {
                        it.undoManager.registerEvent(currentClass, back)
                        currentView.x = redoX
                        currentView.y = redoY
                    }
                    // During an undo the view returns to the start position. During a redo, or a
                    // fresh drag, it goes to the end position.
                    it.undoManager.isUndoPerformed -> {
                        it.undoManager.registerEvent(currentClass, back)

                        currentView.x = undoX
                        currentView.y = undoY
                    }
                    else -> {
                        it.undoManager.registerEvent(currentClass, back)
                        currentView.x = redoX
                        currentView.y = redoY
                    }
                }

            }

        }
    }

    /**
     * onTouch passes mView, an EditText, so Kotlin picks this more specific private overload
     * rather than the public View one. It follows the same rules: it records only a real change
     * and lets the undo manager flags choose which position is applied.
     */
    private fun setEditTextXY(
        redoX: Float,
        redoY: Float,
        undoX: Float,
        undoY: Float,
        paramContext: Context,
        editText: EditText
    ) {
        Log.e("MoveViewUndoRedo", "setEditTextXY")
        Log.e("MoveViewUndoRedo", "dx " + differenceInX(redoX, undoX))
        Log.e("MoveViewUndoRedo", "dy " + differenceInY(redoY, undoY))

        (paramContext as? EditorScreen)?.let {
            if (differenceInX(redoX, undoX) != 0f || differenceInY(
                    redoY,
                    undoY
                ) != 0f
            ) {
                // Because editText is an EditText, replaying this callback goes back through this
                // same overload.
                val back =
                    UndoRedoCallBack { setEditTextXY(redoX, redoY, undoX, undoY, paramContext, editText) }

                when {
                    it.undoManager.isRedoPerformed -> {
                        it.undoManager.registerEvent(currentClass, back)
                        editText.x = redoX
                        editText.y = redoY
                    }
                    it.undoManager.isUndoPerformed -> {
                        it.undoManager.registerEvent(currentClass, back)
                        editText.x = undoX
                        editText.y = undoY
                    }
                    else -> {
                        it.undoManager.registerEvent(currentClass, back)
                        editText.x = redoX
                        editText.y = redoY
                    }
                }
            }
        }
    }

    /**
     * New minus old. Any non-zero result in either axis counts as a move in setEditTextXY.
     */
    fun differenceInX(newX: Float, oldX: Float): Float {
        return newX - oldX
    }

    fun differenceInY(newY: Float, oldY: Float): Float {
        return newY - oldY
    }

    /**
     * Set from outside this class. It must be set before a release in edit mode, where it is
     * called with !!.
     */
    var callBacks: EditTextCallBacks? = null

    /**
     * The hook ACTION_UP and ACTION_POINTER_DOWN use to show the text controls in edit mode.
     */
    interface EditTextCallBacks {

        fun showTextControls()
    }


    /**
     * Declared before mGestureDetector because property initializers run in order, and the
     * detector needs this listener to exist when it is built.
     */
    private val mGestureListener: GestureDetector.OnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {

            // Returning true from onDown lets the detector keep following the event sequence,
            // which it needs in order to report onDoubleTap.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {

                (mContext as? EditorScreen)?.let {
                    if (!it.isInEditMode) {
                        doubleTapped = true
                    }
                }
                return true
            }

        }

    private val mGestureDetector = GestureDetector(mContext, mGestureListener)

    /**
     * An inner class so it can read and write the outer mode and mScaleFactor.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        // Switching to zoom here stops ACTION_MOVE from dragging while a pinch is in progress.
        // Returning true accepts the gesture.
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            mode = zoom
            return true
        }

        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {

            Log.e(
                "MoveViewscale",
                "Before: " + scaleGestureDetector.scaleFactor.toString()
            )
            mScaleFactor *= scaleGestureDetector.scaleFactor
            // Clamped to 49..299: 40×1.5 gives 60, which is kept, while 250×1.5 gives 375, which
            // becomes 299.
            mScaleFactor = Math.max(49f, Math.min(mScaleFactor, 299f))
            Log.e("MoveViewscale", "After: " + mScaleFactor)
            if (mode == zoom && isMoveAble && mScaleFactor > 50f && mScaleFactor < 300f) {
                if (mContext is EditorScreen) {
                }
            }

            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }

    companion object {
        private const val TAG = "MoveView"
    }
}
