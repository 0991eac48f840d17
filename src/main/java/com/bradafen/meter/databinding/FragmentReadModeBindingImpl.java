/*
 * Binds the fragment_read_mode layout. The static table gives each view id a slot, mapBindings
 * fills the slots from the inflated tree, and the constructor casts them into the base class
 * fields. There are no variables or observed fields, so the dirty flag only records that the
 * single executeBindings pass, which writes nothing, is still due.
 */
package com.bradafen.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradafen.meter.R;

public class FragmentReadModeBindingImpl extends FragmentReadModeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids occupy slots 1 to 9, with slot 0 for the root FrameLayout, which gives the array
        // size of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.gauge_view, 2);
        sViewsWithIds.put(R.id.label_text, 3);
        sViewsWithIds.put(R.id.value_text, 4);
        sViewsWithIds.put(R.id.unit_text, 5);
        sViewsWithIds.put(R.id.icon_center, 6);
        sViewsWithIds.put(R.id.icon_right, 7);
        sViewsWithIds.put(R.id.icon_left, 8);
        sViewsWithIds.put(R.id.description_text, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentReadModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentReadModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ids and fields differ by slot: value_text becomes avgValueText, unit_text becomes
        // maxValueText, label_text becomes minValueText and description_text becomes statusText.
        // icon_left and icon_right are slots 8 and 7.
        super(bindingComponent, root, 0
            , (com.bradafen.meter.widget.LuxGaugeView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.bradafen.meter.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists here, so invalidation assigns 0x1 outright.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
