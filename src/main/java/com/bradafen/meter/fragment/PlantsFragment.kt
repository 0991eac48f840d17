/*
 * Shows live light readings against the light range of a chosen plant. The plant list comes from
 * loadPlants and arrives through the plants observer. onPlantsLoaded restores the plant stored
 * under "plant_id", or else takes the first one, sizes the gauge and hands the list to the picker.
 * Picking a plant replaces the selection, resets the statistics if the plant changed and stores
 * its id. While resumed with a plant selected, each sensor reading updates LightSettings, the
 * gauge and a status message.
 */
package com.bradafen.meter.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.AppPrefs
import common.LightSettings
import app.common.ResourceHelper
import com.bradafen.meter.R
import com.bradafen.meter.data.Plant
import com.bradafen.meter.databinding.FragmentPlantsBinding
import com.bradafen.meter.viewmodels.MeterRecordViewModel
import dialog.PlantPicker
import unnamed.SensorHelper

class PlantsFragment : BaseFragment<FragmentPlantsBinding, MeterRecordViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance() = PlantsFragment()
    }

    /**
     * A null value means no plant yet: the sensor listener then does nothing and the select toggle
     * is ignored.
     */
    var selectedPlant: Plant? = null

    var settings = LightSettings()

    /**
     * The picker's selection callback routes to onPlantPicked. The list reaches it through
     * setPlants in onPlantsLoaded.
     */
    private val plantPicker: PlantPicker by lazy {
        PlantPicker(requireActivity()).apply {
            onPlantSelected = { onPlantPicked(it) }
        }
    }
    override fun onRefresh() {
    }

    private val lightListener = object : SensorHelper.Listener {
        override fun onLightChanged(lux: Int) {
            // Readings are ignored until a plant is selected; iconRight is not checked here.
            selectedPlant?.let {

                settings.update(lux)
                binding.gaugeView.setProgress(lux)
                binding.minValueText.setText(settings.minText())
                binding.maxValueText.setText(settings.maxText())
                binding.avgValueText.setText(settings.averageText())

                val min = it.minLight
                val max = it.maxLight


                // overall range
                val isSuitable = lux in min..max

                // The cases are checked in order. Lux inside min..max, ends included, is suitable,
                // below min is low and anything else is high. With min 500 and max 2000, a reading
                // of 2000 is suitable and 2001 is high.
                when {
                    isSuitable -> {
                        val msg = ResourceHelper.getFormattedString(
                            R.string.plant_light_suitable,
                            it.minLight, it.maxLight, it.optimalMinLight, it.optimalMaxLight
                        )

                        binding.statusText.setText(msg)
                    }

                    lux < it.minLight -> {
                        val msg = ResourceHelper.getFormattedString(
                            R.string.plant_light_low,
                            it.minLight, it.maxLight, it.optimalMinLight, it.optimalMaxLight
                        )

                        binding.statusText.setText(msg)
                    }

                    else -> {
                        val msg = ResourceHelper.getFormattedString(
                            R.string.plant_light_high,
                            it.minLight, it.maxLight, it.optimalMinLight, it.optimalMaxLight
                        )

                        binding.statusText.setText(msg)
                    }
                }
            }
        }
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // The plant list is fetched once on the first resume, and hideLoading runs when
        // onPlantsLoaded receives it.
        showLoading()
        viewModel.loadPlants()
    }

    override fun initViews() {
        super.initViews()


        binding.title.setRightIconCallback { plantPicker.show() }
        binding.iconRight.isSelected = false

        // gauge setup
        binding.gaugeView.setStep(5)
        binding.gaugeView.showRange()
        binding.gaugeView.setMaxProgress(1000f)

        binding.iconRight.setOnClickListener {
            onSelectToggle(it)
        }

        binding.iconLeft.setOnClickListener {
            onClearClick(it)
        }

        binding.layoutNetwork.retryButton.setOnClickListener { onRefreshClick(it) }
    }

    override fun initObservers() {
        viewModel.plants.observe(this) {
            onPlantsLoaded(it)
        }
    }

    private fun onSelectToggle(view: View) {
        // Toggling needs a selected plant; with none, the click does nothing.
        if (selectedPlant == null) return

        binding.iconRight.isSelected = !binding.iconRight.isSelected
    }

    private fun onClearClick(view: View) {
        // A fresh LightSettings drops the old min, max and average, and the texts go back to the
        // "--" placeholder.
        settings = LightSettings()
        binding.minValueText.setText("--")
        binding.avgValueText.setText("--")
        binding.maxValueText.setText("--")
    }

    private fun onRefreshClick(view: View) {
        showLoading()
        viewModel.loadPlants()

    }

    private fun onPlantsLoaded(list: ArrayList<Plant>?) {
        // -1 means no plant was ever stored, so the first plant in the list is used.
        val id = AppPrefs.getInt("plant_id", -1)

        if (id != -1) {
            selectedPlant = list?.firstOrNull { it.id == id }?.apply { isSelected = true }
        }

        if (selectedPlant == null) {
            selectedPlant = list?.getOrNull(0)?.apply { isSelected = true }
        }

        selectedPlant?.let {

            binding.title.setTitle(it.plantName)

            binding.gaugeView.setRange(it.minLight, it.maxLight)
            // The scale reaches 20 percent past the plant's max. For maxLight 2000, max is 2400
            // and step is 480, which rounds up to 500, giving 2500. For maxLight 2500, step is 600
            // and the scale stays 3000.
            val max = (it.maxLight * 1.2f).toInt()

            val step = max / 5

            // round the scale up so that each of the 5 steps is a multiple of 100
            if (step % 100 != 0) {
                val normalize = step / 100 + 1
                binding.gaugeView.setMaxProgress(5f * (normalize * 100))
            } else {
                binding.gaugeView.setMaxProgress(max.toFloat())
            }
        }

        plantPicker.setPlants(list!!)
        hideLoading()
    }

    private fun onPlantPicked(plant: Plant) {
        // Statistics reset only when a different plant is chosen; picking the same plant keeps the
        // running values.
        if (selectedPlant == null || selectedPlant!!.id != plant.id) {
            settings = LightSettings()
            binding.minValueText.setText("--")
            binding.avgValueText.setText("--")
            binding.maxValueText.setText("--")
        }

        selectedPlant = plant

        binding.gaugeView.setRange(plant.minLight, plant.maxLight)
        val max = (plant.maxLight * 1.2f).toInt()

        val step = max / 5

        // round the scale up so that each of the 5 steps is a multiple of 100
        if (step % 100 != 0) {
            val normalize = step / 100 + 1
            binding.gaugeView.setMaxProgress(5f * (normalize * 100))
        } else {
            binding.gaugeView.setMaxProgress(max.toFloat())
        }

        binding.title.setTitle(plant.plantName)

        // Persisting the id lets onPlantsLoaded select the same plant after the next load.
        AppPrefs.putInt("plant_id", selectedPlant!!.id)
    }

    override fun createViewModel(): MeterRecordViewModel {
        return ViewModelProvider(this).get(MeterRecordViewModel::class.java)
    }

    override fun createBinding(): FragmentPlantsBinding {
        return FragmentPlantsBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        SensorHelper.unregister(lightListener)
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered only while resumed and is removed again in onPause.
        SensorHelper.register(lightListener)
    }

}
