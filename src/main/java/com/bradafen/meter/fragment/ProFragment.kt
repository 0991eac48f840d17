/*
 * A minimal fragment that inflates the home layout with an empty view model. It adds no view setup
 * and no first-resume work of its own.
 */
package com.bradafen.meter.fragment

import androidx.lifecycle.ViewModelProvider
import com.bradafen.meter.databinding.FragmentHomeBinding
import com.bradafen.meter.viewmodels.EmptyViewModel

class ProFragment : BaseFragment<FragmentHomeBinding, EmptyViewModel>() {

    override fun initViews() {
    }

    override fun createViewModel(): EmptyViewModel {
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun createBinding(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    /**
     * Overridden with an empty body, so this fragment does no work on its first resume.
     */
    override fun onFirstResume() {
    }

}
