/*
 * Holds the app's ad settings as a plain mutable bean. It keeps an AdIds reference, four flags for
 * whether OAID, Android ID, Wi-Fi state and location may be read for ads, a VIP flag, switches for
 * reward, splash and home native ads, and a home ad count. Each getter returns its field, and each
 * setter overwrites it with no checks or side effects. @Keep stops code shrinking from removing or
 * renaming the class and its members.
 */
package com.bradafen.meter.data;

import androidx.annotation.Keep;

/**
 * @description 广告配置信息
 **/
@Keep
public final class AdConfig {

  // 存放一些配置广告Id的值
  private AdIds adIds;

  /** 是否允许读取OAID用来广告 */
  private boolean allowOaid;
  /** 是否允许读取AndroidID用来广告 */
  private boolean allowAndroidId;
  /** 是否允许读取WIFI用来广告 */
  private boolean allowWifiState;
  /** 是否允许读取定位 Location 用来广告 */
  private boolean allowLocation;
  // 是否是VIP用户
  private boolean isVip;
  // 是否开启了阅读激励
  private boolean readRewardAd;
  // 是否获取激励才能阅读室外光效
  private boolean outdoorRewardAd;
  // 开屏广告开关
  private boolean splashAd;
  // 首页 Nativie 广告开关
  private boolean homeAd;
  // 首页 Nativie 广告条数
  private int homeAdLimit = 1;

  /**
   * Returns the held reference, not a copy; it is null unless setAdIds has stored one.
   */
  public AdIds getAdIds() {
    return adIds;
  }

  /**
   * Every boolean here starts false, so each flag reads false until its setter is called with
   * true.
   */
  public boolean getAllowAndroidId() {
    return allowAndroidId;
  }

  public boolean getAllowLocation() {
    return allowLocation;
  }

  public boolean getAllowOaid() {
    return allowOaid;
  }

  public boolean getAllowWifiState() {
    return allowWifiState;
  }

  public boolean getHomeAd() {
    return homeAd;
  }

  /**
   * Starts at 1, not 0, so a config whose count is never set reports one. The setter stores any
   * int unchecked, including zero or negatives.
   */
  public int getHomeAdLimit() {
    return homeAdLimit;
  }

  public boolean getOutdoorRewardAd() {
    return outdoorRewardAd;
  }

  public boolean getReadRewardAd() {
    return readRewardAd;
  }

  public boolean getSplashAd() {
    return splashAd;
  }

  public boolean isVip() {
    return isVip;
  }

  public void setAdIds(AdIds adIds) {
    this.adIds = adIds;
  }

  public void setAllowAndroidId(boolean allowAndroidId) {
    this.allowAndroidId = allowAndroidId;
  }

  public void setAllowLocation(boolean allowLocation) {
    this.allowLocation = allowLocation;
  }

  public void setAllowOaid(boolean allowOaid) {
    this.allowOaid = allowOaid;
  }

  public void setAllowWifiState(boolean allowWifiState) {
    this.allowWifiState = allowWifiState;
  }

  public void setHomeAd(boolean homeAd) {
    this.homeAd = homeAd;
  }

  public void setHomeAdLimit(int homeAdLimit) {
    this.homeAdLimit = homeAdLimit;
  }

  public void setOutdoorRewardAd(boolean outdoorRewardAd) {
    this.outdoorRewardAd = outdoorRewardAd;
  }

  public void setReadRewardAd(boolean readRewardAd) {
    this.readRewardAd = readRewardAd;
  }

  public void setSplashAd(boolean splashAd) {
    this.splashAd = splashAd;
  }

  public void setVip(boolean vip) {
    isVip = vip;
  }
}
