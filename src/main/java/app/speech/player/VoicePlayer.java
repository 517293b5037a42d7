/*
 * Plays text as speech streamed from a server. requestUrl builds a query of API key, text, fixed
 * device type and action, optional voice, Base64 meta block and extra parameters, then hands it
 * with the server URL to gf.a. speak feeds that URL to a static MediaPlayer shared by all
 * instances. Both speak and isPlaying lock on the static instance, so instance must be non-null
 * before either is called. speak also needs player to be set.
 */
package app.speech.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.speech.codec.Base64;
import app.speech.codec.ParamSerializer;

import c.d.b.b.h.a.gf;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VoicePlayer {
    public static MediaPlayer player;
    public static volatile VoicePlayer instance = null;
    public String serverUrl;
    public Listener listener;
    /**
     * While meta is non-null it is always sent. An empty table serializes to bytes 00 00 00 02 00
     * 00, which encode as "AAAAAgAA".
     */
    public ParamSerializer meta = new ParamSerializer();
    public Map<String, String> extraParams = new HashMap<>();
    public String apiKey;
    public String voice;
    public int streamType = AudioDefaults.defaultStreamType;
    public boolean adjustVolume = false;
    public int timeout = 60000;
    public int volume;

    public interface Listener {
    }

    /**
     * The speech request for text in this player's voice, as speak and a download send it.
     */
    public String requestUrl(String text) {
        CopyOnWriteArrayList<NameValuePair> qparams = new CopyOnWriteArrayList<>();
        qparams.add(new BasicNameValuePair("apikey", this.apiKey));
        qparams.add(new BasicNameValuePair("text", text));
        qparams.add(new BasicNameValuePair("deviceType", "android"));
        qparams.add(new BasicNameValuePair("action", "convert"));
        if (this.voice != null) {
            qparams.add(new BasicNameValuePair("voice", this.voice));
        }
        if (this.meta != null) {
            qparams.add(new BasicNameValuePair("meta", new String(Base64.encode(this.meta.serialize()))));
        }
        if (this.extraParams != null && this.extraParams.size() > 0) {
            for (String s : this.extraParams.keySet()) {
                qparams.add(new BasicNameValuePair(s, this.extraParams.get(s)));
            }
        }
        return gf.a(this.serverUrl, qparams);
    }

    public void speak(Context context, String text) {
        try {
            // This lookup sits outside the inner try, so a failure here reaches the caller instead
            // of being printed.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            try {
                String url = requestUrl(text);
                // Setup and start run under the lock so concurrent calls cannot interleave the
                // reset, prepare and start steps. prepare blocks until the stream is ready.
                synchronized (instance) {
                    player.reset();
                    player.setDataSource(url);
                    player.setAudioStreamType(this.streamType);
                    player.prepare();
                    if (this.adjustVolume) {
                        // FLAG_SHOW_UI makes the system show its volume indicator when the level
                        // changes.
                        audioManager.setStreamVolume(AudioDefaults.defaultStreamType, this.volume, AudioManager.FLAG_SHOW_UI);
                    }
                    player.start();
                }
            } catch (Exception e) {
                // Errors from building the URL or from playback are only printed, so the caller
                // gets no signal that speech failed.
                e.printStackTrace();
            }
        } catch (Throwable th) {
            // Only failures from outside the inner catch reach here, such as Errors or the
            // system-service lookup, and they are rethrown as they are.
            throw th;
        }
    }

    public boolean isPlaying() {
        synchronized (instance) {
            // A null player reports false rather than failing, though a null instance still throws
            // at the lock.
            if (player != null) {
                return player.isPlaying();
            }
            return false;
        }
    }

    public VoicePlayer(String server, String apikey) {
        this.apiKey = apikey;
        this.serverUrl = server;
    }
}
