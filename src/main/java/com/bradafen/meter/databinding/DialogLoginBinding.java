/*
 * Holds the four views of the login dialog layout and inflates that layout. The one-argument
 * inflate uses DataBindingUtil's default component. Both inflate without a parent, so the caller
 * attaches the returned root itself.
 */
package com.bradafen.meter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

/**
 * Binding for the login sheet: two sign-in bars and the agreement box with its text.
 */
public abstract class DialogLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Views are passed by position, so the Impl orders its casts to match.
   */
  public DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout bottomBar, @NonNull CheckBox checkBox, @NonNull TextView agreementText,
      @NonNull LinearLayout topBar) {
    // ViewDataBinding receives the component, root view and observed field count before the four
    // final view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.checkBox = checkBox;
    this.agreementText = agreementText;
    this.topBar = topBar;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with whatever default component DataBindingUtil currently has, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the layout_ attributes on the layout's root are not
    // applied until the caller adds it to a parent.
    return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, null, false, component);
  }
}
