package app.media

import androidx.media3.extractor.text.CuesWithTiming

/**
 * Takes the cues (subtitles, lyrics) parsed from a media file.
 */
interface CuesReceiver {
    /**
     * Called with each parsed batch of cues together with their timing.
     */
    fun onCues(cues: CuesWithTiming)
}
