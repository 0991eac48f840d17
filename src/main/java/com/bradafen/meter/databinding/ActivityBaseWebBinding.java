/*
 * Declares the view references for a web screen layout: a container for web content, a progress
 * bar, a title bar and a view named vStatusBar. The constructor passes the binding component, root
 * and local field count to ViewDataBinding. It then stores each view in a final field, so the
 * references never change after construction.
 */
package com.bradafen.meter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.widget.TitleView;

@SuppressWarnings("unchecked")
public abstract class ActivityBaseWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View vStatusBar;

  public ActivityBaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout webContainer, ProgressBar progressBar, TitleView titleView, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webContainer = webContainer;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.vStatusBar = vStatusBar;
  }
}
