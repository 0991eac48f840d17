package com.bradafen.meter.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.UserSession
import com.bradafen.meter.data.User
import com.bradafen.meter.viewmodels.UserViewModel

/**
 * Checks the saved session against the server: the signed-in user is reloaded (a session the
 * server no longer knows is cleared) and the callback tells whether a user is still signed in.
 */
class LoginHelper(private val activity: AppCompatActivity) {
    private val userViewModel by lazy { ViewModelProvider(activity)[UserViewModel::class.java] }

    fun checkLogin(callback: (Boolean) -> Unit) {
        // No saved user: answers false at once, with no server call.
        if (UserSession.getUser() == null) {
            callback(false)
            return
        }
        userViewModel.userInfo.observe(activity, object : Observer<User?> {
            override fun onChanged(value: User?) {
                // Removed on the first value, so the callback runs at most once per checkLogin.
                userViewModel.userInfo.removeObserver(this)
                // A null user, as after a cleared session, means signed out.
                callback(value != null)
            }
        })
        userViewModel.loadUser()
    }
}
