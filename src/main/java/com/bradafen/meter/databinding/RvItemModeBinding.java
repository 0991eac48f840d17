/*
 * Holds the icon, title and subtitle views of a mode row as public final fields, which callers
 * fill in code because no variables are bound. Both inflate methods go through the data binding
 * library, which builds the concrete subclass that supplies these views.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

/**
 * Binding for the mode list item: icon, title and subtitle, all filled from code.
 */
public abstract class RvItemModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public RvItemModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    // The subclass passes 0 local fields, as nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static RvItemModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RvItemModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout attributes are not resolved at inflation.
    return ViewDataBinding.<RvItemModeBinding>inflateInternal(inflater, R.layout.rv_item_mode, null, false, component);
  }
}
