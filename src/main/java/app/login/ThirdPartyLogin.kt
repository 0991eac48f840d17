/*
 * Routes a login type to either the QQ or the WeChat handler. Both handlers are built eagerly with
 * the same callback. Unknown types are ignored. Only QQ results need forwarding.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.callback.LoginCallback

class ThirdPartyLogin(val activity: Activity, loginCallback: LoginCallback) {
    private var qqLogin = QqLogin(activity, loginCallback)
    private var wechatLogin = WechatLogin(activity, loginCallback)

    fun startLogin(loginType: Int) {
        when (loginType) {
            1 -> qqLogin.login()
            2 -> wechatLogin.login()
            else -> {}
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // request code of the QQ login activity
        if (requestCode == 11101) {
            qqLogin.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun clearCallback() {
        // The WeChat callback is cleared through the WechatLogin class rather than this instance,
        // while the QQ callback is left untouched.
        WechatLogin.setCallback(null)
    }
}
