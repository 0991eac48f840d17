/*
 * Holds the plant dialog layout's action button and RecyclerView, and inflates
 * R.layout.dialog_plants. The one-argument inflate uses DataBindingUtil's default component. Both
 * inflate without a parent, so the caller attaches the returned root itself.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradafen.meter.R;

/**
 * Binding for the plant picker: the plant grid and its close button.
 */
public abstract class DialogPlantsBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final RecyclerView plantList;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public DialogPlantsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView actionButton, @NonNull RecyclerView plantList) {
    // ViewDataBinding receives the component, root view and observed field count before the two
    // final view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.plantList = plantList;
  }

  @NonNull
  public static DialogPlantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the current default component of DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogPlantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attach is false, the root's layout_ attributes are not
    // applied until it is added to a parent.
    return ViewDataBinding.<DialogPlantsBinding>inflateInternal(inflater, R.layout.dialog_plants, null, false, component);
  }
}
