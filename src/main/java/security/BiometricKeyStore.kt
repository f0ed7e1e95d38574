package security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import timber.log.Timber
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets.UTF_8

class BiometricKeyStore {

    data class Key(val asymmetricKey: SecretKey)

    // Android KeyStore is a secure container for storing cryptographic keys used for encryption, decryption,
    // and other cryptographic operations on the device.
    private fun androidKeyStore(): KeyStore {
        return try {
            KeyStore.getInstance(ANDROID_KEY_STORE)
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to get an instance of KeyStore", e)
        }
    }

    fun deleteKey(keyName: String) {
        try {
            androidKeyStore().apply {
                // An AndroidKeyStore instance must be loaded before use, and load(null) is enough;
                // without it deleteEntry throws.
                load(null)
                deleteEntry(keyName)
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so callers cannot tell whether the key was
            // removed.
            Timber.d(e, "Failed to delete key")
        }
    }

    /**
     * The key bytes are the UTF-8 bytes of data, so AES needs 16, 24 or 32 bytes. A 32-character
     * ASCII string gives an AES-256 key. Any other length is rejected only when a cipher is
     * initialised.
     */
    fun createAesKey(data: String) =
        Key(
            asymmetricKey = SecretKeySpec(data.toByteArray(UTF_8), KEYSTORE_ALGORITHM),
        )

    /**
     * isBiometric only matters when the key is first created. An existing alias is returned as it
     * is, whatever the flag.
     */
    fun getKey(isBiometric: Boolean = false, keyName: String): Key =
        androidKeyStore().let { store ->
            Key(asymmetricKey = getOrCreateKey(store, keyName, isBiometric))
        }

    private fun getOrCreateKey(store: KeyStore, keyName: String, setUserAuthenticationRequired: Boolean): SecretKey =
        try {
            store.load(null)
            if (store.containsAlias(keyName)) {
                // Key exists in Android KeyStore - now going to return it
                val entry = store.getEntry(keyName, null) as KeyStore.SecretKeyEntry
                entry.secretKey
            } else {
                // Key does not exist - create a new one
                val generator =
                    try {
                        // An instance of KeyGenerator allows to generate keys in Android KeyStore using the specified
                        // algorithm (AES), parameters (KeyGenParameterSpec), and provider name (AndroidKeyStore)
                        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException("Failed to get an instance of KeyGenerator", e)
                    } catch (e: NoSuchProviderException) {
                        throw RuntimeException("Failed to get an instance of KeyGenerator", e)
                    }

                // Mode and padding are fixed when the key is created. A cipher with any other
                // transformation fails to initialise with this key, so it must stay
                // AES/CBC/PKCS7Padding.
                val parameterSpec =
                    KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        // Block mode: a specification similar to an algorithm/mode/padding combination (e.g., CBC and PKCS7 padding)
                        // blockMode.CBC: Cipher Block Chaining - a block cipher mode where plaintext is combined with the previous
                        // ciphertext using XOR, offering protection against certain cryptographic attacks.
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        // The padding mode for ciphertexts is PKCS7: bytes are appended to the plaintext to make it
                        // possible to perform a symmetric decryption. This is necessary when using a CBC block mode.
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        // User authentication (biometric) is required to use the key only when requested
                        .apply {
                            setUserAuthenticationRequired(setUserAuthenticationRequired)
                            // With authentication required, enrolling new biometrics permanently
                            // invalidates the key. SecureDataCipher.isBiometricKeyInvalidated
                            // detects this.
                            setInvalidatedByBiometricEnrollment(setUserAuthenticationRequired)
                        }
                        .build()

                // Initialize an instance of KeyGenerator with the specified parameter spec
                generator.init(parameterSpec)

                // Generate a new cryptographic SecretKey
                generator.generateKey()
            }
        } catch (e: NoSuchAlgorithmException) {
            // Only these checked failures are wrapped. KeyStoreException from containsAlias or
            // getEntry propagates as it is.
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        } catch (e: CertificateException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

    companion object {
        private const val KEYSTORE_ALGORITHM = "AES"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"

        /**
         * The id of the key that requires biometric authentication.
         */
        const val BIOMETRIC_KEY = "biometric_key"

        /**
         * The id of the key used to encrypt and decrypt stored data.
         */
        const val BS_KEY = "bs_key"
    }
}
