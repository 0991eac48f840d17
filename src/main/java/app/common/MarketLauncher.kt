/*
 * Opens this app's store details page by sending a market URI view intent to each listed store
 * package in turn. It stops at the first one that starts. If none starts, it shows a toast from a
 * string resource and returns false.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bradafen.meter.R

object MarketLauncher {

    private const val MARKET_URI = "market://details?id="

    // Stores are tried in this order; the empty entry lets the system pick any handler.
    private val marketPackages = arrayListOf(
        "com.hihonor.appmarket",
        "com.huawei.appmarket",
        "com.xiaomi.market",
        "com.oppo.market",
        "com.bbk.appstore",
        "com.tencent.android.qqdownloader",
        "com.android.vending",
        ""
    )

    fun openAppMarket(
        activity: Activity,
        isAlreadyRating: Boolean = false
    ): Boolean {
        var success = false
        for (appMarket in marketPackages) {
            try {
                val uri = Uri.parse("$MARKET_URI${activity.packageName}")
                val marketIntent = Intent(Intent.ACTION_VIEW, uri)
                if (appMarket.isNotEmpty()) {
                    marketIntent.setPackage(appMarket)
                }
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A missing store package makes startActivity throw, and the empty catch moves the
                // loop on to the next entry.
                activity.startActivity(marketIntent)
                success = true
                break
            } catch (e: Exception) {
            }
        }
        if (!success) {
            ToastHelper.show(
                ResourceHelper.getString(R.string.G)
            )
        }
        return success
    }
}
