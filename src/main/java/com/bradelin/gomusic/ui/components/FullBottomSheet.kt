package com.bradelin.gomusic.ui.components

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.preference.PreferenceManager
import com.google.android.material.color.DynamicColors
import com.google.android.material.color.DynamicColorsOptions
import com.google.android.material.color.MaterialColors

/**
 * The player's full sheet, as far as its cover callbacks use it: the cover, the app's preferences
 * and the colours taken from the cover.
 */
class FullBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val coverView = ImageView(context).also { addView(it) }

    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** Colours the sheet with the surface colour of the dynamic scheme taken from the cover. */
    fun applyContentColors() {
        val cover = (coverView.drawable as? BitmapDrawable)?.bitmap ?: return
        val colors = DynamicColors.wrapContextIfAvailable(context, DynamicColorsOptions.Builder().setContentBasedSource(cover).build())
        setBackgroundColor(MaterialColors.getColor(colors, com.google.android.material.R.attr.colorSurface, 0))
    }
}
