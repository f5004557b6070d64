/*
 * Wraps another RecyclerView adapter and mixes ad rows into its list, relying on an AdLoader to
 * say which combined positions hold ads and to map them back to the wrapped adapter's positions.
 * Item count, view types, ids and binding all go through that mapping. Ad rows get an inflated
 * container whose ad view is fetched off the main thread. An inner observer passes the wrapped
 * adapter's change events on at shifted positions, and a purchase status subscription refreshes
 * every row. destroy releases both links to the outside.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.math.ceil

/**
 * The recyclerView is read for its grid span at construction and for its height when the repeat
 * interval is recomputed, and is used to post refreshes.
 */
@SuppressLint("NotifyDataSetChanged")
class PhAdsAdapter(
    private val adLoader: AdLoader,
    adapter: RecyclerView.Adapter<*>,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdListener {
    companion object {
        /**
         * onCreateViewHolder checks for this value before delegating, so it must not clash with
         * any view type of the wrapped adapter.
         */
        private const val ITEM_TYPE_ADS = 777
    }

    enum class AdType {
        NATIVE, BANNER
    }

    private val dataObserver: AdapterDataObserver
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val purchaseStatusSubscription: Disposable

    /**
     * Set only when one ad per screen is wanted, so that the first regular row bound measures
     * itself once and replaces the placeholder interval.
     */
    private var repeatIntervalUpdate = false
    /**
     * Stays 0 until the first wrapped row is created in a grid; after that, ad rows copy it so
     * they match the row height.
     */
    private var gridItemLayoutHeight = 0

    init {
        @Suppress("UNCHECKED_CAST")
        this.adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        this.dataObserver = AdapterDataObserver()

        // The listener is attached before preloading starts, so a finished preload reaches
        // onAdsLoaded.
        adLoader.adListener = this
        if (adLoader.preloadedAdsCount != 0) {
            adLoader.startPreloadingAds()
        }
        if (adLoader.showOneAdPerScreen) {
            // Placeholder interval, used until the pre-draw listener in onBindViewHolder works one
            // out from the visible height.
            adLoader.updateRepeatInterval(33)
            repeatIntervalUpdate = true
        }
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            adLoader.setGridLayoutSpan(layoutManager.spanCount)
        }

        // Mirrors the wrapped adapter's setting, since getItemId hands out its ids for regular
        // rows.
        super.setHasStableIds(adapter.hasStableIds())
        adapter.registerAdapterDataObserver(dataObserver)

        // Any purchase status emission rebinds every row, ad rows included.
        purchaseStatusSubscription = PremiumHelper.getInstance().observePurchaseStatusRx().subscribe { notifyDataSetChanged() }
    }

    fun destroy() {
        purchaseStatusSubscription.dispose()
        // Unregistering an observer that is not registered throws, hence the check.
        if (adapter.hasObservers()) {
            adapter.unregisterAdapterDataObserver(dataObserver)
        }
    }

    private fun getAdItemId(i: Int): Int {
        return i
    }

    override fun getItemCount(): Int {
        return adLoader.getItemCount(adapter.itemCount)
    }

    override fun getItemId(i: Int): Long {
        if (!adapter.hasStableIds()) {
            return RecyclerView.NO_ID
        }
        // Filled ad rows use their combined position as id; wrapped rows keep the wrapped
        // adapter's own id.
        if (adLoader.isFilledPosition(i)) {
            return getAdItemId(i).toLong()
        }
        return adapter.getItemId(adLoader.getOriginalPosition(i))
    }

    override fun getItemViewType(i: Int): Int {
        if (adLoader.isAdPosition(i)) {
            return ITEM_TYPE_ADS
        }
        return adapter.getItemViewType(adLoader.getOriginalPosition(i))
    }

    override fun onAdsLoaded() {
        var i = 0
        // Steps through the first preloaded slots one interval apart; with 3 preloaded ads and
        // interval 5 it refreshes positions 0, 5 and 10.
        while (i < AdLoader.getPreloadedAdsSize() * adLoader.repeatInterval) {
            notifyItemChanged(i)
            i += adLoader.repeatInterval
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == ITEM_TYPE_ADS) {
            val view = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_ph_adapter_ad_view,
                viewGroup, false
            )
            AdRecyclerViewHolder(view)
        } else {
            val viewHolder = adapter.onCreateViewHolder(viewGroup, i)
            if (adLoader.isGridLayout && gridItemLayoutHeight == 0) {
                // The first wrapped row is measured with no constraints to get a natural height
                // for ad rows in the grid.
                viewHolder.itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                gridItemLayoutHeight =
                    viewHolder.itemView.measuredHeight
                // refresh the first row so ad items pick up the measured grid item height
                recyclerView.post {
                    // The range is inclusive, so with span 3 positions 0 to 3 are refreshed.
                    for (j in 0..adLoader.gridLayoutSpan) {
                        notifyItemChanged(j)
                    }
                }
            }
            viewHolder
        }
    }

    /**
     * RecyclerView calls the payload overload below, and all binding happens there.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {}

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int, list: List<Any>) {
        if (getItemViewType(i) == ITEM_TYPE_ADS) { // ad view
            val container = (viewHolder as AdRecyclerViewHolder).containerView
            if (adLoader.isGridLayout && gridItemLayoutHeight != 0) {
                // set height as other grid items in the row/column
                val layoutParams = container.layoutParams
                layoutParams.height = gridItemLayoutHeight
                container.layoutParams = layoutParams
            }
            // Fixed-position ads always use slot 0; otherwise, with interval 5, position 10 maps
            // to slot 2.
            val adPosition = if (adLoader.isFixedPositionAds) 0 else i / adLoader.repeatInterval
            // The ad view is fetched on an IO thread and attached on the main thread; the
            // container is emptied first so a reused holder drops its old ad.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val adView = adLoader.getAdView(adPosition)
                    withContext(Dispatchers.Main) {
                        container.removeAllViews()
                        if (adView != null) {
                            container.addView(adView)
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }
        } else { // regular view item
            if (repeatIntervalUpdate) {
                repeatIntervalUpdate = false
                // divide recycler view height (or parent scroll view) to determine number of items to the screen and update the interval
                viewHolder.itemView.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removed at once so the interval is recomputed only one time.
                        viewHolder.itemView.viewTreeObserver.removeOnPreDrawListener(this)

                        val columnsCount =
                            if (adLoader.isGridLayout) adLoader.gridLayoutSpan else 1
                        // For example, a height of 1000 with rows of 300 gives ceil(3.33) = 4
                        // visible rows; with a grid span of 2 the interval becomes 4 * 2 - 1 = 7.
                        val visibleColumnsCount = ceil(
                            getScrollViewHeight(
                                recyclerView
                            ).toDouble() / viewHolder.itemView.height
                        ).toInt()
                        adLoader.updateRepeatInterval(visibleColumnsCount * columnsCount - 1)
                        // Posted so the full refresh runs after the current draw pass.
                        recyclerView.post { notifyDataSetChanged() }
                        return true
                    }
                })
            }
            // The wrapped adapter binds at its own position; if that fails the row is hidden
            // rather than shown with wrong content.
            try {
                adapter.onBindViewHolder(
                    viewHolder,
                    adLoader.getOriginalPosition(i), list
                )
            } catch (e: Exception) {
                // hide just created wrong holder
                viewHolder.itemView.visibility = View.GONE
            }
        }
    }

    override fun onFailedToRecycleView(viewHolder: RecyclerView.ViewHolder): Boolean {
        // Ad holders were created here, so the base class handles them; every other holder goes
        // back to the wrapped adapter, as in the three callbacks below.
        if (viewHolder is AdRecyclerViewHolder) {
            return super.onFailedToRecycleView(viewHolder)
        }
        return adapter.onFailedToRecycleView(viewHolder)
    }

    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is AdRecyclerViewHolder) {
            super.onViewAttachedToWindow(viewHolder)
            return
        }
        adapter.onViewAttachedToWindow(viewHolder)
    }

    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is AdRecyclerViewHolder) {
            super.onViewDetachedFromWindow(viewHolder)
            return
        }
        adapter.onViewDetachedFromWindow(viewHolder)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is AdRecyclerViewHolder) {
            // Only filled ad positions have their container emptied before reuse.
            if (adLoader.isFilledPosition(viewHolder.adapterPosition)) {
                viewHolder.containerView.removeAllViews()
            }
            super.onViewRecycled(viewHolder)
            return
        }
        adapter.onViewRecycled(viewHolder)
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
        // RecyclerView refuses to change stable ids on an adapter that has observers, so this
        // observer is removed around the change and then put back.
        adapter.unregisterAdapterDataObserver(dataObserver)
        adapter.setHasStableIds(hasStableIds)
        adapter.registerAdapterDataObserver(dataObserver)
    }

    private fun getScrollViewHeight(recyclerView: RecyclerView): Int {
        val parentScrollView =
            getScrollViewInHierarchy(recyclerView)
        if (parentScrollView != null) {
            return parentScrollView.height
        }
        // Without a scrolling ancestor, the recycler's own height counts as the screen.
        return recyclerView.height
    }

    /**
     * Get first ancestor of type [ScrollView] or [NestedScrollView] in hierarchy
     */
    private fun getScrollViewInHierarchy(v: View): FrameLayout? {
        val parent = v.parent
        if (parent is ScrollView || parent is NestedScrollView) {
            return parent as FrameLayout
        }
        return if (parent == v.rootView) {
            null
        } else getScrollViewInHierarchy(parent as View)
    }

    class AdRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Ad views are added to and removed from the root of the inflated item view.
         */
        val containerView: ViewGroup = view.rootView as ViewGroup

    }

    /**
     * Translates wrapped-adapter events into combined positions; ranged notices keep the item
     * count unchanged.
     */
    inner class AdapterDataObserver : RecyclerView.AdapterDataObserver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onChanged() {
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            try {
                notifyItemRangeChanged(adLoader.getPhAdsPosition(positionStart), itemCount)
            } catch (e: Exception) {
                // If the position cannot be mapped, the whole list is refreshed.
                notifyDataSetChanged()
                Timber.e(e)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            try {
                notifyItemRangeInserted(
                    adLoader.getPhAdsPosition(positionStart),
                    itemCount
                )
            } catch (e: Exception) {
                notifyDataSetChanged()
                Timber.e(e)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Moves are never mapped; the whole list is refreshed every time.
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            try {
                // A removed range that reaches or passes the wrapped adapter's current count
                // refreshes everything instead of a ranged removal.
                if (positionStart + itemCount >= adapter.itemCount) {
                    notifyDataSetChanged()
                    return
                }
                notifyItemRangeRemoved(adLoader.getPhAdsPosition(positionStart), itemCount)
            } catch (e: Exception) {
                // Unlike the other handlers, a failure here is only logged and no refresh follows.
                Timber.e(e)
            }
        }
    }
}
