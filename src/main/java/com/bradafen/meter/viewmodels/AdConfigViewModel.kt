/*
 * Loads the ad configuration from the API, saves it as JSON in app preferences, publishes it
 * through LiveData and asks AdManager to refresh. loadAdConfig races the request against a
 * two-second main-thread timer. Both share one callback field, and whichever finishes first
 * invokes it and clears it, so the other finds nothing to call. fetchAdConfig does the same load
 * without the timer and reports only to its own argument. onCleared drops the shared callback and
 * any pending timer message.
 */
package com.bradafen.meter.viewmodels

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradafen.meter.network.ApiServiceProvider
import app.common.AdManager
import app.common.AppPrefs
import app.common.JsonUtils
import app.common.launchWithRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdConfigViewModel : ViewModel() {
    val adConfigLiveData = MutableLiveData<Any>()
    private var callback: ((Boolean) -> Unit)? = null

    // 超时器，在主线程
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // 超时
            callback?.invoke(false)
            callback = null
        }
    }

    /**
     * 启动加载：最大2秒超时。
     * - 接口在2秒内成功：清空回调中的 false（不回调 false），按成功流程处理。
     * - 未在2秒内成功：回调 false，UI 直接放行继续后续逻辑。
     * - 接口失败的情况也会回调 false，UI 直接放行继续后续逻辑。
     */
    fun loadAdConfig(onResult: ((Boolean) -> Unit)? = null) {
        // Replaces any earlier pending callback. The timer and the request below both report
        // through this field rather than through onResult.
        callback = onResult
        // 先移除旧的超时（防守性），再发起新的 2 秒超时
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.sendEmptyMessageDelayed(0, 2000L)
        viewModelScope.launchWithRetry(
            block = {
                val response = ApiServiceProvider.service.getAdConfig()
                val data = response.data
                if (data == null) {
                    // 返回数据为 null（但非异常）也视为失败，返回 false
                    callback?.invoke(false)
                    callback = null
                    return@launchWithRetry
                }

                AppPrefs.putString("ad_config", JsonUtils.toJson(data))
                withContext(Dispatchers.Main) {
                    adConfigLiveData.value = data
                    AdManager.refreshConfig()
                    // If the two-second timer has already fired, callback is null here and the
                    // success is not reported, though the data is still saved and published.
                    callback?.invoke(true)
                    callback = null
                }
            },
            onError = {
                // 接口请求异常也按失败处理
                callback?.invoke(false)
                callback = null
            }
        )
    }
    /**
     * Each call keeps its own onResult, so overlapping calls do not replace each other's listener
     * the way loadAdConfig's shared field does.
     */
    fun fetchAdConfig(onResult: ((Boolean) -> Unit)? = null) {
        viewModelScope.launchWithRetry(
            block = {
                val response = ApiServiceProvider.service.getAdConfig()
                val data = response.data
                if (data == null) {
                    withContext(Dispatchers.Main) { onResult?.invoke(false) }
                    return@launchWithRetry
                }

                AppPrefs.putString("ad_config", JsonUtils.toJson(data))
                withContext(Dispatchers.Main) {
                    adConfigLiveData.value = data
                    AdManager.refreshConfig()
                    onResult?.invoke(true)
                }
            },
            onError = {
                onResult?.invoke(false)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing both the field and the queued timer keeps the delayed message from invoking a
        // callback after the ViewModel is gone.
        callback = null
        timeoutHandler.removeCallbacksAndMessages(null)
    }
}
