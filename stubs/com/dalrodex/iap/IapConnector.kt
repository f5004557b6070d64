// Stand-in for the com.dalrodex.iap billing library (not served). There is no store here, so it
// answers unpaid: no subscription is owned (onEmptySubscription), no prices come, and a subscribe
// attempt ends with no purchase.
package com.dalrodex.iap

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class IapConnector(
    context: Context,
    inAppKeys: List<String>,
    subscriptionKeys: List<String>,
    semiSubscriptionKeys: List<String>,
    key: String?,
    enableLogging: Boolean
) {
    private val listeners = mutableListOf<SubscriptionServiceListener>()

    /**
     * The owned subscriptions are looked up once a listener is added: there are none.
     */
    fun addSubscriptionListener(listener: SubscriptionServiceListener) {
        listeners.add(listener)
        Handler(Looper.getMainLooper()).post { listener.onEmptySubscription() }
    }

    fun subscribe(activity: Activity, sku: String) {
        val purchase = store(sku) ?: return
        listeners.forEach { it.onSubscriptionPurchased(purchase) }
    }

    companion object {
        /**
         * The store's answer to a subscribe attempt: no purchase. Only tests give another answer.
         */
        var store: (sku: String) -> DataWrappers.PurchaseInfo? = { null }
    }
}
