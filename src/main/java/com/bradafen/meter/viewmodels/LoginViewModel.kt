package com.bradafen.meter.viewmodels

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradafen.meter.data.LoginResult
import com.bradafen.meter.data.User
import app.callback.LoginCallback
import app.login.ThirdPartyLogin

class LoginViewModel : ViewModel() {

    private val listener = LoginStateListener()

    val loginResult = MutableLiveData<LoginResult>()

    var loginHelper: ThirdPartyLogin? = null

    fun login(loginType: Int, activity: Activity) {
        // The helper is built with the activity passed in and reused for later logins from it; a
        // recreated activity gets a new one, so no login runs against a destroyed activity.
        if (loginHelper?.activity !== activity) {
            loginHelper = ThirdPartyLogin(activity, listener)
        }
        loginHelper?.startLogin(loginType)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Does nothing if login was never started, since loginHelper is still null.
        loginHelper?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the helper when the model is destroyed, since it holds the activity it was
        // created with.
        loginHelper?.clearCallback()
    }

    private inner class LoginStateListener : LoginCallback {


        override fun onStart() {
            // Result codes: 1 started (loading), 2 success, 3 failure with message, 4 cancel; the
            // login type passed in is dropped.
            loginResult.value = LoginResult(1, null, "")
        }

        override fun onCancel(code: Int) {
            loginResult.value = LoginResult(4, null, "")
        }

        override fun onFailure(code: Int, error: String) {
            loginResult.value = LoginResult(3, null, error)
        }

        override fun onSuccess(loginType: Int, user: User) {
            loginResult.value = LoginResult(2, user, "")
        }
    }
}
