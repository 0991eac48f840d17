/*
 * Binds the fragment_light_meter layout. The static table maps view ids to slots of the array that
 * mapBindings fills while walking the inflated tree, and the constructor casts those slots into
 * the base class fields. There are no variables or observed fields, so the dirty-flag cycle only
 * marks the binding pending in the constructor and clears it in executeBindings, without writing
 * to any view.
 */
package com.bradafen.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradafen.meter.R;

public class FragmentLightMeterBindingImpl extends FragmentLightMeterBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so ids are numbered from 1 up to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.gauge_view, 2);
        sViewsWithIds.put(R.id.label_text, 3);
        sViewsWithIds.put(R.id.value_text, 4);
        sViewsWithIds.put(R.id.unit_text, 5);
        sViewsWithIds.put(R.id.icon_center, 6);
        sViewsWithIds.put(R.id.icon_right, 7);
        sViewsWithIds.put(R.id.icon_left, 8);
        sViewsWithIds.put(R.id.hint_text, 9);
        sViewsWithIds.put(R.id.status_text, 10);
        sViewsWithIds.put(R.id.waveform_chart, 11);
        // The view with this id is passed as the pointIndexText argument, not as a field named for it.
        sViewsWithIds.put(R.id.secondary_text, 12);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentLightMeterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 13 covers the root slot plus the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentLightMeterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields are filled by slot, not by id name: value_text becomes avgValueText, unit_text
        // becomes maxValueText and label_text becomes minValueText. icon_left and icon_right
        // arrive as slots 8 and 7, and a local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (com.bradafen.meter.widget.LuxGaugeView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.bradafen.meter.widget.WaveformChartView) bindings[11]
            , (com.bradafen.meter.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves the root tagged with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first pending pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag bit here.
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
