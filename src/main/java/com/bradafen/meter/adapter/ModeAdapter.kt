/*
 * Fills a recycler row for each MeterMode by switching on its integer mode code. Each known code
 * picks an icon, a title and a subtitle string resource. Every branch sets all three views, so a
 * recycled row never keeps the content of the mode it showed before.
 */
package com.bradafen.meter.adapter

import app.common.ResourceHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bradafen.meter.R
import com.bradafen.meter.data.MeterMode
import com.bradafen.meter.databinding.RvItemModeBinding

class ModeAdapter : BaseQuickAdapter<MeterMode, BaseDataBindingHolder<RvItemModeBinding>>(R.layout.rv_item_mode) {
    override fun convert(holder: BaseDataBindingHolder<RvItemModeBinding>, item: MeterMode) {
        holder.dataBinding?.let {
            when(item.mode) {
                MeterMode.READ_MODE ->{
                    it.iconImage.setImageResource(R.drawable.icon_b_moon)
                    it.titleText.setText("Reading mode")
                    it.subtitleText.text = ResourceHelper.getString(R.string.mode_reading)
                }
                MeterMode.OUTDOOR_MODE -> {
                    it.titleText.setText("Outdoor mode")
                    it.iconImage.setImageResource(R.drawable.icon_outdoor)
                    it.subtitleText.text = ResourceHelper.getString(R.string.mode_outdoor)
                }
                MeterMode.PLANTS_MODE -> {
                    it.titleText.setText("Plants mode")
                    it.iconImage.setImageResource(R.drawable.icon_plant)
                    it.subtitleText.text = ResourceHelper.getString(R.string.mode_plants)
                }

                else -> {
                    it.titleText.setText("Metering mode")
                    it.iconImage.setImageResource(R.drawable.icon_meter)
                    it.subtitleText.text = ResourceHelper.getString(R.string.mode_metering)
                }
            }

        }
    }
}
