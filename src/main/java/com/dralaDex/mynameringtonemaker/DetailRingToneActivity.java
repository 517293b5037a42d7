/*
 * Shows one saved recording passed in the "file_data" extra and lets the user play it, share it or
 * make it the phone's ringtone through onButtonClick. Playback uses a single MediaPlayer field,
 * which stopPlayback releases on pause, on destroy and before each new play or ringtone request.
 * Setting a ringtone copies the file into a Ringtones folder on external storage, registers the
 * copy with MediaStore as a ringtone, notification and alarm sound, and makes it the default
 * ringtone. On API 23 and up this first needs permission to write system settings; a dialog asks
 * for it, and onActivityResult handles the result under request code 2.
 */
package com.dralaDex.mynameringtonemaker;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ringtone.ui.BaseAdActivity;
import app.ringtone.ui.DismissClickListener;
import app.ringtone.ui.SavedItem;
import app.ringtone.ui.WriteSettingsClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DetailRingToneActivity extends BaseAdActivity {

    public TextView nameText;
    /**
     * Stays null when the extra is missing. Play and ringtone check for that; in share, the null
     * path throws inside the try block and ends in the failure toast.
     */
    public SavedItem savedItem;
    public MediaPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_ring_tone);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Ringtone Details");

        nameText = findViewById(R.id.nameText);

        if (isNetworkAvailable()) {
            loadNativeAd(R.id.rootViewGroup, R.layout.unified_ad_image);
        }

        if (getIntent() != null) {
            savedItem = (SavedItem) getIntent().getSerializableExtra("file_data");

            if (savedItem != null) {
                nameText.setText(savedItem.title);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        stopPlayback();
        super.onPause();
    }

    /**
     * Setting player to null makes later calls do nothing, so onPause followed by onDestroy is
     * harmless.
     */
    public void stopPlayback() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the clicked view's id; any other id does nothing.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.layoutPlay:
                if (savedItem != null) {
                    // A second tap first stops the player of the first; a file that can't be
                    // opened gives no player and a toast.
                    stopPlayback();
                    player = MediaPlayer.create(this, Uri.parse(savedItem.filePath));
                    if (player == null) {
                        showToast("Something went wrong while playing file...please try again");
                        break;
                    }
                    player.start();
                }
                break;
            case R.id.layoutRing:
                stopPlayback();

                if (savedItem != null) {

                    // Below API 23 (M) the manifest's permission grants it, so only newer devices
                    // can see the consent dialog.
                    boolean ringToneGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            || Settings.System.canWrite(this);

                    if (ringToneGranted) {
                        // The copy is named with the item's title, and the method returns at once,
                        // so no dialog is built.
                        saveRingtone(savedItem.title);
                        return;
                    }

                    AlertDialog.Builder alertDilogBuilder = new AlertDialog.Builder(this);
                    alertDilogBuilder.setIcon(R.mipmap.ic_launcher);
                    alertDilogBuilder.setTitle(getResources().getString(R.string.consent_header));
                    // The dialog can't be dismissed by tapping outside it, so the user must choose
                    // Request or Cancel.
                    alertDilogBuilder.setCancelable(false);
                    alertDilogBuilder.setMessage(getResources().getString(R.string.write_consent_content));
                    // onActivityResult acts on request code 2, the same number passed here.
                    alertDilogBuilder.setPositiveButton("Request", new WriteSettingsClickListener(this, 2));
                    alertDilogBuilder.setNegativeButton("Cancel", new DismissClickListener(this));

                    alertDilogBuilder.show();
                }
                break;
            case R.id.layoutShare:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("audio/*");

                    share.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, getShareText());

                    File loadFile = new File(savedItem.filePath);
                    // getUriForFile throws if the authority or path doesn't match a configured
                    // FileProvider; the catch then shows the failure toast.
                    Uri uri = FileProvider.getUriForFile(this, "com.dralaDex.mynameringtonemaker.provider", loadFile);
                    share.putExtra(Intent.EXTRA_STREAM, uri);

                    startActivity(Intent.createChooser(share, "Share Sound File"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Something went wrong while sharing file...please try again", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void saveRingtone(String title) {

        File sdCard = Environment.getExternalStorageDirectory();
        // mkdirs makes any missing parent folders as well; its result is not checked, and a
        // missing folder surfaces as an IOException when the copy is opened.
        File dir = new File(sdCard, "/Ringtones/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ringtones/";
        File loadFile = new File(sdcardPath + "/", title);

        // The file is copied 1024 bytes at a time. read returns -1 at end of file. Both streams
        // are closed either way; a failed copy is reported and nothing is registered.
        byte[] buffer = new byte[1024];
        try (FileInputStream fIn = new FileInputStream(savedItem.filePath);
             FileOutputStream fOut = new FileOutputStream(loadFile)) {
            while (true) {
                int read = fIn.read(buffer);
                if (read == -1) {
                    break;
                }
                fOut.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("Something went wrong while setting ringtone...please try again");
            return;
        }

        ContentResolver mCr = getContentResolver();
        ContentValues mValues = new ContentValues();
        mValues.put(MediaStore.Audio.Media.DATA, loadFile.getAbsolutePath());
        mValues.put(MediaStore.Audio.Media.TITLE, title);
        mValues.put(MediaStore.Audio.Media.MIME_TYPE, "audio/*");
        mValues.put(MediaStore.Audio.Media.SIZE, loadFile.length()); // file's size in bytes
        mValues.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));// Song Artist

        mValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        mValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        mValues.put(MediaStore.Audio.Media.IS_ALARM, true);
        mValues.put(MediaStore.Audio.Media.IS_MUSIC, true);

        try {
            // Deleting any existing MediaStore row for the same path before inserting keeps
            // repeated saves of one title from leaving duplicate entries.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(loadFile.getAbsolutePath());

            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{loadFile.getAbsolutePath()});
            // If insert returns null, newUri.toString() below throws, the Throwable catch prints
            // it, and no success toast is shown.
            Uri newUri = getContentResolver().insert(uri, mValues);

            // The new URI is set through RingtoneManager and also written straight into the system
            // RINGTONE setting.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
            Settings.System.putString(mCr, Settings.System.RINGTONE, newUri.toString());
            showToast("Ringtone Assigned Successfully");

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * resultCode is not used; the permission is checked again, because canWrite reflects the
     * actual current state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /* Result of the request for permission to write system settings */
        if (requestCode == 2) {
            boolean ringToneGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || Settings.System.canWrite(this);

            if (ringToneGranted) {
                // savedItem is non-null here, because the dialog is only shown after savedItem was
                // checked.
                saveRingtone(savedItem.title);
            } else {
                showToast("Permission Denied! please enable permission to set ringtone");
            }
        }

    }
}
