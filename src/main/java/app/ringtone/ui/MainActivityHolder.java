package app.ringtone.ui;

import com.dralaDex.mynameringtonemaker.MainActivity;

/**
 * Keeps a reference to the MainActivity it was created for.
 */
public class MainActivityHolder extends k.a.b_2 {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
