package com.bradafen.meter.data

import androidx.annotation.Keep

/**
 * The signed-in user as the server returns it; accessToken is the server's session token.
 */
@Keep
class User {
    var userId: String = ""
    var userName: String = ""
    var avatarUrl: String = ""
    var userType: Int = 0
    var accessToken: String = ""
}
