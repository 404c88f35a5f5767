// Stand-in for Google Play Billing (com.android.billingclient:billing, served from Google's Maven repository, not
// Maven Central): Google Play is not on this device, so the connection answers BILLING_UNAVAILABLE and nothing can
// be bought. The types and members the app calls, in their real package.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Every billing call here gives the same BILLING_UNAVAILABLE result, and the builder setters
 * ignore their arguments, so the listener given to setListener is never called, unlike Google Play
 * Billing, which reports purchases through it.
 */
class BillingClient private constructor() {
    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        fun setListener(listener: PurchasesUpdatedListener) = this
        fun enablePendingPurchases() = this
        fun build() = BillingClient()
    }

    private val unavailable = BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play is not available on this device")

    fun startConnection(listener: BillingClientStateListener) {
        Handler(Looper.getMainLooper()).post { listener.onBillingSetupFinished(unavailable) }
    }

    fun endConnection() {}

    /**
     * Unlike the real library, which answers asynchronously, this stub calls the listener on the
     * caller's thread before returning, with an empty list.
     */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(unavailable, emptyList())

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = unavailable

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class Purchase private constructor()

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class ProductDetails private constructor()

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

class QueryProductDetailsParams private constructor() {
    class Product private constructor() {
        class Builder internal constructor() {
            fun setProductId(productId: String) = this
            fun setProductType(productType: String) = this
            fun build() = Product()
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        fun setProductList(productList: List<Product>) = this
        fun build() = QueryProductDetailsParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor() {
    class ProductDetailsParams private constructor() {
        class Builder internal constructor() {
            fun setProductDetails(productDetails: ProductDetails) = this
            fun build() = ProductDetailsParams()
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>) = this
        fun setObfuscatedAccountId(obfuscatedAccountId: String) = this
        fun build() = BillingFlowParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
