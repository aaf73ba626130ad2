/*
 * Shows a paged home feed of live items and videos, plus a mini-games section, for the instant
 * app, and offers an install prompt, text sharing and short dynamic links. onCreate calls
 * initializer, which registers the view-model observers, wires the buttons, refresh and scroll
 * listeners, and then requests page 1. Each request goes through getScreenData, which raises
 * currentPages and asks both view models for data. Their observers clear the loading state and
 * either show the error layout or pass the feed to setScreenData and setVideosAdapter. The fields
 * currentPages, totalPages, isLoading and isLastPage are shared by the observers, the adapter
 * setup and the scroll listener that triggers later pages.
 */
package tv.galterio.ui.instantApp.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.instantapps.InstantApps
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase

import kotlin.collections.ArrayList

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.instantAppResponse.homeResponse.GameDetails
import tv.galterio.data.instantAppResponse.homeResponse.InstantHomeResponse
import tv.galterio.data.instantAppResponse.homeResponse.UserDetails
import tv.galterio.data.instantAppResponse.homeResponse.VideoData
import tv.galterio.data.instantAppResponse.homeResponse.VideoDetails
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.gamesResponse.HtmlGamesResponse
import tv.galterio.databinding.ActivityInstantHomeBinding
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.ui.instantApp.adapter.HomeInstantLiveAdapter
import tv.galterio.ui.instantApp.adapter.InstantHomeVideoAdapter
import tv.galterio.ui.instantApp.mvvm.InstantViewModel
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

class InstantHomeActivity : AppCompatActivity() {

