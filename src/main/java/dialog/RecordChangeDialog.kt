/*
 * Edits the start time, end time and remark of the MeterRecord held in record. show fills the
 * views from the record, using the current time where a timestamp is missing, and opens the
 * dialog. Tapping a time opens a 24-hour TimePickerDialog whose result is written straight into
 * the record and its label. Confirm copies the remark into the record and calls onConfirm; cancel
 * calls onCancel; both dismiss first, and times already written into the record stay either way.
 * Set record before show, because the views are filled only there.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.TimePicker
import androidx.databinding.DataBindingUtil
import app.common.DateFormatter
import app.common.getTextString
import com.bradafen.meter.R
import com.bradafen.meter.data.MeterRecord
import com.bradafen.meter.databinding.DialogRecordChangeBinding
import java.util.Calendar

/**
 * 记录变化对话框
 */
class RecordChangeDialog(val activity: Activity) {
    private val dialog = Dialog(activity, R.style.DialogTheme)

    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    /**
     * The tap handlers set this before calling pickTime, so that onTimeSet knows which timestamp
     * the picker result belongs to.
     */
    private var isStartSelected = false
    /**
     * With a null record the dialog still shows the current times, but picked times and the remark
     * are stored nowhere.
     */
    var record: MeterRecord? = null
    private val binding: DialogRecordChangeBinding

    init {
        binding = DataBindingUtil.inflate(
            activity.layoutInflater, R.layout.dialog_record_change, null, false
        )
        dialog.setContentView(binding.root)

        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
        binding.startTimeView.setOnClickListener(::onStartTimeClicked)
        binding.endTimeView.setOnClickListener(::onEndTimeClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
        onCancel?.invoke()
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
        // The remark is read after dismiss; dismissing does not clear the input, so the value read
        // is the one the user typed.
        record?.remark = binding.remarkInput.getTextString()
        onConfirm?.invoke()
    }

    private fun onStartTimeClicked(view: View) {
        isStartSelected = true
        pickTime(record?.startTimeStamp ?: System.currentTimeMillis())
    }

    private fun onEndTimeClicked(view: View) {
        isStartSelected = false
        pickTime(record?.endTimeStamp ?: System.currentTimeMillis())
    }

    private fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // The date comes from the old timestamp (today without a record). Picking 09:30 gives
        // 09:30:00.000 on the day the record held before.
        val selectCalendar = Calendar.getInstance()
        selectCalendar.timeInMillis = (if (isStartSelected) record?.startTimeStamp else record?.endTimeStamp) ?: System.currentTimeMillis()
        selectCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        selectCalendar.set(Calendar.MINUTE, minute)
        selectCalendar.set(Calendar.SECOND, 0)
        selectCalendar.set(Calendar.MILLISECOND, 0)
        val selectTime = selectCalendar.timeInMillis
        // Each label is reformatted from the record. With a null record the label shows the
        // current time instead of the picked time.
        if (isStartSelected) {
            record?.startTimeStamp = selectTime
            binding.startTimeView.text = DateFormatter.formatTimestamp(record?.startTimeStamp ?: System.currentTimeMillis())
        } else {
            record?.endTimeStamp = selectTime
            binding.endTimeView.text = DateFormatter.formatTimestamp(record?.endTimeStamp ?: System.currentTimeMillis())
        }
    }

    /**
     * The picker shows only the hour and minute of timestamp, so a timestamp at 14:05 opens it at
     * 14:05. onTimeSet keeps the date by reading the record again.
     */
    fun pickTime(timestamp: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val is24Hour = true

        val picker = TimePickerDialog(
            activity,
            { view: TimePicker?, hourOfDay: Int, minute: Int ->
                onTimeSet(view, hourOfDay, minute)
            },
            hour,
            minute,
            is24Hour
        )
        picker.show()
    }

    /**
     * Only the header and the label are hidden; the start and end time views keep their own
     * visibility.
     */
    fun hideTimeViews() {
        binding.timeHeader.visibility = View.GONE
        binding.timeLabel.visibility = View.GONE
    }

    fun showTimeViews() {
        binding.timeHeader.visibility = View.VISIBLE
        binding.timeLabel.visibility = View.VISIBLE
    }

    fun dismiss() {
        runCatching {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * runCatching is inline, so the return inside it leaves show itself. Any exception thrown
     * while filling the views or showing the dialog is swallowed.
     */
    fun show() {
        runCatching {
            if (activity.isFinishing) {
                return
            }
            if (!dialog.isShowing && !activity.isFinishing) {
                binding.startTimeView.text = DateFormatter.formatTimestamp(record?.startTimeStamp ?: System.currentTimeMillis())
                binding.endTimeView.text = DateFormatter.formatTimestamp(record?.endTimeStamp ?: System.currentTimeMillis())
                binding.remarkInput.apply {
                    val remark = record?.remark ?: ""
                    setText(remark)
                    // Places the cursor after the last character of the remark.
                    setSelection(getTextString().length)
                }
                dialog.show()
            }
        }
    }
}
