/*
 * Ad SDK start callback whose success and failure handlers both do nothing.
 */
package com.bradafen.meter;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdInitCallback implements TTAdSdk.Callback {
   @Override
   public void fail(int code, String msg) {
   }

   @Override
   public void success() {
   }
}
