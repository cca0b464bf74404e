package com.bradelin.gomusic.ui

import android.os.Bundle
import androidx.activity.viewModels
import com.belvinex.shared.viewmodel.AdViewModel
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.HiltActivity

/**
 * The main screen.
 */
class MainActivity : HiltActivity() {

    val adViewModel: AdViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
