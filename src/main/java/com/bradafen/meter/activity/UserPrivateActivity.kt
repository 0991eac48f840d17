/*
 * Shows the privacy policy page through BaseWebActivity, with a localized title from string
 * resources and a URL built from the locale's web asset path.
 */
package com.bradafen.meter.activity

import android.content.Context
import android.content.Intent
import app.common.LocaleManager
import app.common.ResourceHelper
import com.bradafen.meter.R

class UserPrivateActivity : BaseWebActivity() {

    override val pageTitle: String
        get() = ResourceHelper.getString(R.string.privacy_policy)

    override val pageUrl: String
        get() = "https://docs.example/resource/${LocaleManager.webAssetPath}/private.html"

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserPrivateActivity::class.java))
        }
    }
}
