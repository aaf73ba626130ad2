/*
 * Shows one paged list of a game's content inside GameDetailsActivity: VODs, live streams or
 * streamers, chosen by the type code 10, 20 or 30 given to newInstance. getData advances the page
 * counter and asks GamesViewModel for that page. The observer registered for the type then updates
 * the loading, empty and refresh views and hands each non-empty page to the matching
 * setGame…Adapter method. The first page builds the adapter, layout manager and a
 * PaginationScrollListener whose loadMoreItems calls getData again, while later pages are appended
 * to the existing adapter. isLoading, isLastPage, currentPages and totalPages form the paging
 * state shared between the observers and that listener.
 */
package tv.galterio.ui.games.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.GameLiveData
import tv.galterio.data.response.gamesResponse.GameStreamersData
import tv.galterio.data.response.gamesResponse.GameVideosData
import tv.galterio.databinding.FragmentGameContentBinding
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.games.adapter.GameLiveAdapter
import tv.galterio.ui.games.adapter.GameStreamerAdapter
import tv.galterio.ui.games.adapter.GameVideoAdapter
import tv.galterio.ui.games.mvvm.GamesViewModel
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.PaginationScrollListener

/**
 * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
 * constants.
 */
private const val ARG_PARAM1 = "param1"
private const val GAME_ID = "param2"

class GameContentFragment : Fragment() {

    private val vb by lazy {
        FragmentGameContentBinding.inflate(layoutInflater)
    }

    /**
     * Content type code: 10 VODs, 20 streams, 30 streamers. Any other value sends no request and
     * registers no observer.
     */
    private var type: Int? = null
    /**
     * Needed by every request; getData and refreshData use gameId!!, so it must have been supplied
     * through newInstance.
     */
    private var gameId: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private var videoAdapter: GameVideoAdapter? = null
    private var liveAdapter: GameLiveAdapter? = null
    private var streamerAdapter: GameStreamerAdapter? = null
    private lateinit var viewModel: GamesViewModel
    private lateinit var gameActivity: GameDetailsActivity

