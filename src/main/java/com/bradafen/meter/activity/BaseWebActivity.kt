/*
 * Hosts one web page under a title bar by adding a WebView to a container at runtime and enabling
 * scripts, storage and geolocation on it. Subclasses supply the URL and title; initView sets the
 * title and back icon, and initWebView then loads the page unless handleUrl treats it as a non-web
 * link. Non-http links, both at launch and during navigation, open a confirmation dialog whose
 * confirm action passes the URL to AppUtils. Back presses walk the WebView history first, pause
 * and resume are forwarded to the WebView, and release destroys the WebView and clears its field.
 */
package com.bradafen.meter.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bradafen.meter.R
import com.bradafen.meter.databinding.ActivityBaseWebBinding
import com.bradafen.meter.viewmodels.EmptyViewModel
import app.common.AppUtils
import app.common.ResourceHelper
import app.common.ToastHelper
import dialog.CommonDialog

abstract class  BaseWebActivity : BaseActivity<
        ActivityBaseWebBinding,
        EmptyViewModel
        >() {
    abstract val pageUrl: String
    fun getUrl(): String = pageUrl

    abstract val pageTitle: String
    fun getTitleText(): String = pageTitle

    /**
     * 是否从网页内容获取标题，默认使用自定义标题
     * 可以通过重写此方法来控制是否使用从网页获取的标题
     */
    open val isTitleEmpty: Boolean = false
    // When this returns true, onPageFinished replaces the fixed title with the loaded page's own
    // title.
    open fun shouldUsePageTitle(): Boolean = isTitleEmpty

    override fun initView() {
        super.initView()
        binding.titleView.setTitle(getTitleText())
        binding.titleView.setLeftIconCallback { onBackPressed() }
        initWebView()
    }

    override fun createViewModel(): EmptyViewModel {
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun createBinding(): ActivityBaseWebBinding {
        // DataBindingUtil.setContentView both inflates the layout and sets it as the content view,
        // so binding is ready before createViewModel and initView run.
        return DataBindingUtil.setContentView(this, R.layout.activity_base_web)
    }

    // Returning the layout's status bar view turns on BaseActivity's immersive setup and its tip
    // timer for every web page.
    override fun getImmersiveView(): View? {
        return binding.vStatusBar
    }

    // Returning false makes updateStatusBar a no-op here, so the network tip never appears, even
    // though the timer still fires.
    override fun isBarsEnabled(): Boolean {
        return false
    }

    private var webView: WebView? = null

    fun initWebView() {
        // The WebView is created in code rather than in the layout, so release can remove it,
        // destroy it and null the field.
        webView = WebView(this)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView?.layoutParams = params
        binding.webContainer.addView(webView)
        webView?.configureWebView()
        // A start URL that does not begin with http is never loaded; the confirmation dialog
        // appears instead.
        if (!handleUrl(getUrl())) {
            webView?.loadUrl(getUrl())
        }

    }

    internal fun WebView.configureWebView() {
        // 隐藏垂直滚动条
        setVerticalScrollBarEnabled(false)
        setVerticalFadingEdgeEnabled(false)

        settings.apply {
            // 启用JavaScript
            javaScriptEnabled = true
            // 允许访问文件
            allowFileAccess = true
            // 设置WebView布局
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // 禁用缩放
            setSupportZoom(false)
            builtInZoomControls = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            useWideViewPort = true
            setSupportMultipleWindows(false)
            javaScriptCanOpenWindowsAutomatically = true
            // Prepends a prefix to the default agent string, so a default of "X" becomes
            // "Meter_X".
            userAgentString = "Meter_" + userAgentString
            // 设置数据库
            databaseEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            // 保存密码
            savePassword = true
            // 设置启动DOM storage API功能
            domStorageEnabled = true
            // 设置启动地理定位
            setGeolocationEnabled(true)
            // Both paths point to private app directories, which getDir creates if they do not
            // exist.
            databasePath = getDir("databases", Context.MODE_PRIVATE).path
            setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).path)
            setPluginState(WebSettings.PluginState.ON_DEMAND)
            CookieSyncManager.createInstance(this@BaseWebActivity)
            CookieSyncManager.getInstance().sync()
        }

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 如果不使用页面标题，则跳过更新
                if (!shouldUsePageTitle()) {
                    // When page titles are not in use, the title set in initView stays in place.
                    return
                }

                // 获取页面标题并更新 Activity 标题,获取失败时置空字段
                val title: String = view?.title ?: ""

                // If view or its title is null, title is an empty string here, which blanks the
                // title bar.
                runOnUiThread {
                    binding.titleView.setTitle(title)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL becomes an empty string, which does not start with http and so opens
                // the dialog; returning true stops the WebView from loading the URL itself.
                return handleUrl(url ?: "")
            }
        }
        // 设置setWebChromeClient对象
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar hides at 100 and reappears at the next lower value, so each new page
                // load shows it again.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    if (binding.progressBar.visibility == View.GONE) {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    binding.progressBar.progress = newProgress
                }
            }
        }
    }

    private fun handleUrl(url: String): Boolean {
        // Any URL starting with http, including https, returns false and loads in place. Others,
        // such as tel: links, show the dialog and return true. The confirm action is replaced on
        // each call, so it always opens the latest URL.
        if (url.startsWith("http") || url.startsWith("https")) {
            return false
        }
        Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
        exitDialog.setOnConfirm {
            openExternalUrl(url)
        }
        exitDialog.show()
        return true
    }

    private fun openExternalUrl(url: String) {
        try {
            // Failures are printed and reported with a toast instead of propagating.
            AppUtils.openUrlInApp(url,"","")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.show(R.string.r)
        }
    }

    override fun onBackPressed() {
        // 如果WebView可以返回，则返回；否则关闭Activity
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // The WebView is paused before super.onPause, because super may call release, which
        // destroys the WebView and nulls the field.
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        webView?.onResume()
        super.onResume()
    }

    // BaseActivity's flag makes this run once. After removeAllViews, destroy and removeView, the
    // null field makes later pause, resume and back calls skip the WebView.
    override fun release() {
        super.release()
        webView?.let {
            val parentLayout = binding.webContainer
            // 移除所有子View
            it.removeAllViews()
            // 销毁WebView
            it.destroy()
            // 将WebView从父布局中移除
            parentLayout.removeView(it)
            // 释放资源
            webView = null
        }
    }

    /**
     * 打开非 http 链接前的确认对话框
     */
    val exitDialog: CommonDialog by lazy {
        // Built on first use and reused for every non-http link; handleUrl sets its confirm action
        // each time.
        createExitDialog()
    }

    private fun createExitDialog(): CommonDialog {
        return CommonDialog(this).apply {
            setTitle(ResourceHelper.getString(R.string.r0))
            setContent(ResourceHelper.getString(R.string.q))
            // The two button labels come from string resources; confirming runs the action
            // handleUrl last set.
            setButtons(ResourceHelper.getString(R.string.P), ResourceHelper.getString(R.string.I0))
        }
    }
}
