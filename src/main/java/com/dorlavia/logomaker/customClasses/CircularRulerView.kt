/*
 * Wraps a horizontally scrolling RecyclerView ruler, backed by RotationAdapter, together with
 * increment and decrement buttons and a percentage label. Scrolling drives everything. The scroll
 * listener reads the first visible item position, converts it to a signed value, shows it and
 * reports it through callBacks. The buttons only scroll the list, so their effect reaches the
 * label and the callback through that same listener. A long press starts RptUpdater, which repeats
 * increment() every 50 ms until a touch up or cancel on either button clears mAutoIncrement; the
 * shared type field tells increment() which direction to scroll.
 */
package com.dorlavia.logomaker.customClasses

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.adapter.RotationAdapter
import com.dorlavia.logomaker.undoredomanager.UndoRedoManager
import com.dorlavia.logomaker.utils.Util

class CircularRulerView : RelativeLayout {
    /**
     * Built from the view's context during construction and attached to the RecyclerView in the
     * constructor; setProgress reads its item count.
     */
    var adapter = RotationAdapter(context)
    var rulerVIew: RecyclerView? = null
    /**
     * Created with no explicit looper, so it uses the constructing thread's looper and RptUpdater
     * ticks run on that thread.
     */
    private val repeatUpdateHandler = Handler()
    /**
     * Set by either button's long press and cleared on touch up or cancel; while it is true, each
     * RptUpdater tick schedules the next one.
     */
    private var mAutoIncrement = false
    /**
     * Counter changed only by increment and decrement; the displayed ruler value comes from the
     * scroll position, not from this field.
     */
    var mValue = 0
    private var mAutoDecrement = false
    /**
     * Receives the value computed in onScrolled on every scroll event, so it can be called many
     * times during a single fling.
     */
    var callBacks: CircularRulerInterface? = null
    var undoManager = UndoRedoManager(context)
    var newCurrentview: View? = null
    var spacingView = false
    //Constructor
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater: LayoutInflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot true returns this layout itself, so the findViewById calls
        // below search the inflated children.
        rootLayout = inflater.inflate(R.layout.circular_ruler_view, this, true)
        rulerVIew = findViewById(R.id.rulerViewRecyclerView)
        findViewById<RecyclerView>(R.id.rulerViewRecyclerView)!!.adapter = adapter
        // Starts at position 0, which the mapping in onScrolled turns into 360.
        findViewById<RecyclerView>(R.id.rulerViewRecyclerView)!!.scrollToPosition(0)
        findViewById<RecyclerView>(R.id.rulerViewRecyclerView)!!.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Exceptions and Errors are caught and printed, so a null layout manager or a
                // missing label skips this update instead of crashing the scroll.
                try {
                    val firstVisibleItemPosition: Int
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    if (Util.getScreenWidth(context) > 720) {
                        firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                    } else {
                        firstVisibleItemPosition =
                            layoutManager!!.findFirstCompletelyVisibleItemPosition()
                    }
                    // Ruler position 360 maps to a value of 0
                    var value = firstVisibleItemPosition
                    // Negating position minus 360 works like this: position 300 gives 60, position
                    // 400 gives -40 and position 0 gives 360.
                    value -= 360
                    value *= -1
                    val percentVal = value
                    // The percent sign is shown for negative values too, for example "-40%".
                    findViewById<TextView>(R.id.sizePercentage)!!.text = "$percentVal%"
                    callBacks?.getCircularRulerValue(percentVal)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } catch (e: Error) {
                    e.printStackTrace()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Sets type on every touch so that later RptUpdater ticks scroll upward. Returning false
        // in every case lets the click and long-click listeners still fire.
        findViewById<ImageView>(R.id.increment)!!.setOnTouchListener(
            OnTouchListener { v, event ->
                type = 1
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> return@OnTouchListener false
                    // Lifting or cancelling the touch ends the repeat loop started by the long
                    // press.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (mAutoIncrement) {
                        mAutoIncrement = false
                        return@OnTouchListener false
                    }
                }
                false
            })
        // Returns false, leaving the long press unconsumed, so the click listener can also run
        // once when the finger lifts.
        findViewById<ImageView>(R.id.increment)!!.setOnLongClickListener { v ->
            type = 1
            mAutoIncrement = true
            repeatUpdateHandler.post(RptUpdater())
            false
        }
        findViewById<ImageView>(R.id.increment)!!.setOnClickListener { v ->
            type = 1
            val layoutManager =
                findViewById<RecyclerView>(R.id.rulerViewRecyclerView)!!.layoutManager as LinearLayoutManager?
            val position = layoutManager!!.findLastVisibleItemPosition()
            // Passes the last visible position as the base, so incrementDecrementValue aims 90
            // items beyond it.
            incrementDecrementValue(position, type)
        }
        findViewById<ImageView>(R.id.decrement)!!.setOnTouchListener(
            OnTouchListener { v, event ->
                type = 2
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> return@OnTouchListener false
                    // Clears mAutoIncrement, which the decrement long press also sets, so this
                    // stops the repeat loop.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (mAutoIncrement) {
                        mAutoIncrement = false
                    }
                }
                false
            })
        findViewById<ImageView>(R.id.decrement)!!.setOnLongClickListener { v ->
            type = 2
            // Decrement sets mAutoIncrement too: RptUpdater then calls increment(), which scrolls
            // toward 360 because type is 2.
            mAutoIncrement = true
            repeatUpdateHandler.post(RptUpdater())
            false
        }
        findViewById<ImageView>(R.id.decrement)!!.setOnClickListener { v ->
            type = 2
            val layoutManager =
                findViewById<RecyclerView>(R.id.rulerViewRecyclerView)!!.layoutManager as LinearLayoutManager?
            val position = layoutManager!!.findFirstVisibleItemPosition()
            // Passes the first visible position; for type 2 only the size checks use it, since the
            // target is fixed at 360.
            incrementDecrementValue(position, type)
        }
    }

    /**
     * Starts from half the item count minus 15 on wide screens or minus 14 otherwise, then adds
     * value. If the result lies past the last visible item, the visible span is added as well
     * before scrollToPosition. For example, with 720 items on a wide screen and value 10 you get
     * 360-15+10 = 355. With items 0 to 20 visible, 355 > 20, so the target becomes 375.
     */
    fun setProgress(value: Int) {
        Log.e("errr", "setProgress: $value")
        val layoutManager =
            findViewById<RecyclerView>(R.id.rulerViewRecyclerView)?.layoutManager as LinearLayoutManager?
        val firstVisible: Int
        val lastVisible: Int
        if (Util.getScreenWidth(context) > 720) {
            firstVisible = layoutManager!!.findFirstVisibleItemPosition()
            lastVisible = layoutManager.findLastVisibleItemPosition()
        } else {
            firstVisible = layoutManager!!.findFirstCompletelyVisibleItemPosition()
            lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        }
        // This is one less than the count of visible items; for example, first 0 and last 20 give
        // 20.
        val itemVisible = lastVisible - firstVisible
        var newPos: Int
        if (Util.getScreenWidth(context) > 720)
            newPos = (adapter.getItemCount() / 2) - 15
        else
            newPos = (adapter.getItemCount() / 2) - 14
        newPos += value
        if (newPos > lastVisible) {
            newPos += itemVisible
        }
        findViewById<RecyclerView>(R.id.rulerViewRecyclerView)?.scrollToPosition(newPos)
    }

    /**
     * Only lowers mValue; it never scrolls the ruler.
     */
    fun decrement() {
        mValue--
    }

    /**
     * RptUpdater calls this on each tick. It scrolls according to type, using the last visible
     * item for 1 and the first for 2, and then raises mValue. Any other type value only raises
     * mValue.
     */
    fun increment() {
        val layoutManager0 =
            findViewById<RecyclerView>(R.id.rulerViewRecyclerView)!!.layoutManager as LinearLayoutManager
        if (type == 1)
            incrementDecrementValue(layoutManager0.findLastVisibleItemPosition(), type)
        else if (type == 2)
            incrementDecrementValue(layoutManager0.findFirstVisibleItemPosition(), type)


        mValue++
    }

    /**
     * Does nothing unless value is above 5 and the adapter has more than value + 4 items. Type 1
     * smooth-scrolls toward value + 90, so a last visible item of 200 targets 290. Type 2 always
     * targets position 360, which onScrolled reads as 0 once it becomes the first visible item.
     * Other types do nothing.
     */
    private fun incrementDecrementValue(value: Int, type: Int) {
        if (value > 5) {
            if (findViewById<RecyclerView>(R.id.rulerViewRecyclerView).adapter!!.itemCount > value + 4) {
                if (type == 1) {
                    findViewById<RecyclerView>(R.id.rulerViewRecyclerView)?.smoothScrollToPosition(
                        value + 90
                    )
                } else if (type == 2) {
                    findViewById<RecyclerView>(R.id.rulerViewRecyclerView)?.smoothScrollToPosition(
                        360
                    )
                }
            }
        }
    }


    /**
     * Each run posts a fresh instance 50 ms later while its flag holds, so the loop ends on the
     * first tick after the flag is cleared. Posting a second updater while one is running would
     * start a second parallel loop.
     */
    inner class RptUpdater : Runnable {
        override fun run() {
            if (mAutoIncrement) {
                increment()
                repeatUpdateHandler.postDelayed(RptUpdater(), 50)
            } else if (mAutoDecrement) {
                decrement()
                repeatUpdateHandler.postDelayed(RptUpdater(), 50)
            }
        }
    }

    private lateinit var rootLayout: View
}
