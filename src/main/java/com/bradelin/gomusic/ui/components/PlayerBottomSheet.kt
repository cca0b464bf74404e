package com.bradelin.gomusic.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The player sheet at the bottom of the main screen; it shows while something plays.
 */
class PlayerBottomSheet(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var visible = false

    /** The height the sheet takes at the bottom, once laid out. */
    val sheetHeight: Int?
        get() = height.takeIf { it > 0 }
}
