package com.bradafen.meter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the records screen: title bar with back and filter, and the record list.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityRecordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as LinearLayout; the view at this id must be one, or the Impl's cast fails.
   */
  @NonNull
  public final LinearLayout ivFilter;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A plain View, so any view class at this id passes the cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The order of the seven parameters must match the slot casts in the Impl constructor.
   */
  public ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FrameLayout contentLayout, @NonNull ImageView ivBack, @NonNull LinearLayout ivFilter,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar, @NonNull LinearLayout titleBar,
      @NonNull TextView tvTitle) {
    // _localFieldCount is how many observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }
}
