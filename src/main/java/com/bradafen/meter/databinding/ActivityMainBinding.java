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
  public final ImageView tabHomeIcon;

  @NonNull
  public final ImageView tabRecordIcon;

  @NonNull
  public final ImageView tabSettingIcon;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final LinearLayout tabRecord;

  @NonNull
  public final LinearLayout tabSetting;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView tabHomeLabel;

  @NonNull
  public final TextView tabRecordLabel;

  @NonNull
  public final TextView tabSettingLabel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The order of the eleven parameters must match the slot casts in the Impl constructor.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tabHomeIcon, ImageView tabRecordIcon, ImageView tabSettingIcon,
      LinearLayout tabHome, LinearLayout tabRecord, LinearLayout tabSetting, View indicatorView,
      TextView tabHomeLabel, TextView tabRecordLabel, TextView tabSettingLabel,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabHomeIcon = tabHomeIcon;
    this.tabRecordIcon = tabRecordIcon;
    this.tabSettingIcon = tabSettingIcon;
    this.tabHome = tabHome;
    this.tabRecord = tabRecord;
    this.tabSetting = tabSetting;
    this.indicatorView = indicatorView;
    this.tabHomeLabel = tabHomeLabel;
    this.tabRecordLabel = tabRecordLabel;
    this.tabSettingLabel = tabSettingLabel;
    this.viewPager = viewPager;
  }
}
