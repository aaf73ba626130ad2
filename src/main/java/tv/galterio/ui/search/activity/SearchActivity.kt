/*
 * Shows a search screen: on start it loads top streamers and games, and as the user types it asks
 * the view model for matching results and lists them in an overlay. Typed text of three or more
 * characters calls viewModel.search, and a search key press opens SearchResultActivity with the
 * text. Three LiveData observers drive the UI: top-search results fill the streamer and game
 * lists, search results fill the overlay, and follow results update the tapped streamer row.
 * Observers must be registered before any request is made, which initializer ensures by building
 * them first.
 */
package tv.galterio.ui.search.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.activity_search2.*

import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.ManualSearchData
import tv.galterio.data.response.searchResponse.GameData
import tv.galterio.data.response.searchResponse.SearchData
import tv.galterio.data.response.searchResponse.StreamerData
import tv.galterio.data.response.searchResponse.TopSearchData
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.ui.search.adapter.SearchGameAdapter
import tv.galterio.ui.search.adapter.SearchOverlayAdapter
import tv.galterio.ui.search.adapter.SearchStreamerAdapter
import tv.galterio.ui.search.mvvm.SearchViewModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class SearchActivity : BaseActivity() {

    /**
     * Holds references to the same StreamerData objects the streamer adapter shows, so changing an
     * entry here changes what that row binds on its next redraw.
     */
    private val streamerDataList = arrayListOf<StreamerData>()
    private lateinit var viewModel: SearchViewModel
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Set on each follow tap together with isUserFollowing, so the follow observer knows which row
     * to update and in which direction.
     */
    var currentStreamerId = 0
    var isUserFollowing: Int? = null

    lateinit var searchData: TopSearchData

    override fun getContentId(): Int {
        return R.layout.activity_search2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        FirebaseEventLogger.getInstance().searchMainEvent(this)
        FirebaseEventLogger.getInstance().searchMainEventUX()


        // Guarding on initialization keeps observers from being registered twice if initializer
        // runs again on this instance.
        if (!::viewModel.isInitialized) getMVVMObserver()
        setListener()
        // Runs after the observers exist, so the top-search response is never missed.
        getScreenData()
    }

    private fun getScreenData() {
        fetchScreenData()
        SharedPrefUtil.getInstance().setFirstTimeGame(true)
        SharedPrefUtil.getInstance().setFirstTimeStream(true)
    }

    private fun fetchScreenData() {
        viewModel.topSearch()
    }

    private fun setListener() {
        ivBack.setOnClickListener { onBackPressed() }
        btnRetrySearch.setOnClickListener {
            fetchScreenData()
        }
        ivCancel.setOnClickListener {
            // Clearing the text also runs afterTextChanged with an empty string, which hides the
            // overlay list.
            etSearch.setText("")
            ivCancel.visibility = View.GONE
            tvNoSearchResult.visibility = View.GONE
        }

        etSearch.addBackClickListener {
            hideKeyboard(etSearch)
            etSearch.clearFocus()
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A lone space is stripped so the search never starts with whitespace
                if (s.toString().length == 1 && s.toString().contains(" ")) {
                    etSearch.setText(s!!.replace("\\s".toRegex(), ""))
                } else if (s.toString().length <= 2) {
                    rvTextSearch.visibility = RecyclerView.INVISIBLE
                } else {
                    // The cancel icon stays hidden while a request is in flight and is shown again
                    // by the search observer.
                    ivCancel.visibility = View.GONE
                    pbSearch.visibility = View.VISIBLE
                    viewModel.search(s.toString(), 1)
                }
            }

        })

        // Every editor action is consumed by returning true, but only IME_ACTION_SEARCH does
        // anything.
        etSearch.setOnEditorActionListener { _, i, _ ->
            Log.e("Robin_", "setListener: $i")
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (App.hasNetwork()) {
                    // The length check trims spaces, but the untrimmed text is what gets passed
                    // on, so "  abc " qualifies and is sent with its spaces.
                    if (etSearch.text.toString().trim().length > 2) {
                        val searchedText = etSearch.text.toString()
                        // Clearing the field before leaving runs the text watcher, which hides the
                        // overlay for when the user returns.
                        etSearch.setText("")

                        etSearch.clearFocus()

                        startActivity(Intent(this, SearchResultActivity::class.java)
                            .putExtra("SEARCHED_TEXT", searchedText)
                            .putExtra("ACTIVITY", "stream"))
                    }
                    else {
                        etSearch.error = "Minimum character should be 3"
                    }
                }
                else{
                    ToastUtils.shortToast(getString(R.string.no_internet))
                }
            }
            true
        }


    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        //TOP Search Observable
        viewModel.topSearchData.observe(this) { response ->
            pbSearch.visibility = View.GONE
            CommonMethods.hideProgress()
            // On failure the scroll content is replaced by the error layout showing the response
            // message; btnRetrySearch calls topSearch again.
            if (response.isSuccessful!!) {
                layErrorSearch.visibility = View.GONE
                nsvSearch.visibility = View.VISIBLE

                response.data?.let { searchData = it }

                if (response.data != null) {
                    if (!response.data?.top_streamers.isNullOrEmpty()) {
                        llStreamers.visibility = View.VISIBLE

                        // Each successful response appends to this list rather than replacing it.
                        streamerDataList.addAll(response.data!!.top_streamers)
                        rvStreamers.adapter = SearchStreamerAdapter(
                            this,
                            response.data!!.top_streamers as ArrayList<StreamerData>
                        )
                        {
                            // Tapping your own streamer card does nothing; the ids are compared
                            // after parsing the stored user id as an integer.
                            if (it.user_id != Integer.parseInt(SharedPrefUtil.getInstance().userId)) {
                                if (App.hasNetwork()) {
                                    isUserFollowing = it.is_following
                                    currentStreamerId = it.user_id

                                    // A null or 2 state counts as not following and sends
                                    // DO_FOLLOW; any other value, such as 1, sends DO_UNFOLLOW.
                                    if (it.is_following == null || it.is_following == 2) {
                                        val model =
                                            ApiModel.Companion.FollowUnFollowModel(
                                                Integer.parseInt(SharedPrefUtil.getInstance().userId),
                                                it.user_id,
                                                Constants.DO_FOLLOW
                                            )
                                        profileViewModel.followUnfollow(model)
                                    } else {
                                        val model =
                                            ApiModel.Companion.FollowUnFollowModel(
                                                Integer.parseInt(SharedPrefUtil.getInstance().userId),
                                                it.user_id,
                                                Constants.DO_UNFOLLOW
                                            )
                                        profileViewModel.followUnfollow(model)
                                    }
                                } else {
                                    ToastUtils.shortToast(getString(R.string.no_internet))
                                }
                            }
                        }

                        rvStreamers.layoutManager = LinearLayoutManager(
                            this,
                            RecyclerView.HORIZONTAL, false
                        )
                    } else {
                        llStreamers.visibility = View.GONE
                    }
                    if (!response.data?.top_games.isNullOrEmpty()) {
                        llGames.visibility = View.VISIBLE

                        rvGames.adapter = SearchGameAdapter(
                            this,
                            response.data!!.top_games as ArrayList<GameData>
                        )

                        // Top games are laid out three per row in a vertical grid.
                        rvGames.layoutManager = GridLayoutManager(
                            this,
                            3, GridLayoutManager.VERTICAL, false
                        )
                    } else {
                        llGames.visibility = View.GONE
                    }
                }

            } else {
                layErrorSearch.visibility = View.VISIBLE
                nsvSearch.visibility = View.GONE

                tvErrorLaySearch.text = response.message
            }
        }
        // Auto Search Text
        viewModel.searchData.observe(this) { response ->

            pbSearch.visibility = View.GONE
            ivCancel.visibility = View.VISIBLE
            CommonMethods.hideProgress()

            // The user may have shortened the text while the request ran, so the overlay is shown
            // only if more than two characters remain.
            if (etSearch.text!!.length > 2) {
                rvTextSearch.visibility = View.VISIBLE
            }

            if (response.isSuccessful!!) {
                // A successful result that arrives after the field was cleared is not shown.
                if (etSearch.text!!.isNotEmpty()) {
                    setOverlayAdapter(getManualSearchList(response.data!!))
                }
            } else {
                // A failed search passes an empty list, which shows the no-result message while
                // text remains.
                setOverlayAdapter(arrayListOf())
            }
        }
        profileViewModel.followUnfollowData.observe(this) {
            if (it.isSuccessful!!) {
                // The direction comes from isUserFollowing as captured at tap time: 1 means the
                // request was an unfollow.
                if (isUserFollowing == 1) {
                    FirebaseEventLogger.getInstance().unfollowEvent(this)
                    FirebaseEventLogger.getInstance().unfollowEventUX()
                    for (i in streamerDataList.indices) {
                        if (streamerDataList[i].user_id == currentStreamerId) {
                            // For example, a streamer with 10 followers drops to 9 and is marked
                            // not following, then only that row is redrawn.
                            streamerDataList[i].followers = (streamerDataList[i].followers - 1)
                            streamerDataList[i].is_following = null
                            rvStreamers.adapter?.notifyItemChanged(i)
                            break
                        }
                    }
                } else {
                    FirebaseEventLogger.getInstance().followEvent(this)
                    FirebaseEventLogger.getInstance().followEventUX()
                    for (i in streamerDataList.indices) {
                        if (streamerDataList[i].user_id == currentStreamerId) {
                            // Mirrors the unfollow branch: 10 followers become 11 and is_following
                            // is set to 1 so the next tap sends an unfollow.
                            streamerDataList[i].followers = (streamerDataList[i].followers + 1)
                            streamerDataList[i].is_following = 1
                            rvStreamers.adapter?.notifyItemChanged(i)
                            break
                        }
                    }
                }
            } else {
                ToastUtils.shortToast(it.error?.error_message)
            }
        }
    }

    /**
     * Flattens streamers and games into one list, streamers first; with 2 streamers and 3 games
     * the result has 5 rows, streamers at positions 0 and 1.
     */
    private fun getManualSearchList(data: SearchData): ArrayList<ManualSearchData> {
        val list: ArrayList<ManualSearchData> = arrayListOf()
        for (i in data.streamers) {
            // Streamer rows fill the user fields, put zero or empty values in the game fields, and
            // end with 0.
            list.add(
                ManualSearchData(
                    i.user_id,
                    i.user_name,
                    i.full_name,
                    i.followers,
                    i.user_image,
                    i.total_stream_count,
                    0,
                    "",
                    "",
                    "", 0
                )
            )
        }
        for (j in data.games) {
            // Game rows do the reverse: zero or empty user fields, filled game fields, and a final
            // value of 1.
            list.add(
                ManualSearchData(
                    0, "", "",
                    0, "", 0,
                    j.game_id,
                    j.game_image,
                    j.gamename,
                    j.total_views, 1
                )
            )
        }
        return list
    }

    private fun setOverlayAdapter(
        searchResult: ArrayList<ManualSearchData>
    ) {

        // The no-result message appears only when the user has typed something and the list is
        // empty.
        if (etSearch.text!!.isNotEmpty() && searchResult.isEmpty()) {
            tvNoSearchResult.visibility = View.VISIBLE
        } else {
            tvNoSearchResult.visibility = View.GONE
        }

        // A new layout manager and adapter are built on every result, replacing the previous list.
        rvTextSearch.layoutManager = LinearLayoutManager(this)
        rvTextSearch.adapter = SearchOverlayAdapter(this, searchResult)
    }
}
