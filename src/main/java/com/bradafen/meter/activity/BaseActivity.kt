/*
 * Provides a generic activity base that builds a view binding and view model, sets up the status
 * and navigation bars, and shows overlays for network state, loading and empty content. onCreate
 * registers the activity with ActivityStack, then calls createBinding, createViewModel,
 * setupImmersiveBar, initView and initData in that order, so binding already exists when
 * createViewModel and initView run. Each resume posts a delayed check that adds or removes a
 * network tip overlay on the decor view. The tip's retry click refetches the ad configuration and
 * then checks again. Cleanup goes through release, and a flag lets pause, stop or destroy trigger
 * it only once.
 */
package com.bradafen.meter.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.meter.R
import com.bradafen.meter.databinding.LayoutNetworkBinding
import com.bradafen.meter.databinding.LayoutTopTipBinding
import com.bradafen.meter.viewmodels.AdConfigViewModel
import app.common.ActivityStack
import app.common.AdManager
import app.common.LocaleManager
import app.common.ResourceHelper
import app.common.ScreenUtils
import app.common.TextSizes
import dialog.EmptyView
import dialog.LoadingDialog

/**
 * T is the binding type that createBinding returns, and M is the view model type that
 * createViewModel returns; both are assigned in onCreate before any init hook runs.
 */
abstract class BaseActivity<T : ViewBinding, M : ViewModel> : AppCompatActivity() {
    lateinit var binding: T
    lateinit var viewModel: M

    /**
     * Only release sets this flag, and onPause, onStop and onDestroy check it, so those callbacks
     * call release at most once per instance.
     */
    private var released: Boolean = false
    val loadingDialog by lazy { LoadingDialog(this) }
    val loginHelper by lazy { LoginHelper(this) }

    open fun initView() {}
    open fun initData() {}

    abstract fun createViewModel(): M

    open fun isBarsEnabled(): Boolean {
        return true
    }

    open fun getImmersiveView(): View? {
        return null
    }

    /**
     * When newBase is null, super.attachBaseContext is skipped entirely; otherwise LocaleManager's
     * wrapped context becomes the base and the saved locale is applied right after.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(LocaleManager.wrapContext(it))
            LocaleManager.applyLocale(this, LocaleManager.getSavedLocale(this))
        }
    }

    /**
     * Reapplies the saved locale after every configuration change, so a system change does not
     * replace the locale the app stored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.applyLocale(this, LocaleManager.getSavedLocale(this))
    }

    fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * When no tip is passed, the message comes from a string resource.
     */
    fun showLoading(tip: String = ResourceHelper.getString(R.string.u)) {
        loadingDialog.showMessage(tip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.addActivity(this)
        binding = createBinding()
        viewModel = createViewModel()
        setupImmersiveBar()
        initView()
        initData()
    }

    fun setupImmersiveBar() {
        // Runs only when enableImmersiveBar is true and a subclass returns a view from
        // getImmersiveView; that view is handed to statusBarView.
        if (enableImmersiveBar() && getImmersiveView() != null) {
            ImmersionBar.with(this, false).apply {
                statusBarColor(R.color.b)
                navigationBarColor(R.color.c)
                autoDarkModeEnable(true)
                getImmersiveView()?.let {
                    // Below Android 15, fitsSystemWindows handles the insets; on Android 15 and
                    // above, a listener on the decor view pads it by the navigation bar insets
                    // instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        fitsSystemWindows(true)
                    } else {
                        ViewCompat.setOnApplyWindowInsetsListener(this@BaseActivity.window.decorView) { view, insets ->
                            applyNavigationBarInsets(view, insets)
                        }
                    }
                    statusBarView(it)
                }
            }.init()
        }
    }

    open fun enableImmersiveBar(): Boolean = true

