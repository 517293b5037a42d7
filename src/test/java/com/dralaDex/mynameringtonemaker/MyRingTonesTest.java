/*
 * Checks that MyRingTones lists a file saved in the ringtone folder in a three-column grid. Its
 * row must open DetailRingToneActivity with the file's path, and must play and share the file.
 */
package com.dralaDex.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.ui.SavedItem;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyRingTonesTest {

    @Test
    public void listsTheSavedFilesToOpenPlayAndShare() throws Exception {
        File tone = new File(TestSupport.ringtoneFolder(), "Alexander123.mp3");
        tone.getParentFile().mkdirs();
        Files.write(tone.toPath(), new byte[]{1, 2, 3});
        MyRingTones activity = Robolectric.buildActivity(MyRingTones.class).setup().get();
        // Idling the main looper lets the list lay out before its first row is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        RecyclerView.ViewHolder row = activity.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Alexander123.mp3", ((TextView) row.itemView.findViewById(R.id.nameText)).getText().toString());

        row.itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailRingToneActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the row's item as a serializable "file_data" extra whose path is
        // the saved file.
        assertEquals(tone.getAbsolutePath(), ((SavedItem) details.getSerializableExtra("file_data")).filePath);

        // Before the media framework knows the file, it can't open it.
        row.itemView.findViewById(R.id.btnPlay).performClick();
        assertEquals("Something went wrong while playing file...please try again", ShadowToast.getTextOfLatestToast());
        // Playing fails until the shadow media framework has info for the source; after that, the
        // same button starts the activity's player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        row.itemView.findViewById(R.id.btnPlay).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        row.itemView.findViewById(R.id.btnShare).performClick();
        // The share intent must carry this file, as the shared helper checks.
        TestSupport.assertSharesFile(shadowOf(activity).getNextStartedActivity(), tone);
    }
}
