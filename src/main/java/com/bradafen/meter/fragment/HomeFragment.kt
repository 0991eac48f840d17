package com.bradafen.meter.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bradafen.meter.adapter.FragmentAdapter
import com.bradafen.meter.data.MeterMode
import com.bradafen.meter.databinding.FragmentHomeBinding
import com.bradafen.meter.viewmodels.EmptyViewModel
import app.common.AppPrefs
import event.ResultEvent

class HomeFragment : BaseFragment<FragmentHomeBinding, EmptyViewModel>() {

    /**
     * Creates the ViewModel for this screen.
     *
     * @return view model for the home screen
     */
    override fun createViewModel(): EmptyViewModel = ViewModelProvider(this).get(EmptyViewModel::class.java)

    /**
     * Creates the view binding for this screen.
     *
     * @return The view binding created for this screen.
     */
    override fun createBinding(): FragmentHomeBinding = FragmentHomeBinding.inflate(layoutInflater)

    /**
     * Called the first time the fragment is resumed.
     *
     */
    override fun onFirstResume() {

    }

    override fun onCleanup() {
        super.onCleanup()

    }

    /**
     * Initializes views after the base fragment binding and view model are ready.
     */
    override fun initViews() {
        // Swiping is turned off, so pages change only through setCurrentItem in this class.
        binding.pager.isUserInputEnabled = false
        // Page order sets the index mapping used by onModeChanged and the saved "current_mode": 0
        // light measure, 1 read mode, 2 outdoor, 3 plants.
        binding.pager.adapter = FragmentAdapter(
            arrayListOf<Fragment>(
                lightMeasureFragment,
                readModeFragment,
                outdoorFragment,
                plantsFragment
            ),
            requireActivity()
        )
        // A limit of 4 keeps all four pages alive, so switching modes does not recreate their
        // fragments.
        binding.pager.offscreenPageLimit = 4
    }

    /**
     * Restores the saved mode page and observes mode change events.
     *
     */
    override fun initObservers() {
        super.initObservers()

        val observer : Observer<ResultEvent> = Observer<ResultEvent> { event ->
            onModeChanged(event)
        }

        // Restores the last page without animation; when nothing has been saved it opens page 3,
        // the plants page.
        binding.pager.setCurrentItem(AppPrefs.getInt("current_mode", 3), false)

        // Observing with this fragment as lifecycle owner stops delivery once the fragment is
        // destroyed.
        LiveEventBus.get(ResultEvent::class.java).observe(this, observer)
    }

    companion object {


        fun newInstance(): HomeFragment = HomeFragment()

        private fun createOutdoorFragment() = OutdoorFragment.newInstance()

        private fun createReadModeFragment() = ReadModeFragment.newInstance()

        private fun createLightMeasureFragment() = LightMeasureFragment.newInstance()

        private fun createPlantsFragment() = PlantsFragment.newInstance()

    }


    // Event modes 2, 3 and 4 select pages 1, 2 and 3; any other mode selects the first page
    private fun onModeChanged(result: ResultEvent) {
        // Event modes are one above page indices, for example mode 3 stores 2 and shows the
        // outdoor page; the stored page index, not the mode, is what initObservers reads back.
        when(result.mode){
            MeterMode.READ_MODE -> {
                AppPrefs.putInt("current_mode" , 1)
                binding.pager.setCurrentItem(1, false)
            }
            MeterMode.OUTDOOR_MODE -> {
                AppPrefs.putInt("current_mode" , 2)
                binding.pager.setCurrentItem(2, false)
            }
            MeterMode.PLANTS_MODE -> {
                AppPrefs.putInt("current_mode" , 3)
                binding.pager.setCurrentItem(3, false)
            }
            else -> {
                AppPrefs.putInt("current_mode", 0)
                binding.pager.setCurrentItem(0, false)
            }
        }
    }

    // light measure fragment delegate
    val lightMeasureFragment by lazy {
        createLightMeasureFragment()
    }

    // read screen mode fragment delegate
    val readModeFragment by lazy {
        createReadModeFragment()
    }

    // outdoor fragment delegate
    val outdoorFragment by lazy {
        createOutdoorFragment()
    }

    val plantsFragment by lazy {
        createPlantsFragment()
    }

}
