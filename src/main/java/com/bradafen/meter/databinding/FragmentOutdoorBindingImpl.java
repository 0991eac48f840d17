/*
 * Binds the fragment_outdoor layout by mapping each view id to an array slot, letting mapBindings
 * fill the slots from the inflated tree, and casting them into the base class fields. There are no
 * variables or observed fields, so the only state is a dirty flag, set on construction and cleared
 * by executeBindings, which writes nothing to the views.
 */
package com.bradafen.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradafen.meter.R;

public class FragmentOutdoorBindingImpl extends FragmentOutdoorBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 11; slot 0 holds the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.gauge_view, 2);
        sViewsWithIds.put(R.id.label_text, 3);
        sViewsWithIds.put(R.id.value_text, 4);
        sViewsWithIds.put(R.id.unit_text, 5);
        sViewsWithIds.put(R.id.top_panel, 6);
        sViewsWithIds.put(R.id.icon_right, 7);
        sViewsWithIds.put(R.id.bottom_panel, 8);
        sViewsWithIds.put(R.id.icon_outdoor, 9);
        sViewsWithIds.put(R.id.outdoor_status_text, 10);
        sViewsWithIds.put(R.id.outdoor_subtitle_text, 11);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentOutdoorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentOutdoorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Id and field names differ. icon_outdoor in slot 9 becomes iconLeft, value_text becomes
        // avgValueText, unit_text becomes maxValueText and label_text becomes minValueText.
        // outdoor_status_text and outdoor_subtitle_text fill statusText and subtitleText.
        super(bindingComponent, root, 0
            , (com.bradafen.meter.widget.LuxGaugeView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.bradafen.meter.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor ends by invalidating, so hasPendingBindings reports true until the first
        // executeBindings.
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
            // Any non-zero value, including the initial -1, counts as pending.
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
        // No local fields are registered, so there is no case to dispatch and every change is
        // reported as unhandled.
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
