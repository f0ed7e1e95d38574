// Stand-in for HMAC as shaded inside the 3-D Secure SDK (vendor SDK under com.solretix): computes
// an HMAC with the key's algorithm, on the given JCA provider if any.
package com.solretix.dependencies.internal.nimbusds.jose.crypto.impl;

import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

public final class HMAC {
    private HMAC() {
    }

    public static byte[] compute(SecretKey key, byte[] message, Provider provider) throws JOSEException {
        try {
            Mac mac = provider == null ? Mac.getInstance(key.getAlgorithm()) : Mac.getInstance(key.getAlgorithm(), provider);
            mac.init(key);
            return mac.doFinal(message);
        } catch (GeneralSecurityException e) {
            throw new JOSEException("Couldn't compute HMAC: " + e.getMessage(), e);
        }
    }
}
