/*
 * Shows the user agreement page through BaseWebActivity, taking its title from string resources
 * and building its URL from the current locale's web asset path.
 */
package com.bradafen.meter.activity

import android.content.Context
import android.content.Intent
import app.common.LocaleManager
import app.common.ResourceHelper
import com.bradafen.meter.R

class UserProtocolActivity : BaseWebActivity() {

    override val pageTitle: String
        get() = ResourceHelper.getString(R.string.user_agreement)

    override val pageUrl: String
        get() = "https://docs.example/resource/${LocaleManager.webAssetPath}/protocol.html"

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserProtocolActivity::class.java))
        }
    }
}
