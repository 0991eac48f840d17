/*
 * Streams light sensor readings into a gauge, a waveform chart and min, max and average texts, but
 * only while the center icon is selected. The sensor listener is registered in onResume and
 * unregistered in onPause. The left icon resets the statistics and shows "--" in the three texts.
 * The right icon either warns or opens a remark dialog. Confirming that dialog parses the shown
 * texts into a MeterRecord and inserts it through the view model.
 */
package com.bradafen.meter.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradafen.meter.R
import com.bradafen.meter.activity.RecordActivity
import com.bradafen.meter.data.MeterMode
import com.bradafen.meter.data.MeterRecord
import com.bradafen.meter.databinding.FragmentLightMeterBinding
import com.bradafen.meter.viewmodels.MeterRecordViewModel
import com.bradafen.meter.widget.WaveformChartView
import common.LightSettings
import app.common.AppPrefs
import app.common.ResourceHelper
import app.common.ToastHelper
import dialog.MessageDialog
import dialog.TextInputDialog
import unnamed.SensorHelper

class LightMeasureFragment : BaseFragment<FragmentLightMeterBinding, MeterRecordViewModel>(), SwipeRefreshLayout.OnRefreshListener {


    override fun createViewModel(): MeterRecordViewModel  = ViewModelProvider(this).get(MeterRecordViewModel::class.java)


    /**
     * Creates the view binding for this screen.
     *
     * @return The view binding created for this screen.
     */
    override fun createBinding(): FragmentLightMeterBinding = FragmentLightMeterBinding.inflate(layoutInflater)

    override fun onCleanup() {
        super.onCleanup()

    }

    /**
     * Initializes views after the base fragment binding and view model are ready.
     */
    override fun initViews() {
        super.initViews()
        // The selected state of the center icon is the measuring switch, and it starts on, so
        // samples count as soon as the listener is registered.
        binding.iconCenter.isSelected = true
        binding.gaugeView.setMaxProgress(90000f)
        // Center toggles measuring, left resets the statistics and chart, right saves a record.
        binding.iconCenter.setOnClickListener(::onModeToggle)
        binding.iconLeft.setOnClickListener(::onResetClick)
        binding.iconRight.setOnClickListener(::onSaveClick)
        binding.waveformChart.callback = (object : WaveformChartView.Callback {
            override fun onUserScroll() {
                // The point index is hidden while the chart scrolls and shown again when a point
                // is selected.
                binding.pointIndexText.visibility = View.GONE
            }

            override fun onPointSelected(index: Int) {
                binding.pointIndexText.visibility = View.VISIBLE
                binding.pointIndexText.text = index.toString()
            }
        })
        binding.title.setTitle(ResourceHelper.getString(R.string.t))
        binding.title.setRightIconCallback({
            startRecordActivity()
        })
    }

    /**
     * Stops receiving light sensor samples while the fragment is paused.
     *
     */
    override fun onPause() {
        super.onPause()
        // Unregisters the same listener object that onResume registers, so no samples arrive while
        // the fragment is paused.
        SensorHelper.unregister(listener)

    }

    /**
     * Starts receiving light sensor samples while the fragment is resumed.
     *
     */
    override fun onResume() {
        super.onResume()
        SensorHelper.register(listener)
    }

    /**
     * Called when the user pulls down to refresh.
     */
    override fun onRefresh() {
    }

    /**
     * This is a var because onResetClick swaps in a fresh instance, and the listener reads the
     * field on each sample, so it picks up the new one.
     */
    private var lightStats = LightSettings()

    /**
     * Both dialogs are lazy because requireActivity needs an attached fragment; each is built on
     * its first click and then reused.
     */
    val alertDialog by lazy { createAlertDialog() }

    val saveDialog by lazy { createSaveDialog() }

    private val listener = object : SensorHelper.Listener {

        override fun onLightChanged(value: Int) {
            // While the center icon is deselected, samples are dropped entirely, so the gauge,
            // chart and statistics stay frozen.
            if (binding.iconCenter.isSelected) {
                // The statistics are updated before the texts are read, so min, max and average
                // include this sample.
                lightStats.update(value)
                binding.gaugeView.setProgress(value)
                binding.waveformChart.addSample(value)
                binding.minValueText.text = lightStats.minText()
                binding.maxValueText.text = lightStats.maxText()
                binding.avgValueText.text = lightStats.averageText()
            }
        }

    }

    private fun createAlertDialog(): MessageDialog = MessageDialog(requireActivity(), "").apply {
        setTitle(ResourceHelper.getString(R.string.r0))
        setContent(ResourceHelper.getString(R.string.H))
    }

    private fun createSaveDialog(): TextInputDialog = TextInputDialog(requireActivity()).apply {
        setOnConfirmListener { input ->
            saveRecord(input)
        }
    }

    private fun startRecordActivity() {
        RecordActivity.launcher.start(requireActivity(), MeterMode.MEASURE_MODE)
    }

    private fun onModeToggle(view: View) {
        // Toggling off does not clear the statistics; measuring resumes from the same values.
        binding.iconCenter.isSelected = !binding.iconCenter.isSelected
    }

    private fun onResetClick(view: View) {
        binding.waveformChart.resetView()
        lightStats = LightSettings()
        // "--" is the marker that onSaveClick checks to decide whether anything has been measured.
        binding.minValueText.text = "--"
        binding.avgValueText.text = "--"
        binding.maxValueText.text = "--"
    }

    private fun onSaveClick(view: View) {
        val averageValue = binding.avgValueText.text.toString()
        // Example: after a reset with no sample since, the average reads "--", so the alert is
        // shown instead of the save dialog.
        if (averageValue == "--") {
            alertDialog.setCloseVisibleAndShow(false)
            return
        }
        saveDialog.show()
    }

    private fun saveRecord(input: String) {
        val currentRecord = MeterRecord()
        // The measure mode tags this record as coming from the light measure screen.
        currentRecord.mode = MeterMode.MEASURE_MODE
        // Min, average and max are parsed back from the on-screen text.
        currentRecord.meterMinValue = AppPrefs.parseInt(binding.minValueText.text.toString())
        currentRecord.meterAvgValue = AppPrefs.parseInt(binding.avgValueText.text.toString())
        currentRecord.meterMaxValue = AppPrefs.parseInt(binding.maxValueText.text.toString())
        currentRecord.remark = input
        currentRecord.startTimeStamp = System.currentTimeMillis()
        // The insert callback is empty, so the toast is shown straight away without waiting for
        // the insert to finish.
        viewModel.insert(currentRecord, {})
        ToastHelper.show(R.string.t0)
    }

    companion object {

        /**
         * HomeFragment uses this factory for one of its pager pages.
         */
        fun newInstance(): LightMeasureFragment = LightMeasureFragment()

    }

}
