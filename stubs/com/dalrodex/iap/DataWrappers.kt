// Stand-in for the com.dalrodex.iap billing library (not served): the data it hands to its listeners.
package com.dalrodex.iap

class DataWrappers {
    data class PurchaseInfo(
        val sku: String?,
        val orderId: String?
    )

    data class ProductDetails(
        val priceCurrencyCode: String?,
        val priceAmount: Double?
    )
}
