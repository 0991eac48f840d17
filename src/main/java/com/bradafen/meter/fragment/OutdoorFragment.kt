/*
 * Tracks one outdoor light measurement session from the light sensor and stores finished sessions
 * as MeterRecord rows through MeterRecordViewModel. Starting writes the start time and the current
 * lux to AppPrefs under "outdoor_start" and "outdoor_start_lux". initViews, saveRecord and the
 * auto-save read those keys back, and a start time of 0 means no session is running. While
 * resumed, the sensor listener feeds LightSettings and updates the gauge and the min, avg and max
 * texts. Stopping asks for a name, inserts the record, clears the start time and reloads the
 * duration text that initObservers shows.
 */
package com.bradafen.meter.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.AppPrefs
import common.LightSettings
import app.common.ResourceHelper
import app.common.ToastHelper
import com.bradafen.meter.R
import com.bradafen.meter.activity.RecordActivity
import com.bradafen.meter.data.MeterMode
import com.bradafen.meter.data.MeterRecord
import com.bradafen.meter.databinding.FragmentOutdoorBinding
import com.bradafen.meter.viewmodels.MeterRecordViewModel
import dialog.MessageDialog
import dialog.TextInputDialog
import unnamed.SensorHelper
import java.util.Calendar

class OutdoorFragment : BaseFragment<FragmentOutdoorBinding, MeterRecordViewModel>() {


    companion object {
        fun newInstance() = OutdoorFragment()
    }

    /**
     * Latest lux from the sensor, updated only while iconRight is selected. It is used as the
     * fallback start lux and as the saved average.
     */
    var lightValue: Int = 0

    /**
     * Running min, max and average statistics that every sensor reading updates, formatted into
     * the three value texts.
     */
    var settings = LightSettings()

    /**
     * Built on first use, after the fragment is attached, because requireActivity() is not
     * available earlier.
     */
    private val stopDialog: MessageDialog by lazy {
        MessageDialog(requireActivity(), "").apply {
            setTitle(ResourceHelper.getString(R.string.no_reading_title))
            setContent(ResourceHelper.getString(R.string.no_reading_message))
            setCloseVisibleAndShow(false)
        }
    }

