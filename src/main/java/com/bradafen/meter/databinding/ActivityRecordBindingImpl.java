/*
 * Concrete binding for the record screen layout, with no variables or expressions. Seven view ids
 * map to slots 1 to 7, mapBindings collects them plus the root into an eight-slot array, and the
 * constructor passes them to ActivityRecordBinding. The only state is dirtyFlags, which
 * invalidateAll sets to 1 and executeBindings clears, each under the instance lock.
 */
package com.bradafen.meter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

public class ActivityRecordBindingImpl extends ActivityRecordBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.S0, 1);
    sViewsWithIds.put(R.id.T0, 2);
    sViewsWithIds.put(R.id.z, 3);
    sViewsWithIds.put(R.id.p0, 4);
    sViewsWithIds.put(R.id.H1, 5);
    sViewsWithIds.put(R.id.Q0, 6);
    sViewsWithIds.put(R.id.a, 7);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;
  public ActivityRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ActivityRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the parent constructor in its parameter order: a FrameLayout from slot 7, an
    // ImageView from 3, a LinearLayout from 4, a RecyclerView from 6, a View from 1, a
    // LinearLayout from 2 and a TextView from 5.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.view.View) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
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

  /**
   * Nothing is bound to views, so running bindings only marks the state clean, and
   * hasPendingBindings then returns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
