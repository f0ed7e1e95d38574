/*
 * Encrypts, decrypts and authenticates data for the app, and manages the biometric key. `encrypt`
 * and `decrypt` use the `bs_key` key from the keystore with AES/CBC/PKCS7Padding. Ciphertext is
 * stored as one IV-length byte, then the IV, then the cipher output, all Base64-encoded.
 * `decryptRaw` expects the same layout but builds its key from a caller-supplied string and uses
 * no padding. The biometric methods all go through `getKey` with user authentication requested.
 * `generateOtp` derives a numeric code from an HMAC-SHA512 of the challenge.
 */
package security

import app.core.CrashLogger
import net.solrarel.data.decodeBase64
import net.solrarel.data.encodeBase64
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.pow
import kotlin.text.Charsets.UTF_8

class SecureDataCipher(
    private val keyProvider: BiometricKeyStore,
    private val crashLogger: CrashLogger,
) : SecurityManager {

    override fun createBiometricKey() {
        // `getKey` loads the key if the alias exists and otherwise generates one, so calling this
        // repeatedly keeps the first key.
        keyProvider.getKey(true, "biometric_key")
    }

    // Returns true when the biometric key can no longer be used (e.g. after a biometric enrollment change)
    override fun isBiometricKeyInvalidated(): Boolean {
        // Any exception, from loading the key or from initialising the cipher with it, is logged
        // and reported as invalidated.
        return try {
            val key = keyProvider.getKey(true, "biometric_key")
            Cipher.getInstance(CRYPTO_DEFAULT_TRANSFORMATION).apply {
                init(Cipher.ENCRYPT_MODE, key.asymmetricKey)
            }
            false
        } catch (e: Exception) {
            crashLogger.logError(
                "Data",
                "SecurityManager",
                "Failed to obtain key for biometric invalidation detection",
                e,
            )
            true
        }
    }

    override fun deleteBiometricKey() {
        keyProvider.deleteKey("biometric_key")
    }

    /**
     * The private `encrypt` builds the IV-prefixed bytes, and they are then Base64-encoded into
     * text.
     */
    override fun encrypt(data: String): String {
        return String(
            encryptWithKey(keyProvider.getKey(keyName = "bs_key"), data, CRYPTO_DEFAULT_TRANSFORMATION).encodeBase64(),
            UTF_8,
        )
    }

    override fun decrypt(data: String): String {
        // The input is Base64-decoded first so that the leading byte is the IV length.
        val encryptedData = data.toByteArray(UTF_8).decodeBase64()
        return String(
            decryptWithKey(
                keyProvider.getKey(keyName = "bs_key"),
                encryptedData,
                CRYPTO_DEFAULT_TRANSFORMATION,
            ),
            UTF_8,
        )
    }

    /**
     * The key bytes are the UTF-8 encoding of `keyData`, so AES needs them to be 16, 24 or 32
     * bytes long. With NoPadding, any padding inside the plaintext is returned as-is.
     */
    override fun decryptRaw(encryptedData: ByteArray, keyData: String): ByteArray {
        return decryptWithKey(
            keyProvider.createAesKey(keyData),
            encryptedData.decodeBase64(),
            CRYPTO_RAW_KEY_DECRYPTION_TRANSFORMATION,
        )
    }

    override fun generateOtp(challenge: String, secret: ByteArray, digits: Int): String {
        val hmacSha512 = Mac.getInstance("HmacSHA512")
        hmacSha512.init(SecretKeySpec(secret, "HmacSHA512"))

        val byteBuffer = ByteBuffer.allocate(8)
        val fullHmac = hmacSha512.doFinal(challenge.toByteArray(UTF_8))

        // The low four bits of the last byte give an offset of 0 to 15, so `offset + 3` stays
        // within the 64-byte HMAC.
        val offset = fullHmac[fullHmac.size - 1].toInt() and 0xf

        for (i in 0..3) {
            byteBuffer.put(i, fullHmac[offset + i])
        }
        // Clearing the sign bit leaves a non-negative 31-bit value.
        val hex = byteBuffer.getInt(0) and 0x7fffffff
        // For example, with `digits` = 6 and a value of 123456789, the result is 123456789 %
        // 1000000 = "456789".
        val result = (hex % 10.0.pow(digits).toInt()).toString()

        // Left-pads with zeros to `digits` characters: "4567" with `digits` = 6 becomes "004567".
        return "00000000".substring(0, digits - result.length) + result
    }

    private fun encrypt(data: String, key: BiometricKeyStore.Key, cryptoTransformation: String) =
        Cipher.getInstance(cryptoTransformation).let { cipher ->
            // This creates an initialization vector (IV) that is used in the encryption process
            cipher.init(Cipher.ENCRYPT_MODE, key.asymmetricKey)
            // The IV length fits in one byte; the CBC IV for AES is 16 bytes.
            val ivSize = cipher.iv.size.toByte()
            val iv = cipher.iv

            byteArrayOf(ivSize) + iv + cipher.doFinal(data.toByteArray(UTF_8))
        }

    private fun decrypt(data: ByteArray, key: BiometricKeyStore.Key, cryptoTransformation: String): ByteArray =
        Cipher.getInstance(cryptoTransformation).let { cipher ->
            if (data.isEmpty()) {
                // Empty input returns empty output without initialising the cipher.
                byteArrayOf()
            } else {
                val ivSize = data[0].toInt()
                // The length of IV is needed to initialize the key and decrypt the rest of the data
                cipher.init(Cipher.DECRYPT_MODE, key.asymmetricKey, IvParameterSpec(data, 1, ivSize))

                // The ciphertext starts after the length byte and the IV, at index `ivSize + 1`.
                cipher.doFinal(data, ivSize + 1, data.size - ivSize - 1)
            }
        }

    private fun encryptWithKey(key: BiometricKeyStore.Key, data: String, transformation: String) =
        encrypt(data, key, transformation)

    private fun decryptWithKey(key: BiometricKeyStore.Key, encryptedData: ByteArray, transformation: String) =
        decrypt(encryptedData, key, transformation)

    companion object {
        private const val CRYPTO_DEFAULT_TRANSFORMATION = "AES/CBC/PKCS7Padding"
        private const val CRYPTO_RAW_KEY_DECRYPTION_TRANSFORMATION = "AES/CBC/NoPadding"
    }
}
