/*
 * Concrete binding for the chat layout, with no variables or expressions to evaluate. Six view ids
 * map to slots 1 to 6, mapBindings fills a seven-slot array from the root, and the constructor
 * casts each slot to the type the parent constructor expects. A single dirtyFlags word, guarded by
 * the instance lock, tracks pending work. invalidateAll sets it and requests a rebind, while
 * executeBindings only resets it to 0.
 */
package com.bradafen.meter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.e2, 1);
    sViewsWithIds.put(R.id.T0, 2);
    sViewsWithIds.put(R.id.L0, 3);
    sViewsWithIds.put(R.id.R, 4);
    sViewsWithIds.put(R.id.p, 5);
    sViewsWithIds.put(R.id.P1, 6);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;
  public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: slot 0 for the root LinearLayout plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5, 4, 3, 2, 6 and 1 feed inputField, inputBar, messageList, titleView, sendButton and
    // vStatusBar.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.bradafen.meter.widget.TitleView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
