/*
 * Holds typed references to the views of the fragment_home layout and to the two view models it
 * binds, and offers static factories that either inflate that layout or attach to a view that is
 * already inflated. Callers get an instance through inflate or bind, then pass a BillingViewModel
 * and a SubscriptionStatusViewModel to the abstract setters. A subclass implements those setters
 * to store the models and schedule a rebind. The getters return whatever was stored last, so they
 * return null until a setter has run.
 */
package com.ralterel.webmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralterel.webmail.R;
import com.ralterel.webmail.ui.BillingViewModel;
import com.ralterel.webmail.ui.SubscriptionStatusViewModel;

/**
 * Abstract so that a subclass supplies the setters and the binding logic; each view field is final
 * and is filled once by the constructor.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button accountHoldButton;

  @NonNull
  public final LinearLayout homeAccountHoldMessage;

  @NonNull
  public final ImageView homeBasicImage;

  @NonNull
  public final LinearLayout homeBasicMessage;

  @NonNull
  public final TextView homeBasicText;

  @NonNull
  public final TextView homeGracePeriodMessage;

  @NonNull
  public final CardView homeMainCard;

  @NonNull
  public final LinearLayout homePaywallMessage;

  @NonNull
  public final TextView homeRestoreMessage;

  @NonNull
  public final CardView homeSmallCard;

  @NonNull
  public final LinearLayout homeTransferMessage;

  /**
   * Last model passed to setBillingViewModel; the click handlers in the implementing class read it
   * at the moment of the click, so it may still be null then.
   */
  @Bindable
  protected BillingViewModel mBillingViewModel;

  @Bindable
  protected SubscriptionStatusViewModel mSubscriptionViewModel;

  /**
   * Receives views that have already been located in the inflated hierarchy; _localFieldCount
   * tells the superclass how many observable sources this binding tracks, which is 3 in
   * FragmentHomeBindingImpl.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accountHoldButton, LinearLayout homeAccountHoldMessage, ImageView homeBasicImage,
      LinearLayout homeBasicMessage, TextView homeBasicText, TextView homeGracePeriodMessage,
      CardView homeMainCard, LinearLayout homePaywallMessage, TextView homeRestoreMessage,
      CardView homeSmallCard, LinearLayout homeTransferMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountHoldButton = accountHoldButton;
    this.homeAccountHoldMessage = homeAccountHoldMessage;
    this.homeBasicImage = homeBasicImage;
    this.homeBasicMessage = homeBasicMessage;
    this.homeBasicText = homeBasicText;
    this.homeGracePeriodMessage = homeGracePeriodMessage;
    this.homeMainCard = homeMainCard;
    this.homePaywallMessage = homePaywallMessage;
    this.homeRestoreMessage = homeRestoreMessage;
    this.homeSmallCard = homeSmallCard;
    this.homeTransferMessage = homeTransferMessage;
  }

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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, so callers do not have to supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_home and adds it to root only when attachToRoot is true; the type
    // argument gives the result its type without a cast.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated elsewhere; the cast assumes the view came from fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