    /**
     * Confirming the entered name passes it to saveRecord, which is the only path that saves a
     * manual record.
     */
    private val nameDialog: TextInputDialog by lazy {
        TextInputDialog(requireActivity()).apply {
            setTitle(ResourceHelper.getString(R.string.record_name_title))
            setOnConfirmListener { name ->
                saveRecord(name)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        binding.title.setTitle(ResourceHelper.getString(R.string.outdoor_title))
        binding.title.setRightIconCallback { openRecords() }
        binding.iconRight.isSelected = true

        // gauge setup
        binding.gaugeView.setStep(5)
        // Lux between 1000 and 25000 is the normal band, the same one the listener uses for its
        // subtitle.
        binding.gaugeView.setRange(1000, 25000)
        binding.gaugeView.showRange()

        // The gauge runs past the normal band, so readings above 25000 still fit up to 40000.
        binding.gaugeView.setMaxProgress(40000f)

        binding.iconRight.setOnClickListener {
            onStartClick(it)
        }

        binding.iconLeft.setOnClickListener {
            onStopClick(it)
        }

        // A stored start time of 0 means no session, so the start panel is shown.
        val startTimeStamp = AppPrefs.getLong("outdoor_start", 0L)

        if (startTimeStamp == 0L) {
            binding.bottomPanel.visibility = View.VISIBLE
            binding.topPanel.visibility = View.GONE
        } else {

            // Compares against 23:59:59.999 of the start day. A session started yesterday is past
            // that point, so it falls into the auto-save branch.
            if (System.currentTimeMillis() <= endOfDay(startTimeStamp)) {
                binding.bottomPanel.visibility = View.GONE
                binding.topPanel.visibility = View.VISIBLE
            } else {
                binding.bottomPanel.visibility = View.VISIBLE
                binding.topPanel.visibility = View.GONE

                // a measurement left running past its day is closed at that day's end
                viewModel.insert(MeterRecord().apply {
                    this.mode = MeterMode.OUTDOOR_MODE
                    // Min, avg and max all take the lux stored at start, because no readings from
                    // the old session are kept.
                    this.meterMinValue = AppPrefs.getInt("outdoor_start_lux", lightValue)
                    this.meterAvgValue = AppPrefs.getInt("outdoor_start_lux", lightValue)
                    this.meterMaxValue = AppPrefs.getInt("outdoor_start_lux", lightValue)
                    this.remark = ResourceHelper.getString(R.string.auto_saved_remark)
                    this.startTimeStamp = AppPrefs.getLong("outdoor_start", 0L)
                    this.endTimeStamp = endOfDay(startTimeStamp)
                }) {
                    reloadDuration()
                }
                // Clearing the start time stops the same session from being auto-saved again on
                // the next initViews.
                AppPrefs.putLong("outdoor_start", 0L)
            }
        }
    }

    private fun reloadDuration() {
        viewModel.loadDuration(MeterMode.OUTDOOR_MODE)
    }

    override fun initObservers() {
        super.initObservers()

        // The view model fills durationText after each loadDuration call, which happens on resume
        // and after every insert.
        viewModel.durationText.observe(this) {
            setStatus(it)
        }
    }

    private fun onStartClick(view: View) {
        binding.bottomPanel.visibility = View.GONE
        binding.topPanel.visibility = View.VISIBLE

        // Stores the session state that survives leaving the screen; initViews reads it back to
        // restore the running panel.
        AppPrefs.putLong("outdoor_start", System.currentTimeMillis())
        AppPrefs.putInt("outdoor_start_lux", lightValue)
        ToastHelper.show(R.string.outdoor_started)
    }

    // ---------------------------
    // OPEN RECORDS SCREEN
    // ---------------------------

    private fun openRecords() {
        RecordActivity.launcher.start(requireActivity(), MeterMode.OUTDOOR_MODE)
    }

    private fun onStopClick(view: View) {
        // If the average still reads "--" there is nothing to save, so the no-reading dialog
        // appears instead of the name prompt.
        if (binding.avgValueText.text.toString() == "--") {
            stopDialog.setCloseVisibleAndShow(false)
        } else {
            nameDialog.show()
        }
    }

    private fun saveRecord(name: String) {
        viewModel.insert(MeterRecord().apply {
            this.mode = MeterMode.OUTDOOR_MODE
            // Min comes from the reading at start and average from the latest lux, while max is
            // parsed back out of the max value text on screen.
            this.meterMinValue = AppPrefs.getInt("outdoor_start_lux", lightValue)
            this.meterAvgValue = lightValue
            // The max comes back as a number parsed from the displayed text, not from settings.
            this.meterMaxValue = AppPrefs.parseInt(binding.maxValueText.text.toString())
            this.remark = name
            this.startTimeStamp = AppPrefs.getLong("outdoor_start", 0L)
            this.endTimeStamp = System.currentTimeMillis()
        }) {
            reloadDurationAfterSave()
        }

        binding.bottomPanel.visibility = View.VISIBLE
        binding.topPanel.visibility = View.GONE
        // Clears the session only after the insert is issued; the callback then refreshes the
        // duration.
        AppPrefs.putLong("outdoor_start", 0L)

        ToastHelper.show(R.string.outdoor_saved)
    }

    /**
     * Sets the given time to 23:59:59.999 on the same date in the default time zone. For example,
     * 14:30 on any day becomes 23:59:59.999 of that day.
     */
    fun endOfDay(time: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 999)
        return cal.timeInMillis
    }

    private fun reloadDurationAfterSave() {
        viewModel.loadDuration(MeterMode.OUTDOOR_MODE)
    }

    private val lightListener = object : SensorHelper.Listener {
        override fun onLightChanged(lux: Int) {

            // iconRight is set to selected in initViews, so readings update the display while this
            // fragment listens.
            if (binding.iconRight.isSelected) {
                settings.update(lux)
                lightValue = lux


                binding.gaugeView.setProgress(lux)

                binding.minValueText.setText(settings.minText())
                binding.maxValueText.setText(settings.maxText())
                binding.avgValueText.setText(settings.averageText())

                // Both ends are inclusive: 25000 counts as normal, 999 as low and 25001 as high.
                if (lux in 1000..25000) {
                    binding.subtitleText.setText(ResourceHelper.getString(R.string.outdoor_light_normal))
                } else if (lux < 1000) {
                    binding.subtitleText.setText(ResourceHelper.getString(R.string.outdoor_light_low))
                } else {
                    binding.subtitleText.setText(ResourceHelper.getString(R.string.outdoor_light_high))
                }
            }
        }
    }

    private fun setStatus(s: String) {
        binding.statusText.setText(s)
    }

    override fun createViewModel(): MeterRecordViewModel {
        return ViewModelProvider(this).get(MeterRecordViewModel::class.java)
    }

    override fun createBinding(): FragmentOutdoorBinding {
        return FragmentOutdoorBinding.inflate(layoutInflater)
    }

    /**
     * Unregistering on pause and registering on resume limits sensor callbacks to the time the
     * fragment is in front.
     */
    override fun onPause() {
        super.onPause()
        SensorHelper.unregister(lightListener)
    }

    override fun onResume() {
        super.onResume()
        reloadDuration()
        SensorHelper.register(lightListener)
    }
}
