// Stand-in for CompositeKey as shaded inside the 3-D Secure SDK (vendor SDK under com.solretix):
// splits an AES-CBC-HMAC content key into its MAC half and AES half (256, 384 or 512 bits).
package com.solretix.dependencies.internal.nimbusds.jose.crypto.impl;

import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;

import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class CompositeKey {
    private final SecretKey macKey;
    private final SecretKey aesKey;
    private final int truncatedMacLength;

    public CompositeKey(SecretKey inputKey) throws JOSEException {
        byte[] secret = inputKey.getEncoded();
        String macAlgorithm;
        switch (secret.length) {
            case 32: macAlgorithm = "HmacSHA256"; break;
            case 48: macAlgorithm = "HmacSHA384"; break;
            case 64: macAlgorithm = "HmacSHA512"; break;
            // On any other key length this stub throws a plain JOSEException, where Nimbus throws
            // its KeyLengthException subclass.
            default:
                throw new JOSEException("Unsupported AES/CBC/PKCS5Padding/HMAC-SHA2 key length, must be 256, 384 or 512 bits");
        }
        int half = secret.length / 2;
        macKey = new SecretKeySpec(Arrays.copyOfRange(secret, 0, half), macAlgorithm);
        aesKey = new SecretKeySpec(Arrays.copyOfRange(secret, half, secret.length), "AES");
        truncatedMacLength = half;
    }

    public SecretKey getMACKey() {
        return macKey;
    }

    public SecretKey getAESKey() {
        return aesKey;
    }

    public int getTruncatedMACByteLength() {
        return truncatedMacLength;
    }
}
