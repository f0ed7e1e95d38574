/*
 * Decrypts AES-GCM JWE content with a 128-bit tag, using the JCE cipher from the given provider or
 * the default one. When the cipher classes cannot be loaded, it falls back to a library
 * implementation. Setup and authentication failures are rethrown as JOSEException.
 */
package app.crypto.jwe;

import com.solretix.dependencies.internal.nimbusds.jose.crypto.impl.AESGCM;
import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;

import app.codec.ByteUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesGcmCrypto {
    public static byte[] decryptAesGcm(SecretKey secretKey, byte[] iv, byte[] cipherText, byte[] aad, byte[] authTag, Provider provider) throws JOSEException {
        SecretKeySpec secretKeySpec;
        if (secretKey == null) {
            secretKeySpec = null;
        } else {
            secretKeySpec = new SecretKeySpec(secretKey.getEncoded(), "AES");
        }
        Cipher cipher;
        try {
            if (provider != null) {
                cipher = Cipher.getInstance("AES/GCM/NoPadding", provider);
            } else {
                cipher = Cipher.getInstance("AES/GCM/NoPadding");
            }
            // Mode 2 is DECRYPT_MODE. The 128 sets the tag length in bits, so authTag is expected
            // to be 16 bytes.
            cipher.init(2, secretKeySpec, new GCMParameterSpec(128, iv));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new JOSEException("Couldn't create AES/GCM/NoPadding cipher: " + e.getMessage(), e);
        } catch (NoClassDefFoundError e) {
            // Fallback implementation when a required class is unavailable at runtime
            return AESGCM.decrypt(secretKeySpec, iv, cipherText, aad, authTag);
        }
        // The AAD must be supplied before doFinal, because GCM authenticates it ahead of the
        // ciphertext.
        cipher.updateAAD(aad);
        try {
            // The JCE expects the tag appended to the ciphertext. A tag mismatch raises
            // AEADBadTagException, a subclass of BadPaddingException, so it is caught below.
            return cipher.doFinal(ByteUtils.concat(cipherText, authTag));
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new JOSEException("AES/GCM/NoPadding decryption failed: " + e.getMessage(), e);
        }
    }
}
