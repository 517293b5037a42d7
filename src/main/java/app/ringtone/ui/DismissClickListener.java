/*
 * Dialog button listener for DetailRingToneActivity that only dismisses the dialog; onClick never
 * uses the stored activity.
 */
package app.ringtone.ui;

import android.content.DialogInterface;

import com.dralaDex.mynameringtonemaker.DetailRingToneActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final DetailRingToneActivity activity;

    public DismissClickListener(DetailRingToneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
