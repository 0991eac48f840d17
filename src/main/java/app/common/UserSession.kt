/*
 * Caches the signed-in user, which is stored encrypted as JSON under "user_info". Saving writes
 * the encrypted data and then reloads it. Loading treats a missing, unreadable or userId-less
 * record as no user.
 */
package app.common

import android.text.TextUtils
import com.bradafen.meter.data.User

object UserSession {

    private var currentUser: User? = null

    fun loadUser() {
        try {
            val storedUser = AppPrefs.getString("user_info", CipherUtils.encrypt("", ""))
            currentUser = if (TextUtils.isEmpty(storedUser)) {
                null
            } else {
                val jsonStr = CipherUtils.decrypt(storedUser, "{}")
                JsonUtils.toObject(jsonStr, User::class.java)
            }
            // A parsed user with an empty or missing userId counts as signed out.
            if (TextUtils.isEmpty(currentUser?.userId)) {
                currentUser = null
            }
        } catch (e: Exception) {
            // Failures while decrypting or parsing leave no current user instead of throwing.
            currentUser = null
        }
    }

    fun clearUser() {
        currentUser = null
        AppPrefs.putString("user_info", CipherUtils.encrypt("", ""))
    }

    fun saveUser(user: User) {
        val jsonStr = JsonUtils.toJson(user)
        val encryptedStr = CipherUtils.encrypt(jsonStr, "")
        AppPrefs.putString("user_info", encryptedStr)
        // Reloads the user, so the cached user is the one decoded from what was stored, not the
        // object passed in.
        loadUser()
    }

    fun getUser(): User? = currentUser

    fun isLoggedIn(): Boolean {
        // The google channel counts as logged in even with no user.
        return currentUser != null || AppUtils.isGoogleChannel()
    }

    fun isAccountEnabled(): Boolean {
        // Reads the VIP flag from the ad config, not from the user.
        return AdManager.getConfig().isVip
    }
}
