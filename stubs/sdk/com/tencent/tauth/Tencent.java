// Stand-in for the QQ sign-in SDK com.tencent.tauth (com.tencent.tauth:qqopensdk), which cannot be
// had here: only the members the app calls. A sign-in completes at once, without QQ or any network.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Signs in without QQ: each login answers onComplete with a JSON object whose openid and
 * access_token are made from the app id and a per-process counter, so every sign-in is a new one.
 */
public class Tencent {
    /** Seconds a session token lasts, as the response carries it. */
    public static final String EXPIRES_IN = "7776000";

    private static final AtomicInteger SIGN_INS = new AtomicInteger();

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The check the app makes before signing in (QQ there to sign in with): always yes. */
    public boolean isSupportSSOLogin(Activity activity) {
        return true;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        // Answers at once; the SDK opens QQ and answers through onActivityResultData.
        int n = SIGN_INS.incrementAndGet();
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", "qq-" + appId + "-" + n);
            response.put("access_token", "token-" + appId + "-" + n);
            response.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return;
        }
        listener.onComplete(response);
    }

    /** No session is kept, so there is nothing to end. */
    public void logout(Context context) {
    }

    /** The sign-in has already answered from login; no activity result carries one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
