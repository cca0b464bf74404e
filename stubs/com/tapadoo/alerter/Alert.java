// Stand-in for the Alerter library's Alert view (com.tapadoo.alerter), which no registry serves: a banner
// put over a window's content, showing its default layout (title and text), that takes itself away after
// its duration, or on a tap while dismissable.
package com.tapadoo.alerter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bradelin.gomusic.R;

public class Alert extends FrameLayout {
    /** Whether a tap takes the alert away. */
    public boolean isDismissable = true;
    private long duration = 3000L;
    private final ViewGroup layoutContainer;
    /**
     * Removed at once here; the library animates the alert out first.
     */
    private final Runnable remove = () -> {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    };

    public Alert(Context context) {
        super(context);
        layoutContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alerter_alert_default_layout, this, false);
        addView(layoutContainer);
        super.setOnClickListener(v -> { if (isDismissable) remove.run(); });
    }

    public ViewGroup getLayoutContainer() {
        return layoutContainer;
    }

    public void setAlertBackgroundColor(int color) {
        layoutContainer.setBackgroundColor(color);
    }

    /** Kotlin's name for the library's internal duration setter. */
    public void setDuration$alerter_release(long duration) {
        this.duration = duration;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(remove, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(remove);
        super.onDetachedFromWindow();
    }
}
