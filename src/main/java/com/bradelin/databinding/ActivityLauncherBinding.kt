package com.bradelin.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bradelin.gomusic.R

/**
 * View binding of `activity_launcher`: the root and the container the splash ad is shown in.
 */
class ActivityLauncherBinding(val root: FrameLayout, val splashContainer: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityLauncherBinding {
            // Inflated with no parent, so the root's layout_* attributes are dropped, and
            // setContentView gives it new layout params.
            val root = inflater.inflate(R.layout.activity_launcher, null, false) as FrameLayout
            return ActivityLauncherBinding(root, root.findViewById(R.id.splash_container))
        }
    }
}
