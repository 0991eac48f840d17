/*
 * Declares the view references for the main screen: a ViewPager2, a view named vStatusBar, and
 * three tabs named home, scene and me, each with a LinearLayout, an ImageView and a TextView
 * field. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores all eleven views in final fields. Parameters are grouped by type
 * rather than by tab, so a caller must pass them in that exact order.
 */
package com.bradafen.meter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

@SuppressWarnings("unchecked")
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final LinearLayout tabMe;

  @NonNull
  public final LinearLayout tabScene;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHome, ImageView ivMe, ImageView ivScene,
      LinearLayout tabHome, LinearLayout tabMe, LinearLayout tabScene, View vStatusBar,
      TextView tvHome, TextView tvMe, TextView tvScene,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivScene = ivScene;
    this.tabHome = tabHome;
    this.tabMe = tabMe;
    this.tabScene = tabScene;
    this.vStatusBar = vStatusBar;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
    this.tvScene = tvScene;
    this.viewPager = viewPager;
  }
}
