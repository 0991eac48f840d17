/*
 * Binds each Feedback into a recycler row by handing it to the data-bound layout, which reads its
 * fields.
 */
package com.bradafen.meter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bradafen.meter.R
import com.bradafen.meter.data.Feedback
import com.bradafen.meter.databinding.RvItemChatBinding

class ChatAdapter : BaseQuickAdapter<Feedback, BaseDataBindingHolder<RvItemChatBinding>>(R.layout.rv_item_chat,
    mutableListOf()) {
    override fun convert(holder: BaseDataBindingHolder<RvItemChatBinding>, item: Feedback) {
        holder.dataBinding?.let {
            it.feedback = item
            // Applies the binding now, so the row shows this item at once instead of on the next
            // frame.
            it.executePendingBindings()
        }
    }
}
