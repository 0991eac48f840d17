/*
 * Holds app start behind a privacy consent step, then optionally fetches ad configuration and
 * shows a splash ad before opening MainActivity. initData either shows the consent dialog or
 * registers onSplashReady with PersonalAdsManager; both paths lead to requestAdConfig, then
 * onAdConfigReceived, then startCountdown. startCountdown loads the splash ad and queues a delayed
 * handler message as a fallback to navigation. Ad events cancel that message or navigate on close.
 * onStop drops queued messages and sets pendingNavigation, so onResume navigates instead.
 */
package com.bradafen.meter.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.AdManager
import app.common.AppPrefs
import app.common.AppUtils
import app.common.PersonalAdsManager
import app.common.ResourceHelper
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.meter.MeterApplication
import com.bradafen.meter.R
import com.bradafen.meter.databinding.ActivitySplashBinding
import com.bradafen.meter.viewmodels.AdConfigViewModel
import com.bradafen.meter.viewmodels.SplashViewModel
import dialog.MessageDialog
import ad.SplashAdLoader
import listener.AdEventListener

class SplashActivity : BaseActivity<ActivitySplashBinding, AdConfigViewModel>() {

    private var startTime = 0L
    private var splashAdLoader: SplashAdLoader? = null
    /**
     * True from the moment a splash ad load starts until it fails, shows or closes; navigateToMain
     * reads it to reset suppression.
     */
    private var adLoading = false
    /**
     * Fallback timer: startCountdown sends message 0, and onAdLoaded, onAdShow, onStop and release
     * remove it. It navigates only if personal ads are still enabled when it fires.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (PersonalAdsManager.isPersonalAdsEnabled()) {
                // 进入主界面
                navigateToMain()
            }
        }
    }

    private val splashViewModel: SplashViewModel by lazy {
        ViewModelProvider(this).get(SplashViewModel::class.java)
    }
    /**
     * Read once when the activity is built and defaults to the current version code. privacyAgreed
     * updates the preference but not this field.
     */
    private val savedProtocolVersion = AppPrefs.getInt(
        "splash_private_protocol_version",
        AppUtils.getVersionCode()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A second launch into an existing task finishes here, skipping protocol loading and bar
        // setup.
        if (!isTaskRoot) {
            handler.removeCallbacksAndMessages(null)
            finish()
            return
        }
        // Stores the fetched protocol version; isProtocolUpdated compares it with
        // savedProtocolVersion, so a newer version asks for consent again.
        splashViewModel.protocol.observe(this, Observer { info ->
            // 保存协议更新版本号
            AppPrefs.putInt("protocol_update_version", info.versionCode)
        })
        splashViewModel.loadProtocol()

        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        // Finishes a navigation that onStop deferred while the activity was in the background.
        if (pendingNavigation) {
            navigateToMain()
        }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
        // Reading privateDialog here builds it if it was never shown. Navigation is deferred only
        // when the dialog is hidden, because the cleared handler message can no longer fire.
        if (!privateDialog.isShow() && PersonalAdsManager.isPersonalAdsEnabled()) {
            pendingNavigation = true
        }
    }

    private var pendingNavigation = false

    /**
     * Drops the loader and the PersonalAdsManager callback registered in initData or
     * privacyAgreed.
     */
    override fun release() {
        super.release()
        // 释放开屏广告
        splashAdLoader?.destroy()
        PersonalAdsManager.clearCallback()
        // 清除所有Handler消息
        handler.removeCallbacksAndMessages(null)
    }

    override fun enableImmersiveBar(): Boolean {
        return false
    }


