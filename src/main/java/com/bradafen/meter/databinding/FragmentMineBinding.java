/*
 * Holds final references to sixteen views of the fragment_mine layout, among them a RecyclerView,
 * a CardView and a RoundCornerButton, and inflates that layout. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.fragment_mine. Because this class is abstract, the
 * returned binding is a subclass that passes the views into the constructor, which assigns each
 * parameter to the field of the same name.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradafen.meter.R;
import com.bradafen.meter.widget.RoundCornerButton;

/**
 * Binding for the mine layout: user card, retry row, menu list and version footer.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutGoogleBtn;

  @NonNull
  public final RoundCornerButton btnLogin;

  @NonNull
  public final CardView mineCard;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout mineRowSecond;

  @NonNull
  public final LinearLayout btnRetryLogin;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final FrameLayout titleView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final TextView mineRowValueText;

  @NonNull
  public final TextView mineRowTitleText;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView mineRowHintText;

  /**
   * Views are passed by position, so the Impl orders its casts to match this signature.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FrameLayout layoutGoogleBtn, @NonNull RoundCornerButton btnLogin,
      @NonNull CardView mineCard, @NonNull ImageView ivAvatar, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout mineRowSecond, @NonNull LinearLayout btnRetryLogin,
      @NonNull RecyclerView recyclerMenu, @NonNull FrameLayout titleView,
      @NonNull TextView tvUserName, @NonNull TextView tvVip, @NonNull TextView tvLoginHint,
      @NonNull TextView mineRowValueText, @NonNull TextView mineRowTitleText,
      @NonNull TextView tvVersion, @NonNull TextView mineRowHintText) {
    // Several parameters share a type: seven TextViews, three LinearLayouts and two FrameLayouts.
    // A caller that swaps two same-typed arguments still compiles but binds each field to the
    // other view.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGoogleBtn = layoutGoogleBtn;
    this.btnLogin = btnLogin;
    this.mineCard = mineCard;
    this.ivAvatar = ivAvatar;
    this.llUserInfo = llUserInfo;
    this.mineRowSecond = mineRowSecond;
    this.btnRetryLogin = btnRetryLogin;
    this.recyclerMenu = recyclerMenu;
    this.titleView = titleView;
    this.tvUserName = tvUserName;
    this.tvVip = tvVip;
    this.tvLoginHint = tvLoginHint;
    this.mineRowValueText = mineRowValueText;
    this.mineRowTitleText = mineRowTitleText;
    this.tvVersion = tvVersion;
    this.mineRowHintText = mineRowHintText;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's process-wide default component; the second overload accepts it
    // being null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns the root detached, so layout attributes that
    // need a parent are not applied until the caller attaches getRoot() somewhere.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }
}
