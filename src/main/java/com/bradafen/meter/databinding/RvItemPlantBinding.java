/*
 * Exposes the plant row's two images and its name text as public final fields, which callers fill
 * in code. It inflates the row layout through the data binding library, which creates the concrete
 * subclass that supplies the views.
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
 * Binding for the plant grid item: picture, selection badge and name.
 */
public abstract class RvItemPlantBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView ivPlant;

  @NonNull
  public final TextView nameText;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public RvItemPlantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView badgeImage, @NonNull ImageView ivPlant, @NonNull TextView nameText) {
    // The subclass passes 0 local fields, since no observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.ivPlant = ivPlant;
    this.nameText = nameText;
  }

  @NonNull
  public static RvItemPlantBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the app-wide default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RvItemPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, which leaves placement to the caller.
    return ViewDataBinding.<RvItemPlantBinding>inflateInternal(inflater, R.layout.rv_item_plant, null, false, component);
  }
}
