/*
 * Hosts the three-tab main screen: a pager holds the home, scene and mine fragments, and the tab
 * clicks both move the pager and restyle the tab icons and labels through selectTab. On start,
 * initView builds the pager, selects home and may show an interstitial ad. initData then watches
 * update info and shows an update dialog or, if none is on screen, advances a rating counter. The
 * shownForSplash and forceUpdate flags are written here and read later by the ad and dialog
 * callbacks, so each must be set before the ad is shown or the dialog is confirmed.
 */
package com.bradafen.meter.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bradafen.meter.R
import com.bradafen.meter.adapter.FragmentAdapter
import com.bradafen.meter.databinding.ActivityMainBinding
import com.bradafen.meter.fragment.HomeFragment
import com.bradafen.meter.fragment.MineFragment
import com.bradafen.meter.fragment.SceneFragment
import com.bradafen.meter.viewmodels.AppUpdateViewModel
import com.bradafen.meter.viewmodels.EmptyViewModel
import com.bradafen.meter.viewmodels.ProductViewModel
import app.common.AdManager
import app.common.AppPrefs
import app.common.AppUtils
import app.common.LocaleManager
import app.common.MarketLauncher
import app.common.ResourceHelper
import app.common.ToastHelper
import app.common.UserSession
import dialog.CommonDialog
import ads.InterstitialAdHelper
import event.PurchaseEvent
import event.ResultEvent
import listener.AdEventListener

class MainActivity : BaseActivity<ActivityMainBinding, EmptyViewModel>(), View.OnClickListener {

    /**
     * Holds the time in ms of the last back press that showed the hint toast. At 0 the first press
     * always shows it, because any current time minus 0 exceeds 2000.
     */
    private var lastBackPressTime = 0L

    private val appUpdateViewModel by lazy { ViewModelProvider(this)[AppUpdateViewModel::class.java] }
    private val productViewModel by lazy { ViewModelProvider(this)[ProductViewModel::class.java] }
    /**
     * The fragments are created lazily but are forced in initView when the adapter list is built.
     * These same instances later receive the forwarded activity results.
     */
    private val homeFragment by lazy { HomeFragment.newInstance() }
    private val sceneFragment by lazy { SceneFragment.newInstance() }
    private val mineFragment by lazy { MineFragment.create() }
    /**
     * Built on its first show() call. The listener reads shownForSplash only when the ad is
     * displayed, so the value set in initView before show() decides whether the daily count goes
     * up.
     */
    private val adHelper by lazy { InterstitialAdHelper(this, AdManager.getAdIds().insertId, object : AdEventListener{
        override fun onAdLoaded() {}

        override fun onAdShow() {
            // Only count towards the daily home ad limit when the ad was not forced by the splash flag
            if(!shownForSplash){
                AppPrefs.incrementDailyCount("home_ad_tag")
            }
        }
    }) }
    private var shownForSplash = false
    /**
     * Copied from the latest update info before the dialog is shown. The confirm handler reads it
     * to decide whether to close the activity.
     */
    private var forceUpdate = false

    /**
     * Confirm closes the activity only when the update is forced. Cancel opens the app market
     * listing instead.
     */
    private val updateDialog by lazy {
        CommonDialog(this).apply {
            setButtons(
                ResourceHelper.getString(R.string.R),
                ResourceHelper.getString(R.string.B0)
            )
            setOnConfirm {
                if(forceUpdate) finish()
            }
            setOnCancel {
                MarketLauncher.openAppMarket(this@MainActivity)
            }
        }
    }
    /**
     * Only the cancel button has an action, which opens the app market. The confirm handler is
     * empty.
     */
    private val rateDialog by lazy {
        CommonDialog(this).apply {
            setTitle(ResourceHelper.getString(R.string.r0))
            setButtons(ResourceHelper.getString(R.string.R),ResourceHelper.getString(R.string.n))
            setContent(ResourceHelper.getString(R.string.k))
            setOnConfirm {

            }
            setOnCancel {
                MarketLauncher.openAppMarket(this@MainActivity)
            }
        }
    }

