package com.bradelin.gomusic.ui

import android.Manifest
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.bradelin.gomusic.R
import com.bradelin.gomusic.ui.adapters.AlbumAdapter
import com.bradelin.gomusic.ui.adapters.ArtistAdapter
import com.bradelin.gomusic.ui.adapters.DateAdapter
import com.bradelin.gomusic.ui.adapters.DetailedFolderAdapter
import com.bradelin.gomusic.ui.adapters.GenreAdapter
import com.bradelin.gomusic.ui.adapters.ItemAdapter
import com.bradelin.gomusic.ui.adapters.PlaylistAdapter
import com.bradelin.gomusic.ui.fragments.ArtistSubFragment
import com.bradelin.gomusic.ui.fragments.GeneralSubFragment
import com.bradelin.gomusic.ui.fragments.ViewPagerFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.Backend
import support.MediaStoreStandIn
import support.MediaStoreStandIn.song
import support.PlaybackServiceRule

/** The library: read from MediaStore into the main screen's lists, and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    @get:Rule
    val playbackService = PlaybackServiceRule()

    private var backend: BackendStandIn? = null
    private lateinit var main: MainActivity

    @Before
    fun start() {
        backend = Backend.start("""{"isEnable":false}""")
        MediaStoreStandIn.install()
        // Song 4 has isMusic = 0, so the query drops it. Songs 2 and 3 have artist names that
        // differ only in case. Song 3's year 0 becomes the Unknown year.
        MediaStoreStandIn.songs += listOf(
            song(1, "b-side", "Zed", "Night", 1999, "/music/rock/b.mp3", "Rock"),
            song(2, "Anthem", "Amy", "Day", 2020, "/music/pop/a.mp3", "Pop"),
            song(3, "Chime", "amy", "Day", 0, "/music/pop/live/c.mp3", "Pop"),
            song(4, "Ringtone", "Phone", "Tones", 2020, "/ringtones/r.ogg", "Tone", isMusic = 0))
        // The playlist names song IDs 3, 1 and 4. Song 4 is not music, so the playlist keeps Chime
        // and then b-side.
        MediaStoreStandIn.playlists += "Mix" to listOf(3L, 1L, 4L)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Backend.waitFor("the library") { main.libraryViewModel.mediaItemList.value!!.isNotEmpty() }
    }

    @After
    fun stop() = Backend.stop(backend)

    /**
     * Reads every row title of an adapter; anything that is not an ItemAdapter fails the cast.
     */
    private fun titles(list: Any) = (list as ItemAdapter<*>).let { a -> (0 until a.itemCount).map { a.titleAt(it).toString() } }

    @Test
    fun theMusicIsReadWithAParameterisedQueryAndGroupedIntoTheLists() {
        // is_music is filtered through a placeholder, with "0" passed as a selection argument
        // rather than written into the text.
        assertEquals("is_music != ?" to listOf("0"), MediaStoreStandIn.selections.first())
        // Keys each tab's adapter by its resolved title string, so the lookups below use the
        // English tab names.
        val lists = (main.supportFragmentManager.findFragmentById(R.id.container) as ViewPagerFragment).lists.associate { main.getString(it.first) to it.second }
        assertEquals(listOf("b-side", "Anthem", "Chime"), titles(lists.getValue("Songs")))
        assertEquals(listOf("Day", "Night"), titles(lists.getValue("Albums")))
        // "Amy" and "amy" stay two separate artists, and both sort before "Zed".
        assertEquals(listOf("Amy", "amy", "Zed"), titles(lists.getValue("Artists")))
        assertEquals(listOf("Pop", "Rock"), titles(lists.getValue("Genres")))
        // Year 0 is shown as "Unknown" and listed after the numbered years.
        assertEquals(listOf("1999", "2020", "Unknown"), titles(lists.getValue("Years")))
        assertEquals(listOf("Mix"), titles(lists.getValue("Playlists")))
        assertEquals(listOf("Chime", "b-side"), main.libraryViewModel.playlistList.value!![0].songList.map { it.mediaMetadata.title })
        // The folder rows follow the order in which their songs were read, one row per folder that
        // holds a song, while allFolderSet holds the same three folders as a set.
        assertEquals(listOf("/music/rock", "/music/pop", "/music/pop/live"), titles((lists.getValue("Folders") as com.bradelin.gomusic.ui.adapters.FolderAdapter).content))
        assertEquals(setOf("/music/pop", "/music/pop/live", "/music/rock"), main.libraryViewModel.allFolderSet.value)

        // Blacklisting /music/rock and reloading drops b-side from the songs. allFolderSet still
        // holds all three folders, so the filter does not narrow it.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putStringSet("folderFilter", setOf("/music/rock")).commit()
        main.reloadLibrary(null)
        Backend.waitFor("the reload") { main.libraryViewModel.mediaItemList.value!!.size == 2 }
        assertEquals(listOf("Anthem", "Chime"), titles(lists.getValue("Songs")))
        assertEquals(3, main.libraryViewModel.allFolderSet.value!!.size)
    }

    /**
     * Clicks the item, idles the main looper so the navigation commits, and then checks the new
     * screen. It checks the screen's class, the position and action ID in its arguments, its
     * toolbar title and the number of rows it lists. It then pops back so the next call starts
     * from the main lists again.
     */
    private fun <T> open(adapter: ItemAdapter<T>, item: T, expected: Class<*>, action: Int, position: Int) {
        adapter.onClick(item)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = main.supportFragmentManager.findFragmentById(R.id.container)!!
        assertEquals(expected, screen.javaClass)
        assertEquals(position, screen.requireArguments().getInt("Position"))
        assertEquals(action, screen.requireArguments().getInt("Item"))
        // Every item passed here must be a SongGroup, or the cast throws.
        assertEquals((item as model.SongGroup).title, screen.requireView().findViewById<MaterialToolbar>(R.id.toolbar).title)
        assertEquals(item.songList.size, screen.requireView().findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        main.supportFragmentManager.popBackStackImmediate()
    }

    @Test
    fun aRowOpensItsScreenWithThePositionAndTheNavigationAction() {
        val model = main.libraryViewModel
        val albums = AlbumAdapter(main, lazy { model }, emptyList(), false)
        open(albums, model.albumItemList.value!![1], GeneralSubFragment::class.java, R.id.action_albumsFragment_to_albumFragment, 1)
        // The Boolean passed to ArtistAdapter chooses the navigation action. false leads to the
        // rows action and true to the other artists action.
        open(ArtistAdapter(main, false).apply { update(model.artistItemList.value!!) }, model.artistItemList.value!![2],
            ArtistSubFragment::class.java, R.id.action_artistsFragmentRows_to_artistFragment, 2)
        open(ArtistAdapter(main, true).apply { update(model.artistItemList.value!!) }, model.artistItemList.value!![0],
            ArtistSubFragment::class.java, R.id.action_artistsFragment_to_artistFragment, 0)
        open(DateAdapter(main).apply { update(model.dateItemList.value!!) }, model.dateItemList.value!![1], GeneralSubFragment::class.java, R.id.action_datesFragment_to_dateFragment, 1)
        open(GenreAdapter(main).apply { update(model.genreItemList.value!!) }, model.genreItemList.value!![1], GeneralSubFragment::class.java, R.id.action_genresFragment_to_genreFragment, 1)
        open(PlaylistAdapter(main).apply { update(model.playlistList.value!!) }, model.playlistList.value!![0], GeneralSubFragment::class.java, R.id.action_playlistsFragment_to_playlistFragment, 0)
    }

    @Test
    fun theFolderTreeInsertsTheUpRowWhenLeavingTheTopAndRemovesItOnReturn() {
        // The tree reads the view model's folderStructure, and onChanged is fed its current value
        // by hand before the first check.
        val tree = DetailedFolderAdapter(main, main.libraryViewModel.folderStructure)
        val changes = mutableListOf<String>()
        // Records the header adapter's insertions and removals, to show when the up row comes and
        // goes.
        tree.header.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "removed $positionStart" }
        })
        tree.onChanged(main.libraryViewModel.folderStructure.value!!)
        assertEquals(listOf("music"), titles(tree.content))
        assertEquals(0, tree.header.itemCount)
        // Enters music and then pop, waiting each time until the content shows that folder's
        // subfolders.
        for ((folder, subFolders) in listOf("music" to listOf("rock", "pop"), "pop" to listOf("live"))) {
            tree.enter(folder)
            Backend.waitFor("the folders of $folder") { titles(tree.content) == subFolders }
        }
        // Inside /music/pop the song list holds only Anthem, because Chime lives in the live
        // subfolder.
        assertEquals(listOf("Anthem"), titles(tree.listAdapter))
        tree.up()
        Backend.waitFor("the folders of music") { titles(tree.content) == listOf("rock", "pop") }
        tree.up()
        Backend.waitFor("the top") { titles(tree.content) == listOf("music") }
        // Going two levels down and two back up produces one insertion and one removal in all,
        // both at position 0.
        assertEquals(listOf("inserted 0", "removed 0"), changes)
        assertEquals(0, tree.header.itemCount)
    }
}
