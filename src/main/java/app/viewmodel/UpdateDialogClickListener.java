/*
 * Reacts to an update dialog button by showing the dialog again and then, as the update info asks,
 * opening the store page and scheduling a quit. The store step and the quit step are checked
 * separately, so one click can do both.
 */
package app.viewmodel;

import ad.config.model.UpdateInfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bradelin.gomusic.ui.MainActivity;

/**
 * Handles the click on the update dialog button: shows the dialog again, opens the store page
 * when requested and quits the app after a delay when requested.
 */
public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final MaterialAlertDialogBuilder dialogBuilder;
    public final UpdateInfo updateInfo;
    public final MainActivity activity;

    public UpdateDialogClickListener(MaterialAlertDialogBuilder dialogBuilder, UpdateInfo updateInfo, MainActivity activity) {
        this.dialogBuilder = dialogBuilder;
        this.updateInfo = updateInfo;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A new dialog from the same builder is shown on every click, before the store and exit
        // steps run.
        this.dialogBuilder.show();
        if (this.updateInfo.openStore) {
            String pkg = this.updateInfo.packageName;
            // An empty package name skips the store intent; a null one would make length() throw.
            if (pkg.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + pkg));
                activity.startActivity(intent);
            }
        }
        if (this.updateInfo.exitApp) {
            // Posted on the main looper, so 1500 ms after the click action 0 finishes the
            // activity's tasks and exits the process.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(activity, 0), 1500L);
        }
    }
}
