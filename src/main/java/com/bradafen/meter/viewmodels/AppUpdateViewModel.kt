/*
 * Checks for app updates and signs the user out, setting results on LiveData from the main thread.
 * logoff waits for the server's answer before clearing the session. logoutAndClearSession clears
 * it at once and sends the logout request without using its result.
 */
package com.bradafen.meter.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradafen.meter.network.ApiServiceProvider
import app.common.UserSession
import app.common.launchWithRetry
import com.bradafen.meter.data.AppVersionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppUpdateViewModel : ViewModel() {
    val updateInfoLiveData = MutableLiveData<AppVersionInfo>()
    /**
     * Set to 2 after a successful logoff and to 3 when the server answers false or the request
     * fails. A null server answer sets nothing.
     */
    val logoffLiveData = MutableLiveData<Int>()
    fun checkAppUpdate() {
        // Only non-null version info is posted, so a null answer leaves the LiveData unchanged.
        viewModelScope.launchWithRetry(
            block = {
                val response = ApiServiceProvider.service.getAppVersion()
                response.data?.let { info ->
                    withContext(Dispatchers.Main) {
                        updateInfoLiveData.value = info
                    }
                }
            },
        )
    }
    fun logoff() {
        viewModelScope.launchWithRetry(
            block = {
                val token = UserSession.getUser()?.accessToken ?: ""
                val response = ApiServiceProvider.service.logoff(token)
                val data = response.data ?: return@launchWithRetry

                withContext(Dispatchers.Main) {
                    if (data) {
                        UserSession.clearUser()
                        logoffLiveData.value = 2
                    } else {
                        logoffLiveData.value = 3
                    }
                }
            },
            onError = {
                viewModelScope.launch(Dispatchers.Main) {
                    logoffLiveData.value = 3
                }
            }
        )

    }

    fun logoutAndClearSession() {
        // The token is read before clearUser so that the request below still carries the token of
        // the user being cleared.
        val token = UserSession.getUser()?.accessToken ?: ""
        UserSession.clearUser()
        viewModelScope.launchWithRetry(
            block = {
                ApiServiceProvider.service.logout(token).data
            }
        )
    }
}
