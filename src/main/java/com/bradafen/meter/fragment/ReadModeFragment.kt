/*
 * Shows live light-sensor readings on a gauge with a running minimum, average and maximum and a
 * status line, and saves the shown values as a record with a remark. The sensor listener is added
 * in onResume and removed in onPause, so readings arrive only while the fragment is resumed.
 * Inside that window, the center icon's selected state decides whether each reading is used. The
 * left icon resets the values and the right icon saves them. The title's right icon opens the
 * saved read-mode records.
 */
package com.bradafen.meter.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import common.LightSettings
import app.common.ResourceHelper
import app.common.ToastHelper
import app.common.AppPrefs
import com.bradafen.meter.R
import com.bradafen.meter.activity.RecordActivity
import com.bradafen.meter.data.MeterMode
import com.bradafen.meter.data.MeterRecord
import com.bradafen.meter.databinding.FragmentReadModeBinding
import unnamed.SensorHelper
import com.bradafen.meter.viewmodels.MeterRecordViewModel
import dialog.MessageDialog
import dialog.TextInputDialog

class ReadModeFragment : BaseFragment<FragmentReadModeBinding, MeterRecordViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        fun newInstance(): ReadModeFragment = ReadModeFragment()
    }

    /**
     * Keeps its running min, average and max across pauses; resetValues starts it over.
     */
    var calculator = LightSettings()
    /**
     * Lazy, so requireActivity is only called on first use from onSaveClick, once the fragment is
     * attached.
     */
    private val confirmDialog: MessageDialog by lazy {
        MessageDialog(requireActivity(), message = "").apply {
            setTitle(ResourceHelper.getString(R.string.r0))
            setContent(ResourceHelper.getString(R.string.H))
        }
    }
    private val remarkDialog: TextInputDialog by lazy {
        TextInputDialog(requireActivity()).apply {
            setOnConfirmListener {
                // Reads the three text views back rather than the calculator, so the saved record
                // matches what is on screen. It is the same mode passed to RecordActivity when the
                // list is opened.
                viewModel.insert(MeterRecord().apply {
                    mode = MeterMode.READ_MODE
                    meterMinValue = AppPrefs.parseInt(binding.minValueText.text.toString())
                    meterAvgValue = AppPrefs.parseInt(binding.avgValueText.text.toString())
                    meterMaxValue = AppPrefs.parseInt(binding.maxValueText.text.toString())
                    remark = it
                    // The timestamp is taken when the remark is confirmed, not when the first
                    // reading came in.
                    startTimeStamp = System.currentTimeMillis()
                }) { }
                // The toast is shown straight after insert is called, not from its callback, which
                // is empty.
                ToastHelper.show(R.string.t0)
            }
        }
    }
    private val lightListener = object : SensorHelper.Listener {
        override fun onLightChanged(lux: Int) {
            // Readings are only taken while the center icon is selected
            if (binding.iconCenter.isSelected) {
                calculator.update(lux)
                // The gauge gets the raw lux against the maximum of 1000 set in initViews.
                binding.gaugeView.setProgress(lux)
                binding.minValueText.text = calculator.minText()
                binding.maxValueText.text = calculator.maxText()
                binding.avgValueText.text = calculator.averageText()
                // Picks one of three bands, with 300 through 500 inclusive in the middle band. For
                // example, 299 gets N, 300 and 500 get M, and 501 gets d.
                if ((lux >= 300 && lux < 501)) {
                    binding.statusText.text = ResourceHelper.getString(R.string.M)
                } else if (lux < 300) {
                    binding.statusText.text = ResourceHelper.getString(R.string.N)
                } else {
                    binding.statusText.text = ResourceHelper.getString(R.string.d)
                }
            }

        }

    }

    override fun onRefresh() {

    }


    override fun createViewModel() = ViewModelProvider(this).get(MeterRecordViewModel::class.java)

    override fun createBinding() = FragmentReadModeBinding.inflate(layoutInflater)

    override fun initViews() {
        super.initViews()
        binding.title.setTitle(ResourceHelper.getString(R.string.l0))
        binding.title.setRightIconCallback { openRecordList() }

        // Starts selected so readings show as soon as onResume registers the listener.
        binding.iconCenter.isSelected = true

        binding.gaugeView.setStep(5)
        binding.gaugeView.showRange()
        binding.gaugeView.setMaxProgress(1000f)

        binding.iconCenter.setOnClickListener { toggleSelected(it) }
        binding.iconLeft.setOnClickListener { resetValues(it) }
        binding.iconRight.setOnClickListener { onSaveClick(it) }
    }

    private fun openRecordList() {
        RecordActivity.start(requireActivity(), MeterMode.READ_MODE)
    }

    private fun toggleSelected(view: View) {
        // This only gates the listener: the sensor stays registered and the calculator keeps its
        // values, so selecting again carries on the same running figures.
        binding.iconCenter.isSelected = !binding.iconCenter.isSelected
    }

    /**
     * Clears the displayed text and starts the calculator over, so the next update shows only the
     * readings taken after the reset.
     */
    private fun resetValues(view: View) {
        // The listener reads this property on every callback, so it picks up the new instance at
        // once. The gauge and status text keep their last values until the next reading.
        calculator = LightSettings()
        binding.minValueText.text = "--"
        binding.avgValueText.text = "--"
        binding.maxValueText.text = "--"
    }

    private fun onSaveClick(view: View) {
        // "--" means no reading has been taken yet
        if (binding.avgValueText.text.toString() == "--") {
            confirmDialog.setCloseVisibleAndShow(false)
        } else {
            remarkDialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        SensorHelper.unregister(lightListener)
    }

    override fun onResume() {
        super.onResume()
        // The same listener object is registered here and unregistered in onPause, so it is held
        // only while the fragment is resumed.
        SensorHelper.register(lightListener)
    }
}
