/*
 * Describes an available app version: its code, its name, update text in Chinese and English, and
 * a forced-update flag. isUpdated tells whether that code is higher than the one AppUtils reports.
 */
package com.bradafen.meter.data;

import androidx.annotation.Keep;

import app.common.AppUtils;

@Keep
public final class AppVersionInfo {

  /** 当前版本的编号 */
  private int versionCode;

  /** 当前版本名称 */
  private String versionName;

  /** 中文版本更新描述 */
  private String describeInfo_zh;

  /** 英文版本更新描述 */
  private String describeInfo_en;

  /** 是否强制更新 */
  private boolean forceUpdate;

  public String getDescribeInfo_en() {
    return describeInfo_en;
  }

  public String getDescribeInfo_zh() {
    return describeInfo_zh;
  }

  public boolean getForceUpdate() {
    return forceUpdate;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  /**
   * The test is strictly greater: versionCode 12 against 11 from AppUtils gives true, while 12
   * against 12 gives false.
   */
  public boolean isUpdated() {
    return versionCode > AppUtils.INSTANCE.getVersionCode();
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }
}
