package com.bradelin.gomusic.logic.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import model.Album
import model.Artist
import model.DateEntry
import model.FileNode
import model.Genre
import model.Playlist

/**
 * The device's music library as the main screen's lists show it; [loader.LibraryLoadBlock] fills it.
 */
class LibraryViewModel : ViewModel() {
    /**
     * Every list starts empty, not null, so observers can render before the first load.
     */
    val mediaItemList = MutableLiveData<List<MediaItem>>(emptyList())
    val albumItemList = MutableLiveData<List<Album>>(emptyList())
    val artistItemList = MutableLiveData<List<Artist>>(emptyList())
    val genreItemList = MutableLiveData<List<Genre>>(emptyList())
    val dateItemList = MutableLiveData<List<DateEntry>>(emptyList())
    val playlistList = MutableLiveData<List<Playlist>>(emptyList())

    /** The folder tree from the storage root. */
    val folderStructure = MutableLiveData(FileNode("", mutableMapOf(), mutableListOf()))

    /** One level: every folder holding songs, under its full path. */
    val shallowFolderStructure = MutableLiveData(FileNode("", mutableMapOf(), mutableListOf()))

    /** Every folder holding songs, blacklisted ones included. */
    val allFolderSet = MutableLiveData<Set<String>>(emptySet())
}
