/*
 * Screen that sells four subscription plans through an IapConnector and, when opened from the ad
 * flow, offers a rewarded video instead. onCreate sets up the binding, reads the whereFrom extra,
 * builds the billing connector and its listener, and then wires the click handlers. Each plan
 * button stores a plan code in defaultSelected and then calls subscribe. The billing callbacks
 * write the subscription state into Preferences and fill in the price labels. Every exit path ends
 * in onBackPressed, which either opens HomeScreen or sends the activity's flags back to the
 * caller. The static flags dialogClose and appInBackground on MyAppOpenAd are shared with that
 * class and are switched around billing and exit.
 */
package com.dorlavia.logomaker.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dalrodex.iap.DataWrappers
import com.dalrodex.iap.IapConnector
import com.dalrodex.iap.SubscriptionServiceListener
import com.dorlavia.logomaker.R
import com.dorlavia.logomaker.admanager.InterstitialManager
import com.dorlavia.logomaker.admanager.MyAppOpenAd
import com.dorlavia.logomaker.admanager.RewardedAdManager
import com.dorlavia.logomaker.adsmodule.AdCallback
import com.dorlavia.logomaker.adsmodule.RewardedAdCallback
import com.dorlavia.logomaker.databinding.ActivityPremiumMainBinding
import com.dorlavia.logomaker.preferences.Preferences
import com.dorlavia.logomaker.utils.Constants
import com.dorlavia.logomaker.utils.DebounceClickHandler
import com.dorlavia.logomaker.utils.DialogUtil
import com.dorlavia.logomaker.utils.Util

class NewPremium : AppCompatActivity() {
    lateinit var binding: ActivityPremiumMainBinding
    private lateinit var iapConnector: IapConnector
    /**
     * Plan code read by subscribe: 1 is weekly, 2 monthly, 3 yearly and 4 quarterly. Every buy
     * button overwrites it before calling subscribe, so the starting value of 2 is never the one
     * used for a purchase.
     */
    var defaultSelected = 2
    var preferences = Preferences()

    /**
     * Taken from the launching intent. "ShowAdFlow" shows the video tab, and "SplashA" makes
     * onBackPressed open HomeScreen instead of returning a result.
     */
    var whereFrom: String = ""

