// Stand-in for the AES-GCM helper shaded inside the 3-D Secure SDK (vendor SDK under
// com.solretix): decrypts and authenticates AES/GCM cipher text with a 128-bit tag.
package com.solretix.dependencies.internal.nimbusds.jose.crypto.impl;

import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class AESGCM {
    private AESGCM() {
    }

    public static byte[] decrypt(SecretKey key, byte[] iv, byte[] cipherText, byte[] aad, byte[] authTag)
            throws JOSEException {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(authTag.length * 8, iv));
            cipher.updateAAD(aad);
            cipher.update(cipherText);
            return cipher.doFinal(authTag);
        } catch (GeneralSecurityException e) {
            throw new JOSEException("AES/GCM/NoPadding decryption failed: " + e.getMessage(), e);
        }
    }
}
