/*
 * Builds the main screen: toolbar menu and storage prompt handling, then eight library adapters
 * fed by LibraryViewModel's LiveData, each shown as one ViewPager2 page with a matching tab. The
 * lists field ties these together: its order decides page positions, tab titles and which adapter
 * page() wraps. Both view models come from ViewModelLazy, created on first read and kept after
 * that.
 */
package com.bradelin.gomusic.ui.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belvinex.shared.viewmodel.AdViewModel
import com.bradelin.gomusic.R
import com.bradelin.gomusic.logic.ui.LibraryViewModel
import com.bradelin.gomusic.logic.ui.MyRecyclerView
import com.bradelin.gomusic.ui.MainActivity
import com.bradelin.gomusic.ui.adapters.AlbumAdapter
import com.bradelin.gomusic.ui.adapters.ArtistAdapter
import com.bradelin.gomusic.ui.adapters.DateAdapter
import com.bradelin.gomusic.ui.adapters.DetailedFolderAdapter
import com.bradelin.gomusic.ui.adapters.FolderAdapter
import com.bradelin.gomusic.ui.adapters.GenreAdapter
import com.bradelin.gomusic.ui.adapters.PlaylistAdapter
import com.bradelin.gomusic.ui.adapters.SongAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import viewpager.ViewModelFactoryProvider
import viewpager.ViewModelStoreProvider
import viewpager.ViewPagerClickListener
import viewpager.ViewPagerMenuListener

/**
 * The main screen's content: the toolbar and its menu, the storage prompt while the library cannot be
 * read, and the library's lists, one tab each.
 */
@Suppress("UNCHECKED_CAST")
class ViewPagerFragment : Fragment(R.layout.fragment_viewpager) {

    /**
     * The same provider class is cast to serve as both the store producer and the creation-extras
     * producer, and the factory comes from its own provider.
     */
    val adViewModel: AdViewModel by ViewModelLazy(AdViewModel::class, ViewModelStoreProvider(this, 0) as () -> ViewModelStore,
        ViewModelFactoryProvider(this), ViewModelStoreProvider(this, 1) as () -> CreationExtras)

    val libraryViewModel: LibraryViewModel by ViewModelLazy(LibraryViewModel::class, ViewModelStoreProvider(this, 2) as () -> ViewModelStore,
        ViewModelFactoryProvider(this), ViewModelStoreProvider(this, 3) as () -> CreationExtras)

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created; the same listener class also handles toolbar menu taps.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ViewPagerMenuListener(this))

    /**
     * Assigned in onViewCreated, and reading it before then throws.
     */
    lateinit var permissionLayout: View

    /** The library's lists with their tabs' titles: list adapters, and folder pages. */
    lateinit var lists: List<Pair<Int, Any>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as MainActivity
        view.findViewById<MaterialToolbar>(R.id.topAppBar).setOnMenuItemClickListener(ViewPagerMenuListener(this))
        permissionLayout = view.findViewById(R.id.permission_layout)
        // The prompt is made visible here only when the library cannot be reloaded; otherwise it
        // keeps the layout's visibility.
        if (!activity.canReloadLibrary()) permissionLayout.visibility = View.VISIBLE
        view.findViewById<View>(R.id.grant_permission).setOnClickListener(ViewPagerClickListener(this, 1))

        val model = libraryViewModel
        val songs = SongAdapter(activity)
        val albums = AlbumAdapter(activity, lazy { libraryViewModel }, emptyList(), false)
        val artists = ArtistAdapter(activity, false)
        val genres = GenreAdapter(activity)
        val dates = DateAdapter(activity)
        val playlists = PlaylistAdapter(activity)
        // The folder adapters take the LiveData itself and are also registered as its observers
        // below.
        val folders = FolderAdapter(activity, model.shallowFolderStructure)
        val tree = DetailedFolderAdapter(activity, model.folderStructure)
        // This order is the tab order: position 0 is songs and position 7 is the file tree.
        lists = listOf(R.string.tab_songs to songs, R.string.tab_albums to albums, R.string.tab_artists to artists,
            R.string.tab_genres to genres, R.string.tab_dates to dates, R.string.tab_playlists to playlists,
            R.string.tab_folders to folders, R.string.tab_file_tree to tree)
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed, and
        // on a new view they get the current value again.
        model.mediaItemList.observe(viewLifecycleOwner) { songs.dispatch(it, false, true) }
        model.albumItemList.observe(viewLifecycleOwner, albums::update)
        model.artistItemList.observe(viewLifecycleOwner, artists::update)
        model.genreItemList.observe(viewLifecycleOwner, genres::update)
        model.dateItemList.observe(viewLifecycleOwner, dates::update)
        model.playlistList.observe(viewLifecycleOwner, playlists::update)
        model.shallowFolderStructure.observe(viewLifecycleOwner, folders)
        model.folderStructure.observe(viewLifecycleOwner, tree)

        val pager = view.findViewById<ViewPager2>(R.id.view_pager)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = lists.size
            // The view type is the position, so each page's holder is built from its own list and
            // never reused for another page; binding has nothing to do because each page's inner
            // adapter fills it.
            override fun getItemViewType(position: Int) = position
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(page(lists[viewType].second)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // attach() needs the pager's adapter set first, which is why it runs last.
        TabLayoutMediator(view.findViewById(R.id.tab_layout), pager) { tab, position -> tab.setText(lists[position].first) }.attach()
    }

    /** A tab's page: a list, or a folder page's three lists one under the other. */
    private fun page(list: Any): View {
        // Folder pages stack header, content and list in one vertical LinearLayout; the inner
        // RecyclerViews do not scroll nested, so the outer NestedScrollView scrolls all three as
        // one.
        val page = if (list is FolderAdapter) {
            NestedScrollView(requireContext()).apply {
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    for (part in listOf(list.header, list.content, list.listAdapter)) addView(RecyclerView(context).apply {
                        layoutManager = LinearLayoutManager(context)
                        isNestedScrollingEnabled = false
                        adapter = part
                    })
                })
            }
        } else {
            MyRecyclerView(requireContext()).apply {
                // Only an ArtistAdapter whose isGrid is true gets a two-column grid; any other
                // entry must be a RecyclerView.Adapter, or the cast throws.
                if ((list as? ArtistAdapter)?.isGrid == true) layoutManager = GridLayoutManager(context, 2)
                adapter = list as RecyclerView.Adapter<*>
            }
        }
        // ViewPager2 requires each page to match its parent in both directions and throws
        // otherwise.
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return page
    }
}
