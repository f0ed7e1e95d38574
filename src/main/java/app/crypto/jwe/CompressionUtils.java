package app.crypto.jwe;

import com.solretix.dependencies.internal.nimbusds.jose.CompressionAlgorithm;
import com.solretix.dependencies.internal.nimbusds.jose.util.DeflateUtils;
import com.solretix.dependencies.internal.nimbusds.jose.JOSEException;
import com.solretix.dependencies.internal.nimbusds.jose.JWEHeader;

public abstract class CompressionUtils {
    /**
     * A null compression algorithm returns the input unchanged. Only CompressionAlgorithm.DEF is accepted;
     * any other value, or a decompression failure, becomes JOSEException.
     */
    public static byte[] decompress(JWEHeader header, byte[] data) throws JOSEException {
        CompressionAlgorithm algorithm = header.getCompressionAlgorithm();
        if (algorithm == null) {
            return data;
        }
        if (!algorithm.equals(CompressionAlgorithm.DEF)) {
            throw new JOSEException("Unsupported compression algorithm: " + algorithm);
        }
        try {
            return DeflateUtils.decompress(data);
        } catch (Exception e) {
            throw new JOSEException("Couldn't decompress plain text: " + e.getMessage(), e);
        }
    }
}
