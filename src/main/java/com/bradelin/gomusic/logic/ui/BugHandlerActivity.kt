package com.bradelin.gomusic.logic.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Only what `ClickListener` (kind 2) calls: an activity it finishes.
 */
class BugHandlerActivity : AppCompatActivity()
