/*
 * Drives DetailRingToneActivity under Robolectric on a small file saved in the ringtone folder
 * before each test. It covers showing, playing and sharing the file, assigning it as the ringtone
 * with and without the write-settings grant, and the up arrow of several screens. Each test opens
 * the screen with a SavedItem extra naming that file, then checks shadows of the player, content
 * resolver, app-ops and toasts after clicks.
 */
package com.dralaDex.mynameringtonemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import app.ringtone.ui.SavedItem;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailRingToneActivityTest {
    private File tone;

    @Before
    public void saveATone() throws Exception {
        // The file exists before each test opens the screen; the missing-file test deletes it
        // afterwards.
        tone = new File(TestSupport.ringtoneFolder(), "Alexander123.mp3");
        tone.getParentFile().mkdirs();
        Files.write(tone.toPath(), new byte[]{1, 2, 3});
    }

    private DetailRingToneActivity open() {
        SavedItem item = new SavedItem();
        item.title = tone.getName();
        item.filePath = tone.getAbsolutePath();
        // The screen reads its item from the "file_data" extra, so the title and path must name
        // the saved file.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRingToneActivity.class).putExtra("file_data", item);
        return Robolectric.buildActivity(DetailRingToneActivity.class, intent).setup().get();
    }

    private static void allowWriteSettings(int mode) {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the write-settings app-op mode for this app's uid and package. The mode decides
        // whether the ringtone click goes ahead or asks for consent.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), mode);
    }

    @Test
    public void showsTheNameAndPlaysAndSharesTheFile() {
        DetailRingToneActivity activity = open();
        assertEquals("Alexander123.mp3", activity.nameText.getText().toString());

        // Before the media framework knows the file, it can't open it.
        activity.findViewById(R.id.layoutPlay).performClick();
        assertEquals("Something went wrong while playing file...please try again", ShadowToast.getTextOfLatestToast());
        // Empty media info for every source lets the shadow player prepare and start, so the
        // second click plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        activity.findViewById(R.id.layoutPlay).performClick();
        assertTrue(activity.player.isPlaying());

        activity.findViewById(R.id.layoutShare).performClick();
        TestSupport.assertSharesFile(shadowOf(activity).getNextStartedActivity(), tone);
    }

    @Test
    public void setAsRingtoneCopiesRegistersAndAssignsTheFile() throws Exception {
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        // Robolectric's media provider takes only paths under /storage; the resolver records instead.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        DetailRingToneActivity activity = open();

        activity.findViewById(R.id.layoutRing).performClick();

        // The click copies the tone into the Ringtones folder of external storage. The original
        // still reads afterwards, so this is a copy and not a move.
        File copy = new File(Environment.getExternalStorageDirectory(), "Ringtones/Alexander123.mp3");
        assertArrayEquals(Files.readAllBytes(tone.toPath()), Files.readAllBytes(copy.toPath()));
        // Only the first insert is checked: it must register the copy's path and flag it as a
        // ringtone.
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(copy.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.Audio.Media.DATA));
        assertTrue(insert.getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        String ringtone = Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE);
        // The stored ringtone setting must be the insert's uri followed by "/1".
        assertEquals(insert.getUri() + "/1", ringtone);
        assertEquals("Ringtone Assigned Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsRingtoneOfAMissingFileReportsItAndAssignsNothing() {
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        DetailRingToneActivity activity = open();
        // Deleted after opening, so the screen still holds the item but the copy has no source.
        assertTrue(tone.delete());

        activity.findViewById(R.id.layoutRing).performClick();

        // A missing file must stop before any MediaStore insert and leave the ringtone setting
        // unset.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Something went wrong while setting ringtone...please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsRingtoneWithoutTheGrantAsksForItAndReportsADenial() {
        // MODE_ERRORED makes the click ask for consent first instead of setting the ringtone.
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        DetailRingToneActivity activity = open();

        activity.findViewById(R.id.layoutRing).performClick();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.write_consent_content), shadowOf(consent).getMessage().toString());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work the button queued on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
        assertEquals("package:com.dralaDex.mynameringtonemaker", request.getDataString());
        // Cancelling the settings screen while the grant is still refused must end in the denial
        // toast.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("Permission Denied! please enable permission to set ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpArrowClosesEachScreenThatShowsIt() {
        TestSupport.ringtoneFolder().mkdirs();
        // Each screen is built without extras. The ringtone folder is created first for the
        // screens that list it.
        for (Class<? extends Activity> screen : java.util.List.of(SelectVoiceActivity.class, MainActivity.class, MyRingTones.class, DetailRingToneActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The home item must be handled (true) and the screen must then be finishing; the
            // class name is the failure message.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }
}
