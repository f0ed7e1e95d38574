/*
 * A single static pass-through that returns an encoder's quality range exactly as the platform
 * reports it.
 */
package app.audio;

import android.media.MediaCodecInfo;
import android.util.Range;

/**
 * Wrapper for {@link MediaCodecInfo.EncoderCapabilities#getQualityRange()}.
 */
public abstract class EncoderCapabilitiesCompat {

    public static Range<Integer> getQualityRange(MediaCodecInfo.EncoderCapabilities encoderCapabilities) {
        return encoderCapabilities.getQualityRange();
    }
}
