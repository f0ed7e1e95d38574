/*
 * Packs a dotted three-number version string into one int and hex-formats it. PublishableKey uses
 * it to fill encodedVersion.
 */
package app.device;

import java.util.List;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public abstract class KeyEncoder {
    public static final Encoder2 encoder = new Encoder2();

    public static final class Encoder2 {
        // packs "major.minor.patch": bit 13 set, (major - 1) in bits 11-12, minor in bits 6-10, patch in bits 0-5
        public final String encode(String text) {
            List parts;
            parts = StringsKt.split(text, new String[]{"."}, false, 0);
            int majorFromZero = Integer.parseInt((String) parts.get(0), CharsKt.checkRadix(10)) - 1;
            int minor = Integer.parseInt((String) parts.get(1), CharsKt.checkRadix(10));
            // For "1.2.3" the result is 3 | 8192 | 0 | (2 << 6 = 128) = 8323, which
            // HexKt.toPaddedHex then formats. Each field is masked, so major 5 gives (4 & 3) = 0.
            return HexKt.toPaddedHex((Integer.parseInt((String) parts.get(2), CharsKt.checkRadix(10)) & 63) | 8192 | ((majorFromZero & 3) << 11) | ((minor & 31) << 6), 2);
        }
    }
}
