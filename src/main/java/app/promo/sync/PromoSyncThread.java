/*
 * Runs on its own thread: it fetches text through AppsRetriever, passes it through extractApps and
 * stores the result under "promo_apps", along with the current time, in "nagole_preferences". If
 * fetching or parsing throws, the error is printed and nothing is stored.
 */
package app.promo.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralaDex.mynameringtonemaker.utils.AppsRetriever;

public final class PromoSyncThread extends Thread {

    public final Context context;

    public PromoSyncThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String appsJson;
        try {
            appsJson = AppsRetriever.extractApps(AppsRetriever.stringFromURL());
            SharedPreferences.Editor editor = context.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE).edit();
            editor.putString("promo_apps", appsJson);
            editor.apply();

            context.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE).edit()
                    .putLong("prev_sync_time", System.currentTimeMillis())
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs whether the sync succeeded or failed, because the catch block swallows every
        // exception.
        AppsRetriever.retrieverThread = null;
    }

}
