/*
 * Turns button presses into one of two one-shot events: a billing flow to launch, or a Play Store
 * subscriptions URL to open. Each decision reads the purchases and SKU details that the shared
 * BillingClientLifecycle currently holds. observeBillingEvents is the activity side: it subscribes
 * to both events and carries them out, so an activity whose fragments show these buttons calls it
 * in onCreate.
 */
package com.ralterel.webmail.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProviders
import com.android.billingclient.api.BillingFlowParams
import com.ralterel.webmail.WebmailApplication
import com.ralterel.webmail.billing.BillingClientLifecycle.Companion.BASIC_SKU
import com.ralterel.webmail.billing.BillingClientLifecycle.Companion.PREMIUM_SKU

/** Decides from the Play purchases what a subscription button does; the hosting activity acts. */
class BillingViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "BillingViewModel"
        const val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"
    }

    /**
     * The single billing instance the whole app shares, taken from the application.
     */
    private val billing = (application as WebmailApplication).billingClientLifecycle

    /** A billing flow for the hosting activity to launch. */
    val buyEvent = SingleLiveEvent<BillingFlowParams>()

    /** A Play Store page for the hosting activity to open. */
    val openPlayStoreSubscriptionsEvent = SingleLiveEvent<String>()

    fun openPlayStoreSubscriptions() = openPlayStore(null)

    /**
     * Opens the page for the held plan, premium first; with no purchase the sku is null and the
     * general subscriptions page opens.
     */
    fun openAccountHoldSubscription() = openPlayStore(heldSku())

    /**
     * When any plan is already held, e.g. premium, basic is not bought again; the user is sent to
     * manage that plan in the Play Store.
     */
    fun buyBasic() {
        val held = heldSku()
        if (held != null) openPlayStore(held) else launch(BASIC_SKU, null)
    }

    /**
     * If premium is already held, the user is sent to manage it; otherwise premium is bought,
     * replacing basic if basic is held.
     */
    fun buyPremium() = if (purchaseOf(PREMIUM_SKU) != null) openPlayStore(PREMIUM_SKU) else buyUpgrade()

    /** Premium, replacing the basic purchase where there is one. */
    fun buyUpgrade() = launch(PREMIUM_SKU, purchaseOf(BASIC_SKU)?.purchaseToken)

    /**
     * Matches against each purchase's SKU list; null when purchases are not loaded or when no
     * purchase contains sku.
     */
    private fun purchaseOf(sku: String) = billing.purchases.value?.firstOrNull { sku in it.skus }

    /**
     * The list order sets priority: with both plans held, premium is returned.
     */
    private fun heldSku() = listOf(PREMIUM_SKU, BASIC_SKU).firstOrNull { purchaseOf(it) != null }

    private fun launch(sku: String, oldPurchaseToken: String?) {
        val skuDetails = billing.skusWithSkuDetails.value?.get(sku)
        // Without details from Play, e.g. before the query has answered, the press is dropped with
        // only a log entry.
        if (skuDetails == null) {
            Log.e(TAG, "No details from Play for $sku")
            return
        }
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
        // The old token makes Play treat this as a change of plan rather than a second
        // subscription.
        if (oldPurchaseToken != null) {
            params.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(oldPurchaseToken).build()
            )
        }
        buyEvent.value = params.build()
    }

    private fun openPlayStore(sku: String?) {
        // For premium this yields the subscriptions URL plus ?sku=premium_subscription&package=
        // and the app's package name, which opens that subscription's page.
        openPlayStoreSubscriptionsEvent.value = if (sku == null) PLAY_STORE_SUBSCRIPTION_URL
        else "$PLAY_STORE_SUBSCRIPTION_URL?sku=$sku&package=${getApplication<Application>().packageName}"
    }
}

/** The hosting activity's part: it launches the billing flows and opens the Play Store pages. */
fun observeBillingEvents(activity: AppCompatActivity) {
    // Scoped to the activity, so this is the same BillingViewModel that fragments get through
    // requireActivity().
    val billingViewModel = ViewModelProviders.of(activity).get(BillingViewModel::class.java)
    // Launches on the shared billing client, whose purchase listener receives the outcome.
    billingViewModel.buyEvent.observe(activity) {
        (activity.application as WebmailApplication).billingClientLifecycle.launchBillingFlow(activity, it)
    }
    billingViewModel.openPlayStoreSubscriptionsEvent.observe(activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
    }
}
