/*
 * Carries a login outcome: a state code, an optional user and a message.
 */
package com.bradafen.meter.data

data class LoginResult(
    val state:Int,
    val user: User?,
    val msg:String,
)
