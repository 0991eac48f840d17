/*
 * Data binding for a record list item: it maps the inflated layout's views into a 14-slot array
 * and passes them to the base binding's typed view fields. The layout has no variables or
 * expressions, so setVariable accepts any id, onFieldChange observes nothing and executeBindings
 * only clears the dirty flag. The constructor clears the root's tag, stores the binding on the
 * root, then marks everything dirty and requests a rebind.
 */
package com.bradafen.meter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradafen.meter.R;

public class RvItemRecordBindingImpl extends RvItemRecordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The second value of each entry is the view's slot in the bindings array; slot 0 is the
        // root and has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.t1, 1);
        sViewsWithIds.put(R.id.y1, 2);
        sViewsWithIds.put(R.id.i0, 3);
        sViewsWithIds.put(R.id.R1, 4);
        sViewsWithIds.put(R.id.j1, 5);
        sViewsWithIds.put(R.id.g0, 6);
        sViewsWithIds.put(R.id.u1, 7);
        sViewsWithIds.put(R.id.X0, 8);
        sViewsWithIds.put(R.id.q1, 9);
        sViewsWithIds.put(R.id.K1, 10);
        sViewsWithIds.put(R.id.d1, 11);
        sViewsWithIds.put(R.id.e1, 12);
        sViewsWithIds.put(R.id.w1, 13);
    }

    public RvItemRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root at 0 plus the 13 views mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public RvItemRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given to that id in sViewsWithIds (for example
        // bindings[6] is the R.id.g0 view); a mismatch gives a ClassCastException or a field bound
        // to the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.record.setTag(null);
        setRootTag(root);
        // Dirtying the binding at construction makes sure the first pending-binding check reports
        // work to do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, since the layout declares nothing else to track.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only has to mark them done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
