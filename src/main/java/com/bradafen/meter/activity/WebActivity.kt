/*
 * Opens any page in BaseWebActivity using the title and URL that start places into the launching
 * intent.
 */
package com.bradafen.meter.activity

import android.content.Context
import android.content.Intent

class WebActivity : BaseWebActivity() {

    override val isTitleEmpty: Boolean
        get() = pageTitle.isEmpty()

    override val pageTitle: String
        get() = intent.getStringExtra("title") ?: ""

    override val pageUrl: String
        get() = intent.getStringExtra("web_url") ?: ""

    companion object {
        fun start(context: Context, title: String, webUrl: String) {
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra("title", title)
                putExtra("web_url", webUrl)
            }
            context.startActivity(intent)
        }
    }
}
