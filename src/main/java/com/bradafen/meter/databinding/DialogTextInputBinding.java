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
  @NonNull
  public final TextView actionText;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public DialogTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView actionText, @NonNull EditText etInput, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.etInput = etInput;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTextInputBinding>inflateInternal(inflater, R.layout.dialog_text_input, null, false, component);
  }
}
