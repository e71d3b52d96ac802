/*
 * Data-binding adapters that show or hide parts of the home, premium and settings layouts. They
 * work from the list of SubscriptionStatus values, the basic content and the loading flag. Each
 * adapter accepts a nullable value and treats null as empty, and hidden views are set to GONE so
 * they take no space. The home and premium adapters apply one shared set of status-message rules
 * to different message ids.
 */
package com.ralterel.webmail.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ralterel.webmail.R
import com.ralterel.webmail.billing.BillingClientLifecycle.Companion.BASIC_SKU
import com.ralterel.webmail.billing.BillingClientLifecycle.Companion.PREMIUM_SKU
import com.ralterel.webmail.data.ContentResource
import com.ralterel.webmail.data.SubscriptionStatus

private fun View.showIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The id must exist under this view; a missing child makes the call fail.
 */
private fun View.show(id: Int, visible: Boolean) = findViewById<View>(id).showIf(visible)

/** The messages that the statuses call for: restore, grace period, transfer, account hold. */
private fun View.showStatusMessages(subscriptions: List<SubscriptionStatus>, restore: Int, gracePeriod: Int,
                                    transfer: Int, accountHold: Int) {
    // Restore shows for an active plan that will not renew, e.g. one cancelled but still paid for.
    show(restore, subscriptions.any { it.isEntitlementActive && !it.willRenew })
    show(gracePeriod, subscriptions.any { it.isEntitlementActive && it.isGracePeriod })
    // Transfer shows whenever any plan is recorded to another user. Account hold shows only for
    // plans that are not, so a held plan owned elsewhere shows just the transfer message.
    show(transfer, subscriptions.any { it.subAlreadyOwned })
    show(accountHold, subscriptions.any { it.isAccountHold && !it.subAlreadyOwned })
}

@BindingAdapter("updateHomeViews")
fun updateHomeViews(view: LinearLayout, subscriptions: List<SubscriptionStatus>?) {
    val statuses = subscriptions.orEmpty()
    view.showStatusMessages(statuses, R.id.home_restore_message, R.id.home_grace_period_message,
        R.id.home_transfer_message, R.id.home_account_hold_message)
    // The paywall shows only when no status is active, including when the list is empty or still
    // null.
    view.show(R.id.home_paywall_message, statuses.none { it.isEntitlementActive })
}

@BindingAdapter("updatePremiumViews")
fun updatePremiumViews(view: LinearLayout, subscriptions: List<SubscriptionStatus>?) {
    // Only premium statuses feed the premium screen's messages, so a basic-only user sees none of
    // them here.
    val premium = subscriptions.orEmpty().filter { it.sku == PREMIUM_SKU }
    view.showStatusMessages(premium, R.id.premium_restore_message, R.id.premium_grace_period_message,
        R.id.premium_transfer_message, R.id.premium_account_hold_message)
    val premiumActive = premium.any { it.isEntitlementActive }
    val basicActive = subscriptions.orEmpty().any { it.sku == BASIC_SKU && it.isEntitlementActive }
    // Exactly one of content, upgrade message and paywall shows: e.g. an active basic plan without
    // premium shows the upgrade message.
    view.show(R.id.premium_premium_content, premiumActive)
    view.show(R.id.premium_upgrade_message, !premiumActive && basicActive)
    view.show(R.id.premium_paywall_message, !premiumActive && !basicActive)
}

@BindingAdapter("updateSettingsViews")
fun updateSettingsViews(view: LinearLayout, subscriptions: List<SubscriptionStatus>?) {
    view.show(R.id.settingsTransferMessage, subscriptions.orEmpty().any { it.subAlreadyOwned })
}

@BindingAdapter("updateBasicContent")
fun updateBasicContent(view: LinearLayout, content: ContentResource?) {
    // The block hides while content is null, and its text is cleared.
    view.showIf(content != null)
    view.findViewById<TextView>(R.id.home_basic_text).text = content?.url
}

@BindingAdapter("loadingProgressBar")
fun loadingProgressBar(view: ProgressBar, loading: Boolean?) {
    // A null flag, before the view model holds a value, counts as not loading.
    view.showIf(loading == true)
}
