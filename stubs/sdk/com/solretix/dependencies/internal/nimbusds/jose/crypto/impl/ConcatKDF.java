// Stand-in for the Concat KDF shaded inside the 3-D Secure SDK (vendor SDK under com.solretix):
// derives a content key of the encryption method's length from a shared secret (SHA-256 rounds
// over counter, secret and algorithm id / party U / party V info).
package com.solretix.dependencies.internal.nimbusds.jose.crypto.impl;

import com.solretix.dependencies.internal.nimbusds.jose.EncryptionMethod;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class ConcatKDF {
    private ConcatKDF() {
    }

    public static SecretKey deriveKey(SecretKey sharedSecret, EncryptionMethod enc, byte[] partyUInfo, byte[] partyVInfo) {
        int keyBits = enc.cekBitLength();
        byte[] otherInfo = concat(
                lengthPrefixed(enc.getName().getBytes(StandardCharsets.US_ASCII)),
                lengthPrefixed(partyUInfo),
                lengthPrefixed(partyVInfo),
                ByteBuffer.allocate(4).putInt(keyBits).array());
        MessageDigest sha256;
        try {
            // The digest is fixed to SHA-256 in this stub, whereas Nimbus's ConcatKDF takes the
            // JCA hash name in its constructor.
            sha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        ByteArrayOutputStream derived = new ByteArrayOutputStream();
        int rounds = (keyBits + 255) / 256;
        for (int counter = 1; counter <= rounds; counter++) {
            sha256.update(ByteBuffer.allocate(4).putInt(counter).array());
            sha256.update(sharedSecret.getEncoded());
            sha256.update(otherInfo);
            derived.write(sha256.digest(), 0, 32);
        }
        return new SecretKeySpec(Arrays.copyOf(derived.toByteArray(), keyBits / 8), "AES");
    }

    private static byte[] lengthPrefixed(byte[] data) {
        byte[] d = data == null ? new byte[0] : data;
        return concat(ByteBuffer.allocate(4).putInt(d.length).array(), d);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
