/*
 * Inflates the dialog_reward layout through ViewDataBinding.inflateInternal and exposes no view
 * fields, so callers reach its content only through getRoot(). The returned object is a subclass
 * instance such as DialogRewardBindingImpl, because this class is abstract.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

/**
 * Binding for the reward dialog layout, which has no views of its own.
 */
public abstract class DialogRewardBinding extends ViewDataBinding {
  /**
   * The layout has no bound views.
   */
  public DialogRewardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag return the root detached.
    return ViewDataBinding.<DialogRewardBinding>inflateInternal(inflater, R.layout.dialog_reward, null, false, component);
  }
}
