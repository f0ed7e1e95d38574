// Stand-in for the app's backend: the one-time codes it checks - TOTP (RFC 6238) for 2FA, OCRA
// (RFC 6287, OCRA-1:HOTP-SHA512-8:QA08) for the PIN check, PKCE S256 for authorize, and the SCA
// confirmation code the app signs with its access token (AuthCodeUseCase).
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Codes {
    private static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private Codes() {}

    static byte[] hmac(String alg, byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(key, alg));
            return mac.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String truncate(byte[] h, int digits) {
        int off = h[h.length - 1] & 0x0f;
        int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
        return String.format("%0" + digits + "d", bin % (int) Math.pow(10, digits));
    }

    /** A new random 2FA secret, base32 as an authenticator app takes it. */
    public static String newTfaSecret() {
        byte[] b = new byte[32];
        new java.security.SecureRandom().nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(B32.charAt(x & 31));
        return s.toString();
    }

    /** The 6-digit TOTP (30 s, HMAC-SHA1) of a base32 secret at a moment. */
    public static String totp(String base32, long epochMillis) {
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        int buf = 0, bits = 0;
        for (char c : base32.toUpperCase().replace("=", "").toCharArray()) {
            buf = (buf << 5) | B32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                key.write((buf >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return truncate(hmac("HmacSHA1", key.toByteArray(), ByteBuffer.allocate(8).putLong(epochMillis / 30_000L).array()), 6);
    }

    /** Accepts the code of this, the previous or the next 30-second step. */
    static boolean totpOk(String secret, String code, long now) {
        if (secret == null || code == null) return false;
        for (int d = -1; d <= 1; d++) if (totp(secret, now + d * 30_000L).equals(code.trim())) return true;
        return false;
    }

    /** OCRA response for suite OCRA-1:HOTP-SHA512-8:QA08: data = suite, 0x00, question (hex of its ASCII, padded to 128 bytes). */
    public static String ocra(String suite, String hexKey, String question) {
        byte[] s = suite.getBytes(StandardCharsets.US_ASCII);
        byte[] msg = new byte[s.length + 1 + 128];
        System.arraycopy(s, 0, msg, 0, s.length);
        byte[] q = question.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(q, 0, msg, s.length + 1, Math.min(q.length, 128));
        return truncate(hmac("HmacSHA512", HexFormat.of().parseHex(hexKey), msg), 8);
    }

    /** PKCE: BASE64URL(SHA-256(verifier)) without padding must equal the challenge (or the verifier itself for "plain"). */
    static boolean pkceOk(String method, String challenge, String verifier) {
        if (challenge == null || verifier == null) return false;
        if ("plain".equals(method)) return challenge.equals(verifier);
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(d).equals(challenge);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The SCA confirmation code of AuthCodeUseCase: hex HMAC-SHA256, keyed with the access token, of
     * "BTS-SCA-CONFIRM-CODE-v1" + username + authorization id + display name + amount + currency +
     * bank values + the 10-second time bucket, blanks skipped and whitespace removed. Buckets up to
     * a minute old are accepted.
     */
    static boolean scaOk(String code, String accessToken, List<String> fields, long now) {
        StringBuilder base = new StringBuilder("BTS-SCA-CONFIRM-CODE-v1");
        for (String f : fields) if (f != null && !f.isBlank()) base.append(f.replaceAll("\\s", ""));
        long bucket = now / 1000 - (now / 1000) % 10;
        for (int i = 0; i <= 6; i++) {
            byte[] h = hmac("HmacSHA256", accessToken.getBytes(StandardCharsets.UTF_8), (base + String.valueOf(bucket - 10L * i)).getBytes(StandardCharsets.UTF_8));
            if (HexFormat.of().formatHex(h).equalsIgnoreCase(code == null ? "" : code.trim())) return true;
        }
        return false;
    }
}
