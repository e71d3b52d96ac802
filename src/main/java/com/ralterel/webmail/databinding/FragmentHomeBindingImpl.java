/*
 * Binds the home screen's views to the subscription and billing view models through a 64-bit dirty
 * mask. Setters and LiveData change callbacks set bits in the mask, and executeBindings reads and
 * clears it, then passes only the changed values to the SubscriptionBindingAdapterKt adapters.
 * Three LiveData sources from SubscriptionStatusViewModel (subscriptions, basicContent and
 * loading) are observed under local field ids 0 to 2, and onFieldChange maps each id to its own
 * bit. Five click listeners are created once in the constructor; each routes through
 * _internalCallbackOnClick by its source id and reads the current view model at the moment of the
 * click.
 */
package com.ralterel.webmail.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralterel.webmail.R;

/**
 * Acts as the listener for its own click callbacks, so each callback only has to carry a numeric
 * id for _internalCallbackOnClick to switch on.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.ralterel.webmail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that have no binding expressions to their slots in the
        // bindings array: slots 0 to 8 hold the bound views and slots 9 to 16 hold these id-only
        // views, 17 in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_restore_message, 9);
        sViewsWithIds.put(R.id.home_grace_period_message, 10);
        sViewsWithIds.put(R.id.home_main_card, 11);
        sViewsWithIds.put(R.id.home_transfer_message, 12);
        sViewsWithIds.put(R.id.home_account_hold_message, 13);
        sViewsWithIds.put(R.id.home_basic_image, 14);
        sViewsWithIds.put(R.id.home_basic_text, 15);
        sViewsWithIds.put(R.id.home_paywall_message, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Container whose child views are updated from the subscriptions list by updateHomeViews.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView6;
    @NonNull
    private final Button mboundView7;
    /**
     * Its state comes from the loading LiveData through loadingProgressBar.
     */
    @NonNull
    private final ProgressBar mboundView8;
    // click listeners
    private final View.OnClickListener mCallback8;
    /**
     * Each callback wraps this binding with a fixed source id, and mCallbackN gets id N minus 4;
     * for example, mCallback5 has id 1 and mCallback9 has id 5.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated hierarchy once and gathers the 17 views into an array indexed by
        // binding slot or by sViewsWithIds, then hands that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields and matches ids 0 to 2 in onFieldChange;
        // each argument takes its view from a fixed slot of the bindings array.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Clears the tag that let mapBindings find each bound view's slot.
        this.accountHoldButton.setTag(null);
        this.homeBasicMessage.setTag(null);
        this.homeSmallCard.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        // Records this binding on the root view so that a later lookup on the same view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback8 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.ralterel.webmail.generated.callback.OnClickListener(this, 1);
        // Sets the invalidate-all bit so that the first executeBindings attaches the listeners and
        // reads every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone runs every section of executeBindings,
                // because each mask it tests (0x2f, 0x29, 0x2a, 0x2c and 0x20) includes bit 5.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value the field starts with, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 2 and 1 are handled; any other id returns false and changes nothing, whatever
        // the value.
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

    public void setSubscriptionViewModel(@Nullable com.ralterel.webmail.ui.SubscriptionStatusViewModel SubscriptionViewModel) {
        this.mSubscriptionViewModel = SubscriptionViewModel;
        synchronized(this) {
            // Bit 3 marks the view model itself as replaced, so executeBindings re-reads all three
            // of its LiveData, because masks 0x29, 0x2a and 0x2c each include 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setBillingViewModel(@Nullable com.ralterel.webmail.ui.BillingViewModel BillingViewModel) {
        // The click handlers read mBillingViewModel when a click arrives, so a new model takes
        // effect on the next click without re-attaching the listeners.
        this.mBillingViewModel = BillingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids come from the updateLiveDataRegistration calls in executeBindings: 0 is
        // subscriptions, 1 is basicContent and 2 is loading; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscriptionViewModelSubscriptions((androidx.lifecycle.LiveData<java.util.List<com.ralterel.webmail.data.SubscriptionStatus>>) object, fieldId);
            case 1 :
                return onChangeSubscriptionViewModelBasicContent((androidx.lifecycle.MediatorLiveData<com.ralterel.webmail.data.ContentResource>) object, fieldId);
            case 2 :
                return onChangeSubscriptionViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscriptionViewModelSubscriptions(androidx.lifecycle.LiveData<java.util.List<com.ralterel.webmail.data.SubscriptionStatus>> SubscriptionViewModelSubscriptions, int fieldId) {
        // fieldId 0 stands for the LiveData value as a whole; it sets bit 0 so that only the
        // sections keyed to subscriptions run again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriptionViewModelBasicContent(androidx.lifecycle.MediatorLiveData<com.ralterel.webmail.data.ContentResource> SubscriptionViewModelBasicContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriptionViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> SubscriptionViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the snapshot and clears the mask under the lock, so a change that arrives while
        // binding is under way sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.ralterel.webmail.data.SubscriptionStatus> subscriptionViewModelSubscriptionsGetValue = null;
        com.ralterel.webmail.ui.SubscriptionStatusViewModel subscriptionViewModel = mSubscriptionViewModel;
        java.lang.Boolean subscriptionViewModelLoadingGetValue = null;
        com.ralterel.webmail.data.ContentResource subscriptionViewModelBasicContentGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.ralterel.webmail.data.SubscriptionStatus>> subscriptionViewModelSubscriptions = null;
        androidx.lifecycle.MediatorLiveData<com.ralterel.webmail.data.ContentResource> subscriptionViewModelBasicContent = null;
        com.ralterel.webmail.ui.BillingViewModel billingViewModel = mBillingViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> subscriptionViewModelLoading = null;

        // 0x2f covers bits 0 to 3 and bit 5, which are all the reasons to read any of the
        // subscription view model's LiveData.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (subscriptionViewModel != null) {
                        // read subscriptionViewModel.subscriptions
                        subscriptionViewModelSubscriptions = subscriptionViewModel.getSubscriptions();
                    }
                    // Registering even when the LiveData is null drops the observer left on the
                    // previous model's LiveData, so a replaced view model no longer drives the
                    // views.
                    updateLiveDataRegistration(0, subscriptionViewModelSubscriptions);


                    // With no view model or no LiveData the value stays null, and the adapter
                    // further down receives null.
                    if (subscriptionViewModelSubscriptions != null) {
                        // read subscriptionViewModel.subscriptions.getValue()
                        subscriptionViewModelSubscriptionsGetValue = subscriptionViewModelSubscriptions.getValue();
                    }
            }
            // 0x2a is basicContent, a replaced subscription model or invalidate-all.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (subscriptionViewModel != null) {
                        // read subscriptionViewModel.basicContent
                        subscriptionViewModelBasicContent = subscriptionViewModel.getBasicContent();
                    }
                    // Registered under local id 1, so a later change comes back through
                    // onFieldChange as bit 0x2.
                    updateLiveDataRegistration(1, subscriptionViewModelBasicContent);


                    if (subscriptionViewModelBasicContent != null) {
                        // read subscriptionViewModel.basicContent.getValue()
                        subscriptionViewModelBasicContentGetValue = subscriptionViewModelBasicContent.getValue();
                    }
            }
            // 0x2c is loading, a replaced subscription model or invalidate-all.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (subscriptionViewModel != null) {
                        // read subscriptionViewModel.loading
                        subscriptionViewModelLoading = subscriptionViewModel.getLoading();
                    }
                    updateLiveDataRegistration(2, subscriptionViewModelLoading);


                    if (subscriptionViewModelLoading != null) {
                        // read subscriptionViewModel.loading.getValue()
                        subscriptionViewModelLoadingGetValue = subscriptionViewModelLoading.getValue();
                    }
            }
        }
        // Listeners are attached only when the invalidate-all bit is set, because the callback
        // objects never change after construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.accountHoldButton.setOnClickListener(mCallback7);
            this.homeSmallCard.setOnClickListener(mCallback5);
            this.mboundView3.setOnClickListener(mCallback6);
            this.mboundView6.setOnClickListener(mCallback8);
            this.mboundView7.setOnClickListener(mCallback9);
        }
        // Example: a basicContent change sets 0x2, which matches 0x2a but neither 0x29 nor 0x2c,
        // so only homeBasicMessage is updated.
        if ((dirtyFlags & 0x2aL) != 0) {

            com.ralterel.webmail.ui.SubscriptionBindingAdapterKt.updateBasicContent(this.homeBasicMessage, subscriptionViewModelBasicContentGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Runs when subscriptions changed, the subscription model was replaced, or everything
            // was invalidated.
            com.ralterel.webmail.ui.SubscriptionBindingAdapterKt.updateHomeViews(this.mboundView1, subscriptionViewModelSubscriptionsGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            com.ralterel.webmail.ui.SubscriptionBindingAdapterKt.loadingProgressBar(this.mboundView8, subscriptionViewModelLoadingGetValue);
        }
    }
    /**
     * Dispatches by the source id fixed in the constructor: 1 is homeSmallCard, 2 is mboundView3,
     * 3 is accountHoldButton, 4 is mboundView6 and 5 is mboundView7.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull = (billingViewModel) != (null);
                // A click that arrives before a billing model has been set does nothing instead of
                // throwing.
                if (billingViewModelJavaLangObjectNull) {




                    billingViewModel.openPlayStoreSubscriptions();
                }
                break;
            }
            case 2: {
                // subscriptionViewModel != null
                boolean subscriptionViewModelJavaLangObjectNull = false;
                // subscriptionViewModel
                com.ralterel.webmail.ui.SubscriptionStatusViewModel subscriptionViewModel = mSubscriptionViewModel;
                // subscriptionViewModel != null
                subscriptionViewModelJavaLangObjectNull = (subscriptionViewModel) != (null);
                // Reads mSubscriptionViewModel at the moment of the click, so a click without a
                // model is ignored.
                if (subscriptionViewModelJavaLangObjectNull) {




                    subscriptionViewModel.transferSubscriptions();
                }
                break;
            }
            case 3: {
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull = (billingViewModel) != (null);
                if (billingViewModelJavaLangObjectNull) {




                    billingViewModel.openAccountHoldSubscription();
                }
                break;
            }
            case 4: {
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull = (billingViewModel) != (null);
                if (billingViewModelJavaLangObjectNull) {




                    // Reached from the mboundView6 button through mCallback8.
                    billingViewModel.buyBasic();
                }
                break;
            }
            case 5: {
                // billingViewModel != null
                boolean billingViewModelJavaLangObjectNull = false;
                // billingViewModel
                com.ralterel.webmail.ui.BillingViewModel billingViewModel = mBillingViewModel;
                // billingViewModel != null
                billingViewModelJavaLangObjectNull = (billingViewModel) != (null);
                if (billingViewModelJavaLangObjectNull) {




                    // Reached from the mboundView7 button through mCallback9.
                    billingViewModel.buyPremium();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscriptionViewModel.subscriptions
        flag 1 (0x2L): subscriptionViewModel.basicContent
        flag 2 (0x4L): subscriptionViewModel.loading
        flag 3 (0x8L): subscriptionViewModel
        flag 4 (0x10L): billingViewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
