/*
 * Holds final references to the four views of the dialog_text_input layout and inflates that
 * layout through ViewDataBinding.inflateInternal. The constructor stores the views that
 * DialogTextInputBindingImpl casts from its mapped array.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

/**
 * Binding for the text input dialog: title, input field, cancel and confirm.
 */
public abstract class DialogTextInputBinding extends ViewDataBinding {
  /**
   * Filled from bindings[1], the view with id input_action_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText etInput;

  /**
   * Filled from bindings[4], input_confirm_text, while cancelText takes bindings[3], so the
   * parameter order here differs from the index order.
   */
  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public DialogTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView titleText, @NonNull EditText etInput, @NonNull TextView confirmText,
      @NonNull TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.etInput = etInput;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, which the other overload accepts as null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and left unattached.
    return ViewDataBinding.<DialogTextInputBinding>inflateInternal(inflater, R.layout.dialog_text_input, null, false, component);
  }
}
