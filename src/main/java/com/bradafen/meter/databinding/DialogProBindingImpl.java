/*
 * Connects the views of the purchase layout to DialogProBinding and keeps a pending-rebind flag.
 * mapBindings walks the view tree once and returns an array indexed by the numbers registered in
 * sViewsWithIds. The second constructor then casts each slot to its widget type for the base
 * constructor. mDirtyFlags is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, each under the instance lock.
 */
package com.bradafen.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradafen.meter.R;

/**
 * Concrete binding with no variables; the dirty state is one bit.
 */
public class DialogProBindingImpl extends DialogProBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pro_close_button, 1);
        sViewsWithIds.put(R.id.pro_price_text, 2);
        sViewsWithIds.put(R.id.pro_plan_group, 3);
        sViewsWithIds.put(R.id.pro_first_plan_layout, 4);
        sViewsWithIds.put(R.id.pro_first_plan_option, 5);
        sViewsWithIds.put(R.id.pro_second_plan_layout, 6);
        sViewsWithIds.put(R.id.pro_second_plan_option, 7);
        sViewsWithIds.put(R.id.pro_agreement_layout, 8);
        sViewsWithIds.put(R.id.pro_agreement_check_box, 9);
        sViewsWithIds.put(R.id.pro_protocol_text, 10);
        // The indices 1 to 11 follow the root's slot 0 with no gaps, which is why mapBindings is
        // asked for 12 slots; another mapped id would need index 12 and a count of 13.
        sViewsWithIds.put(R.id.pro_pay_button, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogProBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public DialogProBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the index order:
        // agreementCheckBox comes first but reads bindings[9], the pro_agreement_check_box slot. A
        // wrong index gives the wrong view, or a ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initializer's -1 with 1 and asks ViewDataBinding to schedule a rebind;
        // either nonzero value keeps hasPendingBindings true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id and value and stores nothing, since the binding declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every localFieldId falls through to false.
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
