/*
 * Holds final references to the seven views of the dialog_record_change layout and inflates that
 * layout. inflate goes through ViewDataBinding.inflateInternal, which returns the binding made for
 * R.layout.dialog_record_change. Its subclass DialogRecordChangeBindingImpl casts the mapped views
 * and passes them to the constructor here.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

/**
 * Binding for the record edit dialog: start and end times, the remark and the two buttons.
 */
public abstract class DialogRecordChangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView endTimeView;

  /**
   * Filled from bindings[5], the change_remark_input view, which the subclass casts to EditText.
   */
  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final TextView startTimeView;

  @NonNull
  public final TextView timeHeader;

  @NonNull
  public final LinearLayout timeLabel;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public DialogRecordChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull TextView endTimeView, @NonNull EditText remarkInput, @NonNull TextView startTimeView,
      @NonNull TextView timeHeader, @NonNull LinearLayout timeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.endTimeView = endTimeView;
    this.remarkInput = remarkInput;
    this.startTimeView = startTimeView;
    this.timeHeader = timeHeader;
    this.timeLabel = timeLabel;
  }

  @NonNull
  public static DialogRecordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component; the two-argument overload also accepts null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogRecordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the root comes back unattached, and the caller
    // places it.
    return ViewDataBinding.<DialogRecordChangeBinding>inflateInternal(inflater, R.layout.dialog_record_change, null, false, component);
  }
}
