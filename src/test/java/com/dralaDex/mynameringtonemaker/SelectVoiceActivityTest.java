/*
 * Picks a voice from SelectVoiceActivity's 39-entry grid and follows the choice. Its name, code
 * and position are stored in the "prefs" store. The started MainActivity gets the FlagItem and
 * shows the voice name as its title.
 */
package com.dralaDex.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.ui.FlagItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectVoiceActivityTest {

    @Test
    public void choosingAVoiceStoresItAndOpensTheNameScreenUnderItsName() {
        SelectVoiceActivity activity = Robolectric.buildActivity(SelectVoiceActivity.class).setup().get();
        assertEquals(39, activity.adapter.getItemCount());
        assertEquals(3, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());

        // A holder exists only once its row is bound, so the list is scrolled there and the looper
        // idled first.
        activity.recyclerView.scrollToPosition(33);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder german = activity.recyclerView.findViewHolderForAdapterPosition(33);
        assertEquals("European German Male", ((TextView) german.itemView.findViewById(R.id.nameText)).getText().toString());
        german.itemView.performClick();

        SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
        assertEquals("European German Male", prefs.getString("name", null));
        assertEquals("eurgermanmale", prefs.getString("value", null));
        assertEquals(33, prefs.getInt("itempos", -1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("eurgermanmale", ((FlagItem) next.getSerializableExtra("key_lang_data")).code);
        // MainActivity is built from the very intent that was started, so its title comes from
        // what the selection passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("European German Male", main.getTitle().toString());
    }
}
