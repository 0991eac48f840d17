/*
 * Holds final references to three views of the layout_network layout and inflates that layout
 * through ViewDataBinding.inflateInternal. The constructor stores the container and the two
 * TextViews passed in by the concrete subclass.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

/**
 * Binding for the network tip: a message and a retry button in a panel.
 */
public abstract class LayoutNetworkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView statusText;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public LayoutNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout container, @NonNull TextView retryButton, @NonNull TextView statusText) {
    // retryButton and statusText are both TextViews, so passing them in swapped order compiles but
    // binds each field to the other view.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.retryButton = retryButton;
    this.statusText = statusText;
  }

  @NonNull
  public static LayoutNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, the root is returned unattached.
    return ViewDataBinding.<LayoutNetworkBinding>inflateInternal(inflater, R.layout.layout_network, null, false, component);
  }
}
