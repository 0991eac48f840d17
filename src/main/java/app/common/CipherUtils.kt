package app.common

import android.util.Base64
import com.bradafen.meter.MeterApplication
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES for values kept in the preferences, keyed by the app's package name; a random IV leads each
 * Base64 text. Each call returns its fallback when the text cannot be processed.
 */
object CipherUtils {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * First 16 bytes of the SHA-256 of the package name, an AES-128 key that is the same on every
     * call.
     */
    private fun key() = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest(MeterApplication.appContext.packageName.toByteArray()).copyOf(16), "AES"
    )

    fun encrypt(text: String, fallback: String): String = try {
        // A fresh IV on every call, so the same text encrypts differently each time.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key(), IvParameterSpec(iv)) }
        // The IV comes first, then the ciphertext: 5 bytes of text pad to 16, giving 16 + 16 = 32
        // bytes before Base64.
        Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        fallback
    }

    fun decrypt(text: String, fallback: String): String = try {
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION).apply {
            // Input under 16 bytes makes the length below negative, which throws, so the fallback
            // is returned.
            init(Cipher.DECRYPT_MODE, key(), IvParameterSpec(bytes.copyOf(16)))
        }
        String(cipher.doFinal(bytes, 16, bytes.size - 16))
    } catch (e: Exception) {
        fallback
    }
}
