/*
 * Shows each Product as a reward tile with its originalPrice text and a background that marks
 * whether it is selected. Both branches set the background, so a recycled tile never keeps the
 * other state.
 */
package com.bradafen.meter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bradafen.meter.R
import com.bradafen.meter.data.Product
import com.bradafen.meter.databinding.RvItemRewardBinding

class RewardAdapter : BaseQuickAdapter<Product, BaseDataBindingHolder<RvItemRewardBinding>>(R.layout.rv_item_reward, mutableListOf()) {
    override fun convert(holder: BaseDataBindingHolder<RvItemRewardBinding>, item: Product) {
        holder.dataBinding?.let {
            it.rewardText.text = item.originalPrice
            if (item.isSelected) {
                it.root.setBackgroundResource(R.drawable.shape_vip_selected)
            } else {
                it.root.setBackgroundResource(R.drawable.shape_vip_unselected)
            }
            // Applies pending binding work now, before the row is drawn.
            it.executePendingBindings()
        }
    }
}
