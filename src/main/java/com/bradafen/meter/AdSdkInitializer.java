/*
 * Starts the app's third-party SDKs. preInitUmeng runs a light analytics pre-init and calls
 * initUmeng once the stored splash privacy flag is false. On its first run, initUmeng sets up the
 * ad SDK, crash reporting and full analytics; later calls only request the OAID again. The OAID
 * arrives through a callback and saveOaid stores it in prefs. The ad SDK config combines a JSON
 * asset for mediation with a personal-ads JSON array.
 */
package com.bradafen.meter;

import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import privacy.PrivacyState;
import unnamed.SdkBootstrap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.AppPrefs;
import app.common.AppUtils;
import app.common.AssetReader;

public final class AdSdkInitializer {
   /**
    * Wraps the value in a one-element array, e.g. "x" gives
    * [{"name":"personal_ads_type","value":"x"}]; returns null if building the JSON throws.
    */
   public final String buildPersonalAdsConfig(String personalAdsType) {
      String result;
      try {
         JSONArray jsonArray = new JSONArray();
         JSONObject config = new JSONObject();
         config.put("name", "personal_ads_type");
         config.put("value", personalAdsType);
         jsonArray.put(config);
         result = jsonArray.toString();
      } catch (Exception e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   public final String getUmengAppKey() {
      return "";
   }

   public final void initCrashReport() {
      CrashReport.initCrashReport(MeterApplication.Companion.getInstance(), "", false);
      CrashReport.setAppChannel(MeterApplication.Companion.getInstance(), AppUtils.INSTANCE.getChannel());
      CrashReport.setDeviceModel(MeterApplication.Companion.getInstance(), Build.BRAND + " " + Build.MODEL);
   }

   public final void initTtAds() {
      JSONObject localExtra = new JSONObject();

      // A missing or malformed asset is logged and leaves an empty mediation config, so ad init
      // still goes ahead.
      try {
         localExtra = new JSONObject(AssetReader.INSTANCE.readAssetText("site_config"));
      } catch (Exception e) {
         e.printStackTrace();
      }

      String personalAdsData = buildPersonalAdsConfig(AppPrefs.INSTANCE.getBoolean("personalized_advertising", true) ? "" : "");
      TTAdConfig config = new TTAdConfig.Builder().appId("").appName("").useMediation(true).titleBarTheme(0).allowShowNotify(true).debug(false).directDownloadNetworkType(4).supportMultiProcess(false).setMediationConfig(new MediationConfig.Builder().setCustomLocalConfig(localExtra).build()).data(personalAdsData).customController(new AdCustomController()).build();
      // init must come before start, which reports its result through AdInitCallback.
      TTAdSdk.init(MeterApplication.Companion.getInstance(), config);
      TTAdSdk.start(new AdInitCallback());
   }

   public static final void saveOaid(String oaid) {
      // A null OAID leaves any previously stored value in place.
      if (oaid != null) {
         AppPrefs.INSTANCE.putString("app_oaid", oaid);
      }

   }

   public void initUmeng() {
      // Skips the whole setup once analytics reports it is initialised, so repeated calls only
      // fetch the OAID again.
      if (!UMConfigure.isInit) {
         // Privacy consent is recorded before any SDK below is started.
         PrivacyState.setGranted(true);
         SdkBootstrap.INSTANCE.init(MeterApplication.Companion.getInstance());
         this.initTtAds();
         this.initCrashReport();
         UMConfigure.submitPolicyGrantResult(MeterApplication.Companion.getInstance(), true);
         UMConfigure.init(MeterApplication.Companion.getInstance(), this.getUmengAppKey(), AppUtils.INSTANCE.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
         UMConfigure.setLogEnabled(false);
         MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
      }

      UMConfigure.getOaid(MeterApplication.Companion.getInstance(), oaid -> saveOaid(oaid));
   }

   public void preInitUmeng() {
      UMConfigure.setLogEnabled(false);
      UMConfigure.preInit(MeterApplication.Companion.getInstance(), this.getUmengAppKey(), AppUtils.INSTANCE.getChannel());
      // Full initialisation only once the privacy protocol no longer needs to be shown
      if (!AppPrefs.INSTANCE.getBoolean("splash_private_protocol", true)) {
         this.initUmeng();
      }

   }
}
