/*
 * Billing listener extension that reports subscription purchases, restored subscriptions and the
 * no-subscription case.
 */
package com.dalrodex.iap

interface SubscriptionServiceListener : BillingServiceListener {

    fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo)

    fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo)

    fun onEmptySubscription()
}
