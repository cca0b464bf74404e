package app.viewmodel;

import com.bradelin.gomusic.ui.MainActivity;

// Runs one of several delayed MainActivity actions, chosen by action
public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public DelayedActionRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Finishes the task's activities before the process is halted.
            case 0:
                // Quit the app
                this.activity.finishAffinity();
                java.lang.System.exit(0);
                // exit does not return. The throw keeps control from ever reaching case 1.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            // The call is skipped when the activity's flag is already set.
            case 1:
                // Report fully drawn unless the activity's flag is set
                if (!this.activity.fullyDrawnReported) {
                    this.activity.reportFullyDrawn();
                }
                break;
            default:
                MainActivity.reportFullyDrawnOnce(this.activity);
                break;
        }
    }
}
