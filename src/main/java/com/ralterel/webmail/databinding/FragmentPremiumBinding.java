/*
 * Holds typed references to the views of the fragment_premium layout, including a submit button, a
 * checkbox, an email field and version and policy text, along with the billing and subscription
 * view models bound to it. Instances come from the static inflate and bind factories. A subclass
 * implements the two abstract setters to store the models and schedule a rebind, and the getters
 * return whatever was stored last, or null before that.
 */
package com.ralterel.webmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ralterel.webmail.R;
import com.ralterel.webmail.ui.BillingViewModel;
import com.ralterel.webmail.ui.SubscriptionStatusViewModel;

/**
 * Every view field is final and is set once by the constructor, so a change to the layout's views
 * must be matched in the constructor's parameter list.
 */
public abstract class FragmentPremiumBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CheckBox cbGsuit;

  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final Button premiumAccountHoldButton;

  @NonNull
  public final LinearLayout premiumAccountHoldMessage;

  @NonNull
  public final TextView premiumGracePeriodMessage;

  @NonNull
  public final CardView premiumMainCard;

  @NonNull
  public final LinearLayout premiumPaywallMessage;

  @NonNull
  public final LinearLayout premiumPremiumContent;

  @NonNull
  public final ImageView premiumPremiumImage;

  @NonNull
  public final TextView premiumPremiumText;

  @NonNull
  public final TextView premiumRestoreMessage;

  @NonNull
  public final CardView premiumSmallCard;

  @NonNull
  public final Button premiumTransferButton;

  @NonNull
  public final LinearLayout premiumTransferMessage;

  @NonNull
  public final LinearLayout premiumUpgradeMessage;

  @NonNull
  public final TextView txtPrivacePolicy;

  @NonNull
  public final TextView txtVersion;

  /**
   * Returned by getBillingViewModel; it stays null until setBillingViewModel has run.
   */
  @Bindable
  protected BillingViewModel mBillingViewModel;

  /**
   * Returned by getSubscriptionViewModel; it stays null until setSubscriptionViewModel has run.
   */
  @Bindable
  protected SubscriptionStatusViewModel mSubscriptionViewModel;

  /**
   * Passes _localFieldCount straight to the superclass as the number of observable sources the
   * subclass will track; the views arrive already located in the inflated hierarchy.
   */
  protected FragmentPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit, CheckBox cbGsuit, AutoCompleteTextView email,
      Button premiumAccountHoldButton, LinearLayout premiumAccountHoldMessage,
      TextView premiumGracePeriodMessage, CardView premiumMainCard,
      LinearLayout premiumPaywallMessage, LinearLayout premiumPremiumContent,
      ImageView premiumPremiumImage, TextView premiumPremiumText, TextView premiumRestoreMessage,
      CardView premiumSmallCard, Button premiumTransferButton, LinearLayout premiumTransferMessage,
      LinearLayout premiumUpgradeMessage, TextView txtPrivacePolicy, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cbGsuit = cbGsuit;
    this.email = email;
    this.premiumAccountHoldButton = premiumAccountHoldButton;
    this.premiumAccountHoldMessage = premiumAccountHoldMessage;
    this.premiumGracePeriodMessage = premiumGracePeriodMessage;
    this.premiumMainCard = premiumMainCard;
    this.premiumPaywallMessage = premiumPaywallMessage;
    this.premiumPremiumContent = premiumPremiumContent;
    this.premiumPremiumImage = premiumPremiumImage;
    this.premiumPremiumText = premiumPremiumText;
    this.premiumRestoreMessage = premiumRestoreMessage;
    this.premiumSmallCard = premiumSmallCard;
    this.premiumTransferButton = premiumTransferButton;
    this.premiumTransferMessage = premiumTransferMessage;
    this.premiumUpgradeMessage = premiumUpgradeMessage;
    this.txtPrivacePolicy = txtPrivacePolicy;
    this.txtVersion = txtVersion;
  }

  /**
   * A subclass implements this to store the model and schedule a rebind of the views.
   */
  public abstract void setBillingViewModel(@Nullable BillingViewModel billingViewModel);

  @Nullable
  public BillingViewModel getBillingViewModel() {
    return mBillingViewModel;
  }

  public abstract void setSubscriptionViewModel(
      @Nullable SubscriptionStatusViewModel subscriptionViewModel);

  @Nullable
  public SubscriptionStatusViewModel getSubscriptionViewModel() {
    return mSubscriptionViewModel;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_premium under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentPremiumBinding>inflateInternal(inflater, R.layout.fragment_premium, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and has no layout params from
    // a parent.
    return ViewDataBinding.<FragmentPremiumBinding>inflateInternal(inflater, R.layout.fragment_premium, null, false, component);
  }

  public static FragmentPremiumBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast relies on the view having come from
    // fragment_premium.
    return (FragmentPremiumBinding)bind(component, view, R.layout.fragment_premium);
  }
}
