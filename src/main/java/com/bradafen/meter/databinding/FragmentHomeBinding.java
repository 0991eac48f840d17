package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bradafen.meter.R;

/**
 * Binding for the home layout, a pager over the four measuring modes.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ViewPager2 pager) {
    // The pager is the only bound view. The Impl takes it from slot 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached. The fragment returns it as its view, and the container
    // attaches it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }
}
