/*
 * Exposes the views of the fragment_outdoor layout as final fields: a lux gauge, two icons, top
 * and bottom panels, a title and five text views. The inflate methods pass the layout resource to
 * ViewDataBinding.inflateInternal, which creates the concrete binding and runs this constructor,
 * after which every field is set.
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

public abstract class FragmentOutdoorBinding extends ViewDataBinding {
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
  public final TextView subtitleText;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView avgValueText;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout topPanel;

  /**
   * Parameters come in a different order from the fields. The two LinearLayouts share a type, as
   * do the five TextViews, so a subclass that swaps two of them still compiles but binds the wrong
   * views.
   */
  public FragmentOutdoorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LuxGaugeView gaugeView, @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull LinearLayout bottomPanel, @NonNull LinearLayout topPanel,
      @NonNull TitleView title, @NonNull TextView avgValueText, @NonNull TextView maxValueText,
      @NonNull TextView minValueText, @NonNull TextView statusText, @NonNull TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gaugeView = gaugeView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.bottomPanel = bottomPanel;
    this.topPanel = topPanel;
    this.title = title;
    this.avgValueText = avgValueText;
    this.maxValueText = maxValueText;
    this.minValueText = minValueText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static FragmentOutdoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the default component set through DataBindingUtil; the component parameter
    // accepts null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentOutdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentOutdoorBinding>inflateInternal(inflater, R.layout.fragment_outdoor, null, false, component);
  }
}
