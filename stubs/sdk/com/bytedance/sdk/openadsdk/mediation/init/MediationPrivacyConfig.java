// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro), which cannot be
// had here: only the members the app and its ad wrappers call, answering without any network.
package com.bytedance.sdk.openadsdk.mediation.init;

/** Default privacy answers; the app overrides these. */
public class MediationPrivacyConfig implements IMediationPrivacyConfig {
    @Override
    public boolean isCanUseOaid() {
        return true;
    }

    @Override
    public boolean isLimitPersonalAds() {
        return false;
    }

    @Override
    public boolean isProgrammaticRecommend() {
        return true;
    }
}
