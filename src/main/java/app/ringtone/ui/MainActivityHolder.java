package app.ringtone.ui;

import app.speech.listener.ListenerStub;

import com.dralaDex.mynameringtonemaker.MainActivity;

/**
 * Keeps a reference to the MainActivity it was created for.
 */
public class MainActivityHolder extends ListenerStub {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
