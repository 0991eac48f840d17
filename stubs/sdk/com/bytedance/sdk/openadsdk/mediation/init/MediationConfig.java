// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro), which cannot be
// had here: only the members the app and its ad wrappers call, answering without any network.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

/** Mediation settings; the builder keeps the local config it is given. */
public final class MediationConfig {
    private JSONObject customLocalConfig;

    public JSONObject getCustomLocalConfig() {
        return customLocalConfig;
    }

    public static class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setCustomLocalConfig(JSONObject customLocalConfig) {
            config.customLocalConfig = customLocalConfig;
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
