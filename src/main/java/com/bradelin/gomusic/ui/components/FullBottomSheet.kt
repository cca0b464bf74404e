package com.bradelin.gomusic.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The expanded player: the cover of what plays.
 */
class FullBottomSheet(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val cover = ImageView(context).also { addView(it) }
}
