// Stand-in for the Base64 codec shaded inside the 3-D Secure SDK (vendor SDK under com.solretix):
// encodes to Base64URL without padding; decodes either alphabet, with or without padding.
package com.solretix.dependencies.internal.nimbusds.jose.util;

import java.util.Base64;

public final class Base64Codec {
    private Base64Codec() {
    }

    public static String encodeToString(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    public static byte[] decode(String text) {
        String urlSafe = text.trim().replace('+', '-').replace('/', '_').replace("=", "");
        return Base64.getUrlDecoder().decode(urlSafe);
    }
}
