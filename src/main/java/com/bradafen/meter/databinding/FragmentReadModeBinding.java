/*
 * Exposes the views of the fragment_read_mode layout as final fields: a lux gauge, three icons, a
 * title and four text views. The inflate methods hand the layout resource to
 * ViewDataBinding.inflateInternal, which builds the tree, creates the concrete binding and runs
 * this constructor to set every field.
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

public abstract class FragmentReadModeBinding extends ViewDataBinding {
  @NonNull
  public final LuxGaugeView gaugeView;

  @NonNull
  public final ImageView iconCenter;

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
   * Parameter order is not field order. The three ImageViews share a type, as do the four
   * TextViews, so a swapped argument compiles but binds the wrong view.
   */
  public FragmentReadModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LuxGaugeView gaugeView, @NonNull ImageView iconCenter, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull TitleView title, @NonNull TextView avgValueText,
      @NonNull TextView maxValueText, @NonNull TextView minValueText, @NonNull TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gaugeView = gaugeView;
    this.iconCenter = iconCenter;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.title = title;
    this.avgValueText = avgValueText;
    this.maxValueText = maxValueText;
    this.minValueText = minValueText;
    this.statusText = statusText;
  }

  @NonNull
  public static FragmentReadModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentReadModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root unattached for the caller to place.
    return ViewDataBinding.<FragmentReadModeBinding>inflateInternal(inflater, R.layout.fragment_read_mode, null, false, component);
  }
}
