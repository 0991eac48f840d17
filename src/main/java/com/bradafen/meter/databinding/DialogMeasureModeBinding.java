/*
 * Holds the mode dialog's nine views, which are button rows, indicator images and a close
 * TextView, and inflates R.layout.dialog_measure_mode. The one-argument inflate uses
 * DataBindingUtil's default component. Both inflate without a parent, so the caller attaches the
 * returned root.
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

/**
 * Binding for the mode sheet: four choices, each with its indicator, and a close button.
 */
public abstract class DialogMeasureModeBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView fifthIndicator;

  @NonNull
  public final LinearLayout firstButton;

  @NonNull
  public final ImageView firstIndicator;

  @NonNull
  public final LinearLayout fourthButton;

  @NonNull
  public final LinearLayout secondButton;

  @NonNull
  public final ImageView secondIndicator;

  @NonNull
  public final LinearLayout thirdButton;

  @NonNull
  public final ImageView thirdIndicator;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public DialogMeasureModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView closeButton, @NonNull ImageView fifthIndicator,
      @NonNull LinearLayout firstButton, @NonNull ImageView firstIndicator,
      @NonNull LinearLayout fourthButton, @NonNull LinearLayout secondButton,
      @NonNull ImageView secondIndicator, @NonNull LinearLayout thirdButton,
      @NonNull ImageView thirdIndicator) {
    // The parameters run alphabetically by field name (closeButton, fifthIndicator, firstButton,
    // firstIndicator and so on), not in layout order. Four are LinearLayout and four are
    // ImageView, so a swap within a type still compiles and only shows up as the wrong view at
    // runtime.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.fifthIndicator = fifthIndicator;
    this.firstButton = firstButton;
    this.firstIndicator = firstIndicator;
    this.fourthButton = fourthButton;
    this.secondButton = secondButton;
    this.secondIndicator = secondIndicator;
    this.thirdButton = thirdButton;
    this.thirdIndicator = thirdIndicator;
  }

  @NonNull
  public static DialogMeasureModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the current default component of DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogMeasureModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root's layout_ attributes are not applied until the
    // caller adds it to a parent.
    return ViewDataBinding.<DialogMeasureModeBinding>inflateInternal(inflater, R.layout.dialog_measure_mode, null, false, component);
  }
}
