package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;
import com.bradafen.meter.widget.LuxGaugeView;
import com.bradafen.meter.widget.TitleView;

/**
 * Binding for the plants layout, which embeds an included network layout binding.
 */
public abstract class FragmentPlantsBinding extends ViewDataBinding {
  @NonNull
  public final LuxGaugeView gaugeView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  /**
   * Marked NonNull here, though the constructor parameter carries no annotation.
   */
  @NonNull
  public final LayoutNetworkBinding layoutNetwork;

  @NonNull
  public final LinearLayout panel;

  /**
   * The layoutNetwork argument comes last and is typed as a binding, not as a View.
   */
  public FragmentPlantsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LuxGaugeView gaugeView, @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull LinearLayout panel, @NonNull TitleView title, @NonNull TextView valueText,
      @NonNull TextView unitText, @NonNull TextView labelText, @NonNull TextView statusText,
      LayoutNetworkBinding layoutNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gaugeView = gaugeView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.panel = panel;
    this.title = title;
    this.valueText = valueText;
    this.unitText = unitText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.layoutNetwork = layoutNetwork;
  }

  @NonNull
  public static FragmentPlantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentPlantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached.
    return ViewDataBinding.<FragmentPlantsBinding>inflateInternal(inflater, R.layout.fragment_plants, null, false, component);
  }
}
