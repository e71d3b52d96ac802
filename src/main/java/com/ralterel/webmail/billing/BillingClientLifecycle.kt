/*
 * Connects to Play Billing on construction and, once setup succeeds, asks for the details of the
 * two subscription plans and for the user's current subscription purchases. The answers arrive on
 * the library's callbacks and are posted to two LiveData values that view models observe: a map
 * from SKU to its details, and the list of purchases. Purchases made later through
 * launchBillingFlow come back through onPurchasesUpdated, the same path as the startup query.
 */
package com.ralterel.webmail.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Owns the Play Billing client: connects, queries the two plans and the Play purchases, and
 * launches a billing flow. Only the library's callbacks change what it publishes.
 */
class BillingClientLifecycle(application: Application) : PurchasesUpdatedListener, BillingClientStateListener,
    SkuDetailsResponseListener, PurchasesResponseListener {

    companion object {
        private const val TAG = "BillingClientLifecycle"
        const val BASIC_SKU = "basic_subscription"
        const val PREMIUM_SKU = "premium_subscription"
    }

    /**
     * Starts as an empty list, not null, so readers see no purchases before Play answers.
     */
    private val _purchases = MutableLiveData<List<Purchase>>(emptyList())
    val purchases: LiveData<List<Purchase>> = _purchases

    /**
     * Keyed by SKU, e.g. "premium_subscription" maps to its SkuDetails; stays empty until the
     * details query succeeds.
     */
    private val _skusWithSkuDetails = MutableLiveData<Map<String, SkuDetails>>(emptyMap())
    val skusWithSkuDetails: LiveData<Map<String, SkuDetails>> = _skusWithSkuDetails

    /**
     * The library requires enablePendingPurchases before build; this instance is registered as the
     * purchase listener.
     */
    private val billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()

    /**
     * Connecting in the constructor starts the queries as soon as the application first reads
     * billingClientLifecycle.
     */
    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // After a failed setup nothing is queried, so both LiveData values keep their initial
        // empty contents.
        if (billingResult.responseCode != BillingResponseCode.OK) {
            Log.w(TAG, "Billing setup: ${billingResult.responseCode} ${billingResult.debugMessage}")
            return
        }
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
            .setSkusList(listOf(BASIC_SKU, PREMIUM_SKU)).build()
        billingClient.querySkuDetailsAsync(params, this)
        // Both queries are in flight at once; their answers may arrive in either order on separate
        // callbacks.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, this)
    }

    override fun onBillingServiceDisconnected() {
        // Only logs; the published values keep whatever they last held.
        Log.w(TAG, "Billing service disconnected")
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        if (billingResult.responseCode == BillingResponseCode.OK && skuDetailsList != null) {
            // Uses postValue because library callbacks may arrive off the main thread; if a SKU
            // appears twice, associateBy keeps the later entry.
            _skusWithSkuDetails.postValue(skuDetailsList.associateBy { it.sku })
        }
    }

    /**
     * Routes the startup query into the same handler as live purchase updates, so each answer
     * replaces the whole list.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) =
        onPurchasesUpdated(billingResult, purchases)

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // A null list becomes empty, so a successful update with no purchases clears the
            // earlier ones.
            _purchases.postValue(purchases.orEmpty())
        } else {
            // On any other code, e.g. a user cancelling, the previous list stays published.
            Log.i(TAG, "Purchases: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }
    }

    /**
     * Returns only the launch's response code; the purchase itself arrives later through
     * onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int =
        billingClient.launchBillingFlow(activity, params).responseCode
}
