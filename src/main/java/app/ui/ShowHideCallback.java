package app.ui;

import android.view.View;

/**
 * Interface defining the contract for show and hide animations of a pair of views.
 */
public interface ShowHideCallback {
    void show(View track, View thumb);
    void hide(View track, View thumb);
}
