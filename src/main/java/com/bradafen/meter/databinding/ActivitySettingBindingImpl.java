/*
 * Concrete binding for the settings layout, holding no variables or expressions. Fifteen view ids
 * map to slots 1 to 15, and mapBindings fills a sixteen-slot array with the root in slot 0. The
 * constructor casts the slots and passes them to ActivitySettingBinding. dirtyFlags, guarded by
 * the instance lock, is the only binding state: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.bradafen.meter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.e2, 1);
    sViewsWithIds.put(R.id.T0, 2);
    sViewsWithIds.put(R.id.N, 3);
    sViewsWithIds.put(R.id.R0, 4);
    sViewsWithIds.put(R.id.f1, 5);
    sViewsWithIds.put(R.id.d2, 6);
    sViewsWithIds.put(R.id.O, 7);
    sViewsWithIds.put(R.id.m0, 8);
    sViewsWithIds.put(R.id.V, 9);
    sViewsWithIds.put(R.id.h0, 10);
    sViewsWithIds.put(R.id.v0, 11);
    sViewsWithIds.put(R.id.Z1, 12);
    sViewsWithIds.put(R.id.d0, 13);
    sViewsWithIds.put(R.id.p1, 14);
    sViewsWithIds.put(R.id.l1, 15);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;
  public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen is slot 0 plus the fifteen ids above; the count and the table must change together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes seven LinearLayouts from slots 3, 7, 9, 13, 10, 8 and 11, then a
    // SwitchButton from 4 and a TitleView from 2. It then takes four TextViews from 5, 15, 14 and
    // 12, and two Views from 6 and 1, in that order.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[11]
        , (com.bradafen.meter.widget.SwitchButton) bindings[4]
        , (com.bradafen.meter.widget.TitleView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks everything dirty, then requestRebind asks ViewDataBinding to schedule a rebind rather
   * than binding here.
   */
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
