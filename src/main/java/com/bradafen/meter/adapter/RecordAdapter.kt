/*
 * Renders each MeterRecord as a history row showing its start time, remark and the min, average
 * and max readings. Outdoor records show a duration, and other records show a mode label. The
 * value texts at the end run for every record, whichever branch was taken.
 */
package com.bradafen.meter.adapter

import android.view.View
import app.common.DateFormatter
import app.common.ResourceHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bradafen.meter.R
import com.bradafen.meter.data.MeterMode
import com.bradafen.meter.data.MeterRecord
import com.bradafen.meter.databinding.RvItemRecordBinding

class RecordAdapter : BaseQuickAdapter<MeterRecord, BaseDataBindingHolder<RvItemRecordBinding>>(R.layout.rv_item_record) {
    override fun convert(holder: BaseDataBindingHolder<RvItemRecordBinding>, item: MeterRecord) {
        holder.dataBinding?.let {
            // An empty remark becomes "--" before it goes into the format string, so the remark
            // slot is not left empty.
            it.remarkText.text = ResourceHelper.getFormattedString(R.string.record_remark_format, item.remark.ifEmpty { "--" })
            it.timeText.setText(DateFormatter.formatTimestamp(item.startTimeStamp))

            // Outdoor records show a duration in place of the mode. Both branches set all four
            // visibilities and both labels, so a recycled row never keeps the other layout.
            if (item.mode == MeterMode.OUTDOOR_MODE) {
                it.modeText.visibility = View.GONE
                it.modeIcon.visibility = View.GONE
                it.durationText.visibility = View.VISIBLE
                it.durationTitle.visibility = View.VISIBLE
                val duration = item.seconds
                // The duration is shown in its largest whole unit, using integer division. For
                // example, 5400 seconds gives 1 hour, 125 seconds gives 2 minutes, and 45 seconds
                // stays 45 seconds.
                it.durationText.text = if (duration >= 3600) {
                    val hours = duration / 3600
                    ResourceHelper.getFormattedString(R.string.duration_hours_format, hours)
                } else if (duration >= 60) {
                    val minutes = duration / 60
                    ResourceHelper.getFormattedString(R.string.duration_minutes_format, minutes)
                } else {
                    ResourceHelper.getFormattedString(R.string.duration_seconds_format, duration)
                }
                // Outdoor rows fill the min and avg labels from format strings with the values
                // themselves, while other rows use the fixed labels set in the else branch.
                it.minLabelText.text = ResourceHelper.getFormattedString(R.string.min_value_format,
                    item.meterMinValue)
                it.avgLabelText.text = ResourceHelper.getFormattedString(R.string.avg_value_format,
                    item.meterAvgValue)
            } else {
                it.modeText.visibility = View.VISIBLE
                it.modeIcon.visibility = View.VISIBLE
                it.durationText.visibility = View.GONE
                it.durationTitle.visibility = View.GONE
                it.minLabelText.setText(R.string.min_label)
                it.avgLabelText.setText(R.string.avg_label)
                // READ_MODE, MEASURE_MODE and PLANTS_MODE set modeText here. Any other mode leaves
                // the text from the earlier bind.
                when(item.mode) {
                    MeterMode.READ_MODE -> {
                        it.modeText.text = ResourceHelper.getString(R.string.mode_reading)
                    }
                    MeterMode.MEASURE_MODE -> {
                        it.modeText.text = ResourceHelper.getString(R.string.mode_metering)
                    }
                    MeterMode.PLANTS_MODE -> {
                        it.modeText.text = ResourceHelper.getString(R.string.mode_plants)
                    }
                }
            }
            // These raw values come from toString on the record fields and are set after either
            // branch, so every row shows all three numbers.
            it.minValueText.text = item.meterMinValue.toString()
            it.avgValueText.text = item.meterAvgValue.toString()
            it.maxValueText.text = item.meterMaxValue.toString()
        }
    }
}
