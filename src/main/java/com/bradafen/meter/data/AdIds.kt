/*
 * Holds the splash, insert and reward ad unit IDs as mutable strings.
 */
package com.bradafen.meter.data

import androidx.annotation.Keep

@Keep
class AdIds {
    var splashId = "YOUR_SPLASH_AD_ID"
    var insertId = "YOUR_INSERT_AD_ID"
    var rewardId = "YOUR_REWARD_AD_ID"
}