    override fun createBinding(): ActivitySplashBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_splash)
    }


    override fun initData() {
        super.initData()
        // 记录首次安装版本号（如果尚未设置）
        if (AppPrefs.getInt("install_version", -1) == -1) {
            AppPrefs.putInt("install_version", AppUtils.getVersionCode())
        }
        if (needsPrivacyConsent()) {
            // post defers showing the dialog until the view's message queue runs it.
            binding.bottomContainer.post {
                showPrivacyDialog()
            }
        } else {
            startTime = System.currentTimeMillis()

            // onSplashReady runs only when PersonalAdsManager invokes this callback;
            // runPendingCallback below passes the activity to it.
            PersonalAdsManager.setCallback {
                onSplashReady()
            }
            if (AppUtils.isGoogleChannel()) {
                binding.logoContainer.visibility = View.VISIBLE
            }
            PersonalAdsManager.runPendingCallback(this)
        }
    }

    override fun isBarsEnabled(): Boolean {
        return false
    }

    /**
     * 授权流程结束后的回调
     */
    private fun onSplashReady() {
        // Without personal ads no ad config is fetched and the app goes straight to MainActivity.
        if (PersonalAdsManager.isPersonalAdsEnabled()) {
            requestAdConfig()
        } else {
            navigateToMain()
        }
    }

    /**
     * 请求广告配置
     */
    private fun requestAdConfig() {
        viewModel.loadAdConfig(::onAdConfigReceived)
    }

    /**
     * The result is ignored: the countdown starts whether or not the config loaded.
     */
    private fun onAdConfigReceived(success: Boolean) {
        startCountdown()
    }

    private fun isProtocolUpdated(): Boolean {
        val latestProtocolVersion = AppPrefs.getInt("protocol_update_version", 0)
        // Example: saved 12 and fetched 13 gives true; with no fetched value the default 0 never
        // exceeds a saved version.
        return latestProtocolVersion > savedProtocolVersion
    }

    private fun needsPrivacyConsent(): Boolean {
        // Defaults to true, so an install that never wrote the key needs consent.
        val consentPending = AppPrefs.getBoolean("splash_private_protocol", true)
        return consentPending || isProtocolUpdated()
    }

    /**
     * The text is picked on first access only, from whether the protocol version changed.
     */
    private val privateDialog: MessageDialog by lazy {
        MessageDialog(this).apply {
            if (isProtocolUpdated()) {
                setContent(ResourceHelper.getString(R.string.protocol_update_tip))
            } else {
                setContent(ResourceHelper.getString(R.string.privacy_tip))
            }
            setOnNegativeListener { exitApp() }
            setOnConfirmListener { privacyAgreed() }
        }
    }

    private fun showPrivacyDialog() {
        privateDialog.setCloseVisibleAndShow(false)
    }

    private fun exitApp() {
        finish()
    }

    private fun privacyAgreed() {
        AppPrefs.putBoolean("splash_private_protocol", false)
        // Copies the latest fetched protocol version into the saved one, falling back to the
        // current version code, so the same version is not asked about again.
        AppPrefs.putInt(
            "splash_private_protocol_version",
            AppPrefs.getInt("protocol_update_version", AppUtils.getVersionCode())
        )
        if (PersonalAdsManager.isPersonalAdsEnabled()) {
            prepareAndRequestAds()
        } else {
            // Shows the logo while waiting for PersonalAdsManager to run onAdConsentGranted.
            binding.logoContainer.visibility = View.VISIBLE
            PersonalAdsManager.setCallback {
                onAdConsentGranted()
            }
            PersonalAdsManager.runPendingCallback(this)
        }
    }

    private fun onAdConsentGranted() {
        prepareAndRequestAds()
    }

    override fun createViewModel(): AdConfigViewModel = ViewModelProvider(this).get(AdConfigViewModel::class.java)

    private fun startCountdown() {
        if (PersonalAdsManager.isPersonalAdsEnabled()) {
            loadSplashAd()
            // Waits 6000 ms when the config enables splash ads and 1500 ms otherwise. A loaded or
            // shown ad cancels this timer.
            if (AdManager.getConfig().splashAd) {
                splashDelay = 6000
            } else {
                splashDelay = 1500
            }
            handler.sendEmptyMessageDelayed(0, splashDelay)
        } else {
            navigateToMain()
        }
    }

    private fun prepareAndRequestAds() {
        // The application is told about consent before the ad config request starts.
        MeterApplication.instance.onPrivacyAgreed()
        requestAdConfig()
    }

    /**
     * 加载开屏广告
     */
    private fun loadSplashAd() {
        // Keeps a second countdown from creating another loader.
        if (splashAdLoader != null) {
            return
        }
        // Returns without setting adLoading, so navigateToMain leaves suppression alone.
        if (!AdManager.getConfig().splashAd ||
            !PersonalAdsManager.isPersonalAdsEnabled()) {
            return
        }
        adLoading = true
        AdManager.setSplashSuppressed(false)

        val host = binding.rootContainer
        splashAdLoader =
            SplashAdLoader(host, object : AdEventListener {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // After a load the timer is gone, so navigation waits for onAdClose.
                    handler.removeCallbacksAndMessages(null)
                }

                // The timer is still queued, so the handler navigates after splashDelay.
                override fun onAdLoadFailed() {
                    AdManager.setSplashSuppressed(false)
                    adLoading = false
                }

                override fun onAdShow() {
                    // 广告展示后隐藏 logo
                    binding.logoContainer.visibility = View.INVISIBLE
                    handler.removeCallbacksAndMessages(null)
                    adLoading = false
                    // Suppression stays on once an ad has shown; navigateToMain resets it only
                    // while a load is still pending.
                    AdManager.setSplashSuppressed(true)
                }

                override fun onAdClose() {
                    adLoading = false
                    // 关闭后即跳转主页
                    navigateToMain()
                }

            })
        splashAdLoader?.load()
    }

    /**
     * startCountdown overwrites this before queuing the timer.
     */
    private var splashDelay = 4000L

    private fun navigateToMain() {
        // adLoading stays true only while an ad is loading, so splash suppression is reset when the
        // user leaves before any ad result arrives.
        if (adLoading && splashAdLoader != null){
            AdManager.setSplashSuppressed(false)
        }
        // Cleared so a later onResume does not start MainActivity a second time.
        pendingNavigation = false
        MainActivity.start(this)
        finish()
    }
}
