/*
 * Dialog button listener that opens the system screen where the user can allow this app to modify
 * system settings. It starts that screen for a result with the stored requestCode, so
 * DetailRingToneActivity receives the outcome in onActivityResult under that code.
 */
package app.ringtone.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.dralaDex.mynameringtonemaker.DetailRingToneActivity;

public class WriteSettingsClickListener implements DialogInterface.OnClickListener {
    public final DetailRingToneActivity activity;
    public final int requestCode;

    public WriteSettingsClickListener(DetailRingToneActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_MANAGE_WRITE_SETTINGS exists only from API 23, so on older versions the click
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package URI opens the settings page for this app rather than the general list of
        // apps.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
