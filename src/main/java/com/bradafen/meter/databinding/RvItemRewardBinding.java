/*
 * Abstract binding for a reward list item that holds the layout's root ConstraintLayout and its
 * reward TextView as final, non-null fields filled in by the generated subclass's constructor.
 */
package com.bradafen.meter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RvItemRewardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView rewardText;

    public RvItemRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , TextView rewardText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.rewardText = rewardText;
    }

}
