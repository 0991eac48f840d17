/*
 * Inflates the top tip layout through the data binding library and returns its binding, which
 * exposes no views because the layout defines none with ids.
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
 * Binding for the top tip layout, which has no views of its own.
 */
public abstract class LayoutTopTipBinding extends ViewDataBinding {
  /**
   * The layout has no bound views.
   */
  public LayoutTopTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the app-wide default component, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout attributes are not
    // resolved into layout params at this point.
    return ViewDataBinding.<LayoutTopTipBinding>inflateInternal(inflater, R.layout.layout_top_tip, null, false, component);
  }
}
