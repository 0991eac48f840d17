/*
 * Declares the view references for a chat screen layout: a message list, an input bar, an input
 * field, a send button held as a TextView, a title bar and a view named vStatusBar. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * keeps each view in a final field. Its parameter order differs from the field order, so callers
 * must pass the views in the order listed.
 */
package com.bradafen.meter.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradafen.meter.widget.TitleView;

@SuppressWarnings("unchecked")
public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView sendButton;

  public ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, LinearLayout inputBar, RecyclerView messageList, TitleView titleView,
      TextView sendButton, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.inputBar = inputBar;
    this.messageList = messageList;
    this.titleView = titleView;
    this.sendButton = sendButton;
    this.vStatusBar = vStatusBar;
  }
}
