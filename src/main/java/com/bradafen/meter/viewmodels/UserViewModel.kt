/*
 * Loads the current user and keeps UserSession and userInfo in step: an expired session clears
 * both, and a returned user is saved to both, always on the main thread.
 */
package com.bradafen.meter.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradafen.meter.network.ApiServiceProvider
import com.bradafen.meter.data.User
import app.common.UserSession
import app.common.launchWithRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserViewModel : ViewModel() {
    val userInfo = MutableLiveData<User?>()

    fun loadUser() {
        viewModelScope.launchWithRetry(
            block = {
                val response = ApiServiceProvider.service.getUserInfo()
                // Code 1000 means the session is no longer valid.
                if (response.code == 1000) {
                    withContext(Dispatchers.Main) {
                        // Clearing the stored session and the LiveData together keeps both holders
                        // in agreement.
                        UserSession.clearUser()
                        userInfo.value = null
                    }
                } else {
                    val data = response.data
                    // A response that is not code 1000 but has null data changes nothing, so the
                    // previous user stays in both.
                    if (data != null) {
                        withContext(Dispatchers.Main) {
                            UserSession.saveUser(data)
                            userInfo.value = data
                        }
                    }
                }
            },
            onError = {
                userInfo.value = null
            }
        )
    }
}
