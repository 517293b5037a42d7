/*
 * Lists the audio files saved in the app's folder on external storage in a three-column grid, and
 * lets the user open, play or share each one. onCreate builds one SavedItem per folder entry and
 * hands the list to SavedAdapter, whose listener callbacks come back to onItemClick, onPlayClick
 * and onShareClick. A single MediaPlayer field is shared by playback and the lifecycle methods:
 * onPlayClick swaps it, onPause stops it, and onDestroy stops and releases it. Banner and
 * interstitial ads are set up only when a network is available.
 */
package com.dralaDex.mynameringtonemaker;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.ui.BaseAdActivity;
import app.ringtone.ui.SavedAdapter;
import app.ringtone.ui.SavedItem;

import java.io.File;
import java.util.ArrayList;

public class MyRingTones extends BaseAdActivity implements SavedAdapter.SavedItemListener {
    public RecyclerView recyclerView;
    public ArrayList<SavedItem> ringtones;
    public MediaPlayer mediaPlayer;
    public SavedAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rintone_list);
        // An idle player is made up front so the field is never null when onPlayClick, onPause or
        // onDestroy first touch it.
        this.mediaPlayer = new MediaPlayer();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("My Ringtones");
        if (isNetworkAvailable()) {
            setupBannerAd(R.id.rootViewGroup);
            loadInterstitial(true);
        }
        this.recyclerView = findViewById(R.id.list);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.ringtones = new ArrayList<>();
        try {
            // Saved ringtones live in a folder named after the app on external storage
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getResources().getString(R.string.app_name));
            if (!file.exists()) {
                file.mkdirs();
            }
            File absoluteFile = file.getAbsoluteFile();
            // Every folder entry is listed, with no filter on file type, in whatever order
            // File.list returns. If list() gives null, the for-each throws and the catch below
            // swallows it. No adapter is then set, so the grid stays empty.
            for (String name : absoluteFile.list()) {
                SavedItem savedItem = new SavedItem();
                savedItem.title = name;
                // Example: with the storage root "/sdcard", the folder named from app_name as "R",
                // and the entry "a.mp3", the path is "/sdcard/R/a.mp3".
                savedItem.filePath = absoluteFile.getAbsolutePath() + "/" + name;
                this.ringtones.add(savedItem);
            }
            this.adapter = new SavedAdapter(this, this.ringtones, this);
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(SavedItem savedItem, int position) {
        // The whole SavedItem travels to DetailRingToneActivity under the "file_data" extra.
        startActivity(new Intent(this, DetailRingToneActivity.class).putExtra("file_data", savedItem));
    }

    @Override
    public void onPlayClick(SavedItem savedItem, int position) {
        // Each play releases the player before it and replaces the field, so onPause and onDestroy
        // stop the one that plays. A file that can't be opened gives no player and a toast.
        this.mediaPlayer.release();
        MediaPlayer player = MediaPlayer.create(this, Uri.parse(savedItem.filePath));
        if (player == null) {
            showToast("Something went wrong while playing file...please try again");
            return;
        }
        this.mediaPlayer = player;
        player.start();
    }

    @Override
    public void onShareClick(SavedItem savedItem, int position) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/*");
            intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, getShareText());
            File file = new File(savedItem.filePath);
            // The authority string must match the FileProvider declared for the app. getUriForFile
            // throws IllegalArgumentException when the file lies outside that provider's
            // configured paths, and the catch turns this into the toast.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.dralaDex.mynameringtonemaker.provider", file));
            startActivity(Intent.createChooser(intent, "Share Sound File"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong while sharing file...please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // stop() throws IllegalStateException on a player that was never prepared, such as the
            // idle one made in onCreate, so the failure is swallowed before release.
            this.mediaPlayer.stop();
        } catch (Exception unused) {
        }
        this.mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pausing only stops the player. It is released by the next onPlayClick or by
            // onDestroy.
            this.mediaPlayer.stop();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onBackPressed() {
        if (isNetworkAvailable()) {
            // The interstitial is requested before super.onBackPressed finishes the screen.
            showInterstitial();
        }
        super.onBackPressed();
    }
}
