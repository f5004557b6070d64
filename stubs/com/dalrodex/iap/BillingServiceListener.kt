// Stand-in for the com.dalrodex.iap billing library (not served): see IapConnector.
package com.dalrodex.iap

interface BillingServiceListener {
    fun onPricesUpdated(iapKeyPrices: Map<String, DataWrappers.ProductDetails>)
}
