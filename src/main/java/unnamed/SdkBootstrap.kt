package unnamed

import android.app.Application
import privacy.PrivacyState

/**
 * Holds the application for the SDKs once the user has agreed to the privacy protocol.
 */
object SdkBootstrap {
    var application: Application? = null
        private set

    /**
     * Before consent this does nothing, so it must be called again after granted turns true.
     */
    fun init(application: Application) {
        if (PrivacyState.granted) {
            this.application = application
        }
    }
}
