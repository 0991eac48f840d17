package app.base

import android.app.Activity
import app.callback.LoginCallback

/**
 * One third-party sign-in started from [activity]; its outcome goes to [callback].
 */
abstract class BaseLogin(protected val activity: Activity, protected val callback: LoginCallback) {
    /**
     * Starts the sign-in; the outcome is reported to a LoginCallback.
     */
    abstract fun login()
}
