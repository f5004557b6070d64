/*
 * Shows a floating debug panel that lists analytics, network or ads log entries and filters them
 * by title. Buttons pick the section, collapse or expand the panel, and clear or export logs. A
 * text box feeds a StateFlow that is debounced before the list is rebuilt. While attached, the
 * view listens for data changes and rebuilds the list on its own thread. Call
 * setInitialPositionAndSize before showOverlay, so that expanding can restore a real size.
 */
package com.telriro.premiumhelper.ui.settings.secret.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.databinding.DialogDebugModeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class DebugModeDialog @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DebugDataChangeListener {

    /**
     * Passing true attaches the inflated layout straight into this FrameLayout, so there is no
     * separate addView step.
     */
    private val binding = DialogDebugModeBinding.inflate(LayoutInflater.from(context), this, true)
    private val logEntriesAdapter = LogEntryAdapter()
    /**
     * Offsets between the view's position and the finger's raw screen point, set on ACTION_DOWN so
     * the panel doesn't jump to the finger.
     */
    private var dX = 0f
    private var dY = 0f
    private var isVisible = false
    private var isMinimized = false
    private var selectedSection = DebugSection.ANALYTICS
    /**
     * Used for clear, export and listener registration; when null those actions do nothing.
     */
    internal var debugDataManager: DebugDataManager? = null
    private var scope: CoroutineScope? = null
    private val filterQueryFlow = MutableStateFlow("")

    /**
     * Restored on expand; both stay 0 until setInitialPositionAndSize runs.
     */
    private var initialWidth = 0
    private var initialHeight = 0

    init {
        // Alpha 200 of 255 leaves the app faintly visible behind the panel.
        setBackgroundColor(Color.argb(200, 0, 0, 0))
        isClickable = true
        isFocusable = true

        binding.logsList.layoutManager = LinearLayoutManager(context)
        binding.logsList.adapter = logEntriesAdapter

        binding.collapseExpandButton.setOnClickListener {
            setMinimized(!isMinimized)
        }

        binding.btnClearAll.setOnClickListener {
            debugDataManager?.clearAllLogs()
        }

        binding.btnExportAll.setOnClickListener {
            debugDataManager?.exportLogs(context)
        }

        binding.btnAnalytic.setOnClickListener {
            if (selectedSection != DebugSection.ANALYTICS) {
                selectedSection = DebugSection.ANALYTICS
                updateCurrentSection()
            }
        }

        binding.btnNetwork.setOnClickListener {
            if (selectedSection != DebugSection.NETWORK) {
                selectedSection = DebugSection.NETWORK
                updateCurrentSection()
            }
        }

        binding.btnAds.setOnClickListener {
            if (selectedSection != DebugSection.ADS) {
                selectedSection = DebugSection.ADS
                updateCurrentSection()
            }
        }

        setupFilter()

        // Lets the overlay be dragged around while it is shown
        setOnTouchListener { v, event ->
            if (!isVisible) return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dX = v.x - event.rawX
                    dY = v.y - event.rawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // A duration of 0 makes each move instant, so the panel tracks the finger with
                    // no easing lag.
                    v.animate().x(event.rawX + dX).y(event.rawY + dY).setDuration(0).start()
                    true
                }

                else -> false
            }
        }
    }

    private fun setMinimized(minimized: Boolean) {
        isMinimized = minimized

        // If no layout params exist yet, the flag is still stored but nothing on screen changes.
        val params = layoutParams ?: return

        if (isMinimized) {
            binding.content.visibility = View.GONE
            binding.collapseExpandButton.text = "Expand"
            // Wrap-content shrinks the panel to its header once the content is gone.
            params.width = LayoutParams.WRAP_CONTENT
            params.height = LayoutParams.WRAP_CONTENT

            setBackgroundColor(Color.argb(200, 63, 81, 181))
        } else {
            binding.content.visibility = View.VISIBLE
            binding.collapseExpandButton.text = "Collapse"

            params.width = initialWidth
            params.height = initialHeight

            setBackgroundColor(Color.argb(200, 0, 0, 0))

            // The list isn't refreshed while minimized, so it is rebuilt on expand.
            updateCurrentSection()
        }

        layoutParams = params
    }

    private fun setupFilter() {
        binding.edtFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterQueryFlow.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun updateContent() {
        // Skips list work while collapsed, since the list is hidden.
        if (isMinimized) return
        updateCurrentSection()
    }

    private fun updateCurrentSection() {
        // The entries come from the PremiumHelper singleton's manager, not from the
        // debugDataManager field.
        val debugDataManager = PremiumHelper.getInstance().debugDataManager

        val currentLogList = when (selectedSection) {
            DebugSection.ANALYTICS -> debugDataManager.getAnalyticsLogEntries()
            DebugSection.NETWORK -> debugDataManager.getNetworkLogEntries()
            DebugSection.ADS -> debugDataManager.getAdsLogEntries()
        }.filter { logEntry ->
            logEntry.title.contains(binding.edtFilter.text.toString().trim())
        }

        logEntriesAdapter.submitList(currentLogList)

        // Posting the scroll lets the adapter apply the new list first, so the last entry is
        // shown.
        binding.logsList.post {
            binding.logsList.scrollToPosition(logEntriesAdapter.itemCount - 1)
        }
    }

    /**
     * Truncates; 16 dp at density 2.75 gives 44.0, so 44 px.
     */
    internal fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * The margins on FrameLayout.LayoutParams set the on-screen position; width and height are
     * saved for later restores.
     */
    internal fun setInitialPositionAndSize(width: Int, height: Int, x: Int, y: Int) {
        this.initialWidth = width
        this.initialHeight = height
        val params = LayoutParams(width, height)
        params.leftMargin = x
        params.topMargin = y
        this.layoutParams = params
    }

    internal fun showOverlay() {
        visibility = VISIBLE
        isVisible = true
        // Expanding already rebuilds the list when layout params exist; updateContent rebuilds it
        // again.
        setMinimized(false)
        updateContent()
    }

    internal fun hideOverlay() {
        visibility = GONE
        isVisible = false
    }

    internal fun isOverlayVisible(): Boolean = isVisible

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new scope is made on each attach and cancelled on detach, so the filter collector
        // lives only while attached.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope?.launch {
            // Typing "abc" quickly gives one rebuild 500 ms after the last key;
            // distinctUntilChanged drops repeats of the same text.
            filterQueryFlow.debounce(500L).distinctUntilChanged().map { query ->
                query.trim()
            }.collectLatest {
                updateCurrentSection()
            }
        }
        // Registered here and removed on detach, so a detached panel gets no change callbacks.
        debugDataManager?.addListener(this)
        updateContent()
    }

    /**
     * post queues the update on the view's UI thread, whatever thread raised the change.
     */
    override fun onDataChanged() {
        post {
            updateContent()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops a pending debounced rebuild from running after detach.
        scope?.cancel()
        scope = null
        debugDataManager?.removeListener(this)
        super.onDetachedFromWindow()
    }
}
