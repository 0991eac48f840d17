/*
 * Shows each Plant as a recycler row with an image loaded from its URL, its name, and a badge that
 * appears only when the plant is selected.
 */
package com.bradafen.meter.adapter

import android.view.View
import app.common.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bradafen.meter.R
import com.bradafen.meter.data.Plant
import com.bradafen.meter.databinding.RvItemPlantBinding

class PlantsAdapter : BaseQuickAdapter<Plant, BaseDataBindingHolder<RvItemPlantBinding>>(R.layout.rv_item_plant) {
    override fun convert(holder: BaseDataBindingHolder<RvItemPlantBinding>, item: Plant) {
        holder.dataBinding?.let {
            ImageLoader.loadImageFromView(it.ivPlant, item.imageUrl)
            it.nameText.setText(item.plantName)
            // GONE rather than INVISIBLE, so an unselected row leaves no space for the badge.
            // Setting the visibility both ways also resets recycled rows.
            it.badgeImage.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        }
    }
}
