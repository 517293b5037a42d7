/*
 * Tests MainActivity's save and play of a spoken name against a local speech server on port 8765,
 * with the voice passed as the javadoc below describes. Saving downloads the audio for the trimmed
 * name and writes an mp3 into the ringtone folder, reported by a toast. Blank names are refused
 * and an unreachable server writes nothing. Play hands the request to VoicePlayer.player, and
 * speaking while that player plays throws.
 */
package com.dralaDex.mynameringtonemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ringtone.ui.FlagItem;
import app.speech.error.PlaybackException;
import app.speech.player.VoicePlayer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** MainActivity as SelectVoiceActivity opens it, with European German Male chosen. */
    private static MainActivity openGerman() {
        FlagItem german = new FlagItem("European German Male", "eurgermanmale", R.drawable.european_german);
        // The voice code goes into the "prefs" store under "value" as well as into the extra.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit().putString("value", german.code).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("key_lang_data", german);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static byte[] serverAudio(String name) throws Exception {
        // Asks the server directly for the same name and voice, so each saved file can be compared
        // byte for byte with what it serves.
        try (InputStream in = new URL("http://127.0.0.1:8765/speech?apikey=test&voice=eurgermanmale&text=" + name).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void saveWritesTheServersAudioOfEachName() throws Exception {
        File folder = TestSupport.ringtoneFolder();
        MainActivity activity = openGerman();

        for (String name : new String[]{"Alexander", "Al"}) {
            // The count taken before each click lets the wait below end on this save's own toast.
            int toasts = ShadowToast.shownToastCount();
            activity.nameInput.setText(" " + name + " ");
            activity.saveLayout.performClick();
            // The save ends asynchronously, so the test polls until a new toast appears.
            TestSupport.await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("File Saved Successfully", ShadowToast.getTextOfLatestToast());
        }

        String[] files = folder.list();
        // Sorted this way, "Al_..." comes before "Alexander..." because '_' sorts before 'e'. The
        // short name gets an underscore before its number; the long one does not.
        Arrays.sort(files);
        assertEquals(2, files.length);
        assertTrue(files[0], files[0].matches("Al_\\d+\\.mp3"));
        assertTrue(files[1], files[1].matches("Alexander\\d+\\.mp3"));
        assertArrayEquals(serverAudio("Al"), Files.readAllBytes(new File(folder, files[0]).toPath()));
        assertArrayEquals(serverAudio("Alexander"), Files.readAllBytes(new File(folder, files[1]).toPath()));
    }

    @Test
    public void saveReportsAFailedDownloadAndWritesNothing() {
        File folder = TestSupport.ringtoneFolder();
        MainActivity activity = openGerman();
        // No server listens there, as when the phone is offline.
        activity.speech.player.serverUrl = "http://127.0.0.1:1/speech";
        activity.nameInput.setText("Alexander");

        activity.saveLayout.performClick();
        TestSupport.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Something went wrong while saving file...please try again", ShadowToast.getTextOfLatestToast());
        // A folder that was never created also counts as nothing written.
        assertTrue(!folder.exists() || folder.list().length == 0);
    }

    @Test
    public void blankNamesAreRefusedAndSendNothing() {
        File folder = TestSupport.ringtoneFolder();
        MainActivity activity = openGerman();
        activity.nameInput.setText("  ");

        activity.saveLayout.performClick();
        assertEquals("Please input some text...", ShadowToast.getTextOfLatestToast());
        activity.playLayout.performClick();
        assertEquals("Write Name to create Ringtone", ShadowToast.getTextOfLatestToast());

        // Lets queued work run before checking that neither a file nor a player data source
        // resulted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!folder.exists() || folder.list().length == 0);
        assertNull(shadowOf(VoicePlayer.player).getDataSource());
    }

    @Test
    public void playHandsThePlayerTheRequestForTheNameInTheVoice() {
        // Empty media info for every source lets the shadow player accept the data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity activity = openGerman();
        activity.nameInput.setText("Alexander");

        activity.playLayout.performClick();

        TestSupport.await(() -> shadowOf(VoicePlayer.player).getDataSource() != null);
        // The shadow's data source keeps the url in a private field named dataSource, which is
        // read here by reflection.
        String url = ReflectionHelpers.getField(shadowOf(VoicePlayer.player).getDataSource(), "dataSource");
        // The request carries the api key and the text first, with the voice code later among the
        // parameters.
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/speech?apikey=local-stand-in&text=Alexander&"));
        assertTrue(url, url.contains("&voice=eurgermanmale&"));
    }

    @Test(expected = PlaybackException.class)
    public void speakingWhileThePlayerPlaysThrows() throws Exception {
        MainActivity activity = openGerman();
        // The shared MediaPlayer is put in the STARTED state, and speak must then throw
        // PlaybackException.
        shadowOf(VoicePlayer.player).setState(ShadowMediaPlayer.State.STARTED);

        activity.speech.speak("Alexander");
    }
}
