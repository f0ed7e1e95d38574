/*
 * Builds two inputs for JWE authentication: the AAD length in bits as 8 big-endian bytes, and the
 * ASCII bytes of the Base64URL-encoded protected header.
 */
package app.crypto.jwe;

import com.solretix.dependencies.internal.nimbusds.jose.util.IntegerOverflowException;
import com.solretix.dependencies.internal.nimbusds.jose.JWEHeader;

import app.codec.Base64Text;
import app.codec.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class AadUtils {
    public static byte[] toAadLengthBytes(byte[] aad) throws IntegerOverflowException {
        return ByteBuffer.allocate(8).putLong(ByteUtils.bitLengthExact(aad)).array();
    }

    /**
     * Uses the header's originally parsed Base64URL text when it exists, so the bytes match what
     * was received; only a header built locally is re-encoded from its JSON string.
     */
    public static byte[] headerAsciiBytes(JWEHeader header) {
        Base64Text base64Text = header.getParsedBase64URL();
        if (base64Text == null) {
            base64Text = Base64Text.encodeString(header.toString());
        }
        return toAsciiBytes(base64Text);
    }

    private static byte[] toAsciiBytes(Base64Text base64Text) {
        return base64Text.toString().getBytes(Charset.forName("ASCII"));
    }
}
