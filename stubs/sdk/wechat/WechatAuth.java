// Stand-in for WeChat sign-in (WeChat's open SDK com.tencent.mm.opensdk, its wxapi entry activity and
// the code-for-token exchange that follows), which cannot be had here: only what
// app.login.WechatLogin calls. A sign-in completes at once, without WeChat or any network.
package wechat;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Signs in without WeChat: each authorize answers onComplete with an openid and access token made
 * from the app id and a per-process counter, so every sign-in is a new one.
 */
public class WechatAuth {
    public interface Listener {
        void onComplete(String openId, String accessToken);

        void onError(String message);

        void onCancel();
    }

    private static final AtomicInteger SIGN_INS = new AtomicInteger();

    private final String appId;

    private WechatAuth(String appId) {
        this.appId = appId;
    }

    public static WechatAuth create(String appId, Context context) {
        return new WechatAuth(appId);
    }

    /** WeChat there to sign in with: always yes. */
    public boolean isInstalled() {
        return true;
    }

    public void authorize(Activity activity, String scope, Listener listener) {
        int n = SIGN_INS.incrementAndGet();
        listener.onComplete("wx-" + appId + "-" + n, "token-" + appId + "-" + n);
    }
}