    /** 底部 Navigation Bar inset 处理（Android 15+ / edge-to-edge） */
    private fun applyNavigationBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Left and right padding are forced to zero, so a 48 px bottom bar gives a bottom padding
        // of 48 and a side padding of 0; the insets are returned unconsumed, so children still
        // receive them.
        view.setPadding(0, navigationBarInsets.top, 0, navigationBarInsets.bottom)
        return insets
    }

    abstract fun createBinding(): T

    override fun onStop() {
        super.onStop()
        // Covers an activity that finishes after its onPause check has already run; the flag keeps
        // onDestroy from calling release again.
        if (isFinishing && !released) {
            release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!released) {
            release()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending tip check so it cannot fire while the activity is paused; onResume
        // posts it again.
        getImmersiveView()?.removeCallbacks(updateTipRunnable)
        if (isFinishing && !released) {
            release()
        }
    }

    override fun onResume() {
        super.onResume()
        // 重新开始倒计时
        restartTipTimer()
    }

    /**
     * Subclasses that override this must call super, because only this body sets the flag; without
     * it, onDestroy would call release a second time.
     */
    open fun release() {
        hideLoading()
        ActivityStack.removeActivity(this)
        released = true
    }

    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        // Any exception during registration is swallowed and null is returned, which is the same
        // value returned when no sticky broadcast matches.
        return try {
            super.registerReceiver(receiver, filter)
        } catch (_: Exception) {
            null
        }
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver?) {
        try {
            // Exceptions, such as unregistering a receiver that was never registered, are printed
            // instead of thrown.
            super.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val adConfigViewModel by lazy {
        // Fetched from this activity's ViewModelProvider on first access, so it shares the
        // activity's view model store and survives configuration changes.
        ViewModelProvider(this).get(AdConfigViewModel::class.java)
    }

    /**
     * When getImmersiveView returns null, nothing is posted, so activities without a status bar
     * view never run the tip check; otherwise the check runs 3000 ms after each call.
     */
    fun restartTipTimer() {
        // 先取消之前的任务
        getImmersiveView()?.removeCallbacks(updateTipRunnable)
        // 3秒后更新状态栏提示
        getImmersiveView()?.postDelayed(updateTipRunnable, 3000)
    }

    private val updateTipRunnable = Runnable {
        updateStatusBar()
    }

    val networkBinding by lazy {
        // Inflated once on first access, and the retry listener is attached at that moment, so
        // every later show of the tip reuses the same view and listener.
        LayoutNetworkBinding.inflate(layoutInflater).apply {
            statusText.setOnClickListener {
                onNetworkRetryClick(it)
            }
        }
    }
    private val topTipBinding by lazy { LayoutTopTipBinding.inflate(layoutInflater) }

    /**
     * 网络重试点击事件处理
     */
     fun onNetworkRetryClick(view: View) {
        // 重新获取广告配置
        showLoading()
        // The callback hides the loading dialog and rechecks the tip whatever the success value
        // is.
        adConfigViewModel.fetchAdConfig { success ->
            onAdConfigLoaded(success)
        }
    }

    /**
     * 广告配置加载完成回调
     * @param success 是否加载成功
     */
    private fun onAdConfigLoaded(success: Boolean) {
        // 隐藏加载对话框
        hideLoading()
        // 更新状态栏提示
        updateStatusBar()
    }

    fun showTopTip() {
        // Returns silently when the decor view is not a ViewGroup. The overlay is added only if it
        // is absent, so repeated calls never stack copies, and the click consumer and top margin
        // are set only on that first add.
        val rootView = window.decorView as? ViewGroup ?: return
        if (rootView.indexOfChild(networkBinding.root) == -1) {
            rootView.addView(
                networkBinding.root,
                ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT)
            )
            // 消费点击，避免穿透到下层
            networkBinding.container.setOnClickListener { }
            // For example, if TextSizes.dp(78) returns 234 and the status bar is 72 px tall, the
            // container's top margin becomes 306.
            val topMargin = TextSizes.dp(78) + ImmersionBar.getStatusBarHeight(this)
            val layoutParams = networkBinding.container.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = topMargin
            networkBinding.container.layoutParams = layoutParams
        }
    }

    fun updateStatusBar() {
        if(isBarsEnabled()) {
            // Nothing happens when isBarsEnabled is false. The tip shows if the ad config is not
            // loaded or the network is unavailable, and it is removed only when both checks pass.
            if (!AdManager.isConfigLoaded() || !ScreenUtils.isNetworkAvailable(this)) {
                showTopTip()
            } else {
                removeTopTip()
            }
        }
    }

    fun removeTopTip() {
        (window.decorView as? ViewGroup)?.apply {
            if (indexOfChild(networkBinding.root) != -1) {
                removeView(networkBinding.root)
            }
        }
    }

    private fun createEmptyStateView(): EmptyView {
        return EmptyView(this).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    // 空状态布局与显示逻辑
    val emptyView: EmptyView by lazy { createEmptyStateView() }

    fun setEmptyImage(drawableId: Int) {
        emptyView.setImageResource(drawableId)
    }

    fun setEmptyText(emptyText: String) {
        emptyView.setEmptyText(emptyText)
    }

    fun showEmptyView() {
        val root = window.decorView as ViewGroup
        // The empty view is attached to the decor view once; after that, show and hide only toggle
        // it, and hideEmptyView leaves it attached.
        if (root.indexOfChild(emptyView) == -1) {
            root.addView(emptyView)
        }
        // 确保显示
        emptyView.show()
    }

    fun hideEmptyView() {
        emptyView.hide()
    }
}
