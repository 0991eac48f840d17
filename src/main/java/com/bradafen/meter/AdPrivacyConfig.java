/*
 * Mediation privacy settings: OAID use follows AdManager's config, while the personalised-ads
 * preference (default true) drives two flags that are always opposite.
 */
package com.bradafen.meter;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

import app.common.AdManager;
import app.common.AppPrefs;

public final class AdPrivacyConfig extends MediationPrivacyConfig {
   @Override
   public boolean isCanUseOaid() {
      return AdManager.INSTANCE.getConfig().getAllowOaid();
   }

   @Override
   public boolean isLimitPersonalAds() {
      // Inverted so that turning personalisation off limits ads.
      return !AppPrefs.INSTANCE.getBoolean("personalized_advertising", true);
   }

   @Override
   public boolean isProgrammaticRecommend() {
      return AppPrefs.INSTANCE.getBoolean("personalized_advertising", true);
   }
}
