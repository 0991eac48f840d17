/*
 * Declares the view references for a splash screen: a FrameLayout root container, LinearLayouts
 * for the logo and bottom areas, and title and subtitle TextViews. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding. It then stores the five views
 * in final fields that never change afterward.
 */
package com.bradafen.meter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootContainer, LinearLayout logoContainer, LinearLayout bottomContainer,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.logoContainer = logoContainer;
    this.bottomContainer = bottomContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
