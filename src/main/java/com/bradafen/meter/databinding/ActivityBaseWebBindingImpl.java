/*
 * Concrete binding for a web screen layout that has no variables or expressions. A static table
 * maps four view ids to slots 1 to 4, mapBindings fills an array from the root, and the
 * constructor casts the slots into the view fields. Binding state is a single dirtyFlags word:
 * invalidateAll sets it and asks for a rebind, executeBindings only clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.bradafen.meter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

public class ActivityBaseWebBindingImpl extends ActivityBaseWebBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id's number is its slot in the array that mapBindings returns; slot 0 is kept for the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.e2, 1);
    sViewsWithIds.put(R.id.T0, 2);
    sViewsWithIds.put(R.id.y0, 3);
    sViewsWithIds.put(R.id.r, 4);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts at -1, so pending bindings are reported even before the constructor's invalidateAll
   * sets it to 1.
   */
  public long dirtyFlags = -1;
  public ActivityBaseWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // An array size of 5 is the root slot plus the four mapped ids; adding an id above needs this
    // count raised too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ActivityBaseWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes follow the slots above, for example slot 4 becomes webContainer and slot 1 becomes
    // vStatusBar.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ProgressBar) bindings[3]
        , (com.bradafen.meter.widget.TitleView) bindings[2]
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
