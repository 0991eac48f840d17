/*
 * Holds final references to the eleven views of the dialog_pro layout and inflates that layout.
 * Both inflate overloads end in ViewDataBinding.inflateInternal with R.layout.dialog_pro, which
 * returns the binding created for that layout. Because this class is abstract, that binding is a
 * subclass such as DialogProBindingImpl, which casts its mapped views and hands them to the
 * constructor here. The constructor stores each one in the field of the same name.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

/**
 * Binding for the VIP purchase sheet: price, the two payment plans, the agreement row and the
 * pay button.
 */
public abstract class DialogProBinding extends ViewDataBinding {
  /**
   * Filled from bindings[9], the view with id pro_agreement_check_box, by DialogProBindingImpl.
   */
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout firstPlanLayout;

  @NonNull
  public final ImageView firstPlanOption;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final LinearLayout planGroup;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final LinearLayout secondPlanLayout;

  @NonNull
  public final ImageView secondPlanOption;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public DialogProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CheckBox agreementCheckBox, @NonNull LinearLayout agreementLayout,
      @NonNull ImageView closeButton, @NonNull LinearLayout firstPlanLayout,
      @NonNull ImageView firstPlanOption, @NonNull TextView payButton,
      @NonNull LinearLayout planGroup, @NonNull TextView priceText, @NonNull TextView protocolText,
      @NonNull LinearLayout secondPlanLayout, @NonNull ImageView secondPlanOption) {
    // _localFieldCount sizes the set of observable fields the binding watches;
    // DialogProBindingImpl passes 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.agreementLayout = agreementLayout;
    this.closeButton = closeButton;
    this.firstPlanLayout = firstPlanLayout;
    this.firstPlanOption = firstPlanOption;
    this.payButton = payButton;
    this.planGroup = planGroup;
    this.priceText = priceText;
    this.protocolText = protocolText;
    this.secondPlanLayout = secondPlanLayout;
    this.secondPlanOption = secondPlanOption;
  }

  @NonNull
  public static DialogProBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's process-wide default component, which the second overload accepts
    // even when it is null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns the inflated root unattached, so the caller
    // must add getRoot() to a window or container itself.
    return ViewDataBinding.<DialogProBinding>inflateInternal(inflater, R.layout.dialog_pro, null, false, component);
  }
}
