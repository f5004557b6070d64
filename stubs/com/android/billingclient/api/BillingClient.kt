// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served): the members
// googlebilling/GoogleBillingFs.kt calls. No store is reached, so nothing is ever paid: no purchase is
// owned or restored, the store offers no products, and a billing flow ends without a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int)

class Purchase(val sku: String, val purchaseToken: String, val purchaseState: Int, val isAcknowledged: Boolean) {
    object PurchaseState {
        const val PURCHASED = 1
    }

    class PurchasesResult(val responseCode: Int, val purchasesList: List<Purchase>?)
}

class SkuDetails(val sku: String, val price: String)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SkuDetailsParams(val skusList: List<String>, val type: String) {
    class Builder {
        private var skus: List<String> = emptyList()
        private var type = ""
        fun setSkusList(skusList: List<String>) = apply { skus = skusList }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val skuDetails: SkuDetails?) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun setObfuscatedProfileId(obfuscatedProfileId: String) = this
        fun setObfuscatedAccountId(obfuscatedAccountId: String) = this
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    fun startConnection(stateListener: BillingClientStateListener) {
        // The callback is made at once, on the caller's thread, with OK; the real client reports
        // setup later, once its connection to the store service is made.
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {}

    /** Nothing is owned: an empty list of either type. */
    fun queryPurchases(skuType: String) =
        Purchase.PurchasesResult(BillingResponseCode.OK, emptyList())

    /** The store offers no products here. */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: (BillingResult, List<SkuDetails>?) -> Unit) {
        listener(BillingResult(BillingResponseCode.OK), emptyList())
    }

    /** The flow starts and ends without a purchase, as when the buyer backs out. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: (BillingResult) -> Unit) {
        // Every token, whatever it is, gets ITEM_NOT_OWNED, whereas the real client acknowledges a
        // purchase the user owns and answers OK.
        listener(BillingResult(BillingResponseCode.ITEM_NOT_OWNED))
    }

    fun consumeAsync(params: ConsumeParams, listener: (BillingResult, String) -> Unit) {
        listener(BillingResult(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}
