/*
 * Binds each MenuInfo into a recycler row by passing the object to the data-bound layout, which
 * fills the views from it.
 */
package com.bradafen.meter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bradafen.meter.R
import com.bradafen.meter.data.MenuInfo
import com.bradafen.meter.databinding.RvItemMenuBinding

class MenuAdapter : BaseQuickAdapter<MenuInfo, BaseDataBindingHolder<RvItemMenuBinding>>(R.layout.rv_item_menu, mutableListOf()) {
    override fun convert(holder: BaseDataBindingHolder<RvItemMenuBinding>, item: MenuInfo) {
        // If the holder has no binding, the row is left as it is and nothing is thrown.
        holder.dataBinding?.let {
            it.menuInfo = item
            it.executePendingBindings()
        }
    }
}
