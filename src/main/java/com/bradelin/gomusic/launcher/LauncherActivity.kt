/*
 * Runs a launch screen: onCreate shows the layout edge to edge and passes updates from four
 * LiveData sources to LauncherStep objects numbered 0 to 3, each built with this activity.
 * navigateToMain opens MainActivity and finishes this one. The pendingLaunch flag links onPause,
 * onStop and onResume to decide whether a resume should move on to the main screen.
 */
package com.bradelin.gomusic.launcher

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import androidx.activity.viewModels

import app.launcher.LauncherStep
import app.subscribe.ui.DelegatingObserver

import com.google.android.material.internal.EdgeToEdgeUtils
import com.bradelin.databinding.ActivityLauncherBinding
import com.bradelin.gomusic.ui.MainActivity
import com.belvinex.shared.viewmodel.AdViewModel
import com.belvinex.shared.viewmodel.LauncherViewModel

import com.belvinex.shared.enums.AdNet

class LauncherActivity : Hilt_LauncherActivity() {

    @JvmField
    var pendingLaunch = false
    @JvmField
    var splashAdNet: AdNet? = null

    private val launcherViewModel: LauncherViewModel by viewModels()
    private val adViewModel: AdViewModel by viewModels()

    /**
     * Inflated lazily on first access, which happens at setContentView in onCreate.
     */
    internal val binding by lazy {
        ActivityLauncherBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeUtils.applyEdgeToEdge(window, true)
        EdgeToEdgeUtils.setLightStatusBar(window, false)
        setContentView(binding.root)
        launcherViewModel.imageLoaderInit.observe(this, DelegatingObserver(1, LauncherStep(this, 0)))
        launcherViewModel.localLibrary.observe(this, DelegatingObserver(1, LauncherStep(this, 1)))
        getAdViewModel().adConfig.observe(this, DelegatingObserver(1, LauncherStep(this, 2)))
        getAdViewModel().session.observe(this, DelegatingObserver(1, LauncherStep(this, 3)))
    }

    // The home and back keys are consumed.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_BACK) super.onKeyDown(keyCode, event) else true
    }

    override fun onPause() {
        super.onPause()
        pendingLaunch = false
    }

    /**
     * onPause clears the flag before every resume, so a resume navigates only if onStop set it in
     * between, which happens only when splashAdNet is CSJ. In every other case the resume just
     * leaves the flag true.
     */
    override fun onResume() {
        super.onResume()
        if (pendingLaunch) {
            if (pendingLaunch) {
                navigateToMain()
            } else {
                pendingLaunch = true
            }
        }
        pendingLaunch = true
    }

    override  fun onStop() {
        super.onStop()
        if (splashAdNet == AdNet.CSJ) pendingLaunch = true
    }

    /**
     * These internal accessors expose the private view models to other code in the module.
     */
    internal fun getAdViewModel() = adViewModel

    internal fun getLauncherViewModel() = launcherViewModel

    internal fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

}
