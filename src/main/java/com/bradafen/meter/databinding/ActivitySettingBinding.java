/*
 * Holds the views of the settings layout as public final fields. The constructor is the only place
 * they are set, from the views a concrete subclass passes in. It adds no behaviour of its own
 * beyond ViewDataBinding.
 */
package com.bradafen.meter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.widget.SwitchButton;

/**
 * Binding for the settings screen: one row per setting, the personalised ads switch and the
 * version label.
 */
@SuppressWarnings("unchecked")
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Each field holds the view that the subclass cast from the matching slot; being final, it
   * cannot be reassigned after construction.
   */
  @NonNull
  public final LinearLayout clickBlocker;

  @NonNull
  public final LinearLayout layoutCheckUpdate;

  @NonNull
  public final LinearLayout layoutDeleteAccount;

  @NonNull
  public final LinearLayout layoutPersonalizedAds;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutUserProtocol;

  @NonNull
  public final LinearLayout layoutWebsite;

  @NonNull
  public final SwitchButton switchPersonalizedAds;

  @NonNull
  public final FrameLayout titleView;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserProtocol;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final View channelOnlyView;

  @NonNull
  public final View vStatusBar;

  /**
   * The order of the fifteen parameters must match the slot casts in the Impl constructor.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout clickBlocker, @NonNull LinearLayout layoutCheckUpdate,
      @NonNull LinearLayout layoutDeleteAccount, @NonNull LinearLayout layoutPersonalizedAds,
      @NonNull LinearLayout layoutPrivacyPolicy, @NonNull LinearLayout layoutUserProtocol,
      @NonNull LinearLayout layoutWebsite, @NonNull SwitchButton switchPersonalizedAds,
      @NonNull FrameLayout titleView, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUserProtocol, @NonNull TextView tvVersion, @NonNull TextView tvWebsite,
      @NonNull View channelOnlyView, @NonNull View vStatusBar) {
    // ViewDataBinding receives the component, the root view that becomes getRoot(), and the count
    // of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Seven parameters are LinearLayout and four are TextView, so arguments swapped within a type
    // still compile and only show up as the wrong view at runtime.
    this.clickBlocker = clickBlocker;
    this.layoutCheckUpdate = layoutCheckUpdate;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutPersonalizedAds = layoutPersonalizedAds;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutUserProtocol = layoutUserProtocol;
    this.layoutWebsite = layoutWebsite;
    this.switchPersonalizedAds = switchPersonalizedAds;
    this.titleView = titleView;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserProtocol = tvUserProtocol;
    this.tvVersion = tvVersion;
    this.tvWebsite = tvWebsite;
    this.channelOnlyView = channelOnlyView;
    this.vStatusBar = vStatusBar;
  }
}
