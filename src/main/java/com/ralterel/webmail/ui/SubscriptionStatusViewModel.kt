/*
 * Keeps a list of SubscriptionStatus values built from the Play purchases and from each purchase's
 * database record, plus the basic and premium content that active plans grant. Each change to the
 * purchases triggers one read of the whole subscriptions node. The resulting list then triggers
 * reads of content/basic and content/premium. A counter of outstanding reads drives the loading
 * flag. The purchases observer is added forever at construction and removed in onCleared, so the
 * application-wide LiveData does not keep a cleared view model.
 */
package com.ralterel.webmail.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.ralterel.webmail.Utils
import com.ralterel.webmail.WebmailApplication
import com.ralterel.webmail.billing.BillingClientLifecycle.Companion.BASIC_SKU
import com.ralterel.webmail.billing.BillingClientLifecycle.Companion.PREMIUM_SKU
import com.ralterel.webmail.data.ContentResource
import com.ralterel.webmail.data.SubscriptionStatus

/**
 * The Play purchases merged with their records at subscriptions/<purchaseToken> (owner, and the
 * gracePeriod and accountHold flags that the back end writes), and the content they grant.
 */
class SubscriptionStatusViewModel(application: Application) : AndroidViewModel(application) {
    private val purchases = (application as WebmailApplication).billingClientLifecycle.purchases
    private val database = FirebaseDatabase.getInstance().reference

    /**
     * Has no initial value: it stays null until the first read finishes, and the binding adapters
     * treat null as empty.
     */
    private val _subscriptions = MutableLiveData<List<SubscriptionStatus>>()
    val subscriptions: LiveData<List<SubscriptionStatus>> = _subscriptions

    /**
     * Counts reads started but not yet answered, so loading stays true until the last one ends.
     */
    private var pendingReads = 0
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Null means no granting plan is active or no content is stored; loadContent sets both values.
     */
    val basicContent = MediatorLiveData<ContentResource>()
    val premiumContent = MediatorLiveData<ContentResource>()

    /**
     * Kept in a field so onCleared can remove the very same observer.
     */
    private val purchasesObserver = Observer<List<Purchase>> { refresh(it) }

    init {
        purchases.observeForever(purchasesObserver)
        // Basic content is granted by either plan; premium content is granted only by premium.
        basicContent.addSource(subscriptions) { loadContent(basicContent, "basic", it, BASIC_SKU, PREMIUM_SKU) }
        premiumContent.addSource(subscriptions) { loadContent(premiumContent, "premium", it, PREMIUM_SKU) }
    }

    override fun onCleared() = purchases.removeObserver(purchasesObserver)

    /** Moves the subscriptions that another user holds to the current user. */
    fun transferSubscriptions() {
        // Without a saved dot-email there is no user to transfer to, and nothing is written.
        val user = Utils.getDotEmail(getApplication()) ?: return
        subscriptions.value.orEmpty().filter { it.subAlreadyOwned }.forEach { setOwner(it.purchaseToken, user) }
        // Reads again so the list shows the new owners.
        refresh(purchases.value.orEmpty())
    }

    /** A purchase with no record is registered to the current user. */
    private fun refresh(purchases: List<Purchase>) = read("subscriptions") { records ->
        val user = Utils.getDotEmail(getApplication())
        // Replaces the whole list on each read; a record whose purchase Play no longer returns
        // drops out of the list.
        _subscriptions.value = purchases.map { purchase ->
            val record = records.child(purchase.purchaseToken)
            var owner = record.child("owner").value
            // Claims an unowned record: the first signed-in user to see the purchase becomes its
            // owner, both in the database and in this list.
            if (owner == null && user != null) {
                owner = user
                setOwner(purchase.purchaseToken, user)
            }
            // Compared with == true, so a missing or non-boolean value counts as false.
            val isAccountHold = record.child("accountHold").value == true
            // Entitlement needs an owner equal to the current user, no account hold and the
            // PURCHASED state. A pending purchase, or one owned by another user, is listed but not
            // active, and the second case is flagged subAlreadyOwned.
            SubscriptionStatus(
                sku = purchase.skus.first(),
                purchaseToken = purchase.purchaseToken,
                isEntitlementActive = owner != null && owner == user && !isAccountHold &&
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED,
                willRenew = purchase.isAutoRenewing,
                isGracePeriod = record.child("gracePeriod").value == true,
                isAccountHold = isAccountHold,
                subAlreadyOwned = owner != null && owner != user
            )
        }
    }

    private fun setOwner(purchaseToken: String, user: String) {
        // Writes only the owner child, leaving the gracePeriod and accountHold flags under the
        // same record untouched.
        database.child("subscriptions").child(purchaseToken).child("owner").setValue(user)
    }

    private fun loadContent(content: MediatorLiveData<ContentResource>, name: String,
                            subscriptions: List<SubscriptionStatus>, vararg grantedBy: String) {
        // For example, with only basic active, premium content becomes null and basic content is
        // read from content/basic.
        if (subscriptions.none { it.isEntitlementActive && it.sku in grantedBy }) {
            content.value = null
        } else {
            // The stored value is turned into a string; a missing node gives null content.
            read("content/$name") { snapshot -> content.value = snapshot.value?.let { ContentResource(it.toString()) } }
        }
    }

    private fun read(path: String, onData: (DataSnapshot) -> Unit) {
        // Counted before the request goes out, so the flag is true for the request's whole
        // duration.
        pendingReads++
        _loading.value = true
        database.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Decremented before onData runs, so a callback that starts another read counts up
                // from the right number. For example, the subscriptions read ends at 0, and the
                // content read it triggers brings the count back to 1.
                _loading.value = --pendingReads > 0
                onData(dataSnapshot)
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // A failed read ends its count like a success but calls nothing, so the previous
                // values stay.
                _loading.value = --pendingReads > 0
            }
        })
    }
}
