package app.ui;

import android.view.View;

/**
 * Interface defining the contract for show and hide animations of a pair of views.
 */
public interface ShowHideCallback {
    /**
     * FastScrollTask passes the track first and the thumb second.
     */
    void show(View view1, View view2);
    void hide(View view1, View view2);
}
