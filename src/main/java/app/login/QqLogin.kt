/*
 * Drives a QQ single sign-on login. login() checks SSO support and starts the SDK flow with a
 * shared listener, and the hosting activity must forward its results through onActivityResult for
 * that listener to fire. On completion, parseToken stores openId and accessToken, which
 * fetchUserInfo then sends to the backend. Each outcome reaches the callback tagged with login
 * type 1.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.base.BaseLogin
import app.callback.LoginCallback
import app.common.ResourceHelper
import app.common.launchWithRetry
import com.bradafen.meter.network.ApiServiceProvider
import com.bradafen.meter.MeterApplication
import com.bradafen.meter.R
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// login type 1 is QQ
class QqLogin(activity: Activity, loginCallback: LoginCallback) : BaseLogin(activity, loginCallback) {
    private val tencent: Tencent = Tencent.createInstance("YOUR_QQ_APP_ID", MeterApplication.context)
    /**
     * Written by parseToken before its emptiness check, so both fields can hold partial values
     * after a failed parse; fetchUserInfo sends them unchecked.
     */
    private var openId: String = ""
    private var accessToken: String = ""

    /**
     * Used by both login and onActivityResult, so the SDK reports to this one listener whichever
     * path delivers the result.
     */
    private val listener = object : IUiListener {
        override fun onError(e: UiError) {
            showLoginFailure()
        }

        override fun onComplete(response: Any?) {
            if (response == null) {
                showLoginFailure()
                return
            }
            // A parse failure is reported and the user info request does not run.
            if (parseToken(response as JSONObject)) {
                fetchUserInfo()
            }
        }

        override fun onCancel() {
            // Cancellation goes to its own callback instead of being reported as a failure.
            callback.onCancel(1)
        }
    }

    override fun login() {
        // Without SSO support the user gets a specific unavailable message and the SDK login is
        // never started.
        if (!tencent.isSupportSSOLogin(activity)) {
            callback.onFailure(1, ResourceHelper.getString(R.string.qq_login_unavailable))
            return
        }
        tencent.login(activity, "all", listener)
    }

    private fun showLoginFailure() {
        callback.onFailure(1, ResourceHelper.getString(R.string.login_failed))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }

    private fun parseToken(response: JSONObject): Boolean {
        try {
            accessToken = response.optString("access_token")
            val expiresIn = response.optString("expires_in")
            openId = response.optString("openid")
            // optString returns an empty string for a missing key, so an absent field fails here;
            // expires_in is required but not stored.
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn) || TextUtils.isEmpty(openId)) {
                showLoginFailure()
                return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            showLoginFailure()
            return false
        }
    }

    fun fetchUserInfo() {
        // Callbacks run on the main thread, while the network request runs on IO.
        CoroutineScope(Dispatchers.Main).launch {
            callback.onStart()
        }
        CoroutineScope(Dispatchers.IO).launchWithRetry(
            {
                val response = ApiServiceProvider.service.login(1, openId, accessToken)
                val user = response.data
                withContext(Dispatchers.Main) {

                    // Success needs both the success flag and non-null data.
                    if (response.isSuccess && user != null) {
                        callback.onSuccess(1, user)
                    } else {
                        showLoginFailure()
                    }
                }
                // Logout follows delivery of either result, ending the SDK session after the
                // backend exchange.
                tencent.logout(activity)
            },
            {
                // Failures from the request block are reported on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    showLoginFailure()
                }
            }
        )
    }
}
