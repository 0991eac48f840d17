/*
 * Lists four meter modes and, when one is tapped, posts a ResultEvent carrying that mode on
 * LiveEventBus for other code to act on. An enabled account posts at once. Otherwise, modes 3 and
 * 2 can first open a dialog that offers a reward ad or a VIP purchase, depending on ad config
 * flags and stored tags. The mode field holds the gated mode from the tap until the ad result
 * posts it. The purchase dialog is tied to the product view model in initObservers and receives
 * this fragment's activity results.
 */
package com.bradafen.meter.fragment

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AdManager
import app.common.AppPrefs
import app.common.ResourceHelper
import app.common.ToastHelper
import app.common.UserSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bradafen.meter.R
import com.bradafen.meter.RewardAd
import com.bradafen.meter.activity.BaseActivity
import com.bradafen.meter.adapter.ModeAdapter
import com.bradafen.meter.data.MeterMode
import com.bradafen.meter.databinding.FragmentSceneBinding
import com.bradafen.meter.viewmodels.EmptyViewModel
import com.bradafen.meter.viewmodels.ProductViewModel
import dialog.MessageDialog
import dialog.VipPurchaseDialog
import event.PurchaseEvent
import event.ResultEvent
import listener.AdEventListener

class SceneFragment : BaseFragment<FragmentSceneBinding, EmptyViewModel>() {
    companion object {
        fun newInstance(): SceneFragment = SceneFragment()
    }

    /**
     * Scoped to this fragment; it loads the products that the purchase dialog observes.
     */
    private val productViewModel: ProductViewModel by lazy { ViewModelProvider(this).get(ProductViewModel::class.java) }
    private val purchaseDialog: VipPurchaseDialog by lazy {
        VipPurchaseDialog(requireActivity() as BaseActivity<*, *>, adConfigViewModel).apply {
            setNeedsLogin(true)
            setOnBuy { submitOrder(productViewModel) }
            setLoadingListener { if (it) showLoading() else hideLoading() }
            setResultListener {
                if (it)
                    // On a successful purchase result, the ad config is fetched again. If that
                    // fetch succeeds, a PurchaseEvent is posted only when the account is now
                    // enabled, and the dialog is dismissed. Loading is hidden after the fetch
                    // either way.
                    adConfigViewModel.fetchAdConfig { if (it) { if (UserSession.isAccountEnabled()) { LiveEventBus.get(PurchaseEvent::class.java).post(PurchaseEvent()) }; dismissDialog() }; hideLoading() }
            }
        }
    }
    /**
     * Set to 3 or 2 just before the gate dialog is shown and to 1 for taps that are not gated.
     * onAdResult reads it, and 1 matches neither tag branch there.
     */
    private var mode = 3
    private val exitDialog: MessageDialog by lazy {
        MessageDialog(requireActivity()).apply {
            setTitle(ResourceHelper.getString(R.string.r0))
            setOnCloseListener {
                // Loading stays on until the ad calls onAdShow or onAdError.
                showLoading()
                rewardAd.show()
            }
            setOnNegativeListener {
                // If products are already loaded, the purchase dialog is shown. Otherwise only the
                // product load is started here, with loading shown.
                if (purchaseDialog.hasProduct())
                    purchaseDialog.showDialog()
                else {
                    showLoading()
                    productViewModel.loadProduct()
                }
            }
        }
    }
    private val rewardAd: RewardAd by lazy {
        // Uses the reward unit id from AdManager; the listener's callbacks clear the loading state
        // and report results.
        RewardAd(requireActivity(), AdManager.getAdIds().rewardId, object : AdEventListener {
            override fun onAdPrepare() {
                super.onAdPrepare()
            }

            override fun onAdReady() {
                super.onAdReady()
            }

            override fun onAdShow() {
                // This ends the loading started by the gate dialog's close listener.
                hideLoading()
            }

            override fun onAdClose() {

            }

            override fun onAdError() {
                hideLoading()
                ToastHelper.show(ResourceHelper.getString(R.string.a))
            }

            override fun onAdResult(valid: Boolean) {
                // ResultEvent is posted for the pending mode whether or not the reward was valid.
                // A valid reward clears the tag of mode 3 or 2, so later taps skip the gate.
                if(valid) if (mode == 3) AppPrefs.putBoolean("out_door_tag", false) else if (mode == 2) AppPrefs.putBoolean("read_tag", false)
                LiveEventBus.get(ResultEvent::class.java).post(ResultEvent(mode))
            }

            override fun onAdClick() {
                super.onAdClick()
            }
        })
    }

    override fun createViewModel() = ViewModelProvider(this).get(EmptyViewModel::class.java)

    override fun createBinding() = FragmentSceneBinding.inflate(layoutInflater)

    override fun onFirstResume() {
    }

    override fun onCleanup() {
        super.onCleanup()
        // rewardAd is lazy, so if the ad was never shown, this access creates it before destroying
        // it.
        rewardAd.destroy()
    }

    override fun initViews() {
        binding.list.layoutManager = LinearLayoutManager(requireActivity())
        val adapter = ModeAdapter()
        val modes = mutableListOf<MeterMode>()
        // List order follows these adds, and a click reads its MeterMode back by position.
        modes.add(MeterMode(MeterMode.PLANTS_MODE))
        modes.add(MeterMode(MeterMode.MEASURE_MODE))
        modes.add(MeterMode(MeterMode.READ_MODE))
        modes.add(MeterMode(MeterMode.OUTDOOR_MODE))
        adapter.setList(modes)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            val item = adapter.getItem(position) as MeterMode
            // An enabled account skips every gate and posts the tapped mode directly.
            if (UserSession.isAccountEnabled()) LiveEventBus.get(ResultEvent::class.java).post(ResultEvent(item.mode))
            else {
                // Outdoor and read modes stay behind a reward ad until one has been watched
                val outDoorTag=AppPrefs.getBoolean("out_door_tag", true)
                // Both tags default to true, so the gate applies until onAdResult stores false
                // after a valid reward.
                val readTag=AppPrefs.getBoolean("read_tag", true)
                // All three must hold. For example, tapping mode 3 with outdoorRewardAd off goes
                // to the last branch, which sets mode to 1 and posts ResultEvent(3) at once.
                if (item.mode == 3 && AdManager.getConfig().outdoorRewardAd && outDoorTag){
                    mode = 3

                    exitDialog.setContent(ResourceHelper.getString(R.string.Z))
                    exitDialog.setCloseVisibleAndShow(true)
                }

                else if (item.mode == 2 && AdManager.getConfig().readRewardAd && readTag){
                    exitDialog.setContent(ResourceHelper.getString(R.string.m0))
                    mode = 2
                    exitDialog.setCloseVisibleAndShow(true)
                }
                else{
                    mode = 1
                    // Posts the tapped item's mode, not the mode field, which is now 1.
                    LiveEventBus.get(ResultEvent::class.java).post(ResultEvent(item.mode))
                }
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Ties the purchase dialog to productViewModel's updates for as long as the activity
        // lives.
        purchaseDialog.observeViewModel(productViewModel, requireActivity() as AppCompatActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes every activity result on to the purchase dialog.
        purchaseDialog.onActivityResult(requestCode, resultCode, data)
    }
}
