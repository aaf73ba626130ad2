/*
 * Shows search results for a query passed in the intent, split across streamers, videos and games
 * pages in a ViewPager. onCreate registers an observer on SearchViewModel and requests page 1. On
 * the first successful response, the observer builds the three fragments and the pager adapter; on
 * later responses it pushes new data into the existing fragments. Submitting edited text through
 * the keyboard search action restarts at page 1. The streamers fragment requests more pages
 * through the static loadMoreInterface, which calls getScreenData with the shared companion page
 * value.
 */
package tv.galterio.ui.search.activity

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import tv.galterio.R
import tv.galterio.data.response.searchResponse.SearchData
import tv.galterio.databinding.ActivitySearchResultBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.search.fragment.GamesFragment
import tv.galterio.ui.search.fragment.StreamersFragment
import tv.galterio.ui.search.fragment.VideosFragment
import tv.galterio.ui.search.mvvm.SearchViewModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class SearchResultActivity : BaseActivity<ActivitySearchResultBinding>(), StreamersFragment.LoadMore {
    private lateinit var viewModel: SearchViewModel
    private var searchPagerAdapter: SearchPagerAdapter? = null
    private lateinit var streamFragment: StreamersFragment
    private lateinit var gameSearch: GamesFragment
    lateinit var searchData: SearchData
    /**
     * Query of the most recent submitted search. loadMoreData reuses it, so extra pages always
     * belong to the last submitted text, not to whatever is currently typed.
     */
    private var lastSearchedText: String = ""
    private lateinit var videosFragment: VideosFragment

    companion object {
        /**
         * Shared by every instance because it lives in the companion. This class only ever sets it
         * to 1, before each fresh search. loadMoreData sends whatever value it holds at call time.
         */
        var page = 1
        /**
         * Set to the current activity in onCreate. onDestroy replaces it with a no-op only if it
         * still points at that activity, so a newer instance's registration is not overwritten.
         */
        lateinit var loadMoreInterface: StreamersFragment.LoadMore
        /**
         * Copied from total_page of the last successful response. Failed responses leave the
         * previous value in place.
         */
        var totalPageCount = 0
    }

    override fun getContentId() = ActivitySearchResultBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("Dev_", "onCreate: search result call ")
        loadMoreInterface = this
        // The observer and viewModel must exist before getScreenData runs at the end of onCreate,
        // because getScreenData calls viewModel.search.
        if (!::viewModel.isInitialized) getMVVMObserver()
        setListener()
        // If the extra is missing, toString on the null result yields the text "null", and that
        // text is searched.
        lastSearchedText = intent.getStringExtra("SEARCHED_TEXT").toString()
        vb.etSearch.setText(lastSearchedText)
        // This line and the next run after setText because setText fires the text watcher, which
        // would otherwise grey the text and hide the cancel icon again.
        vb.etSearch.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        vb.ivCancel.visibility = View.VISIBLE
        page = 1
        getScreenData(lastSearchedText, true, page)
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        // Each response hides the progress dialog, whether or not it was shown. A null
        // isSuccessful or, on success, a null data would throw here.
        viewModel.searchData.observe(this) { response ->
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                searchData = response.data!!
                totalPageCount = searchData.total_page
                // Runs only after searchData is assigned, because setPagerAdapter reads all three
                // lists from it.
                setPagerAdapter()
            } else {
                // Clearing the field also fires the text watcher, which hides the cancel icon, so
                // the same query can be submitted again.
                vb.etSearch.setText("")
                if (response.error != null)
                    if (response.error?.error_message != null) {
                        Toast.makeText(this, response.error?.error_message, Toast.LENGTH_SHORT)
                            .show()
                    }
            }
        }
    }

    /**
     * The progress dialog shown here is hidden by the searchData observer when the response
     * arrives. Load-more calls can pass false to fetch silently.
     */
    fun getScreenData(
        text: String,
        showProgress: Boolean,
        page: Int
    ) {
        if (showProgress) {
            CommonMethods.showProgress(this)
        }
        viewModel.search(text, page)
    }

    private fun setListener() {
        vb.ivBack.setOnClickListener { onBackPressed() }
        vb.ivCancel.setOnClickListener {
            vb.etSearch.setTextColor(ContextCompat.getColor(this, R.color.text_back_black))
            vb.etSearch.setText("")
            vb.ivCancel.visibility = View.GONE
        }
        vb.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Strips a lone leading space. For example, " " becomes "", and that re-entry sees
                // length 0, so it does not loop. Text such as "a b" is left alone.
                if (s.toString().length == 1 && s.toString().contains(" ")) {
                    vb.etSearch.setText(s.toString().replace("\\s".toRegex(), ""))
                }
                // A visible cancel icon marks the text as the submitted query. The first edit
                // after a submit greys the text back to normal input colour.
                if (vb.ivCancel.visibility == View.VISIBLE) {
                    vb.etSearch.setTextColor(
                        ContextCompat.getColor(
                            this@SearchResultActivity,
                            R.color.text_back_black
                        )
                    )
                }
                // Hidden on every edit. The IME handler reads this as "text edited since last
                // submit".
                vb.ivCancel.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        vb.etSearch.addBackClickListener {
            this.hideKeyboard(vb.etSearch)
            vb.etSearch.clearFocus()
        }
        vb.tvStreamers.setOnClickListener {
            // When the tapped tab is already the current page, changeTabs is called directly,
            // because setting currentItem to the same page does not fire onPageSelected. Otherwise
            // the page listener restyles the tabs.
            if (vb.viewpager.currentItem == 0) changeTabs(0)
            vb.viewpager.currentItem = 0
        }
        vb.tvVideos.setOnClickListener {
            if (vb.viewpager.currentItem == 1) changeTabs(1)
            vb.viewpager.currentItem = 1
        }
        vb.tvGames.setOnClickListener {
            if (vb.viewpager.currentItem == 2) changeTabs(2)
            vb.viewpager.currentItem = 2
        }
        vb.etSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (App.hasNetwork()) {
                    val searchString = vb.etSearch.text.toString()
                    // Requires at least 3 characters. For example, "ab" only shows an error on the
                    // field.
                    if (searchString.length > 2) {
                        // Search again for new text, or for the same text once it has been edited
                        if (!lastSearchedText.equals(
                                searchString,
                                ignoreCase = false
                            ) || (lastSearchedText.equals(
                                searchString,
                                ignoreCase = false
                            ) && vb.ivCancel.visibility == View.GONE)
                        ) {
                            // The condition reduces to: text differs, or the cancel icon is
                            // hidden. Resubmitting an unchanged "halo" while the icon is still
                            // visible does nothing.
                            lastSearchedText = searchString
                            vb.etSearch.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.colorPrimary
                                )
                            )
                            vb.ivCancel.visibility = View.VISIBLE
                            this.hideKeyboard(vb.etSearch)
                            vb.etSearch.clearFocus()
                            // A new query restarts paging, so streamers receive page 1 data rather
                            // than more results of the old query.
                            page = 1
                            getScreenData(lastSearchedText, true, page)
                        }
                    } else {
                        vb.etSearch.error = "Minimum character should be 3"
                    }
                } else ToastUtils.shortToast(getString(R.string.no_internet))
            }
            // Every editor action is consumed, including non-search ones and those rejected above,
            // so no default IME handling runs.
            true
        }
    }

    /**
     * Resets all three tabs to grey with no background and shows both dividers, then highlights
     * only the selected tab. Each call also logs that tab's analytics events. A position outside
     * 0..2 leaves every tab in the reset state.
     */
    fun changeTabs(position: Int) {
        vb.tvStreamers.setTextColor(ContextCompat.getColor(this, R.color.text_grey))
        vb.tvVideos.setTextColor(ContextCompat.getColor(this, R.color.text_grey))
        vb.tvGames.setTextColor(ContextCompat.getColor(this, R.color.text_grey))
        vb.tvStreamers.setBackgroundResource(0)
        vb.tvVideos.setBackgroundResource(0)
        vb.tvGames.setBackgroundResource(0)
        vb.verticalView1.visibility = View.VISIBLE
        vb.verticalView2.visibility = View.VISIBLE
        // Position 0 hides verticalView1, position 1 hides both dividers, and position 2 hides
        // verticalView2.
        when (position) {
            0 -> {
                FirebaseEventLogger.getInstance().searchStreamerEvent(this)
                FirebaseEventLogger.getInstance().searchStreamerEventUX()
                vb.tvStreamers.setTextColor(ContextCompat.getColor(this, R.color.background_black))
                vb.tvStreamers.setBackgroundResource(R.drawable.streamers_tab_bg)
                vb.verticalView1.visibility = View.GONE
            }
            1 -> {
                FirebaseEventLogger.getInstance().searchVideosEvent(this)
                FirebaseEventLogger.getInstance().searchVideosEventUX()
                vb.tvVideos.setTextColor(ContextCompat.getColor(this, R.color.background_black))
                vb.tvVideos.setBackgroundResource(R.color.colorPrimary)
                vb.verticalView1.visibility = View.GONE
                vb.verticalView2.visibility = View.GONE
            }
            2 -> {
                FirebaseEventLogger.getInstance().searchGameEvent(this)
                FirebaseEventLogger.getInstance().searchGameEventUX()
                vb.tvGames.setTextColor(ContextCompat.getColor(this, R.color.background_black))
                vb.tvGames.setBackgroundResource(R.drawable.games_tab_bg)
                vb.verticalView2.visibility = View.GONE
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e("Dev_", "onConfigurationChanged: seach activity called")
    }

    override fun onDestroy() {
        // Identity check, so only the activity that registered itself clears the shared reference
        // when it is destroyed.
        if (loadMoreInterface === this) {
            loadMoreInterface = object : StreamersFragment.LoadMore {
                override fun loadMoreData(loader: Boolean) {}
            }
        }
        super.onDestroy()
    }

    /**
     * The first successful response takes the else branch and builds everything; every later one
     * only updates the three fragments. The streamers fragment also receives the current page.
     */
    private fun setPagerAdapter() {
        val adapter: SearchPagerAdapter
        if (searchPagerAdapter != null) {
            Log.e(
                "Dev_",
                "setPagerAdapter initialised: search result streamers : ${searchData.streamers} \n games : ${searchData.games} \n videos : ${searchData.videos}\n"
            )
            streamFragment.updateData(searchData.streamers, page)
            gameSearch.updateData(searchData.games)
            videosFragment.updateData(searchData.videos)
        } else {
            adapter = SearchPagerAdapter(supportFragmentManager)
            searchPagerAdapter = adapter
            streamFragment = StreamersFragment()
            streamFragment.setStreamerData(searchData.streamers)
            videosFragment = VideosFragment()
            videosFragment.setVideosData(searchData.videos)
            gameSearch = GamesFragment()
            gameSearch.setGamesData(searchData.games)
            // Insertion order sets page order: 0 streamers, 1 videos, 2 games. This matches the
            // indices used by the tab clicks and changeTabs.
            adapter.addFrag(streamFragment, "Streamers")
            adapter.addFrag(videosFragment, "Videos")
            adapter.addFrag(gameSearch, "Games")
            vb.flTab.visibility = View.VISIBLE
            // Attached once, since this branch runs only while searchPagerAdapter is null.
            vb.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Skips restyling if a page change happens before any search data has been
                    // stored.
                    if (this@SearchResultActivity::searchData.isInitialized) changeTabs(position)
                }
            })
            vb.viewpager.adapter = adapter
            // Keeps up to two pages on each side of the current page, so all three pages stay
            // retained.
            vb.viewpager.offscreenPageLimit = 2

            // Exact-case match on "games". A missing extra compares unequal, so the pager opens on
            // streamers.
            if (intent.getStringExtra("ACTIVITY").equals("games", ignoreCase = false)) {
                vb.viewpager.currentItem = 2
            } else {
                vb.viewpager.currentItem = 0
            }
        }
    }

    /**
     * Called by the streamers fragment through loadMoreInterface. The loader flag decides whether
     * the progress dialog is shown.
     */
    override fun loadMoreData(loader: Boolean) {
        getScreenData(lastSearchedText, loader, page)
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position, so addFrag must
     * always add to both together.
     */
    class SearchPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val mFragmentList =
            ArrayList<androidx.fragment.app.Fragment>()
        private val mFragmentTitleList = ArrayList<String>()
        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFrag(fragment: androidx.fragment.app.Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }
}
