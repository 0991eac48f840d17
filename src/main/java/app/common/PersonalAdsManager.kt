/*
 * Holds one optional callback until it is replaced or cleared, and builds a single-item JSON array
 * to push a personalized-ads setting into the ad SDK config. The enabled and disabled checks
 * return constants, true and false.
 */
package app.common

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.json.JSONArray
import org.json.JSONObject

object PersonalAdsManager {

    var pendingCallback: (() -> Unit)? = null

    fun setCallback(callback: (() -> Unit)?) {
        pendingCallback = callback
    }

    fun clearCallback() {
        pendingCallback = null
    }

    fun isPersonalAdsDisabled(): Boolean {
        return false
    }

    /**
     * Invokes the callback without clearing it, so repeated calls run it again; the activity
     * argument is not used.
     */
    fun runPendingCallback(activity: Activity) {
        pendingCallback?.invoke()
    }

    fun onActivityCreated(activity: Activity) {
        // 暂无处理
    }

    /**
     * Produces [{"name":"personal_ads_type","value":value}], or null if building the JSON throws.
     */
    fun buildPersonalTypeJson(value: String): String? {
        return try {
            val array = JSONArray()
            val item = JSONObject()
            item.put("name", "personal_ads_type")
            item.put("value", value)
            array.put(item)
            array.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun updatePersonalAdsType(personalTypeValue: String) {
        val personalAdConfig = TTAdConfig.Builder()
            .data(buildPersonalTypeJson(personalTypeValue))
            .build()
        TTAdSdk.updateAdConfig(personalAdConfig)
    }

    fun isPersonalAdsEnabled(): Boolean {
        return true
    }
}
