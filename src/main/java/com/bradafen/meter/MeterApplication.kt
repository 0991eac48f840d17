/*
 * Application that stores itself in a static instance at startup, applies the saved locale,
 * restores the saved user and starts the part of SDK setup that needs no consent. The rest of the
 * SDK setup waits for onPrivacyAgreed. appContext and context both read through instance, so they
 * work only after onCreate has run.
 */
package com.bradafen.meter

import android.app.Application
import android.content.Context
import app.common.LocaleManager
import app.common.UserSession

class MeterApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        LocaleManager.applyLocale(this, LocaleManager.getSavedLocale(this))
        UserSession.loadUser()
        AdSdkInitializer().preInitUmeng()
    }

    /**
     * Starts the SDKs that wait for the user's consent to the privacy protocol.
     */
    fun onPrivacyAgreed() {
        AdSdkInitializer().initUmeng()
    }

    companion object {
        lateinit var instance: MeterApplication

        val appContext: Context
            get() = instance.applicationContext

        val context: Context
            get() = appContext
    }
}
