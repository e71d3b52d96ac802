/*
 * Binds the premium screen's layout to a subscription view model and a billing view model, and
 * keeps the views in step with them. The constructor resolves every view, builds five click
 * callbacks and schedules a first full pass. After that, view-model setters and LiveData changes
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the object lock, re-reads only the subscription values whose bits are set, keeps LiveData
 * observers on the current instances and passes the values to two adapter functions. Clicks reach
 * _internalCallbackOnClick by source id and go to whichever view model is set at that moment.
 */
package com.ralterel.webmail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralterel.webmail.R;

/**
 * Acts as the listener for its own click callbacks, so each callback reports back here with the
 * numeric id it was built with.
 */
public class FragmentPremiumBindingImpl extends FragmentPremiumBinding implements com.ralterel.webmail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 8 to 22 of the array that mapBindings fills; slots 0 to 7 are
     * filled from the views' binding tags instead, and together they cover all 23 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.premium_restore_message, 8);
        sViewsWithIds.put(R.id.premium_grace_period_message, 9);
        sViewsWithIds.put(R.id.premium_main_card, 10);
        sViewsWithIds.put(R.id.premium_transfer_message, 11);
        sViewsWithIds.put(R.id.premium_account_hold_message, 12);
        sViewsWithIds.put(R.id.premium_premium_content, 13);
        sViewsWithIds.put(R.id.premium_premium_image, 14);
        sViewsWithIds.put(R.id.email, 15);
        sViewsWithIds.put(R.id.btnSubmit, 16);
        sViewsWithIds.put(R.id.cbGsuit, 17);
        sViewsWithIds.put(R.id.txtVersion, 18);
        sViewsWithIds.put(R.id.txtPrivacePolicy, 19);
        sViewsWithIds.put(R.id.premium_premium_text, 20);
        sViewsWithIds.put(R.id.premium_paywall_message, 21);
        sViewsWithIds.put(R.id.premium_upgrade_message, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * These views have no public field: mboundView1 is the container given to updatePremiumViews,
     * mboundView5 and mboundView6 are the buttons whose clicks reach buyPremium and buyUpgrade,
     * and mboundView7 is the progress bar given to loadingProgressBar.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView7;

    public FragmentPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 23 slots so that every index cast below, up to 22, exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 holds the subscriptions LiveData and
        // slot 1 holds loading, the same ids used by onFieldChange and updateLiveDataRegistration.
        // Each cast index must stay aligned with the superclass parameter order.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.AutoCompleteTextView) bindings[15]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding marker that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.premiumAccountHoldButton.setTag(null);
        this.premiumSmallCard.setTag(null);
        this.premiumTransferButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 4);
        // The second argument is the source id that the callback passes back to
        // _internalCallbackOnClick, which handles ids 1 to 5; executeBindings attaches these
        // objects on the first pass only.
        mCallback11 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 1);
        // Without this first pass the listeners would never be attached, and the views would not
        // get their first values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only 0x10 is left. That is enough, because masks
                // 0x15 and 0x16 in executeBindings both include 0x10, so the first pass still
                // reads both LiveData values and attaches all listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x8 from setBillingViewModel, even though no
            // step in executeBindings binds from that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than 1 and 2, so a caller that sets variables by id can tell
        // this layout has no such variable. A value of the wrong class fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 2: subscriptionViewModel, 1: billingViewModel
        if (2 == variableId) {
            setSubscriptionViewModel((com.ralterel.webmail.ui.SubscriptionStatusViewModel) variable);
        }
        else if (1 == variableId) {
            setBillingViewModel((com.ralterel.webmail.ui.BillingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscriptionViewModel(@Nullable com.ralterel.webmail.ui.SubscriptionStatusViewModel SubscriptionViewModel) {
        this.mSubscriptionViewModel = SubscriptionViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0x15 and 0x16, so a new view model makes the next pass re-read
            // subscriptions and loading from it and move both observers onto its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBillingViewModel(@Nullable com.ralterel.webmail.ui.BillingViewModel BillingViewModel) {
        this.mBillingViewModel = BillingViewModel;
        synchronized(this) {
            // No mask in executeBindings includes 0x8, so this setter changes no view; the new
            // value is only used when a click handler reads mBillingViewModel.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Any other slot, or a
        // fieldId other than 0, returns false, leaving the flags untouched and requesting no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscriptionViewModelSubscriptions((androidx.lifecycle.LiveData<java.util.List<com.ralterel.webmail.data.SubscriptionStatus>>) object, fieldId);
            case 1 :
                return onChangeSubscriptionViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscriptionViewModelSubscriptions(androidx.lifecycle.LiveData<java.util.List<com.ralterel.webmail.data.SubscriptionStatus>> SubscriptionViewModelSubscriptions, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubscriptionViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriptionViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: loading emits a value and this sets 0x2. On the next pass, 0x2
                        // & 0x15 is 0, so subscriptions are skipped; 0x2 & 0x16 is 0x2, so loading
                        // is re-read and loadingProgressBar runs.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step, so a bit set while this pass runs is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean subscriptionViewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.ralterel.webmail.data.SubscriptionStatus>> subscriptionViewModelSubscriptions = null;
        com.ralterel.webmail.ui.SubscriptionStatusViewModel subscriptionViewModel = mSubscriptionViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> subscriptionViewModelLoading = null;
        com.ralterel.webmail.ui.BillingViewModel billingViewModel = mBillingViewModel;
        java.util.List<com.ralterel.webmail.data.SubscriptionStatus> subscriptionViewModelSubscriptionsGetValue = null;

        // 0x17 is every bit except 0x8, so a pass caused only by the billing view model reads
        // nothing.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                // With no view model the LiveData stays null; registering null drops the earlier
                // observer in slot 0, and updatePremiumViews then receives a null list.
                if ((subscriptionViewModel) != null) {
                    // read subscriptionViewModel.subscriptions
                    subscriptionViewModelSubscriptions = subscriptionViewModel.getSubscriptions();
                }
                // Re-registering on each such pass moves the observer to the LiveData the current
                // view model returns, so changes on an old instance stop marking this binding
                // dirty.
                updateLiveDataRegistration(0, subscriptionViewModelSubscriptions);


                if (subscriptionViewModelSubscriptions != null) {
                    // read subscriptionViewModel.subscriptions.getValue()
                    subscriptionViewModelSubscriptionsGetValue = subscriptionViewModelSubscriptions.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if ((subscriptionViewModel) != null) {
                    // read subscriptionViewModel.loading
                    subscriptionViewModelLoading = subscriptionViewModel.getLoading();
                }
                updateLiveDataRegistration(1, subscriptionViewModelLoading);


                if (subscriptionViewModelLoading != null) {
                    // read subscriptionViewModel.loading.getValue()
                    subscriptionViewModelLoadingGetValue = subscriptionViewModelLoading.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            // Guarded by the same mask as the read, so the adapter is called only with a value
            // re-read in this pass, never with the untouched null default.
            com.ralterel.webmail.ui.SubscriptionBindingAdapterKt.updatePremiumViews(this.mboundView1, subscriptionViewModelSubscriptionsGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on the initial pass. The listeners are fixed objects that look up the
            // view model at click time, so swapping a view model needs no rebinding here.
            this.mboundView5.setOnClickListener(mCallback13);
            this.mboundView6.setOnClickListener(mCallback14);
            this.premiumAccountHoldButton.setOnClickListener(mCallback12);
            this.premiumSmallCard.setOnClickListener(mCallback10);
            this.premiumTransferButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            com.ralterel.webmail.ui.SubscriptionBindingAdapterKt.loadingProgressBar(this.mboundView7, subscriptionViewModelLoadingGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to views as follows: 1 is premiumSmallCard, 2 is premiumTransferButton, 3
        // is premiumAccountHoldButton, 4 is mboundView5 and 5 is mboundView6.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull_3 = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel_3 = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull_3 = (billingViewModel_3) != (null);
                // A click made before setBillingViewModel, or after it was set to null, does
                // nothing.
                if (billingViewModelJavaLangObjectNull_3) {




                    billingViewModel_3.buyUpgrade();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull_4 = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel_4 = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull_4 = (billingViewModel_4) != (null);
                if (billingViewModelJavaLangObjectNull_4) {




                    billingViewModel_4.openAccountHoldSubscription();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull_1 = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel_1 = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull_1 = (billingViewModel_1) != (null);
                if (billingViewModelJavaLangObjectNull_1) {




                    billingViewModel_1.buyPremium();
                }
                break;
            }
            // Only source 2 goes to the subscription view model; the other four ids need
            // billingViewModel.
            case 2: {
                // localize variables for thread safety
                // subscriptionViewModel
                com.ralterel.webmail.ui.SubscriptionStatusViewModel subscriptionViewModel = mSubscriptionViewModel;
                // subscriptionViewModel != null
                boolean subscriptionViewModelJavaLangObjectNull = false;


                subscriptionViewModelJavaLangObjectNull = (subscriptionViewModel) != (null);
                if (subscriptionViewModelJavaLangObjectNull) {




                    subscriptionViewModel.transferSubscriptions();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull_2 = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel_2 = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull_2 = (billingViewModel_2) != (null);
                if (billingViewModelJavaLangObjectNull_2) {




                    billingViewModel_2.openPlayStoreSubscriptions();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Created once in the constructor and never replaced, which is why attaching them on the first
     * pass is enough.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscriptionViewModel.subscriptions
        flag 1 (0x2L): subscriptionViewModel.loading
        flag 2 (0x4L): subscriptionViewModel
        flag 3 (0x8L): billingViewModel
        flag 4 (0x10L): initial bindings
    flag mapping end*/
}
