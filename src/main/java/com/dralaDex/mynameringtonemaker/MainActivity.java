/*
 * Lets the user type a name, hear it spoken through SpeechSynthesis, or save the spoken audio as
 * an .mp3 file. onCreate builds the speech object, adds a MainActivityHolder listener, takes the
 * voice from the "prefs" file and wires up the play and save buttons. If the speech object can't
 * be created, the screen closes at once. SaveRingtoneTask shows a progress dialog, downloads the
 * audio and writes the file off the main thread, then shows a toast with the outcome.
 */
package com.dralaDex.mynameringtonemaker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ringtone.ui.BaseAdActivity;
import app.ringtone.ui.FlagItem;
import app.ringtone.ui.MainActivityHolder;
import app.speech.SpeechSynthesis;
import app.speech.error.PlaybackException;
import app.speech.error.SpeechException;
import app.speech.player.AudioDefaults;

import java.io.File;
import java.io.FileOutputStream;

public class MainActivity extends BaseAdActivity {

    public ImageView langImage;
    public TextView langText;
    public EditText nameInput;
    public LinearLayout playLayout;
    public LinearLayout saveLayout;
    public SharedPreferences prefs;

    public FlagItem languageData;

    public SpeechSynthesis speech;

    /**
     * Returns null on any failure. The file goes into a folder named after the app on external
     * storage, or into the default temp directory when storage isn't mounted or the folder can't
     * be made.
     */
    public File createAudioFile(String filename) {
        File audioFile = null;
        try {
            File sampleDir = null;

            if (Environment.MEDIA_MOUNTED.equals(
                    Environment.getExternalStorageState())) {
                sampleDir = new File(
                        Environment.getExternalStorageDirectory().getAbsolutePath(),
                        getResources().getString(R.string.app_name));
                // mkdirs also returns false when the folder already exists, so exists decides
                // whether the folder can be used.
                if (!sampleDir.mkdirs() && !sampleDir.exists()) {
                    sampleDir = null;
                }
            }

            // createTempFile inserts random digits before ".mp3", so repeated saves of one name
            // never collide. It needs a prefix of 3 characters, so a shorter name is padded with "_".
            audioFile = File.createTempFile(filename.length() < 3 ? (filename + "___").substring(0, 3) : filename, ".mp3", sampleDir);

            return audioFile;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (isNetworkAvailable()) {
            loadNativeAd(R.id.rootViewGroup, R.layout.unified_ad_image);
        }

        prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);

        try {
            speech = SpeechSynthesis.create(this);
            speech.listeners.add(new MainActivityHolder(this));
        } catch (SpeechException e) {
            // Without the speech service the screen can neither play nor save, so it closes.
            showToast(e.getMessage());
            finish();
            return;
        }

        // This is a static field, so the value stays set after this activity is gone.
        AudioDefaults.defaultStreamType = AudioManager.STREAM_MUSIC;

        if (getIntent() != null) {
            languageData = (FlagItem) getIntent().getSerializableExtra("key_lang_data");
        }

        // The voice comes from the "value" key, with "usenglishfemale" when nothing is stored
        // there.
        speech.player.voice = prefs.getString("value", "usenglishfemale");

        nameInput = findViewById(R.id.editText);
        langImage = findViewById(R.id.langImage);
        langText = findViewById(R.id.langText);
        playLayout = findViewById(R.id.layoutPlay);
        saveLayout = findViewById(R.id.layoutSave);

        if (languageData != null) {
            setTitle(languageData.name);
        } else {
            // With no language extra, the language label is hidden and the default title stays.
            langText.setVisibility(View.GONE);
        }

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameInput.getText().toString() != null &&
                        nameInput.getText().toString().trim().length() > 0) {
                    // Only the trimmed text goes to the task, and blank input never reaches it.
                    new SaveRingtoneTask(nameInput.getText().toString().trim()).execute();
                } else {
                    showToast("Please input some text...");
                }
            }
        });
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nameInput.getText().toString() != null &&
                        nameInput.getText().toString().trim().length() > 0) {
                    try {
                        speech.speak(nameInput.getText().toString().trim());
                    } catch (PlaybackException e) {
                        // Playback failures are printed only; the user gets no message.
                        e.printStackTrace();
                    }
                } else {
                    showToast("Write Name to create Ringtone");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The execute arguments are not used; the text arrives through the constructor instead.
     */
    public class SaveRingtoneTask extends AsyncTask<String, Void, String> {

        public ProgressDialog progressDialog;

        public String text;
        public byte[] audioBytes;

        public SaveRingtoneTask(String text) {
            this.text = text;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Processing name to Ringtone...");
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                audioBytes = speech.download(text);

                // If createAudioFile returns null, the NullPointerException on the next line lands
                // in the catch block, and the task reports failure.
                File file = createAudioFile(text);
                try (FileOutputStream fos = new FileOutputStream(file.getAbsolutePath())) {
                    fos.write(audioBytes);
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is the saved file's path, or null when nothing was saved.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed only if it is still showing, which avoids a second dismiss.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            showToast(result != null ? "File Saved Successfully" : "Something went wrong while saving file...please try again");
        }
    }

}
