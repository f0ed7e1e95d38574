package app.crypto.jwe;

import com.solretix.json.j3_2;
import com.solretix.json.q4_2;
import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;
import com.solretix.dependencies.internal.nimbusds.jose.d_2;

public abstract class CompressionUtils {
    /**
     * A null compression algorithm returns the input unchanged. Only j3_2.Cardinal is accepted;
     * any other value, or a decompression failure, becomes JOSEException.
     */
    public static byte[] decompress(d_2 header, byte[] data) throws JOSEException {
        j3_2 algorithm = header.Cardinal;
        if (algorithm == null) {
            return data;
        }
        if (!algorithm.equals(j3_2.Cardinal)) {
            throw new JOSEException("Unsupported compression algorithm: " + algorithm);
        }
        try {
            return q4_2.c(data);
        } catch (Exception e) {
            throw new JOSEException("Couldn't decompress plain text: " + e.getMessage(), e);
        }
    }
}