    override fun onClick(v: View?) {

        // Each tab id moves the pager without smooth scrolling and selects the matching tab with
        // animation. A null or unknown view does nothing.
        when (v?.id) {
            R.id.T -> {
                binding.viewPager.setCurrentItem(0, false)
                selectTab(binding.ivHome, binding.tvHome, true)
            }
            R.id.q0 -> {
                binding.viewPager.setCurrentItem(1, false)
                selectTab(binding.ivScene, binding.tvScene, true)
            }
            R.id.f0 -> {
                binding.viewPager.setCurrentItem(2, false)
                selectTab(binding.ivMe, binding.tvMe, true)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun initView() {
        binding.viewPager.apply {
            // With user input off, the pager only moves through the tab clicks.
            isUserInputEnabled = false
            adapter = FragmentAdapter(
                arrayListOf(
                    homeFragment,
                    sceneFragment,
                    mineFragment
                ), this@MainActivity
            )
        }

        // Marks home as selected and sets its scale at once, with no animation.
        selectTab(binding.ivHome, binding.tvHome, false)
        binding.tabHome.setOnClickListener(this)
        binding.tabMe.setOnClickListener(this)
        binding.tabScene.setOnClickListener(this)
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        binding.viewPager.offscreenPageLimit = 3

        // The posted click runs after layout. selectTab returns early because home is already
        // selected, so the click only sets the pager to page 0.
        binding.root.post {
            binding.tabHome.performClick()
        }

        // When the splash flag is on, shownForSplash is set first so onAdShow skips the daily
        // counter; the ad is still shown below regardless of the limit.
        if (AdManager.shouldShowSplash()) {
            shownForSplash = true
        }
        // Example: with the splash flag off, homeAd on, a limit of 3 and 3 ads already shown
        // today, no ad appears. With the splash flag on, the ad appears whatever the count.
        if (AdManager.shouldShowSplash() ||
            (AdManager.getConfig().homeAd && !AppPrefs.hasReachedDailyLimit(
                "home_ad_tag",
                AdManager.getConfig().homeAdLimit
            ))) {
            AdManager.setSplashSuppressed(true)
            adHelper.show()
        }
        // The login check runs only while the ad config is not loaded, and its result is ignored.
        if(!AdManager.isConfigLoaded()){
            loginHelper.checkLogin { }
        }

        // Any ResultEvent, whatever it carries, returns the user to the home tab.
        LiveEventBus.get(ResultEvent::class.java)
            .observe(this) {
                binding.tabHome.performClick()
            }
    }

    override fun initData() {
        super.initData()
        appUpdateViewModel.updateInfoLiveData.observe(this) {
            // Because && binds tighter than ||, the dialog shows if the version is newer than the
            // stored one (which defaults to the installed one), or newer than the installed one
            // and forced. Example: with 10 installed and 12 stored, an incoming forced 11 is
            // shown, while an unforced 11 is skipped.
            if (it.versionCode > AppPrefs.getInt("app_update_version",AppUtils.getVersionCode())
                ||  it.versionCode > AppUtils.getVersionCode() && it.forceUpdate) {
                forceUpdate = it.forceUpdate
                updateDialog.setTitle(ResourceHelper.getString(R.string.K) + it.versionName)
                // Both Chinese tags use the zh text and any other tag uses the en text. A null
                // text becomes empty.
                if(LocaleManager.getLanguageTag() == "zh_CN"){
                    updateDialog.setContent(it.describeInfo_zh?:"")
                }else if(LocaleManager.getLanguageTag() == "zh_TW"){
                    updateDialog.setContent(it.describeInfo_zh?:"")
                } else updateDialog.setContent(it.describeInfo_en?:"")
                updateDialog.show()
                // Storing the offered version stops the same unforced update from being offered
                // again.
                AppPrefs.putInt("app_update_version", it.versionCode)
            }
            if (!updateDialog.isShowing()) {
                // Ask for a rating once the counter reaches 30
                var evaluate = AppPrefs.getInt("evaluate", 1)
                // The counter starts at 1 and is checked before it is incremented, so the prompt
                // appears on the 30th pass with no update dialog showing. After that the counter
                // only grows past 30, so the prompt never appears again.
                if (evaluate == 30) {
                    rateDialog.show()
                }
                evaluate += 1
                AppPrefs.putInt("evaluate", evaluate)
            }
        }

        appUpdateViewModel.checkAppUpdate()
        // Code 1 triggers a login refresh. A PurchaseEvent is posted only when login succeeds and
        // the account is enabled, and other codes are ignored.
        productViewModel.resultCallback = { code, googlePayResult ->
            if (code == 1) {
                loginHelper.checkLogin { success ->
                    if(success && UserSession.isAccountEnabled()){
                        LiveEventBus.get(PurchaseEvent::class.java).post(PurchaseEvent())
                    }
                }
            }
        }
    }

    /**
     * All three icons animate back to scale 1 and the other two tabs are deselected. The chosen
     * icon and label are then selected, and the icon grows to 1.15, either animated or set at
     * once.
     */
    private fun selectTab(btn: ImageView, txt: TextView, animation: Boolean) {
        // Re-clicking the current tab leaves its state and animations untouched.
        if (btn.isSelected) return
        animScale(1f, binding.ivHome)
        animScale(1f, binding.ivScene)
        animScale(1f, binding.ivMe)

        if (btn == binding.ivHome) {
            binding.ivMe.isSelected = false
            binding.ivScene.isSelected = false

            binding.tvMe.isSelected = false
            binding.tvScene.isSelected = false
        } else if (btn == binding.ivMe) {
            binding.ivHome.isSelected = false
            binding.ivScene.isSelected = false

            binding.tvHome.isSelected = false
            binding.tvScene.isSelected = false
        } else if (btn == binding.ivScene) {
            binding.ivHome.isSelected = false
            binding.ivMe.isSelected = false

            binding.tvHome.isSelected = false
            binding.tvMe.isSelected = false

        }

        btn.isSelected = true
        txt.isSelected = true
        if (animation) animScale(1.15f, btn) else {
            btn.scaleX = 1.15f
            btn.scaleY = 1.15f
        }
    }

    private fun animScale(value: Float, view: ImageView) {
        // Scales both axes to the given value over 300 ms.
        view.animate()
            .scaleX(value)
            .scaleY(value)
            .setDuration(300)
            .start()
    }

    override fun onBackPressed() {

        // A second press within 2 s exits through the default handling. A slower press shows the
        // hint again and restarts the window. Example: presses 1500 ms apart exit, while presses
        // 2500 ms apart show the toast twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            ToastHelper.show(getString(R.string.l))
            lastBackPressTime = System.currentTimeMillis()
        } else super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the fragment on screen, and page 0 (home) gets none.
        if (binding.viewPager.currentItem == 1) {
            sceneFragment.onActivityResult(requestCode, resultCode, data)
        } else if (binding.viewPager.currentItem == 2) {
            mineFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun createViewModel(): EmptyViewModel {
        return ViewModelProvider(this)[EmptyViewModel::class.java]
    }

    override fun createBinding(): ActivityMainBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_main)
    }

    override fun getImmersiveView(): View {
        return binding.vStatusBar
    }

    override fun enableImmersiveBar(): Boolean {
        return false
    }

    override fun release() {
        super.release()
        // Because adHelper is lazy, pausing it here creates the helper if it was never used.
        adHelper.pause()
        // Cleared so the config is treated as not loaded the next time this activity starts, which
        // triggers the login check in initView.
        AdManager.setConfigLoaded(false)
    }
}
