package app.callback

import com.bradafen.meter.data.User

/**
 * Progress of one third-party sign-in; loginType is 1 for QQ and 2 for WeChat.
 */
interface LoginCallback {
    /** The identity is in and the server login starts. */
    fun onStart()

    /**
     * The user backed out of the sign-in of the given type.
     */
    fun onCancel(loginType: Int)

    fun onFailure(loginType: Int, error: String)

    fun onSuccess(loginType: Int, user: User)
}
