package com.ralterel.webmail.data

/** A Play purchase as the app shows it, merged with its record in the database. */
data class SubscriptionStatus(
    val sku: String,
    val purchaseToken: String,
    val isEntitlementActive: Boolean,
    val willRenew: Boolean,
    val isGracePeriod: Boolean,
    val isAccountHold: Boolean,
    /** The record names another user of the app: the purchase can be transferred. */
    val subAlreadyOwned: Boolean
)
