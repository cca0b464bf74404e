/*
 * Registers a ContentProvider under the "media" authority whose queries answer from in-memory
 * lists. The path's last segment picks playlist members or playlists, and any other path gives
 * songs. Each result carries only the projection's columns, in the projection's order.
 */
package support

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.Robolectric

/**
 * The device's MediaStore for the tests and the start command: the songs (rows by column name) and
 * playlists (name and song ids) put here; a `column != ?` selection is applied with its argument,
 * and every query's selection is kept.
 */
object MediaStoreStandIn {

    /**
     * Each row maps column names such as _id, title, _data and is_music to values; song builds
     * one.
     */
    val songs = mutableListOf<Map<String, Any?>>()
    /**
     * A playlist's id is its position in this list plus one.
     */
    val playlists = mutableListOf<Pair<String, List<Long>>>()
    val selections = mutableListOf<Pair<String?, List<String>?>>()

    fun song(id: Long, title: String, artist: String, album: String, year: Int, path: String, genre: String, isMusic: Int = 1) =
        mapOf("_id" to id, "title" to title, "artist" to artist, "album" to album, "year" to year, "_data" to path, "genre" to genre, "is_music" to isMusic)

    /**
     * Clears everything, the recorded selections included, so each test or run starts empty; it
     * must run before the app queries.
     */
    fun install() {
        songs.clear(); playlists.clear(); selections.clear()
        Robolectric.setupContentProvider(Provider::class.java, "media")
    }

    class Provider : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            selections += selection to selectionArgs?.toList()
            val cursor = MatrixCursor(projection)
            val segments = uri.pathSegments
            val rows: List<Map<String, Any?>> = when {
                // For .../playlists/2/members, the segment before the last, 2, selects
                // playlists[1], and each of its song ids becomes an audio_id row.
                segments.last() == "members" -> playlists[segments[segments.size - 2].toInt() - 1].second.map { mapOf("audio_id" to it) }
                segments.last() == "playlists" -> playlists.mapIndexed { i, p -> mapOf("_id" to i + 1L, "name" to p.first) }
                else -> songs.filter { row ->
                    val column = selection?.substringBefore(" != ?")
                    column == null || row[column].toString() != selectionArgs!![0]
                }
            }
            // A column missing from a row gives null; a null projection throws.
            rows.forEach { row -> cursor.addRow(projection!!.map { row[it] }) }
            return cursor
        }

        /**
         * Writes are accepted and change nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }
}
