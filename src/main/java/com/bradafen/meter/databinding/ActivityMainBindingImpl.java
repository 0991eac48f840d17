/*
 * Concrete binding for the main screen layout, with no variables. Eleven view ids map to slots 1
 * to 11, mapBindings fills a twelve-slot array, and the constructor hands the slots to
 * ActivityMainBinding in its type-grouped order. dirtyFlags, held under the instance lock, marks
 * pending work: invalidateAll sets it to 1 and requests a rebind, and executeBindings just clears
 * it.
 */
package com.bradafen.meter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.S0, 1);
    sViewsWithIds.put(R.id.f2, 2);
    sViewsWithIds.put(R.id.T, 3);
    sViewsWithIds.put(R.id.y, 4);
    sViewsWithIds.put(R.id.k1, 5);
    sViewsWithIds.put(R.id.q0, 6);
    sViewsWithIds.put(R.id.J, 7);
    sViewsWithIds.put(R.id.O1, 8);
    sViewsWithIds.put(R.id.f0, 9);
    sViewsWithIds.put(R.id.B, 10);
    sViewsWithIds.put(R.id.s1, 11);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;
  public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the fields out of order: ivHome 4, ivMe 10, ivScene 7, tabHome 3, tabMe 9,
    // tabScene 6, vStatusBar 1, tvHome 5, tvMe 11, tvScene 8, viewPager 2. Each cast must match
    // the view found in its slot, or it throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[6]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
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
    // Reads dirtyFlags under the same lock that invalidateAll and executeBindings take, so a check
    // made between them sees a consistent value.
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
