/*
 * Concrete mode dialog binding. The two-argument constructor collects the layout's views into a
 * ten-slot array with mapBindings, where slot 0 is the root LinearLayout and sViewsWithIds maps
 * nine view ids to slots 1 to 9. The views then go to the parent in its alphabetical parameter
 * order, not in slot order. The binding state is a single dirty bit that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reports.
 */
package com.bradafen.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradafen.meter.R;

/**
 * Concrete binding with no variables; the dirty state is one bit.
 */
public class DialogMeasureModeBindingImpl extends DialogMeasureModeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mode_first_button, 1);
        sViewsWithIds.put(R.id.mode_first_indicator, 2);
        sViewsWithIds.put(R.id.mode_second_button, 3);
        sViewsWithIds.put(R.id.mode_second_indicator, 4);
        sViewsWithIds.put(R.id.mode_third_button, 5);
        sViewsWithIds.put(R.id.mode_third_indicator, 6);
        sViewsWithIds.put(R.id.mode_fourth_button, 7);
        sViewsWithIds.put(R.id.mode_fifth_indicator, 8);
        sViewsWithIds.put(R.id.mode_close_button, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DialogMeasureModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogMeasureModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to match the parent: closeButton from 9, fifthIndicator
        // from 8, firstButton from 1, firstIndicator from 2, fourthButton from 7, secondButton
        // from 3, secondIndicator from 4, thirdButton from 5, thirdIndicator from 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Slot 0 is the root, which has no entry in sViewsWithIds and is kept in this subclass.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root at inflation, before setRootTag tags the root with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for everything, since no variables or observed fields are
                // declared.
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
        // No variables exist, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the bit is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
