/*
 * Declares the settings screen binding's public surface: fifteen view fields set once by the
 * constructor, two bindable view-model fields with getters and abstract setters, and static
 * factories. The inflate overloads inflate R.layout.fragment_settings and return its binding. The
 * bind overloads attach a binding to a view that is already inflated. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.ralterel.webmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ralterel.webmail.R;
import com.ralterel.webmail.ui.BillingViewModel;
import com.ralterel.webmail.ui.SubscriptionStatusViewModel;

/**
 * FragmentSettingsBindingImpl implements the two setters; the view fields stay final once the
 * constructor sets them.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final CardView cvRemoveAcc;

  @NonNull
  public final CardView cvSavePassword;

  @NonNull
  public final CardView cvTxtNoEmail;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final RelativeLayout rlpass;

  @NonNull
  public final LinearLayout settingsTransferMessage;

  @NonNull
  public final TextView settingsTransferMessageText;

  @NonNull
  public final Spinner spinnerAcc;

  @NonNull
  public final Spinner spinnerEmail;

  @NonNull
  public final Button subscriptionOptionBasicButton;

  @NonNull
  public final Button subscriptionOptionPremiumButton;

  @NonNull
  public final TextView txtNoEmail;

  /**
   * Returned by the getters but written by the subclass setters, which also mark the binding dirty
   * and request a rebind.
   */
  @Bindable
  protected BillingViewModel mBillingViewModel;

  @Bindable
  protected SubscriptionStatusViewModel mSubscriptionViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; every view arrives
   * already resolved from the layout.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, Button btnSave, CheckBox cbShowPassword, CardView cvRemoveAcc,
      CardView cvSavePassword, CardView cvTxtNoEmail, TextInputEditText password,
      RelativeLayout rlpass, LinearLayout settingsTransferMessage,
      TextView settingsTransferMessageText, Spinner spinnerAcc, Spinner spinnerEmail,
      Button subscriptionOptionBasicButton, Button subscriptionOptionPremiumButton,
      TextView txtNoEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.cbShowPassword = cbShowPassword;
    this.cvRemoveAcc = cvRemoveAcc;
    this.cvSavePassword = cvSavePassword;
    this.cvTxtNoEmail = cvTxtNoEmail;
    this.password = password;
    this.rlpass = rlpass;
    this.settingsTransferMessage = settingsTransferMessage;
    this.settingsTransferMessageText = settingsTransferMessageText;
    this.spinnerAcc = spinnerAcc;
    this.spinnerEmail = spinnerEmail;
    this.subscriptionOptionBasicButton = subscriptionOptionBasicButton;
    this.subscriptionOptionPremiumButton = subscriptionOptionPremiumButton;
    this.txtNoEmail = txtNoEmail;
  }

  /**
   * Abstract because setting the value must also flag a dirty bit and schedule a rebind in the
   * subclass.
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
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not added to any
    // parent.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up a binding for this view under the fragment_settings layout id, and the result
    // is cast to this type.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