    /**
     * Set before each request and cleared by the observer when a usable page arrives; the scroll
     * listener reads it through its isLoading override.
     */
    private var isLoading = false
    private var isLastPage = false
    /**
     * currentPages is the last page requested, counting from 1, with 0 meaning none yet.
     * totalPages is taken from the latest reply.
     */
    private var currentPages = 0
    private var totalPages = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_PARAM1)
            gameId = it.getString(GAME_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializer()
    }

    /**
     * The host context must implement OnFragmentInteractionListener, otherwise attaching throws
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * The activity cast requires the host to be GameDetailsActivity. ViewModelProvider is scoped
     * to this fragment, so each content fragment gets its own GamesViewModel, and observers are
     * registered before the first request is sent.
     */
    private fun initializer() {
        viewModel = ViewModelProvider(this)[GamesViewModel::class.java]
        gameActivity = (activity as GameDetailsActivity)
        vb.rvContent.isNestedScrollingEnabled = true

        getMVVMObserver()
        getData()
    }

    /**
     * Requests the next page. currentPages is incremented first, so the first call after a reset
     * to 0 asks for page 1 and the next asks for page 2.
     */
    internal fun getData() {
        isLoading = true
        currentPages++
        when (type) {
            10 -> viewModel.getGameVideos(gameId!!, currentPages) // VODs
            20 -> viewModel.getGameLives(gameId!!, currentPages) // Streams
            30 -> viewModel.getGameStreamers(gameId!!, currentPages) // Streamers
        }
    }


    /**
     * Builds a Firebase Dynamic Links short link for deepLink under Constants.DEEP_LINK_PREFIX,
     * asynchronously. The callback gets the short link string on success or the exception's text
     * on failure.
     */
    fun createDynamicLink(deepLink: String, callback: BaseListener) {
        Log.e(Constants.LOG_KEY, "Deeplink : $deepLink")
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(deepLink)
            domainUriPrefix = Constants.DEEP_LINK_PREFIX
            androidParameters { }
            iosParameters("com.example.tournament") { }

        }.addOnSuccessListener { result ->
            callback.onSuccess(result.shortLink.toString())
        }.addOnFailureListener {
            callback.onFailure("$it")
        }
    }

    /**
     * Opens the system share chooser with shareBody plus a fixed trailing line, sent as plain
     * text.
     */
    fun shareLinkByMessage(shareBody: String) {
        Log.e(Constants.LOG_KEY, "Share : $shareBody")
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "GalteRio")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "$shareBody\n\nCheckout this link on GalteRio platform")

        startActivity(
            Intent.createChooser(
                sharingIntent,
                resources.getString(R.string.share_using)
            )
        )
    }

    /**
     * RESULT_OK for request code 100 restarts paging: currentPages goes to 0 and each existing
     * adapter is emptied but kept. getData then asks for page 1, and the observer appends it to
     * the cleared adapter instead of building a new one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            currentPages = 0
            videoAdapter?.clear()
            liveAdapter?.clear()
            streamerAdapter?.clear()
            getData()
        }
    }

    /**
     * Acts only while the fragment is visible. Unlike getData, it sets currentPages to 1 directly
     * and empties only the current type's adapter before asking for page 1. tvLoading stays shown
     * until the observer hides it.
     */
    fun refreshData() {
        if (isVisible) {
            isLoading = true
            currentPages = 1
            vb.tvLoading.visibility = View.VISIBLE

            when (type) {
                10 -> // VODs
                {
                    videoAdapter?.clear()
                    viewModel.getGameVideos(gameId!!, currentPages)
                }
                20 -> // Streams
                {
                    liveAdapter?.clear()
                    viewModel.getGameLives(gameId!!, currentPages)
                }
                30 -> // Streamers
                {
                    streamerAdapter?.clear()
                    viewModel.getGameStreamers(gameId!!, currentPages)
                }
            }
        }
    }

    /***
     * Observes the content of the selected type for the given game
     */
    private fun getMVVMObserver() {
        // Only the LiveData matching type is observed, tied to viewLifecycleOwner so the observer
        // is removed with the view. Each branch stops the activity's swipeToRefresh spinner, which
        // must exist in GameDetailsActivity's layout.
        when (type) {
            10 // VODs Video
            -> {
                viewModel.gameVideosData.observe(
                    viewLifecycleOwner
                ) { response ->

                    CommonMethods.hideProgress()
                    vb.tvLoading.visibility = View.GONE
                    gameActivity.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false

                    // setData receives the whole reply on every successful page. isLoading and
                    // totalPages are updated only when the page has videos, so an empty reply
                    // leaves isLoading true.
                    if (response.isSuccessful()!!) {
                        gameActivity.showNoInternetScreen()
                        gameActivity.setData(response.data!!)

                        if (response.data!!.videos.isNotEmpty()) {
                            isLoading = false
                            totalPages = response.data!!.total_page

                            vb.tvNoResult.visibility = View.GONE
                            setGameVideosAdapter(response.data!!.videos as ArrayList<GameVideosData>)
                        } else {

                            // The empty message is shown only for the first page; an empty later
                            // page leaves the items already listed untouched.
                            if (currentPages == 1) {
                                vb.tvNoResult.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        gameActivity.showNoInternetScreen()
                    }
                }
            }
            20 // Live Video
            -> {
                viewModel.gameLivesData.observe(
                    viewLifecycleOwner
                ) { response ->
                    vb.tvLoading.visibility = View.GONE
                    gameActivity.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false

                    // Here totalPages and isLoading are updated before the emptiness check, so
                    // they change even when the page is empty.
                    if (response.isSuccessful()!!) {
                        gameActivity.showNoInternetScreen()
                        isLoading = false
                        totalPages = response.data!!.total_page
                        if (response.data!!.live_videos.isNotEmpty()) {
                            vb.rvContent.visibility = View.VISIBLE
                            vb.tvNoResult.visibility = View.GONE
                            setGameLivesAdapter(response.data!!.live_videos as ArrayList<GameLiveData>)
                        } else {
                            // An empty first page hides the list and shows the no-live-stream text
                            // in tvNoResult.
                            if (currentPages == 1) {
                                vb.rvContent.visibility = View.GONE
                                vb.tvNoResult.visibility = View.VISIBLE
                                vb.tvNoResult.text = getString(R.string.no_stream_is_live)
                            }
                        }
                    } else {
                        gameActivity.showNoInternetScreen()
                    }
                }
            }
            30 // Streamers
            -> {
                viewModel.gameStreamersData.observe(
                    viewLifecycleOwner
                ) { response ->
                    vb.tvLoading.visibility = View.GONE
                    gameActivity.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing =
                        false

                    // A successful reply with no users falls into the else branch, the same as a
                    // failure. Either way tvNoResult appears only on page 1.
                    if (response.isSuccessful()!! && response.data!!.users.isNotEmpty()) {
                        gameActivity.showNoInternetScreen()
                        isLoading = false
                        totalPages = response.data!!.total_page
                        vb.tvNoResult.visibility = View.GONE
                        setGameStreamerAdapter(response.data!!.users as ArrayList<GameStreamersData>)
                    } else {
                        if (currentPages == 1) {
                            vb.tvNoResult.visibility = View.VISIBLE
                            gameActivity.showNoInternetScreen()
                        } else {
                            gameActivity.showNoInternetScreen()
                        }
                    }
                }
            }
        }
    }

    /**
     * isLastPage compares pages: with totalPages 3, page 2 gives false and page 3 gives true.
     * Later pages pass the new items and that flag to the existing adapter's add. Only the first
     * page builds the layout manager, adapter and scroll listener, so a listener is added only
     * when an adapter is built.
     */
    private fun setGameLivesAdapter(liveVideos: ArrayList<GameLiveData>) {
        isLastPage = currentPages >= totalPages
        if (liveAdapter != null) {
            liveAdapter?.add(liveVideos, isLastPage)
        } else {
            val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            vb.rvContent.layoutManager = manager

            // When more pages remain, a placeholder entry of empty strings and zeros with its
            // final flag true is appended to the first page's list.
            if (!isLastPage) {
                liveVideos.add(
                    GameLiveData(
                        "",
                        "",
                        0,
                        "",
                        "",
                        0,
                        "",
                        "",
                        "",
                        "",
                        true
                    )
                )
            }

            liveAdapter = GameLiveAdapter(
                requireActivity(),
                liveVideos,
                object : ListClickListener<GameLiveData> {
                    // Tapping a stream opens the live screen with that item's video id and stream
                    // key.
                    override fun onItemClick(obj: GameLiveData) {
                        CommonMethods.openLiveScreenActivity(context, obj.video_id, obj.streamkey)
                    }
                })

            vb.rvContent.adapter = liveAdapter
            vb.rvContent.isNestedScrollingEnabled = true

            // The listener asks for more through getData and reads the paging state from this
            // fragment's fields, which the observer keeps current.
            vb.rvContent.addOnScrollListener(object : PaginationScrollListener(manager) {
                override fun loadMoreItems() {
                    getData()
                }

                override fun getTotalPageCount(): Int {
                    return totalPages
                }

                override fun isLastPage(): Boolean {
                    return this@GameContentFragment.isLastPage
                }

                override fun isLoading(): Boolean {
                    return this@GameContentFragment.isLoading
                }
            })
        }
    }

    /**
     * Same first-page versus later-page split as setGameLivesAdapter, here for a vertical list of
     * videos.
     */
    private fun setGameVideosAdapter(videos: ArrayList<GameVideosData>) {
        isLastPage = currentPages >= totalPages
        if (videoAdapter != null) {
            videoAdapter?.add(videos, isLastPage)
        } else {
            val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            vb.rvContent.layoutManager = manager

            // Same placeholder rule as the live list: added only when currentPages is below
            // totalPages.
            if (!isLastPage) {
                videos.add(
                    GameVideosData(
                        "",
                        0,
                        "",
                        "",
                        "",
                        0,
                        "",
                        "",
                        "",
                        0,
                        0,
                        "",
                        "",
                        true
                    )
                )
            }
            // The lambda passed to the adapter restarts from scratch. It sets currentPages to 0
            // and nulls the adapter, so getData requests page 1 and the next reply builds a new
            // adapter and scroll listener.
            videoAdapter =
                GameVideoAdapter(requireActivity(), videos, this@GameContentFragment) {
                    currentPages = 0
                    videoAdapter = null
                    getData()
                }
            vb.rvContent.adapter = videoAdapter
            vb.rvContent.isNestedScrollingEnabled = true

            vb.rvContent.addOnScrollListener(object : PaginationScrollListener(manager) {
                override fun loadMoreItems() {
                    getData()
                }

                override fun getTotalPageCount(): Int {
                    return totalPages
                }

                override fun isLastPage(): Boolean {
                    return this@GameContentFragment.isLastPage
                }

                override fun isLoading(): Boolean {
                    return this@GameContentFragment.isLoading
                }
            })
        }
    }

    private fun setGameStreamerAdapter(streamers: ArrayList<GameStreamersData>) {
        isLastPage = currentPages >= totalPages
        if (streamerAdapter != null) {
            streamerAdapter?.add(streamers, isLastPage)
        } else {
            // Streamers use a three-column grid; otherwise the paging setup matches the other two
            // lists.
            val manager = GridLayoutManager(context, 3)
            vb.rvContent.layoutManager = manager

            // Placeholder entry appended to the first page only when more pages remain, as in the
            // other lists.
            if (!isLastPage) {
                streamers.add(
                    GameStreamersData(
                        "",
                        0,
                        0,
                        "",
                        "",
                        true
                    )
                )
            }
            streamerAdapter = GameStreamerAdapter(
                requireActivity(),
                streamers
            )
            vb.rvContent.adapter = streamerAdapter
            vb.rvContent.isNestedScrollingEnabled = true

            vb.rvContent.addOnScrollListener(object : PaginationScrollListener(manager) {
                override fun loadMoreItems() {
                    getData()
                }

                override fun getTotalPageCount(): Int {
                    return totalPages
                }

                override fun isLastPage(): Boolean {
                    return this@GameContentFragment.isLastPage
                }

                override fun isLoading(): Boolean {
                    return this@GameContentFragment.isLoading
                }
            })
        }
    }

    /**
     * Clears the host reference set in onAttach.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Puts the type code and game id into the arguments bundle, which onCreate reads back, so
         * both survive fragment recreation.
         */
        @JvmStatic
        fun newInstance(contentType: Int, gameId: String) =
            GameContentFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, contentType)
                    putString(GAME_ID, gameId)
                }
            }
    }
}
