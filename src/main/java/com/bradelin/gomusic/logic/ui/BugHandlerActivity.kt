package com.bradelin.gomusic.logic.ui

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the report of a crash (the intent's `exception_message`), so the user can read or copy it.
 */
class BugHandlerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ScrollView(this).apply {
            addView(TextView(this@BugHandlerActivity).apply {
                // A missing extra gives null, which shows as empty text.
                text = intent.getStringExtra("exception_message")
                setTextIsSelectable(true)
            })
        })
    }
}
