// Stand-in for the Alerter library's Alerter class, which no registry serves: the alert being built,
// and the window's decor view it is shown in, held weakly.
package com.tapadoo.alerter;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class Alerter {
    public static WeakReference<ViewGroup> decorView;
    public Alert alert;
}
