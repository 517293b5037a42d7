package app.speech.player;

public class AudioDefaults {
    /**
     * Players copy this when built, but the volume calls in speak read it live.
     */
    public static int defaultStreamType = 3;
}
