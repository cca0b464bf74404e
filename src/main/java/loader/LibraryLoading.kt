package loader

import android.content.ContentResolver
import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore.Audio.Media
import android.provider.MediaStore.Audio.Playlists
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.preference.PreferenceManager
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.ui.LibraryViewModel
import com.bradelin.gomusic.ui.MainActivity
import model.Album
import model.Artist
import model.DateEntry
import model.FileNode
import model.Genre
import model.Playlist

/**
 * Reads the device's audio through MediaStore and sorts it into the library's lists. Songs in a
 * blacklisted folder (the `folderFilter` preference) are left out of every list.
 */
@Suppress("DEPRECATION") // MediaStore's DATA column and playlists are what the library reads
class LibraryLoading(private val resolver: ContentResolver, private val blacklist: Set<String>, private val unknown: String) {

    /** What one read of MediaStore gave: the songs with their folders, every folder, the playlists. */
    class Scan(val songs: List<Pair<MediaItem, String>>, val folders: Set<String>, val playlists: List<Playlist>)

    /** The songs marked as music, by title, and the playlists; runs off the main thread. */
    fun read(): Scan {
        val songs = mutableListOf<Pair<MediaItem, String>>()
        val folders = sortedSetOf<String>()
        /**
         * The genre column exists only from API 30. The indices used below follow this order, with
         * genre at 6.
         */
        val projection = listOfNotNull(Media._ID, Media.TITLE, Media.ARTIST, Media.ALBUM, Media.YEAR, Media.DATA,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Media.GENRE else null).toTypedArray()
        /**
         * Rows with IS_MUSIC 0 are left out. Titles come sorted without regard to case. A null
         * cursor yields no songs.
         */
        resolver.query(Media.EXTERNAL_CONTENT_URI, projection, "${Media.IS_MUSIC} != ?", arrayOf("0"), "${Media.TITLE} COLLATE NOCASE")?.use { c ->
            while (c.moveToNext()) {
                // A row without a path is skipped entirely, even from the folders. For example,
                // "/storage/emulated/0/Music/a.mp3" gives "/storage/emulated/0/Music".
                val folder = c.getString(5)?.substringBeforeLast('/') ?: continue
                // Added before the blacklist check, so blacklisted folders still appear in the
                // blacklist screen.
                folders += folder
                // Only an exact match is left out. Sub-folders of a blacklisted folder still load.
                if (folder in blacklist) continue
                // A year of 0 or below is treated as unknown. Genre is read only when its column
                // was projected.
                val metadata = MediaMetadata.Builder().setTitle(c.getString(1)).setArtist(c.getString(2)).setAlbumTitle(c.getString(3))
                    .setRecordingYear(c.getInt(4).takeIf { it > 0 }).setGenre(if (c.columnCount > 6) c.getString(6) else null).build()
                // The media id is the row's _ID as a string, the same key the playlist members
                // use.
                songs += MediaItem.Builder().setMediaId(c.getLong(0).toString())
                    .setUri(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, c.getLong(0))).setMediaMetadata(metadata).build() to folder
            }
        }
        /**
         * Songs that were left out are absent here, so playlists silently drop them.
         */
        val byId = songs.associate { it.first.mediaId to it.first }
        /**
         * A null cursor gives no playlists. Each playlist's members are queried while this cursor
         * is still open.
         */
        val playlists = resolver.query(Playlists.EXTERNAL_CONTENT_URI, arrayOf(Playlists._ID, Playlists.NAME), null, null, "${Playlists.NAME} COLLATE NOCASE")?.use { c ->
            generateSequence { if (c.moveToNext()) Playlist(c.getString(1), members(c.getLong(0), byId)) else null }.toList()
        }
        return Scan(songs, folders, playlists ?: emptyList())
    }

    /**
     * Members come in play order. Ids that are not among the loaded songs are dropped, and
     * duplicates are kept.
     */
    private fun members(playlistId: Long, byId: Map<String, MediaItem>): List<MediaItem> =
        resolver.query(Playlists.Members.getContentUri("external", playlistId), arrayOf(Playlists.Members.AUDIO_ID), null, null, Playlists.Members.PLAY_ORDER)?.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.mapNotNull(byId::get).toList()
        } ?: emptyList()

    /** Puts a read into the view model's lists: each group by name, the folder tree and the flat folders. */
    fun publish(scan: Scan, viewModel: LibraryViewModel) {
        val items = scan.songs.map { it.first }
        // A null key becomes the unknown label, so it merges with any value equal to that label.
        // Groups sort by name, ignoring case, as strings: year 999 comes after 1999. Within a
        // group the songs keep their title order.
        fun <T> group(key: (MediaMetadata) -> Any?, make: (String, List<MediaItem>) -> T) =
            items.groupBy { key(it.mediaMetadata)?.toString() ?: unknown }.entries
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.key }).map { make(it.key, it.value) }
        // Each assignment notifies its observers at once, so this must run on the main thread.
        viewModel.mediaItemList.value = items
        viewModel.albumItemList.value = group({ it.albumTitle }, ::Album)
        viewModel.artistItemList.value = group({ it.artist }, ::Artist)
        viewModel.genreItemList.value = group({ it.genre }, ::Genre)
        viewModel.dateItemList.value = group({ it.recordingYear }, ::DateEntry)
        viewModel.playlistList.value = scan.playlists
        // Both roots have an empty name.
        val root = FileNode("", mutableMapOf(), mutableListOf())
        val shallow = FileNode("", mutableMapOf(), mutableListOf())
        for ((item, folder) in scan.songs) {
            // Empty segments, such as the one before a leading '/', are dropped.
            // "/storage/emulated/0/Music" nests four levels deep, and its songs go only to the
            // last level.
            folder.split('/').filter { it.isNotEmpty() }
                .fold(root) { node, name -> node.folders.getOrPut(name) { FileNode(name, mutableMapOf(), mutableListOf()) } }.songs += item
            // One level here, keyed by the full folder path.
            shallow.folders.getOrPut(folder) { FileNode(folder, mutableMapOf(), mutableListOf()) }.songs += item
        }
        viewModel.folderStructure.value = root
        viewModel.shallowFolderStructure.value = shallow
        viewModel.allFolderSet.value = scan.folders
    }

    /**
     * The blacklist is read once, when the loader is made, so changes apply at the next loader. An
     * unset preference means no blacklist.
     */
    companion object {
        /** The main screen's loader: its content resolver and the blacklist of its preferences. */
        fun loaderFor(activity: MainActivity) = LibraryLoading(activity.contentResolver,
            PreferenceManager.getDefaultSharedPreferences(activity).getStringSet("folderFilter", null) ?: emptySet(), activity.getString(R.string.unknown))
    }
}
