package com.bradafen.meter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.meter.R
import com.bradafen.meter.viewmodels.AdConfigViewModel
import app.common.ResourceHelper
import dialog.LoadingDialog

abstract class BaseFragment<V : ViewBinding, M : ViewModel> : Fragment() {

    lateinit var binding: V
    lateinit var viewModel: M
    private var resumed = false
    private var cleanedUp = false

    /**
     * Applies the immersion bar when it is enabled and a target view is provided.
     */
    private fun setupImmersionBar() {
        // Skips all immersion setup unless subclasses both enable it and supply a target view; the
        // default null target view disables it.
        if (!isImmersionEnabled() || getImmersionTargetView() == null) {
            return
        }
        // Runs on every onResume as well as in onCreateView, so the bar is reapplied each time the
        // fragment returns to the foreground.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarColor(R.color.b)
        immersionBar.navigationBarColor(R.color.c)
        immersionBar.autoDarkModeEnable(true)
        val targetView = getImmersionTargetView()
        if (targetView != null) {
            immersionBar.fitsSystemWindows(true)
            immersionBar.statusBarView(targetView)
        }
        immersionBar.init()
    }

    /**
     * Hook called the first time the fragment is resumed.
     *
     * Subclasses can override this to trigger first time logic such as initial refresh or
     * one time setup work.
     *
     */
    open fun onFirstResume() {
    }

    /**
     * Hook called when cleanup is required before teardown.
     *
     * Subclasses can override this to release callbacks, cancel work, or clear temporary state.
     *
     */
    open fun onCleanup() {
        hideLoading()
    }

    /**
     * Initializes views after the base fragment binding and view model are ready.
     */
    protected open fun initViews() {}

    /**
     * Initializes observers after the base fragment binding, view model, and views are ready.
     */
    protected open fun initObservers() {}

    /**
     * Builds the binding for the fragment.
     *
     * Subclasses must implement this and return the view binding for the current screen.
     *
     */
    protected abstract fun createBinding(): V

    /**
     * Creates the view model for the fragment.
     *
     * Subclasses must implement this and return the view model used by the current screen.
     *
     */
    protected abstract fun createViewModel(): M

    /**
     * The binding instance is created and bound here,
     * and the abstract methods [createBinding] and [createViewModel] are called.
     *
     * Data observers are registered after the viewModel is initialized
     * in the subclass's [initObservers] method.
     *
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding must exist before createViewModel and the init hooks run, because initViews
        // and initObservers read binding directly.
        binding = createBinding()
        viewModel = createViewModel()
        // A new view is cleaned up again when it goes.
        cleanedUp = false

        setupImmersionBar()
        // Order matters: views are set up before observers so an observer that fires immediately
        // finds a configured view tree.
        initViews()
        initObservers()

        return binding.root
    }

    /**
     * Calls [onCleanup] once, if it has not run yet.
     */
    override fun onDestroyView() {
        // onCleanup can be reached from onPause, onDestroyView and onDestroy; the cleanedUp flag
        // makes it run at most once per view, and onCreateView clears it for a recreated one.
        if (!cleanedUp) {
            onCleanup()
            cleanedUp = true
        }
        super.onDestroyView()
    }

    /**
     * Calls [onCleanup] once, if it has not run yet.
     */
    override fun onDestroy() {
        if (!cleanedUp) {
            onCleanup()
            cleanedUp = true
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        setupImmersionBar()

        // The resumed flag is never reset, so onFirstResume fires only once per instance even if
        // the view is destroyed and recreated.
        if (!resumed) {
            resumed = true
            onFirstResume()
        }
    }

    override fun onPause() {
        super.onPause()

        // Run cleanup when the fragment's hosting activity is finishing
        activity?.let {
            // When the activity is finishing, cleanup runs here, earlier than onDestroyView, while
            // the activity is still available.
            if (it.isFinishing && !cleanedUp) {
                onCleanup()
                cleanedUp = true
            }
        }
    }

    // Loading dialog, created on first use

    private val loadingDialog by lazy {
        // Created lazily because requireActivity throws before the fragment is attached; the first
        // showLoading must come after attachment.
        LoadingDialog(requireActivity())
    }

    open fun showLoading(tip:String =ResourceHelper.getString(R.string.u)){
        loadingDialog.showMessage(tip)
    }

    open fun hideLoading(){
        // The isAdded check keeps cleanup from calling requireActivity through the lazy dialog
        // when the fragment is detached.
        if (isAdded) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Returns whether this fragment should participate in immersion bar management.
     *
     * Subclasses can override this to disable immersion handling for fragments that should
     * keep their original window insets behavior.
     *
     * @return True when immersion bar initialization should be applied.
     */
    protected open fun isImmersionEnabled(): Boolean = true

    /**
     * Returns the view that should drive dynamic status bar padding for this fragment.
     *
     * When this returns null, no immersion bar setup is applied.
     *
     * @return The target view for status bar offset handling, or null when no immersion handling is needed.
     */
    protected open fun getImmersionTargetView(): View? = null

    // Ad config view model, created on first use
    val adConfigViewModel by lazy { ViewModelProvider(this).get(AdConfigViewModel::class.java) }
}
