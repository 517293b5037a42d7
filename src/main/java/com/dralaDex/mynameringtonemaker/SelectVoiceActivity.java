/*
 * Shows a three-column grid of voice choices and stores the one the user taps before opening
 * MainActivity. onCreate builds a fixed list of FlagItem entries, each with a display label, a
 * voice code and a flag drawable, and gives it to FlagAdapter, which reports taps to onItemClick.
 * onItemClick saves the item's name, code and grid position under "name", "value" and "itempos" in
 * the "prefs" file. It then passes the FlagItem to MainActivity as the "key_lang_data" extra. A
 * banner ad is set up only when a network is available, and this screen loads no interstitial.
 */
package com.dralaDex.mynameringtonemaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.ui.BaseAdActivity;
import app.ringtone.ui.FlagAdapter;
import app.ringtone.ui.FlagItem;

import java.util.ArrayList;

public class SelectVoiceActivity extends BaseAdActivity implements FlagAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public ArrayList<FlagItem> voices;
    public FlagAdapter adapter;
    public SharedPreferences preferences;
    public Button okButton;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.langugae_list);
        if (isNetworkAvailable()) {
            setupBannerAd(R.id.rootViewGroup);
        }
        // The "prefs" file is separate from the "nagole_preferences" file that PrivacyActivity and
        // StartActivity read.
        this.preferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        this.recyclerView = findViewById(R.id.list);
        this.recyclerView.setHasFixedSize(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Select Voice type");
        this.layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.okButton = findViewById(R.id.okbut);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // List order matters because each entry's adapter position is what gets saved as
        // "itempos". Inserting or reordering entries shifts the stored positions of every entry
        // after the change.
        this.voices = new ArrayList<>();
        // "Default Style" and "US English Male" (positions 0 and 2) share the code
        // "usenglishmale". The saved "value" is therefore the same for both, and only "itempos"
        // tells them apart.
        this.voices.add(new FlagItem("Default Style", "usenglishmale", R.drawable.us));
        this.voices.add(new FlagItem("US English Female ", "usenglishfemale", R.drawable.us));
        this.voices.add(new FlagItem("US English Male", "usenglishmale", R.drawable.us));
        this.voices.add(new FlagItem("UK English Female", "ukenglishfemale", R.drawable.uk));
        this.voices.add(new FlagItem("UK English Male", "ukenglishmale", R.drawable.uk));
        this.voices.add(new FlagItem("Australian English Female", "auenglishfemale", R.drawable.australian_english));
        // Several codes reuse one drawable. For example, both US Spanish entries and both European
        // Spanish entries show european_spanish.
        this.voices.add(new FlagItem("US Spanish Female", "usspanishfemale", R.drawable.european_spanish));
        this.voices.add(new FlagItem("US Spanish Male", "usspanishmale", R.drawable.european_spanish));
        this.voices.add(new FlagItem("Chinese Female", "chchinesefemale", R.drawable.chinese));
        this.voices.add(new FlagItem("Hong Kong Cantonese Female", "hkchinesefemale", R.drawable.hongkong));
        this.voices.add(new FlagItem("Japanese Female", "jpjapanesefemale", R.drawable.japan));
        this.voices.add(new FlagItem("Korean Female", "krkoreanfemale", R.drawable.korean));
        this.voices.add(new FlagItem("Canadian English Female", "caenglishfemale", R.drawable.canadian_english));
        this.voices.add(new FlagItem("Hungarian Female", "huhungarianfemale", R.drawable.hungarian));
        this.voices.add(new FlagItem("Brazilian Portuguese Female", "brportuguesefemale", R.drawable.brazilian_portugese));
        this.voices.add(new FlagItem("European Portuguese Female", "eurportuguesefemale", R.drawable.european_portuguese));
        this.voices.add(new FlagItem("European Portuguese Male", "eurportuguesemale", R.drawable.european_portuguese));
        this.voices.add(new FlagItem("European Spanish Female", "eurspanishfemale", R.drawable.european_spanish));
        this.voices.add(new FlagItem("European Spanish Male", "eurspanishmale", R.drawable.european_spanish));
        this.voices.add(new FlagItem("European Catalan Female", "eurcatalanfemale", R.drawable.european_catalan));
        this.voices.add(new FlagItem("European Czech Female", "eurczechfemale", R.drawable.european_czech));
        this.voices.add(new FlagItem("European Danish Female", "eurdanishfemale", R.drawable.european_danish));
        this.voices.add(new FlagItem("European Finnish Female", "eurfinnishfemale", R.drawable.european_finnish));
        this.voices.add(new FlagItem("European French Female", "eurfrenchfemale", R.drawable.european_french));
        this.voices.add(new FlagItem("European French Male", "eurfrenchmale", R.drawable.european_french));
        this.voices.add(new FlagItem("European Norwegian Female", "eurnorwegianfemale", R.drawable.european_norwegian));
        this.voices.add(new FlagItem("European Dutch Female", "eurdutchfemale", R.drawable.european_dutch));
        this.voices.add(new FlagItem("European Polish Female", "eurpolishfemale", R.drawable.european_polish));
        this.voices.add(new FlagItem("European Italian Female", "euritalianfemale", R.drawable.european_italian));
        this.voices.add(new FlagItem("European Italian Male", "euritalianmale", R.drawable.european_italian));
        this.voices.add(new FlagItem("European Turkish Female", "eurturkishfemale", R.drawable.european_turkish));
        this.voices.add(new FlagItem("European Turkish Male", "eurturkishmale", R.drawable.european_turkish));
        this.voices.add(new FlagItem("European German Female", "eurgermanfemale", R.drawable.european_german));
        this.voices.add(new FlagItem("European German Male", "eurgermanmale", R.drawable.european_german));
        this.voices.add(new FlagItem("Russian Female", "rurussianfemale", R.drawable.russia));
        this.voices.add(new FlagItem("Russian Male", "rurussianmale", R.drawable.russia));
        this.voices.add(new FlagItem("Swedish Female", "swswedishfemale", R.drawable.swedish));
        this.voices.add(new FlagItem("Canadian French Female", "cafrenchfemale", R.drawable.canadian_french));
        this.voices.add(new FlagItem("Canadian French Male", "cafrenchmale", R.drawable.canadian_french));
        this.adapter = new FlagAdapter(this, this.voices, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onItemClick(FlagItem flagItem, int position) {
        // A null item is ignored, so nothing is saved and no screen opens.
        if (flagItem != null) {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putString("name", flagItem.name);
            edit.putString("value", flagItem.code);
            edit.putInt("itempos", position);
            // commit() writes synchronously and returns whether the write succeeded. That result
            // is not checked, so a failed write still opens MainActivity.
            edit.commit();
            // This screen is not finished, so Back from MainActivity returns here, and each tap
            // starts a new MainActivity.
            startActivity(new Intent(this, MainActivity.class).putExtra("key_lang_data", flagItem));
        }
    }
}
