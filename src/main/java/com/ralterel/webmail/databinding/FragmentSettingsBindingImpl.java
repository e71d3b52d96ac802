/*
 * Binds the settings screen layout to the subscription and billing view models. The constructor
 * resolves 20 view slots, builds four click callbacks and schedules a first full pass. After that,
 * setters and LiveData changes set bits in mDirtyFlags and request a rebind. Each executeBindings
 * pass clears the bits under the lock, re-reads the loading and subscriptions values whose bits
 * are set, keeps observers on the current LiveData and feeds loadingProgressBar and
 * updateSettingsViews. Clicks route by source id to the view model that is current at click time.
 */
package com.ralterel.webmail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralterel.webmail.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements com.ralterel.webmail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View ids fill slots 7 to 19; slots 0 to 6 come from binding tags, and together they cover
     * the 20 slots requested from mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvTxtNoEmail, 7);
        sViewsWithIds.put(R.id.txtNoEmail, 8);
        sViewsWithIds.put(R.id.cvSavePassword, 9);
        sViewsWithIds.put(R.id.spinnerEmail, 10);
        sViewsWithIds.put(R.id.rlpass, 11);
        sViewsWithIds.put(R.id.password, 12);
        sViewsWithIds.put(R.id.cbShowPassword, 13);
        sViewsWithIds.put(R.id.btnSave, 14);
        sViewsWithIds.put(R.id.cvRemoveAcc, 15);
        sViewsWithIds.put(R.id.spinnerAcc, 16);
        sViewsWithIds.put(R.id.btnDelete, 17);
        sViewsWithIds.put(R.id.settingsTransferMessage, 18);
        sViewsWithIds.put(R.id.settingsTransferMessageText, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView1 is the progress bar given to loadingProgressBar, mboundView2 is the container
     * given to updateSettingsViews, and mboundView3 and mboundView4 are the buttons whose clicks
     * reach openPlayStoreSubscriptions and transferSubscriptions.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 2 covers the subscriptions and loading LiveData. The cast indices must match
        // the superclass parameter order; for example btnDelete is slot 17 and txtNoEmail is slot
        // 8.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[14]
            , (android.widget.CheckBox) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.subscriptionOptionBasicButton.setTag(null);
        this.subscriptionOptionPremiumButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 1);
        // Only bit 0x10 triggers attaching listeners, so without this pass the four buttons would
        // never respond.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but it is part of masks 0x15 and 0x16, so the first pass also
                // reads and binds both LiveData values.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bit 0x8 alone also counts as pending, although it drives no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 1 and 2 return false, telling a generic caller that this layout has no
        // such variable.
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
            // 0x4 is in both read masks, so a new view model re-reads both LiveData values and
            // moves both observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBillingViewModel(@Nullable com.ralterel.webmail.ui.BillingViewModel BillingViewModel) {
        this.mBillingViewModel = BillingViewModel;
        synchronized(this) {
            // No mask in executeBindings includes 0x8, so this setter updates no view; the value
            // is read only when a billing click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the first argument of updateLiveDataRegistration in executeBindings: 0 is
        // subscriptions, 1 is loading.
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
                        // Example: subscriptions emits and 0x1 is set. On the next pass, 0x1 &
                        // 0x16 is 0, so the progress bar is left alone; 0x1 & 0x15 is 0x1, so
                        // updateSettingsViews runs again.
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
            // Reads and clears under the same lock the setters use, so bits set during this pass
            // survive until the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean subscriptionViewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.ralterel.webmail.data.SubscriptionStatus>> subscriptionViewModelSubscriptions = null;
        com.ralterel.webmail.ui.SubscriptionStatusViewModel subscriptionViewModel = mSubscriptionViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> subscriptionViewModelLoading = null;
        com.ralterel.webmail.ui.BillingViewModel billingViewModel = mBillingViewModel;
        java.util.List<com.ralterel.webmail.data.SubscriptionStatus> subscriptionViewModelSubscriptionsGetValue = null;

        // Mask 0x17 skips all reads when the only bit set is the billing view model's 0x8.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                // A null view model leaves the LiveData null, which unregisters slot 0's observer,
                // and updateSettingsViews then receives a null list.
                if ((subscriptionViewModel) != null) {
                    // read subscriptionViewModel.subscriptions
                    subscriptionViewModelSubscriptions = subscriptionViewModel.getSubscriptions();
                }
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
                // Same re-registration for slot 1; a LiveData with no value yet reaches
                // loadingProgressBar as null.
                updateLiveDataRegistration(1, subscriptionViewModelLoading);


                if (subscriptionViewModelLoading != null) {
                    // read subscriptionViewModel.loading.getValue()
                    subscriptionViewModelLoadingGetValue = subscriptionViewModelLoading.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {

            // Called only when its value was re-read in this pass, so the untouched null default
            // is never passed in.
            com.ralterel.webmail.ui.SubscriptionBindingAdapterKt.loadingProgressBar(this.mboundView1, subscriptionViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.ralterel.webmail.ui.SubscriptionBindingAdapterKt.updateSettingsViews(this.mboundView2, subscriptionViewModelSubscriptionsGetValue);
        }
        // The listeners read the view model when clicked, so they are attached once and left alone
        // when a view model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.subscriptionOptionBasicButton.setOnClickListener(mCallback3);
            this.subscriptionOptionPremiumButton.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to views as follows: 1 is mboundView3, 2 is mboundView4, 3 is
        // subscriptionOptionBasicButton and 4 is subscriptionOptionPremiumButton.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull_3 = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel_3 = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull_3 = (billingViewModel_3) != (null);
                // With no billing view model set, the click is ignored.
                if (billingViewModelJavaLangObjectNull_3) {




                    billingViewModel_3.buyPremium();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // subscriptionViewModel
                com.ralterel.webmail.ui.SubscriptionStatusViewModel subscriptionViewModel = mSubscriptionViewModel;
                // subscriptionViewModel != null
                boolean subscriptionViewModelJavaLangObjectNull = false;


                // Only source 2 uses the subscription view model; the other ids need
                // billingViewModel.
                subscriptionViewModelJavaLangObjectNull = (subscriptionViewModel) != (null);
                if (subscriptionViewModelJavaLangObjectNull) {




                    subscriptionViewModel.transferSubscriptions();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull_2 = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel_2 = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull_2 = (billingViewModel_2) != (null);
                if (billingViewModelJavaLangObjectNull_2) {




                    billingViewModel_2.buyBasic();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull_1 = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel_1 = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull_1 = (billingViewModel_1) != (null);
                if (billingViewModelJavaLangObjectNull_1) {




                    billingViewModel_1.openPlayStoreSubscriptions();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Final and created once in the constructor, which is why attaching them on the first pass is
     * enough.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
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
