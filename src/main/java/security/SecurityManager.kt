/*
 * Biometric key creation, invalidation check and deletion, string encryption and decryption, raw
 * decryption with key data, and OTP generation.
 */
package security

interface SecurityManager {
    fun createBiometricKey()
    fun isBiometricKeyInvalidated(): Boolean
    fun deleteBiometricKey()
    fun encrypt(data: String): String
    fun decrypt(data: String): String
    fun decryptRaw(encryptedData: ByteArray, keyData: String): ByteArray
    fun generateOtp(challenge: String, secret: ByteArray, digits: Int): String
}
