// Stand-in for DeflateUtils as shaded inside the 3-D Secure SDK (vendor SDK under com.solretix):
// inflates raw DEFLATE data (the JWE "zip":"DEF" payload).
package com.solretix.dependencies.internal.nimbusds.jose.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class DeflateUtils {
    private DeflateUtils() {
    }

    public static byte[] decompress(byte[] bytes) throws DataFormatException {
        Inflater inflater = new Inflater(true);
        try {
            inflater.setInput(bytes);
            ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length * 2);
            byte[] buffer = new byte[1024];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            inflater.end();
        }
    }
}
