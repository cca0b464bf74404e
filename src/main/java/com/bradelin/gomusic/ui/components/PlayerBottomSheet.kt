/*
 * Wraps a preview bar and the full player in one view. The controller set on it is passed to the
 * full player and is also observed here, and each item change shows or hides the whole sheet and
 * refreshes the preview. Expanding swaps which of the two parts is visible.
 */
package com.bradelin.gomusic.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.network.adapter.CoroutineCallAdapter
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.bradelin.gomusic.R
import sheet.BottomSheetClickListener

/**
 * The player sheet of the main screen: a preview bar (cover, title, artist, play) that expands to
 * the [FullBottomSheet]. Hidden while nothing is playing.
 */
class PlayerBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), Player.Listener {

    private val preview: View
    val cover: ImageView
    private val title: TextView
    private val subtitle: TextView
    val fullPlayer: FullBottomSheet

    init {
        inflate(context, R.layout.player_bottom_sheet, this)
        preview = findViewById(R.id.preview_player)
        cover = findViewById(R.id.preview_album_cover)
        title = findViewById(R.id.preview_song_name)
        subtitle = findViewById(R.id.preview_artist_name)
        fullPlayer = findViewById(R.id.full_player)
        // Uses the same type as the full player's play button, so both take the same route.
        findViewById<View>(R.id.preview_control).setOnClickListener(BottomSheetClickListener(fullPlayer, 0))
        preview.setOnClickListener { expanded = true }
        fullPlayer.clickCallback = { expanded = false }
        // Stays hidden until [update] sees a current item.
        isVisible = false
    }

    /** The main screen's controller of the playback service, while the screen is started. */
    var controller: MediaController?
        get() = fullPlayer.controller
        set(value) {
            // Setting it on the full player registers that view as a listener too; this sheet then
            // adds itself so that it also hears item changes.
            fullPlayer.controller = value
            value?.addListener(this)
            // With no controller this passes null and so hides the sheet.
            update(value?.currentMediaItem)
        }

    var expanded: Boolean
        get() = fullPlayer.isVisible
        set(value) {
            // The preview and the full player are never shown together.
            fullPlayer.isVisible = value
            preview.isVisible = !value
        }

    var visible: Boolean
        get() = isVisible
        set(value) {
            isVisible = value
        }

    /** The height the sheet takes at the bottom, once laid out. */
    val sheetHeight: Int?
        get() = height.takeIf { it > 0 }

    /**
     * Media3 passes null when no item is left, which hides the sheet.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = update(mediaItem)

    private fun update(item: MediaItem?) {
        // Visibility is set before the early return, so a null item still hides the sheet.
        isVisible = item != null
        if (item == null) return
        title.text = item.mediaMetadata.title
        subtitle.text = item.mediaMetadata.artist
        SingletonImageLoader.get(context).enqueue(ImageRequest.Builder(context).data(item.mediaMetadata.artworkUri).target(CoroutineCallAdapter(this)).build())
    }
}
