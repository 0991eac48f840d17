// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro), which cannot be
// had here: only the members the app and its ad wrappers call, answering without any network.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A loaded splash ad. Shown, it is a plain view filling the container; a tap on it reports a
 * click, and after {@link #SHOW_MILLIS} it closes by itself (view removed, close reported).
 */
public final class CSJSplashAd {
    public static final long SHOW_MILLIS = 3000;
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private TextView view;

    CSJSplashAd() {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        view = new TextView(container.getContext());
        view.setText("Ad");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        main.postDelayed(this::close, SHOW_MILLIS);
    }

    private void close() {
        removeView();
        if (listener != null) {
            listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
        }
    }

    private void removeView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    /** Drops the ad: its view goes, and no further callbacks come. */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
        removeView();
        listener = null;
    }
}
