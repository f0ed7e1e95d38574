/*
 * Base for key holders. The constructor strips hyphens from the account id, encodes the version
 * through KeyEncoder and validates the key, and subclasses implement the abstract members.
 */
package app.device;

import kotlin.text.StringsKt;

public abstract class PublishableKey {
    public final String accountId;
    public final String encodedVersion;
    public final String key;
    public final String sessionId = HexKt.toHexByte(8);
    public final String nonce = HexKt.toHexByte(255);

    public PublishableKey(String str, String str2, String str3, String str4) {
        this.key = str4;
        this.accountId = StringsKt.replace(str, "-", "", false);
        this.encodedVersion = KeyEncoder.encoder.encode(str2);
        // This check runs after encoding, so a malformed version string fails before it is
        // reached. The key needs a case-sensitive "pk_" prefix and exactly 35 characters.
        if (!StringsKt.startsWith(str4, "pk_", false) || str4.length() != 35) {
            throw new IllegalArgumentException("Invalid publishable key");
        }
    }

    public abstract ParamEncoder createSession();

    public abstract String encodeBytes(byte[] bArr);

    public abstract int getKeyLength();

    public abstract void reset();
}
