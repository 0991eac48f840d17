/*
 * Holds the views of the fragment_light_meter layout as final fields: a lux gauge, three icons, a
 * waveform chart, a title and several text views. The static inflate methods hand the layout
 * resource to ViewDataBinding.inflateInternal, which builds the view tree, creates the concrete
 * binding and runs this constructor to fill every field. Fields are set once in the constructor,
 * so callers read them after inflate returns.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;
import com.bradafen.meter.widget.LuxGaugeView;
import com.bradafen.meter.widget.TitleView;
import com.bradafen.meter.widget.WaveformChartView;

public abstract class FragmentLightMeterBinding extends ViewDataBinding {
  @NonNull
  public final LuxGaugeView gaugeView;

  @NonNull
  public final ImageView iconCenter;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView pointIndexText;

  @NonNull
  public final TextView avgValueText;

  @NonNull
  public final WaveformChartView waveformChart;

  /**
   * This is the only field marked nullable, so callers must check it before use.
   */
  @Nullable
  public final TextView hintText;

  /**
   * Subclasses must pass views in this parameter order, not in field order. Several adjacent
   * parameters share the TextView or ImageView type, so a swapped argument still compiles and
   * silently binds the wrong view.
   */
  public FragmentLightMeterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LuxGaugeView gaugeView, @NonNull ImageView iconCenter, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull WaveformChartView waveformChart,
      @NonNull TitleView title, @NonNull TextView avgValueText, @NonNull TextView pointIndexText,
      @NonNull TextView maxValueText, @NonNull TextView statusText, @NonNull TextView minValueText,
      @Nullable TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gaugeView = gaugeView;
    this.iconCenter = iconCenter;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.waveformChart = waveformChart;
    this.title = title;
    this.avgValueText = avgValueText;
    this.pointIndexText = pointIndexText;
    this.maxValueText = maxValueText;
    this.statusText = statusText;
    this.minValueText = minValueText;
    this.hintText = hintText;
  }

  @NonNull
  public static FragmentLightMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentLightMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attaching returns a detached root whose layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<FragmentLightMeterBinding>inflateInternal(inflater, R.layout.fragment_light_meter, null, false, component);
  }
}
