/*
 * Builds the record edit binding from an inflated view tree. The first constructor has mapBindings
 * collect the root and the seven ids listed in sViewsWithIds. The second casts those slots into
 * DialogRecordChangeBinding's fields, then marks the binding dirty. The dirty state lives in
 * mDirtyFlags, guarded by the instance lock: invalidateAll sets it, hasPendingBindings tests it
 * for nonzero and executeBindings resets it to 0 without touching any view.
 */
package com.bradafen.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradafen.meter.R;

/**
 * Concrete binding with no variables; the dirty state is one bit.
 */
public class DialogRecordChangeBindingImpl extends DialogRecordChangeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.change_time_header, 1);
        sViewsWithIds.put(R.id.change_time_label, 2);
        sViewsWithIds.put(R.id.change_start_time, 3);
        sViewsWithIds.put(R.id.change_end_time, 4);
        sViewsWithIds.put(R.id.change_remark_input, 5);
        sViewsWithIds.put(R.id.change_cancel_button, 6);
        // Ids take indices 1 to 7 after the root's 0, so mapBindings is called with 8.
        sViewsWithIds.put(R.id.change_confirm_button, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogRecordChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogRecordChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index per argument: cancelButton 6, confirmButton 7, endTimeView 4, remarkInput 5 as
        // EditText, startTimeView 3, timeHeader 1 and timeLabel 2 as LinearLayout. Each index
        // matches the number put for that id in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the views are stored. It turns the initial -1 into 1, so the binding
        // reports pending work until its first executeBindings.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist, so false is returned for every localFieldId; 0 local fields were
        // registered in the constructor.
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
