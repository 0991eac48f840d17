/*
 * Holds the views of the fragment_plants layout as final fields, including the nested binding of
 * an included network layout alongside the gauge, icons, panel, title and text views. inflate
 * passes the layout resource to ViewDataBinding.inflateInternal, which creates the concrete
 * binding, fills these fields through the constructor and returns it detached from any parent.
 */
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

public abstract class FragmentPlantsBinding extends ViewDataBinding {
  @NonNull
  public final LuxGaugeView gaugeView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView avgValueText;

  /**
   * This is a binding object rather than a view; the included layout's views are reached through
   * it.
   */
  @NonNull
  public final LayoutNetworkBinding layoutNetwork;

  @NonNull
  public final LinearLayout panel;

  /**
   * Parameter order differs from field order. The four TextView parameters share a type, so
   * swapped arguments would compile and bind the wrong views.
   */
  public FragmentPlantsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LuxGaugeView gaugeView, @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull LinearLayout panel, @NonNull TitleView title, @NonNull TextView avgValueText,
      @NonNull TextView maxValueText, @NonNull TextView minValueText, @NonNull TextView statusText,
      LayoutNetworkBinding layoutNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gaugeView = gaugeView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.panel = panel;
    this.title = title;
    this.avgValueText = avgValueText;
    this.maxValueText = maxValueText;
    this.minValueText = minValueText;
    this.statusText = statusText;
    this.layoutNetwork = layoutNetwork;
  }

  @NonNull
  public static FragmentPlantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentPlantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller adds the root to a container.
    return ViewDataBinding.<FragmentPlantsBinding>inflateInternal(inflater, R.layout.fragment_plants, null, false, component);
  }
}
