/*
 * Shows one Feedback in a row that holds two text views. Both get the same content, and the
 * receive flag makes exactly one of them visible. setFeedback, called directly or through
 * setVariable, stores the item, marks it dirty and schedules a rebind. executeBindings then
 * snapshots and clears the flags under the lock and writes the views from the stored item. Either
 * dirty bit leads to the same full update.
 */
package com.bradafen.meter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradafen.meter.BR;

/**
 * Binds one Feedback: a received message shows in the left bubble, a sent one in the right bubble.
 * Bit 0x1 marks a new feedback and bit 0x2 marks invalidateAll.
 */
public class RvItemChatBindingImpl extends RvItemChatBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the two text views are found by their layout tags alone; none needs an id
     * mapping.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public RvItemChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3: the root at slot 0 and the two text views at slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RvItemChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) drops the layout's lookup tag once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. Both bits trigger the same full
                // update, so dropping a pending 0x1 changes nothing.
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
        // Only BR.data is accepted; any other id returns false and leaves the feedback untouched.
        if (BR.data == variableId) {
            setFeedback((com.bradafen.meter.data.Feedback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeedback(@Nullable com.bradafen.meter.data.Feedback Feedback) {
        // The item is stored before the flag is raised, so a pass that sees the flag also reads
        // the new item.
        this.mFeedback = Feedback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under BR.data, the same id that setVariable accepts.
        notifyPropertyChanged(BR.data);
        // Rebinding is deferred, so repeated sets before it runs fold into one pass.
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
            // Copying and then zeroing under the lock means flags set during the update wait for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradafen.meter.data.Feedback feedback = mFeedback;
        java.lang.String feedbackContent = null;
        boolean feedbackIsReceive = false;
        int feedbackIsReceiveViewVisibleViewGone = 0;
        int feedbackIsReceiveViewGoneViewVisible = 0;

        // The mask 0x3 covers both the feedback bit and the invalidateAll bit.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the content null and the receive flag false, so the second
                // view shows with no text and the first is hidden.
                if (feedback != null) {
                    feedbackContent = feedback.getContent();
                    feedbackIsReceive = feedback.isReceive();
                }
                // For example, isReceive true gives the first view VISIBLE and the second GONE;
                // false gives the reverse.
                feedbackIsReceiveViewVisibleViewGone = ((feedbackIsReceive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                feedbackIsReceiveViewGoneViewVisible = ((feedbackIsReceive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views receive the text; only visibility decides which one appears.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, feedbackContent);
            this.mboundView1.setVisibility(feedbackIsReceiveViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, feedbackContent);
            this.mboundView2.setVisibility(feedbackIsReceiveViewGoneViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedback
        flag 1 (0x2L): null
    flag mapping end*/
}
