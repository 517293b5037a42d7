package app.speech;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.speech.error.PlaybackException;
import app.speech.error.SpeechException;
import app.speech.listener.SpeechListener;
import app.speech.player.VoicePlayer;

import com.dralaDex.mynameringtonemaker.R;
import com.dralaDex.mynameringtonemaker.utils.AppsRetriever;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The speech service: speaks a text, or downloads its audio, in the voice that player holds.
 */
public class SpeechSynthesis {
    public final Context context;
    public final VoicePlayer player;
    public final List<SpeechListener> listeners = new CopyOnWriteArrayList<>();

    public SpeechSynthesis(Context context, VoicePlayer player) {
        this.context = context;
        this.player = player;
    }

    /**
     * Builds the service from the app's settings and makes its player the shared one.
     */
    public static SpeechSynthesis create(Context context) throws SpeechException {
        String apiKey = context.getString(R.string.speech_api_key);
        if (TextUtils.isEmpty(apiKey)) {
            throw new SpeechException("Invalid API key");
        }
        VoicePlayer.instance = new VoicePlayer(context.getString(R.string.speech_server_url), apiKey);
        VoicePlayer.player = new MediaPlayer();
        return new SpeechSynthesis(context, VoicePlayer.instance);
    }

    /**
     * The audio bytes of text, as the service answers the request that speak sends.
     */
    public byte[] download(String text) throws IOException {
        return AppsRetriever.fetch(player.requestUrl(text), player.timeout);
    }

    /**
     * Speaks text off the main thread; throws while the player is still playing.
     */
    public void speak(final String text) throws PlaybackException {
        if (player.isPlaying()) {
            throw new PlaybackException();
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                player.speak(context, text);
            }
        });
    }
}
