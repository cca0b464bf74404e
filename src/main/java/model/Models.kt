package model

import androidx.media3.common.MediaItem

/**
 * What a library list shows: a title, and the songs it stands for.
 */
interface SongGroup {
    val title: String
    /**
     * The songs are in the order they were given. The loader keeps title order.
     */
    val songList: List<MediaItem>
}

/**
 * As data classes, groups compare equal by title and the whole song list.
 */
data class Album(override val title: String, override val songList: List<MediaItem>) : SongGroup

data class Artist(override val title: String, override val songList: List<MediaItem>) : SongGroup

data class Genre(override val title: String, override val songList: List<MediaItem>) : SongGroup

/** The songs of one year. */
data class DateEntry(override val title: String, override val songList: List<MediaItem>) : SongGroup

data class Playlist(override val title: String, override val songList: List<MediaItem>) : SongGroup

/**
 * A folder of the device's storage: its name, its sub-folders by name, and its songs.
 */
data class FileNode(val name: String, val folders: MutableMap<String, FileNode>, val songs: MutableList<MediaItem>)
