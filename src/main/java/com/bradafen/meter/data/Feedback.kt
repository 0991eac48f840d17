/*
 * One chat message with its text, a timestamp and a sender type. isReceive is true only for SYSTEM
 * messages.
 */
package com.bradafen.meter.data

import androidx.annotation.Keep

@Keep
class Feedback {

    var content:String = ""
    var timeStamp: Long = 0

    // 1 system, 2 user
    var type:Int = SYSTEM

    val isReceive: Boolean
        get() = type == SYSTEM

    companion object {
        const val SYSTEM = 1
        const val USER = 2
    }

}
