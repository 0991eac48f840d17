/*
 * Gathers app-wide helpers built on the application context and the preference store. They work
 * out the install channel, which other helpers branch on, and keep a stable per-install UUID. They
 * read version info from the package manager and open URLs through ACTION_VIEW intents. The in-app
 * opener falls back to the browser opener when it fails. Most failures are caught and printed, so
 * callers get defaults such as "official", 0 or "" instead of exceptions.
 */
package app.common

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.bradafen.meter.MeterApplication
import java.util.UUID

object AppUtils {

    val TAG = AppUtils::class.java.simpleName

    fun getChannel(): String {
        var channel = "official"
        try {
            val packageManager = MeterApplication.context.packageManager
            val metaChannel = if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    MeterApplication.context.packageName,
                    PackageManager.GET_META_DATA
                )
                // The channel comes from the manifest meta-data; "official" is used when the
                // package manager or application info is missing.
                applicationInfo?.let { it.metaData.get("UMENG_CHANNEL")?.toString() } ?: "official"
            } else {
                "official"
            }
            channel = metaChannel
            // 已保存为官方渠道时, 仅 google 渠道会覆盖
            val savedChannel = AppPrefs.getString("CHANNEL")
            // Once "official" has been stored it sticks: a later manifest value other than
            // "google" is replaced by "official", and only "google" overrides it.
            if (savedChannel == "official" && metaChannel != "google") {
                channel = "official"
            }
            // Stored on every call, so the next call sees this result as the saved channel.
            AppPrefs.putString("CHANNEL", channel)
        } catch (e: Exception) {
            // Any exception keeps the channel value reached so far, which is "official" if it is
            // thrown before the manifest value is read.
            e.printStackTrace()
        }
        return channel
    }

    /**
     * Calls getChannel each time, so every check also rewrites the stored channel.
     */
    fun isGoogleChannel(): Boolean = getChannel() == "google"

    fun getAppUuid(): String {
        var appUuid = AppPrefs.getString("app_uuid")
        // The first call creates a random UUID and stores it, and later calls return that same
        // value until the preference is cleared.
        if (appUuid.isEmpty()) {
            appUuid = UUID.randomUUID().toString()
            AppPrefs.putString("app_uuid", appUuid)
        }
        return appUuid
    }

    fun getVersionCode(): Int {
        val packageManager = MeterApplication.context.packageManager
        return try {
            // Uses the legacy int versionCode; a missing package yields 0.
            packageManager.getPackageInfo(MeterApplication.context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    fun getVersionName(): String {
        val packageManager = MeterApplication.context.packageManager
        return try {
            packageManager.getPackageInfo(MeterApplication.context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 打开外部浏览器
     */
    fun openUrlInBrowser(url: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val resolveInfo = intent.resolveActivity(MeterApplication.context.packageManager)
            // Nothing happens when no installed app can handle the URL.
            if (resolveInfo != null) {
                MeterApplication.context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在指定应用内打开url
     *
     * @param url         url
     * @param packageName 包名
     * @param className   类名
     */
    fun openUrlInApp(url: String, packageName: String?, className: String?) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            // The class name is applied only together with a non-empty package name, since
            // setClassName needs both.
            if (!packageName.isNullOrEmpty()) {
                intent.setPackage(packageName)
                if (!className.isNullOrEmpty()) {
                    intent.setClassName(packageName, className)
                }
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            MeterApplication.context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val i = url.indexOf("://")
            if (i != -1) {
                val string = url.substring(i)
                val protocol = if (string.startsWith("http", true)) "" else "https"
                val thisUrl = protocol + url.substring(i)
                openUrlInBrowser(thisUrl)
            } else {
                openUrlInBrowser(url)
            }
        }
    }
}
