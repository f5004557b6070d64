/*
 * Shows a three-plan subscription dialog, loads each plan's price from Google Play billing and
 * starts a purchase for the chosen plan. In onViewCreated the fragment creates a GoogleBillingFs
 * with itself as the handler, starts its connection and wires the plan and button clicks. The
 * billing callbacks then come back here: onBillingInitialized fills in prices and onPurchased
 * notifies the listener and closes the dialog. The field defaultSelected is shared by
 * checkCondition, which draws the selection, and subscribe, which picks the product id. A listener
 * must be set through setListener before a purchase finishes, or onPurchased does nothing.
 */
package com.dorlavia.logomaker.bottom_sheet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.activities.EditorScreen
import com.dorlavia.logomaker.databinding.ActivityNewPremiumBinding
import com.dorlavia.logomaker.googlebilling.GoogleBillingFs
import com.dorlavia.logomaker.interfaces.OnSubscribeListener
import com.dorlavia.logomaker.utils.Util
import com.dorlavia.logomaker.utils.Utility

class PremiumDialogFragment : DialogFragment(),
    GoogleBillingFs.GoogleBillingHandler {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var binding: ActivityNewPremiumBinding
    /**
     * Read only in onPurchased; nothing here assigns it, so it keeps 0 and onPurchased takes its
     * else branch.
     */
    private var conditionalBehaviour = 0
    /**
     * Plan index: 1 is the weekly id, 2 the monthly id and 3 the yearly id. It starts at 2, so the
     * monthly plan is marked when the dialog opens.
     */
    var defaultSelected = 2
    lateinit var mContext: Context
    lateinit var googleBillingFs: GoogleBillingFs
    /**
     * Set only through setListener; onPurchased checks isInitialized before using it.
     */
    lateinit var paramListener: OnSubscribeListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mContext = requireContext()
        // Inflates with the fragment's own layoutInflater and no parent, so the passed inflater
        // and container are not used.
        binding = ActivityNewPremiumBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utility.LogEvent(mContext, "premium_opened", "premium_opened")


        // Passing this makes the fragment receive the onBillingInitialized, onPurchased and error
        // callbacks; a new helper and connection are made each time the view is created.
        googleBillingFs = GoogleBillingFs(requireActivity(), mContext, this)
        googleBillingFs.startConnection()

        try {
            requireView().findViewById<ImageView>(R.id.back_press).setOnClickListener {
                dismiss()
            }
            // Draws the starting selection (plan 2) before any click has happened.
            checkCondition()
            requireView().findViewById<RelativeLayout>(R.id.basic_container).setOnClickListener {
                defaultSelected = 1
                checkCondition()
            }
            requireView().findViewById<RelativeLayout>(R.id.standard_container).setOnClickListener {
                defaultSelected = 2
                checkCondition()
            }
            requireView().findViewById<RelativeLayout>(R.id.premium_container).setOnClickListener {
                defaultSelected = 3
                checkCondition()
            }
            requireView().findViewById<AppCompatButton>(R.id.buy_now).setOnClickListener {
                Utility.LogEvent(mContext, "buyed_clicked", "buyed_clicked")
                subscribe()
            }
        } catch (e: Exception) {
            // Any failure while finding views or setting listeners is shown as a toast with the
            // exception message.
            EditorScreen.mToast(requireContext(), "" + e.message)
        }

    }

    // Shows the check mark on the selected plan only
    private fun checkCondition() {
        // Only the texts of the plans not chosen are recolored; the chosen plan's text color is
        // not touched. A value outside 1 to 3 changes nothing.
        when (defaultSelected) {
            1 -> {
                requireView().findViewById<TextView>(R.id.premium_txt)
                    .setTextColor(Color.parseColor("#f1541d"))
                requireView().findViewById<TextView>(R.id.standard_txt)
                    .setTextColor(Color.parseColor("#f1541d"))
                requireView().findViewById<ImageView>(R.id.basic_check).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.standard_check).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.premium_check).visibility = View.GONE
            }

            2 -> {
                requireView().findViewById<TextView>(R.id.basic_txt)
                    .setTextColor(Color.parseColor("#f1541d"))
                requireView().findViewById<TextView>(R.id.premium_txt)
                    .setTextColor(Color.parseColor("#f1541d"))
                requireView().findViewById<ImageView>(R.id.basic_check).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.standard_check).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.premium_check).visibility = View.GONE
            }

            3 -> {
                requireView().findViewById<TextView>(R.id.basic_txt)
                    .setTextColor(Color.parseColor("#f1541d"))
                requireView().findViewById<TextView>(R.id.standard_txt)
                    .setTextColor(Color.parseColor("#f1541d"))
                requireView().findViewById<ImageView>(R.id.basic_check).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.standard_check).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.premium_check).visibility = View.VISIBLE

            }
        }

    }

    override fun getTheme() = R.style.CustomBottomSheetDialogTheme

    override fun onBillingInitialized() {
        try {
            // Ids are added in the order weekly, monthly, yearly; the same list drives both the
            // subscribed check and the price query.
            val list: ArrayList<String> =
                ArrayList()
            list.add(resources.getString(R.string.weekly_id))
            list.add(resources.getString(R.string.monthly_id))
            list.add(resources.getString(R.string.yearly_id))
            // Prices are requested only when the client is connected and the user holds none of
            // the three subscriptions; otherwise the price views keep their layout text.
            if (googleBillingFs.isConnected && !googleBillingFs.isSubscribedAny(list)) {
                googleBillingFs.getSubscriptionsSkuDetails(
                    list
                ) { error: Int?, skuDetailsList: List<SkuDetails>? ->
                    if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                        // Result entries are used by position: entry 0 fills the standard price,
                        // entry 1 the basic price and entry 2 the premium price. The list must
                        // therefore hold at least three entries.
                        requireView().findViewById<TextView>(R.id.standard_price).text =
                            skuDetailsList[0].price.toString()
                        requireView().findViewById<TextView>(R.id.basic_price).text =
                            skuDetailsList[1].price.toString()
                        requireView().findViewById<TextView>(R.id.premium_price).text =
                            skuDetailsList[2].price.toString()
                    } else {
                        Log.e("error", error.toString())
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onPurchased(purchase: Purchase) {
        // Acts only when Util reports a purchase or subscription and a listener was set; otherwise
        // the dialog stays open and nothing is reported.
        if (Util.isPurchasedOrSubscribe(
                mContext
            ) && this::paramListener.isInitialized
        ) {
            paramListener.onSubscribe()
            try {
                // Branch 1 only dismisses; every other value sets the host activity's result to
                // RESULT_OK and then dismisses.
                when (conditionalBehaviour) {
                    1 -> {
                        dismiss()
                    }
                    2 -> {
                        Intent().apply {
                            putExtra("condition", true)
                            requireActivity().setResult(Activity.RESULT_OK)

                        }
                        dismiss()
                    }
                    3 -> {
                        Intent().apply {
                            putExtra("condition", true)
                            requireActivity().setResult(Activity.RESULT_OK)

                        }
                        dismiss()
                    }
                    else -> {
                        Intent().apply {
                            putExtra("condition", true)
                            requireActivity().setResult(Activity.RESULT_OK)

                        }
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Dismisses even after an exception, so the dialog still closes once the listener
                // has been told.
                dismiss()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only logs the disconnect; no reconnection is tried here.
        Log.e("error", "billing discounted")
    }

    override fun onBillingError(errorCode: Int) {
        // Turns the numeric code into text through the billing helper, so googleBillingFs must
        // already be assigned.
        Log.e("error", googleBillingFs.getErrorMessage(errorCode))
    }

    /**
     * Maps defaultSelected to a product id from string resources, starts that subscription and
     * logs a plan-specific analytics event. With a value outside 1 to 3, nothing is bought or
     * logged.
     */
    fun subscribe() {
        when (defaultSelected) {
            1 -> {
                val weeklyId = resources.getString(R.string.weekly_id)
                googleBillingFs.subscribe(weeklyId)
                Utility.LogEvent(mContext, "premium_manual_weekly_sub", "premium_manual_weekly_sub")


            }
            2 -> {
                val monthlyId = resources.getString(R.string.monthly_id)
                googleBillingFs.subscribe(monthlyId)
                Utility.LogEvent(mContext, "premium_manual_monthly_sub", "premium_manual_monthly_sub")


            }
            3 -> {
                val yearlyId = resources.getString(R.string.yearly_id)
                googleBillingFs.subscribe(yearlyId)
                Utility.LogEvent(mContext, "premium_manual_yearly_sub", "premium_manual_yearly_sub")

            }
        }
    }
    /**
     * Must be called before a purchase completes; without it onPurchased neither notifies anyone
     * nor dismisses.
     */
    fun setListener(onSubscribeListener: OnSubscribeListener) {
        this.paramListener = onSubscribeListener

    }
}

/**
 * Bundle keys whose values onCreate copies into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
