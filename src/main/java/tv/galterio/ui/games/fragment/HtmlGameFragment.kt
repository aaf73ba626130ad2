/*
 * Builds the HTML games screen: a banner pager that flips on its own, a looping slider of featured
 * games, a row of recent games and a vertical list of game categories. onViewCreated wires the
 * views, starts the banner loop, and creates the activity-scoped GamesViewModel and its observers
 * once per fragment instance before requesting the HTML games. onResume requests recent games.
 * Both observers hide the progress dialog and fill their views. The main-thread handler drives the
 * banner loop, and onDestroyView clears it.
 */
package tv.galterio.ui.games.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.NewThing
import tv.galterio.databinding.ActivityHtmlGamesBinding
import tv.galterio.ui.games.activity.GamesCategoryActivity
import tv.galterio.ui.games.adapter.GamesAdapter
import tv.galterio.ui.games.adapter.HtmlGamesAdapter
import tv.galterio.ui.games.adapter.SliderAdapter
import tv.galterio.ui.games.mvvm.GamesViewModel
import tv.galterio.ui.home.adapter.BannerViewPagerAdapter
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.ToastUtils

class HtmlGameFragment : Fragment() {

    private lateinit var viewModel: GamesViewModel
    /**
     * Every banner step is posted here, so removing all callbacks in onDestroyView stops the
     * self-reposting loop.
     */
    private val bannerHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so one binding is created per fragment instance and its root is returned by every
     * onCreateView.
     */
    private val vb: ActivityHtmlGamesBinding by lazy {
        ActivityHtmlGamesBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

         return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.ivBack.visibility=View.GONE
        val params = vb.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        // Layout params take pixels, so this is 20px whatever the screen density, used once the
        // back icon is gone.
        params.leftMargin = 20
        vb.tvTitle.requestLayout()
        vb.tvViewAll.setOnClickListener {
            if(App.hasNetwork())
                startActivity(Intent(requireActivity(), GamesCategoryActivity::class.java))
            else
                ToastUtils.shortToast(getString(R.string.no_internet))
        }

        vb.viewPagerBanners.adapter = BannerViewPagerAdapter(requireActivity())
        loadBannerItems(vb.viewPagerBanners)
        // Guards against registering a second set of observers when the view is recreated for the
        // same fragment instance.
        if(!this::viewModel.isInitialized)
            getMVVMObserver()
        fetchScreenData()

    }

    private fun showViewPager(list: List<Game>) {

        // The wrap logic below treats the pager as list.size + 2 pages, with real items at
        // 1..list.size and one extra page at each end.
        vb.testVp.adapter = SliderAdapter(requireActivity(), list,javaClass.simpleName)
        vb.testVp.clipToPadding = false
        vb.testVp.clipChildren = false
        vb.testVp.offscreenPageLimit = 3
        // ViewPager2's first child is its internal RecyclerView, which carries the overscroll
        // effect.
        vb.testVp.getChildAt(0).overScrollMode =
            View.OVER_SCROLL_NEVER

        val compositePageTransform = CompositePageTransformer()
        compositePageTransform.addTransformer(MarginPageTransformer(40))
        compositePageTransform.addTransformer { page, position ->
            val r=1-kotlin.math.abs(position)
            page.scaleY=0.85f+r * 0.15f
        }

        vb.testVp.setPageTransformer(compositePageTransform)

        // Index 1 is the first real item, not the leading extra page.
        vb.testVp.currentItem = 1
        onInfinitePageChangeCallback(list.size+2)
    }

    private fun onInfinitePageChangeCallback(listSize: Int) {
        // A new callback is added on each call, and showViewPager runs on every htmlGamesData
        // emission.
        vb.testVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if(state == ViewPager2.SCROLL_STATE_IDLE){

                    // With 3 games, listSize is 5. Settling on index 4 jumps to 1, and settling on
                    // 0 jumps to 3. The jump happens only when idle and without animation, so the
                    // loop looks continuous.
                    if (vb.testVp.currentItem == listSize - 1) {
                        vb.testVp.setCurrentItem(1, false)
                    } else if (vb.testVp.currentItem == 0) {
                        vb.testVp.setCurrentItem(listSize - 2, false)
                    }
                }
            }
        })
    }

    private fun fetchScreenData() {
        // Progress shows only when online, but the request is always made. The observers hide the
        // dialog.
        if(App.hasNetwork())
            CommonMethods.showProgress(requireActivity())
        viewModel.getHtmlGames()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so the row picks up games played since the screen was last
        // shown.
        viewModel.getRecentPlayGames()
    }

    override fun onDestroyView() {
        bannerHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    //view pager
    private fun loadBannerItems(viewPager: ViewPager) {
        try {
            // Every 3 seconds this toggles only between pages 0 and 1, then reposts itself.
            bannerHandler.postDelayed(Runnable {
                if (viewPager.currentItem == 1) {
                    viewPager.setCurrentItem(0, true)
                } else {
                    viewPager.setCurrentItem(1, true)
                }
                loadBannerItems(viewPager)
            }, 3000)
        } catch (e: Exception) {
            Log.e("homeAdapter", "loadBannerItems: " + e.message)
        }

    }

    private fun getMVVMObserver(){
        // Owned by the host activity, so the ViewModel and its LiveData outlive this fragment's
        // view.
        viewModel = ViewModelProvider(requireActivity()).get(GamesViewModel::class.java)
        viewModel.recentGamesData.observe(this) { response ->
            CommonMethods.hideProgress()
            // A null or empty list hides both the heading and the row.
            if (!response.data.games.isNullOrEmpty()) {
                vb.tvRecentGames.visibility = View.VISIBLE
                vb.rvRecentGames.visibility = View.VISIBLE
                vb.rvRecentGames.adapter =
                    HtmlGamesAdapter(
                        requireActivity(),
                        response.data.games as ArrayList<Game>,
                        javaClass.simpleName,
                        null,
                        "",
                    )
                vb.rvRecentGames.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            } else {
                vb.rvRecentGames.visibility = View.GONE
                vb.tvRecentGames.visibility = View.GONE
            }
        }
        viewModel.htmlGamesData.observe(this) { response ->
            CommonMethods.hideProgress()
            // An empty slider list leaves the pager as it was.
            if (response.data.slider_games.isNotEmpty()) {
                                showViewPager(response.data.slider_games)
            }
            if(response.data.newthing.isNotEmpty()) {
                setAdapter(response.data.newthing)
            }else {
                vb.rvHtml.visibility=View.GONE
                vb.tvNoResult.visibility = View.VISIBLE
            }
        }
    }

    private fun setAdapter(games: List<NewThing>) {
        val temList= ArrayList<NewThing>()

        // Keeps only categories with more than 3 games. For example, sizes [0, 3, 4] keep just the
        // 4-game category. If none pass, the list is empty and tvNoResult stays hidden.
        for (i in games.indices) {
            if(games[i].games.isNotEmpty()){
                if(games[i].games.size > 3){
                    temList.add(games[i])
                }
            }
        }

        vb.rvHtml.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        vb.rvHtml.adapter = GamesAdapter(
            requireActivity(),
            temList,
            javaClass.simpleName,
        )
    }

}
