/*
 * Holds the mutable default audio stream type, initially the music stream.
 */
package app.speech.player;

import android.media.AudioManager;

public class AudioDefaults {
    public static int defaultStreamType = AudioManager.STREAM_MUSIC;
}
