/*
 * Hosts the search screen: a three-tab pager of top results, games and streamers, plus a text
 * search overlay fed by a SearchViewModel. The view model is created and its observers are
 * attached when the view is built. The pager and the first top-search request wait until the
 * fragment's menu becomes visible while the pager is empty. Top-search replies are stored in
 * searchData and pushed to whichever tab is showing, and again to each tab as it is selected.
 * Typing three or more characters, or pressing the search key with that many, requests page 1 of a
 * search whose streamers and games are merged into one overlay list.
 */
package tv.galterio.ui.search.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import tv.galterio.R
import tv.galterio.data.model.ManualSearchData
import tv.galterio.data.response.searchResponse.GameData
import tv.galterio.data.response.searchResponse.SearchData
import tv.galterio.data.response.searchResponse.StreamerData
import tv.galterio.data.response.searchResponse.TopSearchData
import tv.galterio.ui.base.BaseFragment
import tv.galterio.ui.search.adapter.SearchOverlayAdapter
import tv.galterio.ui.search.mvvm.SearchViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.SearchEditText
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class SearchFragment : BaseFragment() {

    /**
     * Built in setPagerAdapter. Until then any read throws, which isListEmpty treats as an empty
     * pager.
     */
    private lateinit var searchPagerAdapter: SearchPagerAdapter

    /**
     * The top tab is created once and kept across pager builds, while the game and streamer tabs
     * are recreated each time setPagerAdapter runs.
     */
    private var topSearch: TopSearchFragment? = null
    private var gameSearch: SearchContentFragment? = null
    private var streamerSearch: SearchContentFragment? = null
    lateinit var searchView: View

    private var backUpSearchData: TopSearchData? = null

    /**
     * Last successful top-search payload. It stays uninitialized until the first successful reply
     * that carries data, so readers check isInitialized first.
     */
    lateinit var searchData: TopSearchData

    private lateinit var viewModel: SearchViewModel
    /**
     * Read by overlaySetUp to choose between opening and closing the overlay; each caller sets it
     * just before calling.
     */
    var showOverlay = false

    /**
     * Inflates the layout into searchView before initializer runs, because the listeners and
     * observers find their views through searchView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        searchView = inflater.inflate(R.layout.fragment_search, container, false)
        initializer()
        Log.i("Galterio","onCreate")
        return searchView
    }


    private fun initializer() {
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        FirebaseEventLogger.instance.searchMainEvent(requireActivity())
        FirebaseEventLogger.instance.searchMainEventUX()
        // Observers are attached here and again in setMenuVisibility; getMVVMObserver removes the
        // old ones first so that replies are not handled twice.
        getMVVMObserver()
        setListener()
    }


    /**
     * Runs the first load only when the tab becomes visible and no pager pages exist yet, so later
     * visibility changes leave the built pager and its data alone.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && isListEmpty()) {
            CommonMethods.showProgress(context)
            // The progress indicator is hidden after a fixed 500 ms, whether or not the top-search
            // reply has arrived.
            Handler().postDelayed({
                CommonMethods.hideProgress()
            }, 500)
            getMVVMObserver()
            setPagerAdapter()
            fetchScreenData()
            SharedPrefUtil.instance.setFirstTimeGame(true)
            SharedPrefUtil.instance.setFirstTimeStream(true)

        }
    }

    /**
     * Returns true both when the adapter has no pages and when it has not been assigned yet; the
     * lateinit read throws in that case and the catch maps it to empty.
     */
    private fun isListEmpty(): Boolean {
        return try {
            searchPagerAdapter.count <= 0
        } catch (e: Exception) {
            true
        }
    }

    private fun fetchScreenData() {
        viewModel.topSearch()
    }

    private fun setListener() {
         // Retry repeats the top-search request. The error layout is hidden again only if the next
         // reply succeeds.
         searchView.findViewById<CustomButton>(R.id.btnRetry).setOnClickListener { v: View? -> fetchScreenData() }

         // The back key on the search field drops the keyboard and focus, but closes the overlay
         // only when nothing has been typed.
         searchView.findViewById<SearchEditText>(R.id.etSearch).addBackClickListener {
            hideKeyboard(searchView.findViewById<SearchEditText>(R.id.etSearch))
            searchView.findViewById<SearchEditText>(R.id.etSearch).clearFocus()
            if (searchView.findViewById<SearchEditText>(R.id.etSearch).text!!.isEmpty()) {
                showOverlay = false
                overlaySetUp()
            }
        }

         searchView.findViewById<SearchEditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {

            // A lone space is stripped, and the resulting setText re-enters this callback with an
            // empty string, which hides the result list. Three or more characters start a search:
            // "ab" only hides the list, while "abc" swaps the cancel icon for the spinner and asks
            // for page 1.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length == 1 && s.toString().contains(" ")) {
                       searchView.findViewById<SearchEditText>(R.id.etSearch).setText(s.toString().replace("\\s".toRegex(), ""))
                } else if (s.toString().length > 2) {
                      searchView.findViewById<ImageView>(R.id.ivCancel).setVisibility(View.GONE)
                      searchView.findViewById<ProgressBar>(R.id.pbSearch).setVisibility(View.VISIBLE)
                    viewModel.search(s.toString(), 1)
                } else {
                     searchView.findViewById<RecyclerView>(R.id.rvTextSearch).setVisibility(View.INVISIBLE)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

         // Gaining focus opens the overlay; losing focus changes nothing here.
         searchView.findViewById<SearchEditText>(R.id.etSearch).setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                showOverlay = true
                overlaySetUp()
                Log.i("GalteRio","In Focus")
            }
        }

         searchView.findViewById<SearchEditText>(R.id.etSearch).setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The search key sends a request only when the text has at least three characters.
                // The listener returns true in every case, so every editor action is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchView.findViewById<SearchEditText>(R.id.etSearch).text.toString().length > 2) {
                    searchView.findViewById<ImageView>(R.id.ivCancel).setVisibility(View.GONE)
                    searchView.findViewById<ProgressBar>(R.id.pbSearch).setVisibility(View.VISIBLE)
                    viewModel.search(view!!.findViewById<SearchEditText>(R.id.etSearch).text.toString(), 1)
                }
                return true
            }

        })

         searchView.findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            showOverlay = false
            overlaySetUp()
        }


    }


    /**
     * Opening shows the overlay with an empty list and the cancel icon. Closing clears the text
     * first, which fires the text watcher and hides the result list, then hides the overlay,
     * cancel icon and spinner and drops focus and keyboard.
     */
    fun overlaySetUp() {
        if (showOverlay) {
             searchView.findViewById<FrameLayout>(R.id.overlaySearch).setVisibility(View.VISIBLE)
            setOverlayAdapter(ArrayList())
             searchView.findViewById<ImageView>(R.id.ivCancel).setVisibility(View.VISIBLE)
        } else {
             searchView.findViewById<SearchEditText>(R.id.etSearch).setText("")
             searchView.findViewById<FrameLayout>(R.id.overlaySearch).setVisibility(View.GONE)
             searchView.findViewById<ImageView>(R.id.ivCancel).setVisibility(View.GONE)
             searchView.findViewById<SearchEditText>(R.id.etSearch).clearFocus()
             searchView.findViewById<ProgressBar>(R.id.pbSearch).setVisibility(View.GONE)
            hideKeyboard(searchView.findViewById<SearchEditText>(R.id.etSearch))
        }
    }

    //**********************************   MVVM Observer    ***************************************

    private fun getMVVMObserver() {

        // Removing before observing keeps one observer per LiveData, even though this runs once
        // from initializer and again on each first load.
        viewModel.topSearchData.removeObservers(viewLifecycleOwner)
        viewModel.searchData.removeObservers(viewLifecycleOwner)
        viewModel.topSearchData.observe(viewLifecycleOwner) { response ->
             searchView.findViewById<ProgressBar>(R.id.pbSearch).setVisibility(View.GONE)
            // On success the error layout is hidden and only the visible tab is refreshed. On
            // failure the error layout shows the reply message and searchData keeps its earlier
            // value.
            if (response.isSuccessful!!) {
                 searchView.findViewById<FrameLayout>(R.id.layError).setVisibility(View.GONE)
                // backUpSearchData points at the same object as searchData. A reply with no data
                // keeps the last one.
                response.data?.let { searchData = it; backUpSearchData = it }
                updateSearchData()
            } else {
                 searchView.findViewById<FrameLayout>(R.id.layError).setVisibility(View.VISIBLE)
                 searchView.findViewById<TextViewMedium>(R.id.tvErrorLay).setText(response.message)
            }
        }

        // Each search reply hides the spinner and restores the cancel icon. The list is shown only
        // while the field still holds three or more characters. A successful reply is applied only
        // while the field is non-empty, so a reply for text cleared in the meantime leaves the
        // list as it was.
        viewModel.searchData.observe(viewLifecycleOwner) { response ->
             searchView.findViewById<ProgressBar>(R.id.pbSearch).setVisibility(View.GONE)
            searchView.findViewById<ImageView>(R.id.ivCancel).setVisibility(View.VISIBLE)
            if ( view!!.findViewById<SearchEditText>(R.id.etSearch).text!!.length > 2) {
                 searchView.findViewById<RecyclerView>(R.id.rvTextSearch).setVisibility(View.VISIBLE)

            }
            if (response.isSuccessful!!) {
                if ( searchView.findViewById<SearchEditText>(R.id.etSearch).text!!.length > 0) {
                    val searchResult = response.data as SearchData
                    setOverlayAdapter(getManualSearchList(searchResult))
                }

            } else {
                // A failed search shows an empty list, which also shows the no-result text if the
                // field holds text.
                setOverlayAdapter(ArrayList())
            }

        }

    }

    /**
     * Streamer rows come first, then game rows, and each row fills the other kind's fields with 0
     * or empty strings. The last argument is 0 for streamers and 1 for games; for example, 2
     * streamers and 1 game give 3 items whose last values are 0, 0, 1.
     */
    private fun getManualSearchList(searchResult: SearchData): ArrayList<ManualSearchData> {
        val manualList = ArrayList<ManualSearchData>()
        for (streamerData in searchResult.streamers) {
            manualList.add(ManualSearchData(streamerData.user_id,streamerData.user_name,streamerData.full_name,streamerData.followers,streamerData.user_image,streamerData.total_stream_count,0,"",
                                            "","",0))
        }
        for (gameData in searchResult.games) {
            manualList.add(ManualSearchData(0,"","",0,"",0,gameData.game_id,gameData.game_image,gameData.gamename,
                                            gameData.total_views,1))

        }

        return manualList
    }


    /**
     * The no-result text shows only when something is typed and the list is empty, so opening the
     * overlay with an empty field shows a blank list. A new layout manager and adapter replace the
     * old ones on every call.
     */
    private fun setOverlayAdapter(searchResult:ArrayList<ManualSearchData> ) {

        if (view!!.findViewById<SearchEditText>(R.id.etSearch).text!!.length > 0 && searchResult.isEmpty()) {
            searchView.findViewById<TextViewMedium>(R.id.tvNoSearchResult).setVisibility(View.VISIBLE)
        } else {
            searchView.findViewById<TextViewMedium>(R.id.tvNoSearchResult).setVisibility(View.GONE)
        }
        searchView.findViewById<RecyclerView>(R.id.rvTextSearch).setLayoutManager(LinearLayoutManager(activity))
        searchView.findViewById<RecyclerView>(R.id.rvTextSearch).setAdapter(SearchOverlayAdapter(requireActivity(), searchResult))

    }


    /**
     * Pages are added in the order top, games, streamers, which fixes the positions 0, 1 and 2
     * used by onPageSelected and updateSearchData.
     */
    private fun setPagerAdapter() {
        searchPagerAdapter = SearchPagerAdapter(childFragmentManager)
        if (topSearch == null) {
            topSearch = TopSearchFragment.newInstance()
        }
        gameSearch = SearchContentFragment.newInstance(1)
        streamerSearch = SearchContentFragment.newInstance(2)
        searchPagerAdapter.addFrag(topSearch!!, getString(R.string.top))
        searchPagerAdapter.addFrag(gameSearch!!, getString(R.string.games))
        searchPagerAdapter.addFrag(streamerSearch!!, getString(R.string.streamers))
        searchView.findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Selecting a tab pushes the stored top games and top streamers to that tab;
                // before the first successful reply nothing is pushed. All three tabs receive the
                // same two lists.
                if (this@SearchFragment::searchData.isInitialized) {
                    when (position) {

                        0 -> {
                            FirebaseEventLogger.instance.searchTopEvent(activity!!)
                            FirebaseEventLogger.instance.searchTopEventUX()
                            topSearch!!.setData(searchData.top_games as ArrayList<GameData>, searchData.top_streamers as ArrayList<StreamerData>)
                        }

                        1 -> {
                            FirebaseEventLogger.instance.searchGameEvent(activity!!)
                            FirebaseEventLogger.instance.searchGameEventUX()
                            gameSearch!!.setData(
                                searchData.top_games as ArrayList<GameData>, searchData.top_streamers as ArrayList<StreamerData>
                            )
                        }

                        2 -> {
                            FirebaseEventLogger.instance.searchStreamerEvent(activity!!)
                            FirebaseEventLogger.instance.searchStreamerEventUX()
                            streamerSearch!!.setData(
                                searchData.top_games as ArrayList<GameData>, searchData.top_streamers as ArrayList<StreamerData>
                            )
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
         searchView.findViewById<ViewPager>(R.id.viewpager).setAdapter(searchPagerAdapter)
         // With three pages, an offscreen limit of 2 keeps every tab within range from any
         // position, so none of the three is torn down while switching.
         searchView.findViewById<ViewPager>(R.id.viewpager).setOffscreenPageLimit(2)
         // setupWithViewPager takes the tab labels from getPageTitle.
         searchView.findViewById<TabLayout>(R.id.tabs).setupWithViewPager( searchView.findViewById<ViewPager>(R.id.viewpager))
    }

    override fun onResume() {
        super.onResume()
        Log.i("GalteRio","SearchFragment :: onResume")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.i("GalteRio","SearchFragment :: onActivityCreated")
    }

    /**
     * Only the tab at the pager's current position receives the new lists; the others receive them
     * when selected through the page listener. Tabs that are still null are skipped by the safe
     * calls.
     */
    fun updateSearchData() {
        if (::searchData.isInitialized) {
            when (searchView.findViewById<ViewPager>(R.id.viewpager).getCurrentItem()) {
                0 -> topSearch?.setData(searchData.top_games as ArrayList<GameData>, searchData.top_streamers as ArrayList<StreamerData>)
                1 -> gameSearch?.setData( searchData.top_games as ArrayList<GameData>, searchData.top_streamers as ArrayList<StreamerData>)
                2 -> streamerSearch?.setData( searchData.top_games as ArrayList<GameData>, searchData.top_streamers as ArrayList<StreamerData>)
            }
        }
    }


    /**
     * [SearchPagerAdapter] to set up the Swipe Able Sections in the Search
     */

    class SearchPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        /**
         * The two lists stay aligned by index because addFrag appends to both. getCount uses the
         * fragment list size, which isListEmpty reads.
         */
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFrag(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }
}
