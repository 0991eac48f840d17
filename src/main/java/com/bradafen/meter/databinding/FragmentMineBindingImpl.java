/*
 * Binds the fragment_mine layout, whose root is a LinearLayout holding a title, an action button,
 * a card with an icon and text rows, a list and a bottom container. The static table gives each
 * layout id a slot from 1 to 16. mapBindings fills those slots while walking the inflated tree,
 * and the constructor casts them into the base class in that class's parameter order. There are no
 * variables or observed fields, so the dirty flag only tracks whether the one-time executeBindings
 * pass has run.
 */
package com.bradafen.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradafen.meter.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.mine_card, 3);
        sViewsWithIds.put(R.id.mine_icon, 4);
        sViewsWithIds.put(R.id.mine_row_first, 5);
        sViewsWithIds.put(R.id.mine_row_second, 6);
        sViewsWithIds.put(R.id.mine_primary_text, 7);
        sViewsWithIds.put(R.id.mine_secondary_text, 8);
        sViewsWithIds.put(R.id.mine_tertiary_text, 9);
        sViewsWithIds.put(R.id.mine_row_third, 10);
        sViewsWithIds.put(R.id.mine_row_title_text, 11);
        sViewsWithIds.put(R.id.mine_row_value_text, 12);
        sViewsWithIds.put(R.id.mine_row_hint_text, 13);
        sViewsWithIds.put(R.id.mine_list, 14);
        sViewsWithIds.put(R.id.mine_footer_text, 15);
        sViewsWithIds.put(R.id.mine_bottom_container, 16);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus the sixteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to match the base constructor. The bottom
        // container at 16 comes first, and among the text views slot 12 precedes 11 and 15
        // precedes 13. Changing the table's numbers means changing these indices and casts
        // together, or a cast fails at construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (com.bradafen.meter.widget.RoundCornerButton) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.bradafen.meter.widget.TitleView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind; executeBindings then resets the flag to 0
        // without touching any view.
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
        // Returns true for any id without storing the value.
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
