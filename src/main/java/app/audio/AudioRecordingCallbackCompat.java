/*
 * Static wrappers that register and unregister a recording callback on an AudioRecord, and read
 * whether a recording configuration's client is silenced.
 */
package app.audio;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;

import java.util.concurrent.Executor;

/**
 * A compat wrapper for {@link AudioManager.AudioRecordingCallback}.
 */
public abstract class AudioRecordingCallbackCompat {

    public static void registerRecordingCallback(
            AudioRecord audioRecord, Executor executor, AudioManager.AudioRecordingCallback callback) {
        // The executor decides which thread the callback runs on; this class adds no threading of
        // its own.
        audioRecord.registerAudioRecordingCallback(executor, callback);
    }

    /**
     * Pairs with the register method and needs the same callback object that was registered.
     */
    public static void unregisterRecordingCallback(
            AudioRecord audioRecord, AudioManager.AudioRecordingCallback callback) {
        audioRecord.unregisterAudioRecordingCallback(callback);
    }

    /**
     * Wrapper for AudioRecordingConfiguration#isClientSilenced.
     */
    public static boolean isClientSilenced(AudioRecordingConfiguration configuration) {
        return configuration.isClientSilenced();
    }
}
