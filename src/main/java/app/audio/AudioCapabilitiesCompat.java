package app.audio;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.util.Range;

public abstract class AudioCapabilitiesCompat {

    /**
     * Wrapper for {@link AudioRecord.Builder#setContext(Context)}.
     */
    public static void setContext(AudioRecord.Builder builder, Context context) {
        // Mutates the builder in place and returns nothing, so it cannot be chained.
        builder.setContext(context);
    }

    /**
     * Returns the minimum allowed input channels.
     */
    public static int getMinInputChannelCount(MediaCodecInfo.AudioCapabilities audioCapabilities) {
        // Returned unchanged from the codec capabilities.
        return audioCapabilities.getMinInputChannelCount();
    }

    /**
     * Returns an array of ranges representing the number of input channels which can be mapped to a
     * single AudioFormat.
     */
    public static Range<Integer>[] getInputChannelCountRanges(
            MediaCodecInfo.AudioCapabilities audioCapabilities) {
        // Each range is an inclusive span of channel counts, and the array may hold several
        // separate spans.
        return audioCapabilities.getInputChannelCountRanges();
    }
}
