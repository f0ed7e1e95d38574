/*
 * Decrypts JWE content protected by AES-CBC plus HMAC. A composite key supplies separate MAC and
 * AES keys. The HMAC over AAD, IV, ciphertext and AAD bit length is checked against the tag, and
 * only then is the ciphertext decrypted with PKCS5 padding. A second method reads the optional epu
 * and epv header parameters and runs Concat KDF over the given key.
 */
package app.crypto.jwe;

import com.solretix.dependencies.internal.nimbusds.jose.crypto.impl.CompositeKey;
import com.solretix.dependencies.internal.nimbusds.jose.crypto.impl.ConstantTime;
import com.solretix.dependencies.internal.nimbusds.jose.crypto.impl.ConcatKDF;
import com.solretix.dependencies.internal.nimbusds.jose.crypto.impl.HMAC;
import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;
import com.solretix.dependencies.internal.nimbusds.jose.JWEHeader;

import app.codec.Base64Text;

import java.nio.ByteBuffer;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesCbcCrypto {
    /**
     * Modes 1 and 2 are Cipher.ENCRYPT_MODE and DECRYPT_MODE, and a null provider selects the
     * platform default. Any lookup or init failure, such as a bad key length or an IV that is not
     * 16 bytes, is rethrown as JOSEException.
     */
    private static Cipher createCipher(SecretKey secretKey, boolean encrypt, byte[] iv, Provider provider) throws JOSEException {
        try {
            Cipher cipher;
            if (provider == null) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", provider);
            }
            // Re-wraps the raw key bytes as an AES key, so the algorithm label on the incoming
            // SecretKey does not matter.
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getEncoded(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            if (encrypt) {
                cipher.init(1, secretKeySpec, ivParameterSpec);
            } else {
                cipher.init(2, secretKeySpec, ivParameterSpec);
            }
            return cipher;
        } catch (Exception e) {
            throw new JOSEException(e.getMessage(), e);
        }
    }

    private static byte[] decryptCbc(SecretKey secretKey, byte[] iv, byte[] cipherText, Provider provider) throws JOSEException {
        Cipher createCipher = createCipher(secretKey, false, iv, provider);
        try {
            // doFinal strips the PKCS5 padding; a malformed pad surfaces here and is rethrown as
            // JOSEException.
            return createCipher.doFinal(cipherText);
        } catch (Exception e) {
            throw new JOSEException(e.getMessage(), e);
        }
    }

    public static byte[] decryptAndVerify(SecretKey secretKey, byte[] iv, byte[] cipherText, byte[] aad, byte[] authTag, Provider provider, Provider macProvider) throws JOSEException {
        CompositeKey compositeKey = new CompositeKey(secretKey);
        // The AAD length in bits as eight big-endian bytes. For example, a 16-byte AAD gives 128,
        // stored as seven zero bytes followed by 0x80.
        byte[] aadLengthBytes = AadUtils.toAadLengthBytes(aad);
        // MAC input: AAD || IV || ciphertext || AAD length
        if (!ConstantTime.areEqual(Arrays.copyOf(HMAC.compute(compositeKey.getMACKey(), ByteBuffer.allocate(aad.length + iv.length + cipherText.length + aadLengthBytes.length).put(aad).put(iv).put(cipherText).put(aadLengthBytes).array(), macProvider), compositeKey.getTruncatedMACByteLength()), authTag)) {
            // The HMAC is truncated to the composite key's tag length and compared in constant
            // time, so timing does not reveal how many tag bytes matched. Decryption is never
            // attempted after a mismatch.
            throw new JOSEException("MAC check failed");
        }
        // Decryption uses only the AES part of the composite key, not the caller's whole key.
        return decryptCbc(compositeKey.getAESKey(), iv, cipherText, provider);
    }

    public static byte[] deriveEcdhKey(JWEHeader header, SecretKey secretKey, Base64Text encryptedKey, Base64Text iv, Base64Text cipherText, Base64Text authTag, Provider provider, Provider macProvider) {
        byte[] agreementPartyUInfo;
        byte[] agreementPartyVInfo;
        // epu and epv are optional. Each is Base64URL-decoded only when present as a String;
        // otherwise it is passed to the KDF as null.
        Object epuValue = header.getCustomParams().get("epu");
        if (epuValue instanceof String) {
            agreementPartyUInfo = new Base64Text((String) header.getCustomParams().get("epu")).decode();
        } else {
            agreementPartyUInfo = null;
        }
        Object epvValue = header.getCustomParams().get("epv");
        if (epvValue instanceof String) {
            agreementPartyVInfo = new Base64Text((String) header.getCustomParams().get("epv")).decode();
        } else {
            agreementPartyVInfo = null;
        }
        ConcatKDF.deriveKey(secretKey, header.getEncryptionMethod(), agreementPartyUInfo, agreementPartyVInfo);
        StringBuilder sb = new StringBuilder();
        Base64Text encodedHeader = header.getParsedBase64URL();
        if (encodedHeader == null) {
            encodedHeader = Base64Text.encodeString(header.toString());
        }
        sb.append(encodedHeader.toString());
        sb.append(".");
        throw null;
    }
}