    private val vb by lazy { ActivityInstantHomeBinding.inflate(layoutInflater) }
    private var videos: ArrayList<VideoData> = ArrayList()
    private var videosAdapter: InstantHomeVideoAdapter? = null
    private var currentPages = 0
    private var totalPages = 0
    private var isLoading = false
    private var isLastPage = false
    private lateinit var viewModel: InstantViewModel
    private lateinit var mViewModel: EventViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        initializer()
    }

    private fun initializer() {
        // viewModel is lateinit and is only assigned inside getMVVMObserver, so this check
        // registers the LiveData observers once per activity instance rather than once per call.
        if (!this::viewModel.isInitialized) {
            getMVVMObserver()
        }
        videos = ArrayList()

        vb.errorInstantHome.btnRetry.setOnClickListener {
            reloadThisScreen(true)
        }

        vb.cardInstall.setOnClickListener {
            showInstallPrompt()
        }

        vb.swipeToRefresh.setOnRefreshListener {
            reloadThisScreen(false)
        }
        // Load the next page once the scroll view reaches its bottom
        vb.nestedScroll.viewTreeObserver.addOnScrollChangedListener {
            // The last child of the scroll view is its content, and diff is how far that content's
            // bottom lies below the visible bottom edge. For example, a bottom of 2000 with height
            // 800 and scrollY 1200 gives 0, so the next page is requested unless a load is running
            // or the last page was reached.
            val view = vb.nestedScroll.getChildAt(vb.nestedScroll.childCount - 1)
            val diff: Int = view.bottom - (vb.nestedScroll.height + vb.nestedScroll.scrollY)
            if (diff == 0 && !isLoadingPage && !isLastPageValue) {
                getScreenData(false)
                Log.e("Galterio", " ::::: At the end of the list")
            }
        }

        getScreenData(true)
    }

    /**
     * Setting currentPages to 0 makes getScreenData request page 1 again, so the observers apply
     * their first-page rules. videosAdapter is kept, so these videos reach the existing adapter
     * through add.
     */
    private fun reloadThisScreen(progress: Boolean) {
        vb.layLoading.visibility = View.VISIBLE
        currentPages = 0
        getScreenData(progress)
    }

    /**
     * The intent names this app's own package with ACTION_MAIN, and it is handed to the install
     * prompt as the intent to launch after installation.
     */
    private fun showInstallPrompt() {
        val postInstall = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setPackage(applicationContext.packageName)
        InstantApps.showInstallPrompt(this, postInstall, 0, null)
    }

    private fun getScreenData(progress: kotlin.Boolean) {
        // The counter is raised before the request, so the first call asks for page 1 and each
        // later call asks for the next page.
        currentPages++
        isLoading = true

        if (progress) {
            CommonMethods.showProgress(this)
        }

        viewModel.getInstantHome(ApiModel.Companion.InstantHomeModel(0, currentPages))
        // The mini games are requested again on every page load with the same fixed argument.
        mViewModel.getMiniGames("5")
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(InstantViewModel::class.java)
        viewModel.instantHomeData.observe(this) { response ->
            CommonMethods.hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            isLoading = false
            vb.layLoading.visibility = View.GONE
            // The !! throws if isSuccessful is null. On page 1, a reply with no videos and no live
            // items shows the error layout with the server message. An empty reply on a later page
            // still goes to setScreenData.
            if (response.isSuccessful!!) {
                if (currentPages == 1 && ((response.data as InstantHomeResponse).videos.isNullOrEmpty() && (response.data as InstantHomeResponse).live.isNullOrEmpty())) {
                    vb.errorInstantHome.layError.visibility = View.VISIBLE
                    vb.errorInstantHome.tvErrorLay.text = response.message
                } else {
                    vb.errorInstantHome.layError.visibility = View.GONE
                    // totalPages is refreshed from each successful reply, and setVideosAdapter
                    // reads it to decide whether more pages remain.
                    totalPages = (response.data as InstantHomeResponse).total_pages
                    setScreenData(response.data as InstantHomeResponse)
                }
            } else {
                vb.errorInstantHome.layError.visibility = View.VISIBLE
                vb.errorInstantHome.tvErrorLay.text = response.message
            }
        }

        mViewModel = ViewModelProvider(this)[EventViewModel::class.java]
        // This observer also hides the progress indicator and clears isLoading and the refresh
        // spinner, so whichever of the two replies arrives first ends the loading state. A failed
        // reply shows the same error layout as the feed.
        mViewModel.allMiniGames.observe(this) { gameResponse ->
            val game: DataResponse<HtmlGamesResponse> = gameResponse
            isLoading = false
            CommonMethods.hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            isLoading = false
            vb.layLoading.visibility = View.GONE

            if (game.isSuccessful!!) {
                Log.i("Galterio", "data mini games" + game.data?.games)
                if (game.data == null) {
                    vb.instantMiniGames.layGames.visibility = View.GONE
                } else {
                    if (game.data!!.games.isEmpty()) {
                        vb.instantMiniGames.layGames.visibility = View.GONE
                    } else {
                        Toast.makeText(this, "Instant HOme Activity call", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                vb.errorInstantHome.layError.visibility = View.VISIBLE
                vb.errorInstantHome.tvErrorLay.text = gameResponse.message
            }
        }
    }

    private fun setScreenData(data: InstantHomeResponse) {
        // The live row is built only for page 1, with a new horizontal adapter. Later pages leave
        // it as it is.
        if (currentPages == 1) {
            if (data.live.isNullOrEmpty()) {
                vb.layLive.visibility = View.GONE
                vb.rvLive.visibility = View.GONE
            } else {
                vb.layLive.visibility = View.VISIBLE
                vb.rvLive.visibility = View.VISIBLE
                vb.rvLive.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                vb.rvLive.adapter = HomeInstantLiveAdapter(this, data.live)
            }
        }

        if (currentPages == 1) {
            if (data.videos.isNullOrEmpty()) {
                vb.rvVideos.visibility = View.GONE
                vb.tvNoData.visibility = View.VISIBLE
                // Returning here leaves the video adapter untouched when page 1 has no videos.
                return
            }
        }

        try {
            vb.tvNoData.visibility = View.GONE
            vb.rvVideos.visibility = View.VISIBLE
            // If data.videos is not an ArrayList, this cast throws, and the catch block shows the
            // no-data view instead.
            videos = data.videos as ArrayList<VideoData>
            setVideosAdapter()
        } catch (e: Exception) {
            vb.rvVideos.visibility = View.GONE
            vb.tvNoData.visibility = View.VISIBLE
        }
    }

    private fun setVideosAdapter() {
        // For example, currentPages 3 with totalPages 3 sets isLastPage to true, and the scroll
        // listener then stops requesting pages.
        run { isLastPage = currentPages >= totalPages }
        if (videosAdapter != null) {
            videosAdapter?.add(videos, isLastPage)
        } else {
            vb.rvVideos.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            if (!isLastPage) {
                // The adapter is being created and more pages remain, so one extra VideoData is
                // added. It has empty game, user and video details and true as its last argument.
                // The adapter receives it as the final row of the list.
                videos.add(
                    VideoData(
                        GameDetails(0, "", ""),
                        UserDetails(0, "", ""),
                        VideoDetails("", "", "", 0, "", 0, "", "", "", "", 0),
                        true
                    )
                )
            }
            videosAdapter = InstantHomeVideoAdapter(this, videos, this)
            vb.rvVideos.adapter = videosAdapter
            // Nested scrolling is turned off so that the list scrolls with the surrounding
            // NestedScrollView, whose scroll listener drives the paging.
            vb.rvVideos.isNestedScrollingEnabled = false
        }
    }

    /**
     * Appends a fixed line to the given text and opens a chooser for sending it as plain text,
     * with a fixed subject.
     */
    fun shareLinkByMessage(shareBody: String) {
        Log.e(Constants.LOG_KEY, "Share : $shareBody")
        val shareLink = "$shareBody\n\nCheckout this link on GalteRio platform"
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "GalteRio")
            putExtra(Intent.EXTRA_TEXT, shareLink)
        }
        val shareIntent = Intent.createChooser(sendIntent, resources.getString(R.string.share_using))
        startActivity(shareIntent)
    }

    /**
     * Requests a short Firebase Dynamic Link for deepLink under Constants.DEEP_LINK_PREFIX. On
     * success, callback.onSuccess receives the short link as a string. On failure,
     * callback.onFailure receives the exception's string form.
     */
    fun createDynamicLink(deepLink: String, callback: BaseListener) {
        Log.e(Constants.LOG_KEY, "Deeplink : $deepLink")
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(deepLink)
            domainUriPrefix = Constants.DEEP_LINK_PREFIX
            androidParameters {
            }
            iosParameters("com.example.tournament") {
            }
        }.addOnSuccessListener {
            val longDynamicLink: String = it.shortLink.toString()
            it.previewLink
            callback.onSuccess(longDynamicLink)
        }.addOnFailureListener {
            callback.onFailure(it.toString())
        }
    }

    /**
     * These read-only views of isLoading and isLastPage are what the scroll listener checks before
     * loading another page.
     */
    private val isLoadingPage: Boolean
        get() = isLoading

    private val isLastPageValue: Boolean
        get() = isLastPage

}
