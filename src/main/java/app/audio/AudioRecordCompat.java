/*
 * Static pass-throughs to AudioRecord and AudioRecordingConfiguration methods; they hold no state
 * and return the platform's results unchanged.
 */
package app.audio;

import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.AudioTimestamp;

public abstract class AudioRecordCompat {

  /**
   * Wrapper for {@link AudioRecord#getTimestamp(AudioTimestamp, int)}.
   *
   */
  public static int getTimestamp(
      AudioRecord audioRecord, AudioTimestamp timestamp, int timebase) {
    // The status code is returned as is, and the platform call fills the passed timestamp.
    return audioRecord.getTimestamp(timestamp, timebase);
  }

  /**
   * Wrapper for {@link AudioRecordingConfiguration#getClientAudioSessionId()}.
   *
   */
  public static int getClientAudioSessionId(AudioRecordingConfiguration configuration) {
    return configuration.getClientAudioSessionId();
  }

}
