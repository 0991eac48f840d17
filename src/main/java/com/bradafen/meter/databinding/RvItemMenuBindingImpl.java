/*
 * Shows one MenuInfo in a row with an image view and a text view. setMenuInfo, called directly or
 * through setVariable with BR.menu, stores the item, sets its dirty bit and schedules a rebind.
 * executeBindings takes and clears the flags under the lock, reads the drawable id and text from
 * the stored item, and writes both views. Either dirty bit causes the same full update.
 */
package com.bradafen.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradafen.meter.BR;

/**
 * Binds one MenuInfo: its drawable into the icon and its text into the label. Bit 0x1 marks a new
 * menuInfo and bit 0x2 marks invalidateAll.
 */
public class RvItemMenuBindingImpl extends RvItemMenuBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the views are located only by their layout tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public RvItemMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the image at slot 1 and the text at slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RvItemMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first bind. If no item is set before it runs, it writes drawable id 0 and
        // null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags. Both bits lead to the same update, so in effect no pending
                // change is lost.
                mDirtyFlags = 0x2L;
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
        // BR.menu is the only accepted id; any other id returns false and leaves the item
        // unchanged.
        if (BR.menu == variableId) {
            setMenuInfo((com.bradafen.meter.data.MenuInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMenuInfo(@Nullable com.bradafen.meter.data.MenuInfo MenuInfo) {
        this.mMenuInfo = MenuInfo;
        synchronized(this) {
            // Set after the field is stored, so the next pass sees the new item.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of BR.menu; the rebind is queued right after.
        notifyPropertyChanged(BR.menu);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a change made during the
            // update for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradafen.meter.data.MenuInfo menuInfo = mMenuInfo;
        java.lang.String menuInfoText = null;
        int menuInfoDrawableId = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item keeps the defaults: drawable id 0 and null text.
                if (menuInfo != null) {
                    menuInfoText = menuInfo.getText();
                    menuInfoDrawableId = menuInfo.getDrawableId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The image and the text are written together on every pass that sees either bit.
            this.mboundView1.setImageResource(menuInfoDrawableId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, menuInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
