package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;
import com.bradafen.meter.data.MenuInfo;

/**
 * Binding for the menu list item; its icon and text are filled from the menuInfo variable.
 */
public abstract class RvItemMenuBinding extends ViewDataBinding {
  /**
   * The Impl's setter writes this field, marks it dirty and raises the change, so it is not set
   * directly.
   */
  @Bindable
  protected MenuInfo mMenuInfo;

  /**
   * The layout has no views with ids; its bound views belong to the Impl.
   */
  public RvItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the Impl can pair the assignment with a dirty bit and a scheduled rebind.
   */
  public abstract void setMenuInfo(@Nullable MenuInfo menuInfo);

  @Nullable
  public MenuInfo getMenuInfo() {
    return mMenuInfo;
  }

  @NonNull
  public static RvItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RvItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the list adapter must add the root
    // itself.
    return ViewDataBinding.<RvItemMenuBinding>inflateInternal(inflater, R.layout.rv_item_menu, null, false, component);
  }
}
