/*
 * Wraps the Play Billing client for one activity: it connects, loads which products the user owns
 * into process-wide caches, launches purchase and subscription flows, and acknowledges or consumes
 * purchases, reporting every result to a GoogleBillingHandler. startConnection must run first,
 * because its setup callback fills the in-app and subscription caches and only then sets
 * isConnected, which gates most other calls. Ownership checks answer from the static cache lists
 * when their flag is set, and otherwise query purchases synchronously, refreshing the cache as a
 * side effect and auto-acknowledging where enabled. Purchase flows record the product id and type,
 * and the listener built in init uses them to acknowledge the returned purchase and call
 * onPurchased.
 */
package com.dorlavia.logomaker.googlebilling

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class GoogleBillingFs @JvmOverloads constructor(
    private var activity: Activity,
    private val context: Context,
    private var billingHandler: GoogleBillingHandler,
    private var autoAcknowledgePurchase: Boolean = true,
    private var autoAcknowledgeSubscription: Boolean = true
) {

    /**
     * Companion state is static, so every instance in the process shares these caches and flags. A
     * new instance created after another has filled them skips the reload in startConnection.
     */
    companion object {
        /**
         * Public and mutable, so callers can change the log tag used by every instance.
         */
        @JvmStatic
        var TAG = "BillingClass"
        /**
         * Holds the sku of every subscription from the last successful query, whatever its
         * purchase state, so pending subscriptions count as subscribed.
         */
        @JvmStatic
        private val cachedSubscriptionStatusList = ArrayList<String>()
        /**
         * Holds only in-app skus whose state is PURCHASED; pending in-app purchases are left out.
         */
        @JvmStatic
        private val cachedInAppStatusList = ArrayList<String>()
        /**
         * In-app skus that were both PURCHASED and acknowledged at the time of the last query.
         */
        @JvmStatic
        private val cachedInAppAcknowledgedStatusList = ArrayList<String>()
        /**
         * Subscription skus that were both PURCHASED and acknowledged at the time of the last
         * query.
         */
        @JvmStatic
        private val cachedSubscriptionAcknowledgedStatusList = ArrayList<String>()
        /**
         * Set true by any successful in-app query. It is reset to false after a consume succeeds,
         * after a CALL_BACK acknowledgement succeeds, or when launching an in-app flow fails, so
         * the next lookup queries again.
         */
        @JvmStatic
        var isInAppCached = false
        /**
         * Same life cycle as isInAppCached, but for the subscription lists.
         */
        @JvmStatic
        var isSubscriptionCached = false
        /**
         * Passed to the private acknowledgePurchase: CALL_BACK invalidates the cache and calls
         * onPurchased on success, while NO_CALL_BACK acknowledges silently.
         */
        private const val CALL_BACK = "CALL_BACK"
        private const val NO_CALL_BACK = "NO_CALL_BACK"


        /**
         * Converts a micros price to units, for example 1990000 micros gives 1.99.
         */
        @JvmStatic
        fun getPriceValueFromMicros(value: Long): Double {
            return (value / 1000000.0)
        }
    }


    /**
     * True only after setup succeeds with the in-app cache loaded; false again on disconnect.
     * Methods that go through getPurchaseList, getSkuDetails, subscribeOrPurchase, acknowledge and
     * consume refuse to work while it is false.
     */
    var isConnected = false
    /**
     * Type of the last flow started by subscribeOrPurchase. The listener and the private
     * acknowledgePurchase read it; while it is still empty, a successful CALL_BACK acknowledgement
     * invalidates both caches.
     */
    private var purchaseType = ""
    /**
     * Product id of the last started flow; the listener ignores purchases with any other sku. A
     * second flow started before the first completes overwrites it.
     */
    private var savedProductId = ""
    private val billingClient: BillingClient

    /**
     * Receives results of launched billing flows. On OK, each returned purchase whose sku matches
     * savedProductId is either reported or acknowledged, depending on purchaseType and the auto
     * flag for that type. A null list does nothing.
     */
    init {
        val listener =
            PurchasesUpdatedListener { billingResult, purchaseList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only the product recorded by subscribeOrPurchase is handled, so other
                    // purchases in the same update produce no callback.
                    purchaseList?.forEach { purchase ->
                        if (purchase.sku == savedProductId) {
                            Log.e(TAG, " PurchaseUpdatedListener Called")
                            // purchaseType holds one value, so at most one of these two blocks
                            // runs for a purchase.
                            if (purchaseType == BillingClient.SkuType.SUBS) {
                                // Without auto-acknowledge, only PURCHASED items reach
                                // onPurchased; pending ones are dropped silently, and
                                // acknowledgement is left to acknowledgeSubscription.
                                if (!autoAcknowledgeSubscription) {
                                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                        billingHandler.onPurchased(purchase)
                                    }
                                } else {
                                    Log.e(TAG, "acknowledge Called1")
                                    // With CALL_BACK, onPurchased fires after a successful
                                    // acknowledgement, or at once if the purchase is already
                                    // acknowledged. A pending purchase is reported as
                                    // NOT_PURCHASED_STATE instead.
                                    acknowledgePurchase(purchase, CALL_BACK)
                                }
                            }
                            if (purchaseType == BillingClient.SkuType.INAPP) {
                                // Same choice as for subscriptions, governed by
                                // autoAcknowledgePurchase; manual acknowledgement goes through
                                // acknowledgePurchase(productId, callback).
                                if (!autoAcknowledgePurchase) {
                                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                        billingHandler.onPurchased(purchase)
                                    }
                                } else {
                                    Log.e(TAG, "acknowledge Called2")
                                    acknowledgePurchase(purchase, CALL_BACK)
                                }
                            }

                        }
                    }
                } else {
                    // Every non-OK result, a user cancel included, reaches the handler as an error
                    // code.
                    Log.e(TAG, "ErrorPoint1")
                    billingHandler.onBillingError(billingResult.responseCode)
                }

            }


        // Pending purchases are enabled, so purchases can arrive in a state other than PURCHASED,
        // which is why purchaseState is checked throughout.
        billingClient =
            BillingClient
                .newBuilder(activity)
                .setListener(listener)
                .enablePendingPurchases()
                .build()


    }

    /**
     * A null list skips that kind; with both null the result is false. Either check may refresh
     * its cache as a side effect.
     */
    fun isSubscribedOrPurchased(subscriptionList: ArrayList<String>?, inAppList: ArrayList<String>?): Boolean {
        var checkSub = false
        var checkInApp = false
        if (subscriptionList != null) {
            checkSub = isSubscribedAny(subscriptionList)
            Log.e(TAG, "Sub $checkSub")
        }
        if (inAppList != null) {
            checkInApp = isPurchasedAny(inAppList)
            Log.e(TAG, "InApp $checkInApp")
        }
        return (checkSub || checkInApp)
    }

    /**
     * Uses the cache when present; otherwise queries, which also fills the cache for later calls.
     */
    fun isSubscribed(productId: String): Boolean {
        var check = false
        if (isSubscriptionCached) {
            Log.e(TAG, "Cached Result $cachedSubscriptionStatusList")
            return cachedSubscriptionStatusList.contains(productId)
        } else {
            // When not connected, the query callback never runs, so this returns false and the
            // handler gets NOT_CONNECTED.
            check = isSubscribedRealtime(productId)

            Log.e(TAG, "Not Cached Result $check")
        }
        return check

    }

    /**
     * The cached in-app list holds only PURCHASED skus, so pending purchases answer false here.
     */
    fun isPurchased(productId: String): Boolean {
        var check = false
        if (isInAppCached) {
            Log.e(TAG, "Cached")
            return cachedInAppStatusList.contains(productId)
        } else {
            Log.e(TAG, "Not Cached")
            check = isPurchasedRealtime(productId)
        }
        return check
    }

    /**
     * Cached answer requires PURCHASED and acknowledged at the time of the last query.
     */
    fun isPurchasedAndAcknowledged(productId: String): Boolean {
        var check = false
        if (isInAppCached) {
            Log.e(TAG, "Cached")
            return cachedInAppAcknowledgedStatusList.contains(productId)
        } else {
            Log.e(TAG, "Not Cached")
            check = isPurchasedAndAcknowledgedRealtime(productId)
        }
        return check
    }

    /**
     * Cached answer requires PURCHASED and acknowledged at the time of the last query.
     */
    fun isSubscribedAndAcknowledged(productId: String): Boolean {
        var check = false
        if (isSubscriptionCached) {
            Log.e(TAG, "Cached")
            return cachedSubscriptionAcknowledgedStatusList.contains(productId)
        } else {
            Log.e(TAG, "Not Cached")
            check = isSubscribedAndAcknowledgedRealtime(productId)
        }
        return check
    }

    /**
     * True if any id in the list is in the cache; an empty list gives false.
     */
    fun isSubscribedAny(productIdList: ArrayList<String>): Boolean {
        var check = false
        if (isSubscriptionCached) {
            productIdList.forEach {
                Log.e(TAG, "Cached Any Result  $cachedSubscriptionStatusList  $ ")
                if (cachedSubscriptionStatusList.contains(it)) {
                    // The return exits the whole function, not just the forEach lambda, so the
                    // first match ends the search.
                    return true
                }
            }
            return false
        } else {
            check = isSubscribedAnyRealtime(productIdList)

            Log.e(TAG, "Not Cached Any Result $check")
            return check
        }
    }

    /**
     * Same shape as isSubscribedAny but over the in-app cache, which holds only PURCHASED skus.
     */
    fun isPurchasedAny(productIdList: ArrayList<String>): Boolean {
        var check = false
        if (isInAppCached) {
            Log.e(TAG, "Cached")
            productIdList.forEach {
                if (cachedInAppStatusList.contains(it)) {
                    return true
                }
            }
            return false
        } else {
            Log.e(TAG, "Not Cached")
            check = isPurchasedAnyRealtime(productIdList)
            return check
        }
    }


    /**
     * Connection is asynchronous: results arrive in the listener below, and isConnected stays
     * false until then, so calls made before onBillingInitialized get NOT_CONNECTED.
     */
    fun startConnection() {
        Log.e(TAG, "startConnectionA")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    // With both caches already filled, possibly by an earlier instance, setup
                    // reports success without querying.
                    if (isInAppCached && isSubscriptionCached) {
                        isConnected = true
                        billingHandler.onBillingInitialized()
                    } else {
                        // Reloads use the query without the connected check, because isConnected
                        // is still false at this point.
                        if (!isInAppCached) {
                            reloadInAppCache()
                        }
                        if (!isSubscriptionCached) {
                            reloadSubscriptionCache()
                        }
                        // The reloads run synchronously, so the flags are already updated here. If
                        // the in-app query failed, isInAppCached stays false, and neither
                        // isConnected nor onBillingInitialized is set; the handler has received
                        // the error instead.
                        if (isInAppCached && isInAppCached) {
                            isConnected = true
                            billingHandler.onBillingInitialized()
                        }
                    }

                } else {
                    // Setup failures go to the handler, and isConnected stays false.
                    Log.e(TAG, "ErrorPoint2")
                    billingHandler.onBillingError(billingResult.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
                // Only startConnection sets isConnected back to true, so a caller must reconnect
                // before the gated methods work again.
                isConnected = false
                billingHandler.onBillingServiceDisconnected()
            }
        })
    }


    /**
     * errorCode is null on success; otherwise it holds the response code, and the handler is also
     * notified.
     */
    fun getSubscriptionsSkuDetails(
        productIdList: ArrayList<String>,
        callback: (errorCode: Int?, skuDetailsList: List<SkuDetails>?) -> Unit
    ) {
        getSkuDetails(BillingClient.SkuType.SUBS, productIdList) { errorCode, skuDetailsList ->
            callback(errorCode, skuDetailsList)
        }
    }

    fun getInAppSkuDetails(
        productIdList: ArrayList<String>,
        callback: (errorCode: Int?, skuDetailsList: List<SkuDetails>?) -> Unit
    ) {
        getSkuDetails(BillingClient.SkuType.INAPP, productIdList) { errorCode, skuDetailsList ->
            callback(errorCode, skuDetailsList)
        }
    }

    /**
     * Starts an in-app flow; the outcome arrives asynchronously in the listener built in init.
     */
    fun purchase(productId: String) {
        subscribeOrPurchase(productId, BillingClient.SkuType.INAPP)
    }

    /**
     * Starts a subscription flow; the outcome arrives asynchronously in the listener built in
     * init.
     */
    fun subscribe(productId: String) {
        subscribeOrPurchase(productId, BillingClient.SkuType.SUBS)
    }

    /**
     * Same as purchase, but attaches the given profile and account ids to the billing flow.
     */
    fun purchaseWithCustomParams(
        productId: String,
        obfuscatedProfileId: String,
        obfuscatedAccountId: String
    ) {
        subscribeOrPurchase(
            productId,
            BillingClient.SkuType.INAPP,
            true,
            obfuscatedProfileId,
            obfuscatedAccountId,
        )
    }

    /**
     * Same as subscribe, but attaches the given profile and account ids to the billing flow.
     */
    fun subscribeWithCustomParams(
        productId: String,
        obfuscatedProfileId: String,
        obfuscatedAccountId: String
    ) {
        subscribeOrPurchase(
            productId,
            BillingClient.SkuType.SUBS,
            true,
            obfuscatedProfileId,
            obfuscatedAccountId,
        )
    }


    // queryPurchases runs synchronously, so check is set before it is returned
    fun isSubscribedRealtime(productId: String): Boolean {
        // check latches: once a matching sku is seen it stays true, while the loop goes on to
        // rebuild the whole cache.
        var check = false
        getSubscriptionPurchaseList { purchasesList ->
            Log.e(TAG, "SubscribedList Size" + purchasesList!!.size)
            // Clearing before refilling keeps the cache equal to this query rather than an
            // accumulation of earlier ones.
            cachedSubscriptionStatusList.clear()
            cachedSubscriptionAcknowledgedStatusList.clear()
            isSubscriptionCached = true
            purchasesList.forEach {
                // For purchases [a, b] and productId b: after a, check is false; after b, it
                // becomes true and is never re-evaluated.
                if (check.not()) {
                    check = productId == it.sku
                }
                cachedSubscriptionStatusList.add(it.sku)
                // Acknowledged with NO_CALL_BACK, so success is silent and the cache flag is left
                // set.
                if (!it.isAcknowledged && autoAcknowledgeSubscription) {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.e(TAG, "acknowledge Called3")
                        acknowledgePurchase(it, NO_CALL_BACK)
                    }
                }
                // Uses isAcknowledged as returned by this query, so an item acknowledged just
                // above joins the acknowledged list only on a later refresh.
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                    cachedSubscriptionAcknowledgedStatusList.add(it.sku)
                }
                Log.e(
                    TAG,
                    "$productId==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}" + "skuSize" + cachedSubscriptionStatusList.size
                )
            }
            Log.e(TAG, "skuDetails " + cachedSubscriptionStatusList)
        }
        return check
    }

    /**
     * Returns the first subscription purchase whose sku matches, whatever its state, or null when
     * none matches or the query could not run. The subscription cache is rebuilt as a side effect.
     */
    fun getSubscriptionReceiptDetails(productId: String): Purchase? {
        var check = false
        var purchase: Purchase? = null
        getSubscriptionPurchaseList { purchasesList ->
            Log.e(TAG, "SubscribedList Size${purchasesList?.size}")
            cachedSubscriptionStatusList.clear()
            cachedSubscriptionAcknowledgedStatusList.clear()
            isSubscriptionCached = true
            purchasesList?.forEach {
                if (check.not()) {
                    check = productId == it.sku
                    if (check) {
                        purchase = it
                    }
                }
                cachedSubscriptionStatusList.add(it.sku)
                if (!it.isAcknowledged && autoAcknowledgeSubscription) {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.e(TAG, "acknowledge Called4")
                        acknowledgePurchase(it, NO_CALL_BACK)
                    }
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                    cachedSubscriptionAcknowledgedStatusList.add(it.sku)
                }
                Log.e(
                    TAG,
                    "$productId==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}"
                )
            }
        }
        return purchase
    }

    /**
     * A match here also requires PURCHASED, so a pending in-app purchase returns false.
     */
    private fun isPurchasedRealtime(productId: String): Boolean {
        var check = false
        getInAppPurchaseList { purchasesList: List<Purchase>? ->
            Log.e(TAG, "SubscribedList Size${purchasesList?.size}")
            cachedInAppStatusList.clear()
            cachedInAppAcknowledgedStatusList.clear()
            isInAppCached = true
            purchasesList?.forEach {
                if (check.not()) {
                    check =
                        productId == it.sku && it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    cachedInAppStatusList.add(it.sku)
                    if (!it.isAcknowledged && autoAcknowledgePurchase) {
                        Log.e(TAG, "acknowledge Called5")
                        acknowledgePurchase(it, NO_CALL_BACK)
                    }
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                    cachedInAppAcknowledgedStatusList.add(it.sku)
                }
                Log.e(
                    TAG,
                    "$productId==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}"
                )
            }

        }
        return check
    }

    /**
     * Unlike isPurchasedRealtime, this refresh does not auto-acknowledge anything.
     */
    fun isPurchasedAndAcknowledgedRealtime(productId: String): Boolean {
        var check = false
        getInAppPurchaseList { purchasesList: List<Purchase>? ->
            Log.e(TAG, "SubscribedList Size${purchasesList?.size}")
            cachedInAppStatusList.clear()
            cachedInAppAcknowledgedStatusList.clear()
            isInAppCached = true
            purchasesList?.forEach {
                if (check.not()) {
                    check =
                        productId == it.sku && it.purchaseState == Purchase.PurchaseState.PURCHASED &&it.isAcknowledged
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    cachedInAppStatusList.add(it.sku)

                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                    cachedInAppAcknowledgedStatusList.add(it.sku)
                }
                Log.e(
                    TAG,
                    "$productId==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}"
                )
            }

        }
        return check
    }

    /**
     * Like isSubscribedRealtime, but the match also needs PURCHASED and acknowledged, and nothing
     * is auto-acknowledged.
     */
    fun isSubscribedAndAcknowledgedRealtime(productId: String): Boolean {
        var check = false
        getSubscriptionPurchaseList { purchasesList: List<Purchase>? ->
            Log.e(TAG, "SubscribedList Size${purchasesList?.size}")
            cachedSubscriptionStatusList.clear()
            cachedSubscriptionAcknowledgedStatusList.clear()
            isSubscriptionCached = true
            purchasesList?.forEach {
                if (check.not()) {
                    check =
                        productId == it.sku && it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged
                }
                cachedSubscriptionStatusList.add(it.sku)

                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                    cachedSubscriptionAcknowledgedStatusList.add(it.sku)
                }
                Log.e(
                    TAG,
                    "$productId==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}"
                )
            }

        }
        return check
    }

    /**
     * Returns the first PURCHASED in-app purchase for productId, or null; it also rebuilds the
     * in-app cache and auto-acknowledges when enabled.
     */
    fun getInAppReceiptDetails(productId: String): Purchase? {
        var check = false
        var purchase: Purchase? = null
        getInAppPurchaseList { purchasesList: List<Purchase>? ->
            Log.e(TAG, "SubscribedList Size${purchasesList?.size}")
            cachedInAppStatusList.clear()
            cachedInAppAcknowledgedStatusList.clear()
            isInAppCached = true
            purchasesList?.forEach {
                if (check.not()) {
                    check =
                        productId == it.sku && it.purchaseState == Purchase.PurchaseState.PURCHASED
                    if (check) {
                        purchase = it
                    }
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    cachedInAppStatusList.add(it.sku)
                    if (!it.isAcknowledged && autoAcknowledgePurchase) {
                        Log.e(TAG, "acknowledge Called6")
                        acknowledgePurchase(it, NO_CALL_BACK)
                    }
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                    cachedInAppAcknowledgedStatusList.add(it.sku)
                }
                Log.e(
                    TAG,
                    "$productId==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}" +
                            ""
                )
            }
        }
        return purchase
    }

    /**
     * Manual acknowledgement of an in-app product, intended for use when autoAcknowledgePurchase
     * is off. Every outcome goes to callback, and every non-OK outcome also goes to the handler.
     */
    fun acknowledgePurchase(productId: String, callback: (statusCode: Int) -> Unit) {
        if (isConnected) {
            // The query is synchronous, so the cache is rebuilt before the acknowledgement request
            // is sent.
            val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
            Log.e(TAG, purchasesResult.responseCode.toString())
            if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.e(TAG, "SubscribedList Size${purchasesResult.purchasesList?.size}")
                var purchaseUnacknowledged: Purchase? = null
                cachedInAppStatusList.clear()
                cachedInAppAcknowledgedStatusList.clear()
                isInAppCached = true
                // There is no break, so if several purchases share the sku, the last one in the
                // list is the one acknowledged.
                purchasesResult.purchasesList?.forEach {
                    if (productId == it.sku) {
                        Log.e(
                            TAG,
                            "$productId==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}" +
                                    ""
                        )
                        purchaseUnacknowledged = it
                    }
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        cachedInAppStatusList.add(it.sku)
                    }
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                        cachedInAppAcknowledgedStatusList.add(it.sku)
                    }
                }
                // No purchase for this sku yields NOT_PURCHASED_STATE (109).
                if (purchaseUnacknowledged == null) {
                    Log.e(TAG, "ErrorPoint6")
                    billingHandler.onBillingError(ResponseCodes.NOT_PURCHASED_STATE)
                    callback(ResponseCodes.NOT_PURCHASED_STATE)
                    return
                }
                // Pending purchases cannot be acknowledged, so they also yield
                // NOT_PURCHASED_STATE.
                if (purchaseUnacknowledged!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (purchaseUnacknowledged!!.isAcknowledged.not()) {
                        val params =
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                                purchaseUnacknowledged!!.purchaseToken
                            )
                                .build()
                        Log.e(TAG, "acknowledge Called7")
                        // The acknowledgement result arrives asynchronously, so callback may run
                        // after this method has returned.
                        billingClient.acknowledgePurchase(params) {
                            if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                                Log.e(
                                    TAG,
                                    "Acknowledged"
                                )
                                callback(it.responseCode)
                            } else {
                                callback(it.responseCode)
                                Log.e(TAG, "ErrorPoint3")
                                billingHandler.onBillingError(it.responseCode)
                            }
                        }
                    } else {
                        // An already acknowledged purchase is reported as ALREADY_ACKNOWLEDGED
                        // (111), not as success.
                        Log.e(TAG, "ErrorPoint4")
                        billingHandler.onBillingError(ResponseCodes.ALREADY_ACKNOWLEDGED)
                        callback(ResponseCodes.ALREADY_ACKNOWLEDGED)
                    }
                } else {
                    Log.e(TAG, "ErrorPoint5")
                    billingHandler.onBillingError(ResponseCodes.NOT_PURCHASED_STATE)
                    callback(ResponseCodes.NOT_PURCHASED_STATE)
                }
            } else {
                Log.e(TAG, "ErrorPoint7")
                callback(purchasesResult.responseCode)
                billingHandler.onBillingError(purchasesResult.responseCode)
            }

        } else {
            callback(ResponseCodes.NOT_CONNECTED)
            Log.e(TAG, "ErrorPoint8")
            billingHandler.onBillingError(ResponseCodes.NOT_CONNECTED)

        }
    }

    /**
     * Subscription counterpart of acknowledgePurchase(productId, callback): same checks and codes,
     * but it rebuilds the subscription cache, which records every sku regardless of state.
     */
    fun acknowledgeSubscription(productId: String, callback: (statusCode: Int) -> Unit) {
        if (isConnected) {
            val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            Log.e(TAG, purchasesResult.responseCode.toString())
            if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.e(TAG, "SubscribedList Size${purchasesResult.purchasesList?.size}")
                var purchaseUnacknowledged: Purchase? = null
                cachedSubscriptionStatusList.clear()
                cachedSubscriptionAcknowledgedStatusList.clear()
                isSubscriptionCached = true
                purchasesResult.purchasesList?.forEach {
                    if (productId == it.sku) {
                        Log.e(
                            TAG,
                            "$productId==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}" +
                                    ""
                        )
                        // The last matching subscription wins, as in the in-app version.
                        purchaseUnacknowledged = it
                    }
                    cachedSubscriptionStatusList.add(it.sku)
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                        cachedSubscriptionAcknowledgedStatusList.add(it.sku)
                    }
                }
                if (purchaseUnacknowledged == null) {
                    Log.e(TAG, "ErrorPoint12")
                    billingHandler.onBillingError(ResponseCodes.NOT_PURCHASED_STATE)
                    callback(ResponseCodes.NOT_PURCHASED_STATE)
                    return
                }
                if (purchaseUnacknowledged!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (purchaseUnacknowledged!!.isAcknowledged.not()) {
                        val params =
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                                purchaseUnacknowledged!!.purchaseToken
                            ).build()
                        Log.e(TAG, "acknowledge Called8")
                        billingClient.acknowledgePurchase(params) {
                            if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                                Log.e(
                                    TAG,
                                    "Acknowledged"
                                )
                                callback(it.responseCode)
                            } else {
                                callback(it.responseCode)
                                Log.e(TAG, "ErrorPoint9")
                                billingHandler.onBillingError(it.responseCode)
                            }
                        }
                    } else {
                        Log.e(TAG, "ErrorPoint10")
                        billingHandler.onBillingError(ResponseCodes.ALREADY_ACKNOWLEDGED)
                        callback(ResponseCodes.ALREADY_ACKNOWLEDGED)
                    }
                } else {
                    Log.e(TAG, "ErrorPoint11")
                    billingHandler.onBillingError(ResponseCodes.NOT_PURCHASED_STATE)
                    callback(ResponseCodes.NOT_PURCHASED_STATE)
                }
            } else {
                Log.e(TAG, "ErrorPoint13")
                callback(purchasesResult.responseCode)
                billingHandler.onBillingError(purchasesResult.responseCode)
            }

        } else {
            callback(ResponseCodes.NOT_CONNECTED)
            Log.e(TAG, "ErrorPoint14")
            billingHandler.onBillingError(ResponseCodes.NOT_CONNECTED)

        }
    }


    /**
     * Consumes in-app purchases of productId. A null first argument means success, and outToken
     * carries the consumed token.
     */
    fun consumePurchase(productId: String, callback: (ResponseCode: Int?, outToken: String?) -> Unit) {
        if (isConnected) {
            billingClient.queryPurchases(BillingClient.SkuType.INAPP).let {
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Every matching purchase gets its own consumeAsync, so callback can run once
                    // per match. If nothing matches, neither callback nor the handler is invoked.
                    it.purchasesList?.forEach { it->
                        if (productId == it.sku) {
                            val consumeParams =
                                ConsumeParams.newBuilder()
                                    .setPurchaseToken(it.purchaseToken).build()
                            billingClient.consumeAsync(consumeParams) { billingResult, outToken ->
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    // Consuming changes ownership, so the in-app cache is marked
                                    // stale and the next lookup queries again.
                                    isInAppCached = false
                                    callback(null, outToken)
                                } else {
                                    callback(billingResult.responseCode, outToken)
                                    Log.e(TAG, "ErrorPoint15")
                                    billingHandler.onBillingError(billingResult.responseCode)
                                }
                            }
                        }
                    }
                } else {
                    callback(it.responseCode,null)
                    Log.e(TAG, "ErrorPoint16")
                    billingHandler.onBillingError(it.responseCode)
                }
            }

        } else {
            Log.e(TAG, "ErrorPoint17")
            billingHandler.onBillingError(ResponseCodes.NOT_CONNECTED)
            callback(ResponseCodes.NOT_CONNECTED,null)

        }
    }

    fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * The parameter is a list: check becomes true once any returned subscription sku is in it, in
     * any purchase state. For example, with ids [m, y] and purchases [y], the result is true.
     */
    fun isSubscribedAnyRealtime(productId: ArrayList<String>): Boolean {
        var check = false
        getSubscriptionPurchaseList { purchasesList ->
            cachedSubscriptionStatusList.clear()
            cachedSubscriptionAcknowledgedStatusList.clear()
            isSubscriptionCached = true
            Log.e(TAG, "SubscribedList Size${purchasesList?.size}")
            purchasesList?.forEach {
                if (check.not()) {
                    check = productId.contains(it.sku)
                }
                cachedSubscriptionStatusList.add(it.sku)
                if (!it.isAcknowledged && autoAcknowledgeSubscription) {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.e(TAG, "acknowledge Called9")
                        acknowledgePurchase(it, NO_CALL_BACK)
                    }
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                    cachedSubscriptionAcknowledgedStatusList.add(it.sku)
                }
                Log.e(
                    TAG,
                    "${productId.contains(it.sku)}==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}" + " SkuSize: " + cachedSubscriptionStatusList.size
                )
            }
        }
        Log.e(TAG, "Check Returned")
        return (check)
    }

    /**
     * Any-match over in-app purchases; the match also needs PURCHASED, so a pending item in the
     * list does not count.
     */
    fun isPurchasedAnyRealtime(productId: ArrayList<String>): Boolean {
        var check = false
        getInAppPurchaseList { purchasesList: List<Purchase>? ->
            cachedInAppStatusList.clear()
            cachedInAppAcknowledgedStatusList.clear()
            isInAppCached = true
            Log.e(TAG, "SubscribedList Size${purchasesList?.size}")
            purchasesList?.forEach {
                if (check.not()) {
                    check =
                        (productId.contains(it.sku) && it.purchaseState == Purchase.PurchaseState.PURCHASED)
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    cachedInAppStatusList.add(it.sku)
                    if (!it.isAcknowledged && autoAcknowledgePurchase) {
                        Log.e(TAG, "acknowledge Called10")
                        acknowledgePurchase(it, NO_CALL_BACK)
                    }
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                    cachedInAppAcknowledgedStatusList.add(it.sku)
                }
                Log.e(
                    TAG,
                    "${it.sku}==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}"
                )
            }
        }
        return check
    }

    /**
     * Acknowledges one purchase. With CALL_BACK, success invalidates the cache for purchaseType
     * and calls onPurchased; with NO_CALL_BACK, success is silent. Failures always reach the
     * handler.
     */
    private fun acknowledgePurchase(purchase: Purchase, type: String) {
        Log.e(TAG, "1")

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                    if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.e(TAG, "Acknowledged Purchase")
                        if (type == CALL_BACK) {
                            when {
                                // The cache is chosen by purchaseType, the type of the last
                                // started flow, not by the purchase itself.
                                purchaseType == BillingClient.SkuType.INAPP -> {
                                    isInAppCached = false
                                }
                                purchaseType == BillingClient.SkuType.SUBS -> {
                                    isSubscriptionCached = false
                                }
                                else -> {
                                    isInAppCached = false
                                    isSubscriptionCached = false
                                }
                            }
                            billingHandler.onPurchased(purchase)
                        }
                    } else {
                        Log.e(TAG, "ErrorPoint18")
                        billingHandler.onBillingError(it.responseCode)
                    }
                }
            } else {
                // Already acknowledged purchases are reported straight away, whatever type was
                // passed. The cache-refresh callers only pass unacknowledged purchases, so only
                // the listener reaches this branch.
                billingHandler.onPurchased(purchase)
            }
        } else {
            // A pending purchase reports NOT_PURCHASED_STATE even when called from a cache
            // refresh.
            Log.e(TAG, "ErrorPoint19")
            billingHandler.onBillingError(ResponseCodes.NOT_PURCHASED_STATE)
        }
    }

    /**
     * Adapter that fixes the type to INAPP; it inherits the connected check and the error
     * reporting of getPurchaseList.
     */
    private fun getInAppPurchaseList(callback: (List<Purchase>?) -> Unit) {
        getPurchaseList(BillingClient.SkuType.INAPP) { purchaseList ->
            callback(purchaseList)
        }
    }

    /**
     * Adapter that fixes the type to SUBS; it inherits the connected check and the error reporting
     * of getPurchaseList.
     */
    private fun getSubscriptionPurchaseList(callback: (List<Purchase>?) -> Unit) {
        getPurchaseList(BillingClient.SkuType.SUBS) { purchaseList ->
            callback(purchaseList)
        }
    }

    /**
     * Used only during setup. It returns the cache flag after the synchronous query; called while
     * the flag is false, true means the lists were refreshed.
     */
    private fun reloadSubscriptionCache(): Boolean {
        getPurchaseListWithoutConnectedCheck(BillingClient.SkuType.SUBS) { purchasesListx ->
            Log.e(TAG, "SubscribedList Size${purchasesListx?.size}")
            cachedSubscriptionStatusList.clear()
            cachedSubscriptionAcknowledgedStatusList.clear()
            isSubscriptionCached = true
            purchasesListx?.forEach {
                Log.e(
                    TAG,
                    "${it.sku}==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}"
                )
                cachedSubscriptionStatusList.add(it.sku)
                if (!it.isAcknowledged && autoAcknowledgeSubscription) {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.e(TAG, "acknowledge Called12")
                        acknowledgePurchase(it, NO_CALL_BACK)
                    }
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                    cachedSubscriptionAcknowledgedStatusList.add(it.sku)
                }
                Log.e(TAG, "SkuSize " + cachedSubscriptionStatusList.size)
            }
        }
        return isSubscriptionCached
    }

    /**
     * In-app counterpart of reloadSubscriptionCache; only PURCHASED skus enter the status list.
     */
    private fun reloadInAppCache(): Boolean {
        getPurchaseListWithoutConnectedCheck(BillingClient.SkuType.INAPP) { purchasesList: List<Purchase>? ->
            Log.e(TAG, "PurchasedList Size${purchasesList?.size}")
            cachedInAppStatusList.clear()
            cachedInAppAcknowledgedStatusList.clear()
            isInAppCached = true
            purchasesList?.forEach {
                Log.e(
                    TAG,
                    "${it.sku}==${it.sku} && ${it.purchaseState}==1 && ${it.isAcknowledged}"
                )
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    cachedInAppStatusList.add(it.sku)
                    if (!it.isAcknowledged && autoAcknowledgePurchase) {
                        Log.e(TAG, "acknowledge Called13")
                        acknowledgePurchase(it, NO_CALL_BACK)
                    }
                }
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged) {
                    cachedInAppAcknowledgedStatusList.add(it.sku)
                }
            }
        }
        return isInAppCached
    }


    /**
     * Shared by the public detail getters and subscribeOrPurchase. Success passes a null error
     * code; failure passes the code, still forwards any list, and notifies the handler.
     */
    private fun getSkuDetails(
        type: String,
        productIdList: ArrayList<String>,
        callback: (errorCode: Int?, skuDetailsList: List<SkuDetails>?) -> Unit
    ) {
        if (isConnected) {
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(productIdList).setType(type)
            billingClient.querySkuDetailsAsync(params.build()) { skuBillingResult, skuDetailsList ->

                if (skuBillingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    callback(null, skuDetailsList)
                } else {
                    callback(skuBillingResult.responseCode, skuDetailsList)
                    Log.e(TAG, "ErrorPoint20")
                    billingHandler.onBillingError(skuBillingResult.responseCode)
                }

            }
        } else {
            callback(ResponseCodes.NOT_CONNECTED, null)
            Log.e(TAG, "ErrorPoint21")
            billingHandler.onBillingError(ResponseCodes.NOT_CONNECTED)
        }
    }

    /**
     * Looks up details for the one product, then launches the flow on the activity. Custom ids are
     * attached only when sendCustomParams is true.
     */
    private fun subscribeOrPurchase(
        productId: String,
        type: String,
        sendCustomParams: Boolean = false,
        obfuscatedProfileId: String = "",
        obfuscatedAccountId: String = ""
    ) {
        if (isConnected) {
            // Recorded before the asynchronous lookup so that the listener can recognise the
            // purchase when the flow returns.
            purchaseType = type
            savedProductId = productId
            var skd: SkuDetails? = null
            getSkuDetails(type, arrayListOf(productId)) { errorCode, skuDetailsList: List<SkuDetails>? ->
                if (errorCode == null) {
                    skuDetailsList?.forEach { skuDetails: SkuDetails ->
                        if (skuDetails.sku == productId) {
                            skd = skuDetails
                        }
                    }
                    // When the lookup succeeds but holds no matching sku, nothing is launched and
                    // no error is reported.
                    if (skd != null) {
                        var billingFlowParams: BillingFlowParams? = null
                        if (sendCustomParams) {
                            billingFlowParams =
                                BillingFlowParams.newBuilder().setSkuDetails(skd!!)
                                    .setObfuscatedProfileId(obfuscatedProfileId)
                                    .setObfuscatedAccountId(obfuscatedAccountId)
                                    .build()
                        } else {
                            billingFlowParams =
                                BillingFlowParams.newBuilder().setSkuDetails(skd!!)
                                    .build()
                        }
                        // launchBillingFlow returns only whether the flow could start; the
                        // purchase itself arrives later in the listener.
                        val responseCode: Int =
                            billingClient.launchBillingFlow(activity, billingFlowParams)
                                .responseCode
                        if (responseCode != BillingClient.BillingResponseCode.OK) {
                            // A failed launch marks the cache for that type stale, so the next
                            // lookup queries again.
                            if (type == BillingClient.SkuType.SUBS) isSubscriptionCached = false
                            if (type == BillingClient.SkuType.INAPP) isInAppCached = false
                            Log.e(TAG, "ErrorPoint22")
                            billingHandler.onBillingError(responseCode)
                        }
                    }

                } else {
                    Log.e(TAG, "ErrorPoint23")
                    billingHandler.onBillingError(errorCode)
                }
            }
        } else {
            Log.e(TAG, "fun subscribe")
            Log.e(TAG, "ErrorPoint24")
            billingHandler.onBillingError(ResponseCodes.NOT_CONNECTED)
        }
    }

    // passes the purchases of the given type to the callback
    private fun getPurchaseList(type: String, callback: (List<Purchase>?) -> Unit) {
        // On failure the callback never runs, so callers keep their default result, such as false
        // or null, and the error goes only to the handler.
        if (isConnected) {
            val purchasesResult = billingClient.queryPurchases(type)
            Log.e(TAG, purchasesResult.responseCode.toString())
            if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
                callback(purchasesResult.purchasesList)
            } else {
                Log.e(TAG, "ErrorPoint25")
                billingHandler.onBillingError(purchasesResult.responseCode)
            }
        } else {
            Log.e(TAG, "ErrorPoint26")
            billingHandler.onBillingError(ResponseCodes.NOT_CONNECTED)
        }
    }

    /**
     * Same as getPurchaseList without the isConnected gate, for use inside the setup callback
     * before isConnected is set.
     */
    private fun getPurchaseListWithoutConnectedCheck(
        type: String,
        callback: (List<Purchase>?) -> Unit
    ) {
        val purchasesResult = billingClient.queryPurchases(type)
        Log.e(TAG, purchasesResult.responseCode.toString())
        if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
            callback(purchasesResult.purchasesList)
        } else {
            Log.e(TAG, "ErrorPoint27")
            billingHandler.onBillingError(purchasesResult.responseCode)
        }
    }

    /**
     * Receives asynchronous results: errors carry the codes from ResponseCodes, and onPurchased
     * fires for completed or acknowledged purchases.
     */
    interface GoogleBillingHandler {
        fun onBillingError(errorCode: Int)
        fun onBillingInitialized()
        fun onPurchased(purchase: Purchase)
        fun onBillingServiceDisconnected()
    }

    /**
     * Values -3 to 8 match BillingClient.BillingResponseCode, so codes from the library can be
     * compared with them directly.
     */
    object ResponseCodes {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
        /**
         * Codes 109 to 111 are defined by this class and lie outside the library's range, so they
         * cannot be confused with its responses.
         */
        const val NOT_CONNECTED = 110
        const val NOT_PURCHASED_STATE = 109
        const val ALREADY_ACKNOWLEDGED = 111
    }

    /**
     * Maps a code to display text; any code without a branch falls through to the empty string
     * returned at the end.
     */
    fun getErrorMessage(errorCode: Int): String {
        when (errorCode) {
            ResponseCodes.SERVICE_TIMEOUT -> return "Service Timeout"
            ResponseCodes.FEATURE_NOT_SUPPORTED -> return "Feature Not Supported"
            ResponseCodes.SERVICE_DISCONNECTED -> return "Service Disconnected"
            ResponseCodes.OK -> return "OK"
            ResponseCodes.USER_CANCELED -> return "User Canceled"
            ResponseCodes.SERVICE_UNAVAILABLE -> return "Service Unavailable"
            ResponseCodes.BILLING_UNAVAILABLE -> return "Billing Unavailable"
            ResponseCodes.ITEM_UNAVAILABLE -> return "Item Unavailable"
            ResponseCodes.DEVELOPER_ERROR -> return "Developer Error"
            ResponseCodes.ERROR -> return "Error"
            ResponseCodes.ITEM_ALREADY_OWNED -> return "Item Already Owned"
            ResponseCodes.ITEM_NOT_OWNED -> return "Item Not Owned"
            ResponseCodes.NOT_CONNECTED -> return "Not Connected"
            ResponseCodes.NOT_PURCHASED_STATE -> return "purchase State is not Purchased"
        }
        return ""
    }

}
