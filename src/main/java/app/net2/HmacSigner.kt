/*
 * Computes a raw HMAC-SHA256 of UTF-8 text with a byte key.
 */
package app.net2

import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

abstract class HmacSigner {

    companion object {
        fun hmacSha256(key: ByteArray, data: String): ByteArray {
            try {
                val mac = Mac.getInstance("HmacSHA256")
                val secret = SecretKeySpec(key, "HmacSHA256")
                mac.init(secret)
                // The result is 32 bytes.
                return mac.doFinal(data.toByteArray(Charset.forName("UTF8")))
            } catch (ex: Exception) {
                // Every checked or runtime failure leaves as a RuntimeException.
                throw RuntimeException("Could not run HMAC SHA256", ex)
            }
        }
    }
}
