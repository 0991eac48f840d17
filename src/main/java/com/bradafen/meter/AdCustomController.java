/*
 * Supplies the ad SDK's privacy controller: device ID, location and Wi-Fi permissions are read
 * from AdManager's config each time the SDK asks. It returns a fixed user privacy map and hands
 * mediation privacy to a new AdPrivacyConfig.
 */
package com.bradafen.meter;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.HashMap;
import java.util.Map;

import app.common.AdManager;

public final class AdCustomController extends TTCustomController {
   @Override
   public boolean isCanUseAndroidId() {
      return AdManager.INSTANCE.getConfig().getAllowAndroidId();
   }

   @Override
   public boolean isCanUseLocation() {
      return AdManager.INSTANCE.getConfig().getAllowLocation();
   }

   @Override
   public boolean isCanUseWifiState() {
      return AdManager.INSTANCE.getConfig().getAllowWifiState();
   }

   @Override
   public Map userPrivacyConfig() {
      Map config = new HashMap();
      config.put("mcod", "0");
      return config;
   }

   @Override
   public IMediationPrivacyConfig getMediationPrivacyConfig() {
      // A new instance per call; its answers still come from the current config and prefs.
      return new AdPrivacyConfig();
   }
}