    /**
     * These three flags are returned to the caller as extras in onBackPressed.
     */
    var isAdView = false
    var isSubscriptionPurchase = false
    var isFromFlow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initControl runs, because initBilling and setupScreenData
        // read binding.root.context.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium_main)
        initControl()
        actionControl()
    }

    private fun actionControl() {

        binding.ivClose.setOnClickListener(DebounceClickHandler {
            onBackPressed()
        })

        // The plan codes set by the four buy buttons here must match the branches in subscribe.
        binding.buyWeek.setOnClickListener(DebounceClickHandler {
            defaultSelected = 1
            subscribe()
        })
        binding.buyMonthly.setOnClickListener(DebounceClickHandler {
            defaultSelected = 2
            subscribe()
        })
        binding.buyYear.setOnClickListener(DebounceClickHandler {
            defaultSelected = 3
            subscribe()
        })
        binding.buyquarterly.setOnClickListener(DebounceClickHandler {
            defaultSelected = 4
            subscribe()
        })

        binding.tabWatchVideo.setOnClickListener(DebounceClickHandler {
            // Connectivity is checked before any ad request is made; when offline, only the
            // error_conn toast is shown.
            if (Util.isNetworkAvailable(this)) {
                val rewardedAdManager = RewardedAdManager(binding.root.context)
                // The loading dialog opened here is closed on every callback path: directly on
                // success, directly on an internet failure, and otherwise inside
                // showInterstitialAdInReplaceRewarded.
                DialogUtil.showAdLoadingDialog(binding.root.context)
                rewardedAdManager.requestAndShowRewarded(
                    this,
                    binding.root.context.getString(R.string.admob_reward_video_id),
                    object : RewardedAdCallback() {
                        override fun onAdSuccess(isEarnReward: Boolean) {
                            DialogUtil.closeAdLoadingDialog()
                            if (isEarnReward) {
                                // Once the reward is earned, the next interstitial is requested
                                // ahead of time. Both flags are then set to true so that the
                                // result intent built in onBackPressed reports the watched ad.
                                InterstitialManager.getPreLoadAllScreenInterstital()?.requestInterstitialAd(
                                    this@NewPremium,
                                    Constants.AD_NEXT_REQUEST_DELAY
                                )
                                isAdView = true
                                isFromFlow = true
                                onBackPressed()
                            } else {
                                // The reward was not earned, so the screen stays open and the user
                                // can try again.
                                Toast.makeText(
                                    binding.root.context,
                                    binding.root.context.getString(R.string.must_complete_rewarded_ad_to_download_logo),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        override fun onAdFailure(isInternetFailure: Boolean) {
                            if (isInternetFailure) {
                                DialogUtil.closeAdLoadingDialog()
                                Toast.makeText(
                                    binding.root.context,
                                    binding.root.context.getString(R.string.error_conn),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // A failure with a network connection falls back to a preloaded
                                // interstitial in place of the reward.
                                showInterstitialAdInReplaceRewarded()
                            }
                        }
                    })
            } else {
                Toast.makeText(
                    binding.root.context,
                    binding.root.context.getString(R.string.error_conn),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Shows the shared preloaded interstitial as a replacement for a failed rewarded ad. When the
     * safe-call chain yields null, for example because there is no preloaded manager, the elvis
     * branch still closes the loading dialog.
     */
    internal fun showInterstitialAdInReplaceRewarded() {
        InterstitialManager.getPreLoadAllScreenInterstital()?.showInterstitial(
            this,
            object : AdCallback {
                override fun onAdComplete(isCompleted: Boolean) {
                    DialogUtil.closeAdLoadingDialog()
                    if (Util.isNetworkAvailable(binding.root.context)) {
                        InterstitialManager.getPreLoadAllScreenInterstital()
                            ?.requestInterstitialAd(
                                this@NewPremium,
                                Constants.AD_NEXT_REQUEST_DELAY
                            )
                        // isAdView takes the interstitial's completion state, so an ad that does
                        // not complete returns false. isFromFlow is set to true either way.
                        isAdView = isCompleted
                        isFromFlow = true
                        onBackPressed()
                    } else {
                        // When the connection has dropped by the time the ad finishes, the toast
                        // is shown and the screen stays open with the flags unchanged.
                        Toast.makeText(
                            binding.root.context, binding.root.context.getString(
                                R.string.error_conn
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        ) ?: DialogUtil.closeAdLoadingDialog()
    }

    private fun initControl() {
        // When the extra is absent, getStringExtra returns null and toString turns it into the
        // text "null". whereFrom is therefore never null, and in that case it matches neither
        // "ShowAdFlow" nor "SplashA".
        whereFrom = intent.getStringExtra("whereFrom").toString()
        preferences = Preferences()
        initBilling()
        setupScreenData()
    }

    private fun setupScreenData() {
        if (whereFrom == "ShowAdFlow") {
            binding.tabWatchVideo.visibility = View.VISIBLE
        } else {
            binding.tabWatchVideo.visibility = View.GONE
        }
    }

    private fun initBilling() {

        // The single one-time product key. None of the buttons on this screen buys it.
        val inAppKeys = listOf("lifetime")

        // Both subscription lists hold the same four plan ids, each read from a string resource.
        // They are passed to IapConnector as separate arguments.
        val monthlySubsKeys = listOf(
            binding.root.context.getString(R.string.quarterly_id),
            binding.root.context.getString(R.string.weekly_id),
            binding.root.context.getString(R.string.monthly_id),
            binding.root.context.getString(R.string.yearly_id)
        )

        val semiSubsKeys = listOf(
            binding.root.context.getString(R.string.quarterly_id),
            binding.root.context.getString(R.string.weekly_id),
            binding.root.context.getString(R.string.monthly_id),
            binding.root.context.getString(R.string.yearly_id)
        )

        iapConnector = IapConnector(
            this,
            inAppKeys,
            monthlySubsKeys,
            semiSubsKeys,
            binding.root.context.getString(R.string.logomaker_key),
            false
        )
        iapConnector.addSubscriptionListener(object : SubscriptionServiceListener {
            // A restored purchase marks the user as subscribed and stores the purchase info, but
            // it does not close the screen.
            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
                Log.e("AdTest_", "onSubscriptionRestored: " + purchaseInfo.sku + "\n")
                preferences.setSubScribe(true)
                preferences.setPackage(purchaseInfo)
            }

            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {

                // The four branches only log the order for a known plan id. The steps after them
                // run for any sku, including one that matches no branch.
                val productId = purchaseInfo.sku
                if (productId == binding.root.context.getString(R.string.weekly_id)) {
                    val orderId = purchaseInfo.orderId
                    Log.e(
                        "AdTest_",
                        "onSubscriptionPurchased: " + purchaseInfo.orderId + " " + purchaseInfo.sku + "\n"
                    )

                } else if (productId == binding.root.context.getString(R.string.monthly_id)) {
                    val orderId = purchaseInfo.orderId
                    Log.e(
                        "AdTest_",
                        "onSubscriptionPurchased: " + purchaseInfo.orderId + " " + purchaseInfo.sku + "\n"
                    )

                } else if (productId == binding.root.context.getString(R.string.quarterly_id)) {
                    val orderId = purchaseInfo.orderId
                    Log.e(
                        "AdTest_",
                        "onSubscriptionPurchased: " + purchaseInfo.orderId + " " + purchaseInfo.sku + "\n"
                    )

                } else if (productId == binding.root.context.getString(R.string.yearly_id)) {
                    val orderId = purchaseInfo.orderId
                    Log.e(
                        "AdTest_",
                        "onSubscriptionPurchased: " + purchaseInfo.orderId + " " + purchaseInfo.sku + "\n"
                    )
                }

                // Restores the app-open flags cleared by subscribe, saves the purchase, and sets
                // both result flags before leaving. With "SplashA", isSubscriptionPurchase makes
                // onBackPressed skip the interstitial and go straight to HomeScreen.
                MyAppOpenAd.dialogClose = true
                MyAppOpenAd.appInBackground = false
                preferences.setSubScribe(true)
                preferences.setPackage(purchaseInfo)
                isAdView = true
                isSubscriptionPurchase = true
                onBackPressed()
            }

            override fun onPricesUpdated(iapKeyPrices: Map<String, DataWrappers.ProductDetails>) {
                Log.e("AdTest_", "onPricesUpdated: " + iapKeyPrices.entries + "\n")

                // An empty price map leaves the labels as they are.
                if (iapKeyPrices.isNotEmpty()) {
                    try {
                        val weekpriceinDolar =
                            iapKeyPrices[binding.root.context.getString(R.string.weekly_id)]
                        // "%.0f" rounds the amount to a whole number, so 4.99 becomes "5" and then
                        // 5. When a plan id is missing, the amount is null, the formatter writes
                        // "null", toInt throws, and the catch block handles it.
                        val weekPrice = String.format("%.0f", weekpriceinDolar?.priceAmount).toInt()
                        val monthpriceinDolar =
                            iapKeyPrices[binding.root.context.getString(R.string.monthly_id)]
                        val monthPrice =
                            String.format("%.0f", monthpriceinDolar?.priceAmount).toInt()


                        val quaterpriceinDolar =
                            iapKeyPrices[binding.root.context.getString(R.string.quarterly_id)]
                        val quaterprice =
                            String.format("%.0f", quaterpriceinDolar?.priceAmount).toInt()


                        val yearpriceinDolar =
                            iapKeyPrices[binding.root.context.getString(R.string.yearly_id)]
                        val yearPrice = String.format("%.0f", yearpriceinDolar?.priceAmount).toInt()


                        // The crossed-out price is the real price plus 40 percent, using integer
                        // division. For example, 5 gives 5 + 200/100 = 7, and 12 gives 12 +
                        // 480/100 = 16, because 4.8 is cut down to 4.
                        val oldWeekPrice = weekPrice + (weekPrice * 40 / 100)
                        val oldMonthPrice = monthPrice + (monthPrice * 40 / 100)
                        val oldquatrPrice = quaterprice + (quaterprice * 40 / 100)
                        val oldYearPrice = yearPrice + (yearPrice * 40 / 100)

                        // Each label reads as the currency code, a space, and the whole-number
                        // amount.
                        binding.basicPrice.text =
                            "" + weekpriceinDolar?.priceCurrencyCode + " " + weekPrice
                        binding.monthlyPrice.text =
                            "" + monthpriceinDolar?.priceCurrencyCode + " " + monthPrice
                        binding.yearPrice.text =
                            "" + yearpriceinDolar?.priceCurrencyCode + " " + yearPrice

                        binding.oldBasicPrice.text =
                            "" + yearpriceinDolar?.priceCurrencyCode + " " + oldWeekPrice
                        binding.oldMonthlyPrice.text =
                            "" + yearpriceinDolar?.priceCurrencyCode + " " + oldMonthPrice
                        binding.oldYearPrice.text =
                            "" + yearpriceinDolar?.priceCurrencyCode + " " + oldYearPrice
                        binding.quarterlyPrice.text =
                            "" + quaterpriceinDolar?.priceCurrencyCode + " " + oldquatrPrice

                    } catch (e: Exception) {
                        // All four prices are parsed before any label is written. A parse failure
                        // therefore leaves every label untouched.
                        Log.e("AdTest_", "Billing Exception: " + e.message)
                    }
                }
            }

            // When no subscription is active, the subscribed flag is cleared and the stored
            // package is set to an empty string.
            override fun onEmptySubscription() {
                Log.e("AdTest_", "onEmptySubscription: ")
                preferences.setSubScribe(false)
                preferences.setPackage("")
            }
        })
    }

    /**
     * Starts the billing flow for the plan chosen in defaultSelected. A code outside 1 to 4
     * matches no branch and does nothing. dialogClose is set to false first, and onResume sets it
     * back to true once the billing UI has returned.
     */
    fun subscribe() {
        MyAppOpenAd.dialogClose = false
        when (defaultSelected) {
            1 -> {
                iapConnector.subscribe(
                    this,
                    binding.root.context.getString(R.string.weekly_id)
                )
            }
            2 -> {
                iapConnector.subscribe(
                    this,
                    binding.root.context.getString(R.string.monthly_id)
                )
            }
            4 -> {
                iapConnector.subscribe(
                    this,
                    binding.root.context.getString(R.string.quarterly_id)
                )
            }
            3 -> {
                iapConnector.subscribe(
                    this,
                    binding.root.context.getString(R.string.yearly_id)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Waits 300 ms on the main thread before setting dialogClose back to true, so the flag
        // stays false for a short time after the screen resumes.
        Handler(Looper.getMainLooper()).postDelayed({
            MyAppOpenAd.dialogClose = true
        }, 300)
    }

    private fun showInterstitialAndMoveMain() {
        // Shows the interstitial only when the shared manager exists and reports a loaded ad.
        // Otherwise it goes straight to HomeScreen.
        if (InterstitialManager.getPreLoadAllScreenInterstital() != null && InterstitialManager.getPreLoadAllScreenInterstital()!!
                .IsAdLoaded()
        )
            InterstitialManager.getPreLoadAllScreenInterstital()?.showInterstitial(this, object :
                AdCallback {
                override fun onAdComplete(isCompleted: Boolean) {
                    // The next interstitial is requested and HomeScreen is opened whether or not
                    // the ad completed.
                    InterstitialManager.getPreLoadAllScreenInterstital()?.requestInterstitialAd(this@NewPremium, Constants.AD_NEXT_REQUEST_DELAY)
                    moveToMain()
                }
            }, true)
        else
            moveToMain()
    }

    private fun moveToMain() {
        val intent = Intent(this, HomeScreen::class.java)
        // NEW_TASK combined with CLEAR_TASK clears the existing task, so HomeScreen becomes its
        // new root and this screen is removed with it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(
            R.anim.in_from_right,
            R.anim.out_to_left
        )
    }

    /**
     * Does not call super, so the system back button, the close button and the billing and ad
     * callbacks all pass through this routing. The app-open flags are reset before either branch
     * runs.
     */
    override fun onBackPressed() {
        MyAppOpenAd.dialogClose = true
        MyAppOpenAd.appInBackground = false
        if (whereFrom == "SplashA") {
            if (isSubscriptionPurchase) {
                moveToMain()
            } else {
                showInterstitialAndMoveMain()
            }
        } else {
            // The result always carries isShow as true and always uses RESULT_OK, even when the
            // user only closes the screen. The caller tells the cases apart by the three flags.
            val returnIntent = Intent()
            returnIntent.putExtra("isShow", true)
            returnIntent.putExtra("isAdView", isAdView)
            returnIntent.putExtra("isFromFlow", isFromFlow)
            returnIntent.putExtra("isSubscriptionPurchase", isSubscriptionPurchase)
            setResult(RESULT_OK, returnIntent)
            finish()
            // Applied after finish to set the exit animation for this screen.
            overridePendingTransition(
                R.anim.in_from_top,
                R.anim.out_from_bottom
            )
        }
    }
}
