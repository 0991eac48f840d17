/*
 * Signs in through WeChat with login type 2. login checks that WeChat is installed, stores the
 * callback in the shared companion field and starts authorization. A completed authorization
 * triggers a server login with the openId and access token, and errors or cancels are reported.
 * The server call runs on the IO dispatcher and switches to Main to report success or failure.
 * Every result after authorization goes through the static pendingCallback, so it reaches
 * whichever callback was set last, and nothing is reported while it is null.
 */
package app.login

import android.app.Activity
import app.base.BaseLogin
import app.callback.LoginCallback
import app.common.ResourceHelper
import app.common.launchWithRetry
import com.bradafen.meter.MeterApplication
import com.bradafen.meter.R
import com.bradafen.meter.network.ApiServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wechat.WechatAuth

// login type 2 is WeChat
class WechatLogin(activity: Activity, loginCallback: LoginCallback) : BaseLogin(activity, loginCallback) {
    /**
     * The instance is built from the application context, not the activity; the activity is passed
     * only to authorize.
     */
    private val wechat: WechatAuth = WechatAuth.create("YOUR_WECHAT_APP_ID", MeterApplication.context)

    private val listener = object : WechatAuth.Listener {
        override fun onComplete(openId: String, accessToken: String) {
            fetchUserInfo(openId, accessToken)
        }

        override fun onError(message: String?) {
            showLoginFailure()
        }

        override fun onCancel() {
            pendingCallback?.onCancel(2)
        }
    }

    override fun login() {
        if (!wechat.isInstalled) {
            // This failure uses the direct callback, before pendingCallback is set, so it is
            // reported even if that field is null.
            callback.onFailure(2, ResourceHelper.getString(R.string.wechat_login_unavailable))
            return
        }
        // WeChat answers outside this object, so the answer goes to the callback kept here until
        // ThirdPartyLogin clears it.
        setCallback(callback)
        wechat.authorize(activity, "snsapi_userinfo", listener)
    }

    private fun showLoginFailure() {
        pendingCallback?.onFailure(2, ResourceHelper.getString(R.string.login_failed))
    }

    private fun fetchUserInfo(openId: String, accessToken: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // Launched on its own Main coroutine, apart from the IO request below.
            pendingCallback?.onStart()
        }
        // The second block passed to launchWithRetry reports the same login failure as an
        // unsuccessful response.
        CoroutineScope(Dispatchers.IO).launchWithRetry(
            {
                val response = ApiServiceProvider.service.login(2, openId, accessToken)
                val user = response.data
                withContext(Dispatchers.Main) {
                    // A response marked successful but carrying no user still counts as failure.
                    if (response.isSuccess && user != null) {
                        pendingCallback?.onSuccess(2, user)
                    } else {
                        showLoginFailure()
                    }
                }
            },
            { showLoginFailure() }
        )
    }

    companion object {
        /**
         * Shared by every instance; each login call replaces it, and setCallback(null) silences
         * later answers.
         */
        private var pendingCallback: LoginCallback? = null

        fun setCallback(callback: LoginCallback?) {
            pendingCallback = callback
        }
    }
}
