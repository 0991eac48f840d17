/*
 * Fetches the app's protocol information once, on request, and publishes it to protocol on the
 * main thread.
 */
package com.bradafen.meter.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradafen.meter.network.ApiServiceProvider
import com.bradafen.meter.data.ProtocolInfo
import app.common.launchWithRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashViewModel : ViewModel() {
    val protocol = MutableLiveData<ProtocolInfo>()

    fun loadProtocol() {
        viewModelScope.launchWithRetry(
            block = {
                val result = ApiServiceProvider.service.getAppProtocol()
                if (result.data != null) {
                    // A null data field leaves protocol unchanged, so observers hear only about
                    // real protocol info.
                    withContext(Dispatchers.Main) {
                        protocol.value = result.data
                    }
                }
            }
        )
    }
}
