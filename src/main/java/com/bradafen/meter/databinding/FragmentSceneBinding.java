/*
 * Exposes the list and title views of the fragment_scene layout as final fields. inflate passes
 * that layout to ViewDataBinding.inflateInternal, which creates the concrete binding and runs this
 * constructor. The returned root has no parent, so the caller attaches it.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradafen.meter.R;
import com.bradafen.meter.widget.TitleView;

public abstract class FragmentSceneBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TitleView title;

  /**
   * The RecyclerView comes before the title, matching the order in which a subclass passes them.
   */
  public FragmentSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView list, @NonNull TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.title = title;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSceneBinding>inflateInternal(inflater, R.layout.fragment_scene, null, false, component);
  }
}
