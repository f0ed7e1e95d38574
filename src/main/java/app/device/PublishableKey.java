package app.device;

import kotlin.text.o_2;

public abstract class PublishableKey {
    public final String accountId;
    public final String encodedVersion;
    public final String key;
    public final String sessionId = HexKt.toHexByte(8);
    public final String nonce = HexKt.toHexByte(255);

    public PublishableKey(String str, String str2, String str3, String str4) {
        this.key = str4;
        this.accountId = o_2.G(str, "-", "", false, 4, null);
        // Runs before the key check, so a malformed version fails here before the key is
        // validated.
        this.encodedVersion = KeyEncoder.encoder.encode(str2);
        // The key is checked only after all fields are set; on failure the constructor throws.
        if (!o_2.K(str4, "pk_", false, 2, null) || str4.length() != 35) {
            throw new IllegalArgumentException("Invalid publishable key");
        }
    }

    public abstract ParamEncoder createSession();

    public abstract String encodeBytes(byte[] bArr);

    public abstract int getKeyLength();

    public abstract void reset();
}
