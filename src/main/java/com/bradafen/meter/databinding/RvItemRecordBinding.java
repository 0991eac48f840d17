/*
 * Gives code direct access to the record card's views: a card root, two LinearLayouts, and eleven
 * text views for values, labels, time, remark, mode and the edit and delete actions. The
 * constructor only stores what the subclass passes. The static inflate methods create that
 * subclass through the data binding library with no parent. With no variables declared, callers
 * set all content through these fields.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

/**
 * Holds the views of the record list item; the card itself is the root.
 */
public abstract class RvItemRecordBinding extends ViewDataBinding {
  @NonNull
  public final CardView record;

  @NonNull
  public final LinearLayout durationTitle;

  /**
   * Typed as LinearLayout, like durationTitle, so neither takes text or an image resource itself.
   */
  @NonNull
  public final LinearLayout modeIcon;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final TextView maxValueText;

  /**
   * Both action fields are plain TextViews; nothing here attaches click handling, so callers must
   * add it.
   */
  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView avgLabelText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView minLabelText;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView avgValueText;

  @NonNull
  public final TextView modeText;

  /**
   * Views arrive in the order the Impl pulls them from its bindings array.
   */
  public RvItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CardView record, @NonNull LinearLayout durationTitle, @NonNull LinearLayout modeIcon,
      @NonNull TextView minValueText, @NonNull TextView maxValueText,
      @NonNull TextView deleteButton, @NonNull TextView durationText,
      @NonNull TextView avgLabelText, @NonNull TextView timeText, @NonNull TextView minLabelText,
      @NonNull TextView editButton, @NonNull TextView remarkText, @NonNull TextView avgValueText,
      @NonNull TextView modeText) {
    // Eleven of the fourteen parameters share the TextView type, so a mix-up in argument order
    // compiles and runs but fills the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.record = record;
    this.durationTitle = durationTitle;
    this.modeIcon = modeIcon;
    this.minValueText = minValueText;
    this.maxValueText = maxValueText;
    this.deleteButton = deleteButton;
    this.durationText = durationText;
    this.avgLabelText = avgLabelText;
    this.timeText = timeText;
    this.minLabelText = minLabelText;
    this.editButton = editButton;
    this.remarkText = remarkText;
    this.avgValueText = avgValueText;
    this.modeText = modeText;
  }

  @NonNull
  public static RvItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set app-wide, or null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RvItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the card's layout attributes are not resolved until it is added
    // to a container.
    return ViewDataBinding.<RvItemRecordBinding>inflateInternal(inflater, R.layout.rv_item_record, null, false, component);
  }
}
