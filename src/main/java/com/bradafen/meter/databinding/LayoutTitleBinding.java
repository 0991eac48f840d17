/*
 * Exposes the six views of the title bar as final public fields and inflates the title layout
 * through the data binding library. The static inflate methods return the concrete subclass the
 * library picks for the layout, and that subclass's constructor fills these fields. Callers then
 * set text, icons and visibility directly on the fields.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

/**
 * Binding for the title bar that TitleView inflates into itself.
 */
public abstract class LayoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView rightText;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout container, @NonNull ImageView ivRight, @NonNull ImageView leftIcon,
      @NonNull View statusBar, @NonNull TextView titleText, @NonNull TextView rightText) {
    // The Impl passes 0 local fields, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivRight = ivRight;
    this.leftIcon = leftIcon;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.rightText = rightText;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false lets the root take layout params from that parent
    // without being added to it.
    return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, root, attachToRoot, component);
  }
}
