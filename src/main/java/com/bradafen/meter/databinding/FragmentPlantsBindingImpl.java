/*
 * Binds the fragment_plants layout, which includes a network sub-layout with its own binding. The
 * static tables tell mapBindings where the inclusion and each id go in the slot array. The
 * constructor casts slots into the base fields and registers the child binding as observed local
 * field 0. Invalidation, pending checks, the lifecycle owner and executeBindings are all forwarded
 * to the child, so the parent and its inclusion refresh together.
 */
package com.bradafen.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradafen.meter.R;

public class FragmentPlantsBindingImpl extends FragmentPlantsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 11 matches the slot array. setIncludes records that the root at index 0 contains an
        // include tagged layout_network, whose binding goes to slot 1 and uses the layout_network
        // layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
            , new String[] {"layout_network"}
            , new int[] {1}
            , new int[] {R.layout.layout_network});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is taken by the include, so ids start at 2.
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.plant_panel, 3);
        sViewsWithIds.put(R.id.gauge_view, 4);
        sViewsWithIds.put(R.id.label_text, 5);
        sViewsWithIds.put(R.id.value_text, 6);
        sViewsWithIds.put(R.id.unit_text, 7);
        sViewsWithIds.put(R.id.icon_center, 8);
        sViewsWithIds.put(R.id.icon_right, 9);
        sViewsWithIds.put(R.id.description_text, 10);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentPlantsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentPlantsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the included binding. By slot, icon_center
        // becomes iconLeft, value_text becomes avgValueText, unit_text becomes maxValueText,
        // label_text becomes minValueText and description_text becomes statusText.
        super(bindingComponent, root, 1
            , (com.bradafen.meter.widget.LuxGaugeView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bradafen.meter.widget.TitleView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.bradafen.meter.databinding.LayoutNetworkBinding) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the child so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.layoutNetwork);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the child's change flag, so a full invalidation uses the next bit,
                // 0x2, and then invalidates the child as well.
                mDirtyFlags = 0x2L;
        }
        layoutNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending while the included binding has unapplied changes.
        if (layoutNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding shares the parent's lifecycle owner.
        layoutNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNetwork((com.bradafen.meter.databinding.LayoutNetworkBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutNetwork(LayoutNetworkBinding LayoutNetwork, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears the flags before running the child's bindings, so a change the child reports in
        // the meantime sets a bit again rather than being lost.
        executeBindingsOn(layoutNetwork);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
