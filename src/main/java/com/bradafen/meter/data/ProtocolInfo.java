/*
 * Carries only a protocol version number, read and written through one getter and setter pair.
 */
package com.bradafen.meter.data;

import androidx.annotation.Keep;

@Keep
public final class ProtocolInfo {

  /** 协议版本 */
  private int versionCode;

  public int getVersionCode() {
    return versionCode;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }
}
