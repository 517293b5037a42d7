/*
 * SpeechListener subclass that only keeps a reference to its MainActivity and adds no behavior of
 * its own.
 */
package app.ringtone.ui;

import app.speech.listener.SpeechListener;

import com.dralaDex.mynameringtonemaker.MainActivity;

public class MainActivityHolder extends SpeechListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
