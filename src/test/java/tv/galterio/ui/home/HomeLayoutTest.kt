package tv.galterio.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.HomeMenuItemModel
import tv.galterio.data.response.frameResponse.OverlayFrame
import tv.galterio.data.response.newHomeRepsonse.Live
import tv.galterio.data.response.newHomeRepsonse.NewHomeScreenReposone
import tv.galterio.data.response.newHomeRepsonse.Video
import tv.galterio.databinding.ViewHomeActivityBinding
import tv.galterio.stubs.server.StubServers
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.home.adapter.HomeVideoAdapter
import tv.galterio.ui.home.adapter.LiveAdapter
import tv.galterio.ui.home.adapter.SelectFrameAdapter
import tv.galterio.ui.home.dialog.HomeItemMenuDialog
import tv.galterio.ui.home.fragment.HomeFragment
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.home.new_activity.AllGamesActivity
import tv.galterio.ui.home.new_activity.AllLiveStreamsActivity
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

/** The home screens and dialogs show their content and controls in the window. */
@RunWith(RobolectricTestRunner::class)
class HomeLayoutTest {

    /**
     * Pixels per dp, so the 48dp and 56dp limits below compare against pixel sizes; at density 2,
     * 48dp is 96px.
     */
    private val dp = RuntimeEnvironment.getApplication().resources.displayMetrics.density

    @Before
    fun signedIn() {
        // No session token: the stand-in answers the lists to anyone, and refuses a token it never issued.
        SharedPrefUtil.getInstance().apply { isLogin = true; userId = "7"; userName = "kit"; userType = 1; authToken = "" }
    }

    /** Where v lies in its window: left, top, right, bottom. */
    private fun box(v: View): IntArray {
        // getLocationInWindow gives the top-left corner, and right and bottom add the view's size.
        // A 100x50 view at (10, 20) gives [10, 20, 110, 70].
        val xy = IntArray(2).also { v.getLocationInWindow(it) }
        return intArrayOf(xy[0], xy[1], xy[0] + v.width, xy[1] + v.height)
    }

    /** Shown, at least 48dp high and wholly inside the window of root. */
    private fun assertTappable(v: View, root: View, what: String) {
        val b = box(v)
        assertTrue("$what shown", v.isShown)
        // The 0.5px slack allows for rounding of fractional dp. At density 1.5 the bound is
        // 71.5px, so a 72px view passes and a 71px one does not.
        assertTrue("$what is ${v.height}px high", v.height >= 48 * dp - 0.5f)
        assertTrue("$what inside the window: ${b.toList()}", b[0] >= 0 && b[1] >= 0 && b[2] <= root.width && b[3] <= root.height)
    }

    private fun home(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // setup leaves posted work on the paused main looper. Idling runs it, so fragments and
        // their first views are in place before the assertions.
        ShadowLooper.idleMainLooper()
        return home
    }

    @Test
    fun homePagesFillTheRoomAboveTheBottomMenuAndThePlusMenuShowsItsItems() {
        val home = home()
        val root = home.window.decorView
        val vb = ViewHomeActivityBinding.bind(home.findViewById(R.id.lay_upper))
        val pager = box(vb.viewPagerHome)
        val menu = box(vb.bottomMenu)
        // The pager starts at the window's top and ends exactly where the bottom menu begins, and
        // the menu reaches the window's bottom edge, with no gap or overlap between them.
        assertEquals(0, pager[1])
        assertEquals(menu[1], pager[3])
        assertEquals(root.height, menu[3])
        // The feed's top bar and list are on the first page.
        assertTappable(home.findViewById(R.id.ivSearch), root, "ivSearch")
        // The feed list must take more than half the window's height.
        assertTrue(home.findViewById<View>(R.id.rvHome).height > root.height / 2)

        // The plus button opens the item menu. Idling lets posted layout work finish before each
        // item is measured.
        vb.ivHomeAdd.performClick()
        ShadowLooper.idleMainLooper()
        listOf(vb.itemGoLive, vb.itemUpload, vb.itemCreatePost, vb.itemCreateEvent, vb.itemGiveAway, vb.itemAnalytics)
            .forEach { assertTappable(it, root, home.resources.getResourceEntryName(it.id)) }
        // Tapping layTrans closes the menu again, so its item container is no longer shown.
        vb.layTrans.performClick()
        assertFalse(vb.layMenuItems.isShown)
    }

    @Test
    fun theFeedsTrendingRowPagesItsLiveStreams() {
        val home = home()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // Two trending live entries, ids 1 and 2, later joined into the trending array of a home
        // response.
        val trending = (1..2).joinToString(",") {
            """{"game_details":{"game_id":3,"game_image":"","game_name":"Arena","isSubscribed":0,"total_views":0},
            "user_details":{"isFollowed":0,"user_id":9,"user_image":"","user_name":"rio"},
            "video_details":{"created_time":"","duration":"0","live_id":$it,"streamkey":"s$it","video_id":$it,
              "video_image":"","video_link":"","video_title":"Live $it","video_type":"live","watching_count":4},"visitCount":0}"""
        }
        // Only trending is non-empty, so the trending row can hold nothing but these two entries.
        val json = """{"clips":[],"games":[],"live":[],"page":1,"showMonitization":0,"isUserAllowMentrization":false,
            "top_games":[],"top_streamers":[],"total_pages":1,"trending":[$trending],"mini_games":[],
            "videos":[],"streamerLevel":[],"leaderboardGames":[]}"""
        // Setting the LiveData value directly hands the parsed response to whatever observes
        // endLessHomeScreenData, without any network call.
        ViewModelProvider(fragment)[HomeViewModel::class.java].endLessHomeScreenData.value =
            DataResponse<NewHomeScreenReposone>("", true).apply {
                data = Gson().fromJson(json, object : TypeToken<NewHomeScreenReposone>() {}.type)
            }
        ShadowLooper.idleMainLooper()
        val rvHome = fragment.requireView().findViewById<RecyclerView>(R.id.rvHome)
        // Measured and laid out at the list's current size, so the rows for the new data are bound
        // before the lookup below.
        rvHome.measure(
            View.MeasureSpec.makeMeasureSpec(rvHome.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(rvHome.height, View.MeasureSpec.EXACTLY)
        )
        rvHome.layout(rvHome.left, rvHome.top, rvHome.right, rvHome.bottom)
        ShadowLooper.idleMainLooper()

        // The trending row is expected at adapter position 3 for this response, with a ViewPager2
        // inside it.
        val pager = rvHome.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<ViewPager2>(R.id.viewPager2)
        assertEquals(2, pager.adapter!!.itemCount)
        // ViewPager2's first child is its inner RecyclerView, and that child's first child is the
        // first page.
        val page = (pager.getChildAt(0) as ViewGroup).getChildAt(0)
        assertTrue(pager.height > 0)
        // Each page must fill the pager's height, and the pager must have a height at all.
        assertEquals(pager.height, page.height)
        assertTrue(page.findViewById<View>(R.id.ivMenu).isShown)
    }

    @Test
    fun theAllLiveAndAllGamesListsGetTheRoomBelowTheirBar() {
        // Started inside the test and stopped in finally, so a failing assertion still frees the
        // port for later tests.
        val servers = StubServers().start(Constants.BASE_URL.toHttpUrl().port, 0)
        try {
            listOf(
                AllLiveStreamsActivity::class.java to R.id.rvAllLive,
                AllGamesActivity::class.java to R.id.rvGames
            ).forEach { (cls, list) ->
                val screen: Activity = Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()
                val root = screen.window.decorView
                val rv = screen.findViewById<RecyclerView>(list)
                val noResult = screen.findViewById<View>(R.id.tvNoResult)
                // Polls for up to 15 seconds of real time until the list has a row or the
                // no-result text shows. Each round runs 50ms of looper time, then sleeps so
                // replies handled on other threads can arrive.
                val end = System.currentTimeMillis() + 15000
                while (rv.childCount == 0 && !noResult.isShown && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    Thread.sleep(20)
                }
                // The list must fill the window except at most 56dp for a bar; a 1920px window at
                // density 3 needs at least 1752px.
                assertTrue("${cls.simpleName} list is ${rv.height}px high", rv.height >= root.height - 56 * dp)
                // Not every screen has a retry button, hence the null-safe lookup. Where it
                // exists, it must be hidden.
                screen.findViewById<View?>(R.id.btn_retry)?.let { assertFalse(it.isShown) }
                // The stand-in has games but no live stream yet.
                if (cls == AllGamesActivity::class.java) {
                    assertFalse(noResult.isShown)
                    // The first game row is shown and its bottom edge lies inside the window.
                    assertTrue(rv.getChildAt(0).isShown && box(rv.getChildAt(0))[3] <= root.height)
                }
            }
        } finally {
            servers.stop()
        }
    }

    @Test
    fun menuAndReportDialogsShowTheRowsTheyWire() {
        val home = home()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val menu = HomeItemMenuDialog.newInstance(HomeMenuItemModel(9, 3, "s1", 1, 2, "rio", "Arena", false, false), 4, 0)
        menu.show(fragment.childFragmentManager, "menu")
        ShadowLooper.idleMainLooper()
        // The dialog's own decor view is the root, so each row is checked against the dialog's
        // window, not the activity's.
        val sheet = menu.dialog!!.window!!.decorView
        listOf(R.id.layFollow, R.id.laySubscribe, R.id.layShare, R.id.layReport, R.id.layBlock)
            .forEach { assertTappable(sheet.findViewById(it), sheet, home.resources.getResourceEntryName(it)) }
        // The follow label carries the item's user name.
        assertEquals("Follow rio", sheet.findViewById<android.widget.TextView>(R.id.tvMenuFollow).text.toString())

        val report = ReportDialog.newInstance("s1", "video", 4, false) {}
        report.show(home.supportFragmentManager, "report")
        ShadowLooper.idleMainLooper()
        val view = report.requireView()
        // For this report these four options are hidden, while the submit button and comment box
        // are shown.
        listOf(R.id.rb_1, R.id.rb_2, R.id.rb_5, R.id.rb_9).forEach { assertFalse(view.findViewById<View>(it).isShown) }
        assertTrue(view.findViewById<View>(R.id.btnSubmit).isShown)
        assertTrue(view.findViewById<View>(R.id.etComment).isShown)
    }

    @Test
    fun theLiveRowsPreviewKeepsPlayingWhileTheCardsAfterItAreBound() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        val json = (1..3).joinToString(",", "[", "]") {
            """{"game_details":{"game_id":3,"game_image":"","game_name":"Arena","isSubscribed":0,"total_views":0},
            "user_details":{"isFollowed":0,"user_id":9,"user_image":"","user_name":"rio"},
            "video_details":{"created_time":"","duration":"0","live_id":$it,"streamkey":"s$it","video_id":$it,
              "video_image":"","video_link":"http://127.0.0.1:9/live/s$it.m3u8","video_title":"Live $it","video_type":"live","watching_count":4}}"""
        }
        val lives: List<Live> = Gson().fromJson(json, object : TypeToken<List<Live>>() {}.type)
        // Only the first card is marked to play, so only it should start a preview.
        lives[0].playWhenReady = true
        val adapter = LiveAdapter(host, lives, object : MenuListCallback<Live> {
            override fun onItemClick(item: Live) {}
            override fun onItemMenuClick(position: Int, item: Live) {}
        })
        list.adapter = adapter
        // Laid out at once, before the player reports anything: the first card starts its preview
        // and the two after it are bound as still cards.
        layOut(list)
        assertEquals(3, list.childCount)
        // adapter.player belongs to the started preview. It stays buffering because its link never
        // answers.
        assertEquals(Player.STATE_BUFFERING, adapter.player!!.playbackState)
        // Pausing the card releases its player.
        adapter.pausePreviousPlayer(0)
        // Laid out again so the idle state is checked after a fresh bind pass, not only right
        // after the call.
        layOut(list)
        assertEquals(Player.STATE_IDLE, adapter.player!!.playbackState)
    }

    /** Measures and lays the list out at once, as a frame would. */
    private fun layOut(list: RecyclerView) {
        // Exact sizes far taller than the cards, so every row is created and bound in one pass
        // whatever the window's size.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 20000)
    }

    @Test
    fun aVideoCardBoundAgainReleasesThePlayerItHeld() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With no item animator, notifyItemChanged rebinds the same view holder on the next layout
        // instead of animating to a second holder.
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); itemAnimator = null }
        host.setContentView(list)
        val json = """[{"game_details":{"game_id":3,"game_image":"","game_name":"Arena","isSubscribed":0,"total_views":0},
            "user_details":{"isFollowed":0,"user_id":9,"user_image":"","user_name":"rio"},
            "video_details":{"created_time":"","duration":"60","live_id":0,"streamkey":"s1","video_id":1,
              "video_image":"","video_link":"http://127.0.0.1:9/vod/s1.m3u8","video_title":"Clip 1","video_type":"video","watching_count":4}}]"""
        val videos: ArrayList<Video> = Gson().fromJson(json, object : TypeToken<ArrayList<Video>>() {}.type)
        videos[0].playWhenReady = true
        val adapter = HomeVideoAdapter(host, videos, object : MenuListCallback<Video> {
            override fun onItemClick(item: Video) {}
            override fun onItemMenuClick(position: Int, item: Video) {}
        })
        list.adapter = adapter
        layOut(list)
        // The player that the first bind attached to the card's PlayerView, kept to check after
        // the rebind.
        val first = list.getChildAt(0).findViewById<PlayerView>(R.id.playerView).player!!
        assertEquals(Player.STATE_BUFFERING, first.playbackState)
        // Marks the card changed so the next layout rebinds it. The player it held before must
        // then be idle.
        adapter.notifyItemChanged(0)
        layOut(list)
        assertEquals(Player.STATE_IDLE, first.playbackState)
    }

    /** Still feed cards with these ids, as the feed list gives them. */
    private fun stillVideos(ids: IntRange): ArrayList<Video> = Gson().fromJson(ids.joinToString(",", "[", "]") {
        """{"game_details":{"game_id":3,"game_image":"","game_name":"Arena","isSubscribed":0,"total_views":0},
        "user_details":{"isFollowed":0,"user_id":9,"user_image":"","user_name":"rio"},
        "video_details":{"created_time":"","duration":"60","live_id":0,"streamkey":"s$it","video_id":$it,
          "video_image":"","video_link":"http://127.0.0.1:9/vod/s$it.m3u8","video_title":"Clip $it","video_type":"video","watching_count":4}}"""
    }, object : TypeToken<ArrayList<Video>>() {}.type)

    /**
     * Puts the given cards into a fresh list that fills the activity and lays it out at once.
     * Returns both the list and the adapter so tests can read rows and drive paging.
     */
    private fun videoList(host: AppCompatActivity, videos: ArrayList<Video>): Pair<RecyclerView, HomeVideoAdapter> {
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); itemAnimator = null }
        host.setContentView(list)
        val adapter = HomeVideoAdapter(host, videos, object : MenuListCallback<Video> {
            override fun onItemClick(item: Video) {}
            override fun onItemMenuClick(position: Int, item: Video) {}
        })
        list.adapter = adapter
        layOut(list)
        return list to adapter
    }

    @Test
    fun aStillVideoCardHoldsNoPlayer() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // playWhenReady is never set on these cards, so both must be bound without a player.
        val (list, _) = videoList(host, stillVideos(1..2))
        assertEquals(2, list.childCount)
        (0..1).forEach { assertNull(list.getChildAt(it).findViewById<PlayerView>(R.id.playerView).player) }
    }

    @Test
    fun videoPagesOfAnySizeAddEveryCardAndKeepOneLoaderAtTheEnd() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A first page of ten with the loader row after it, then a page of three, then a last page of two.
        val (list, adapter) = videoList(host, stillVideos(1..11).also { it[10].isLoader = true })
        // Lays the list out 60000px tall so every row is bound, then reads each row's title. A row
        // without tvUserTitle counts as the loader.
        fun titles(): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 300, 60000)
            return (0 until list.childCount).map {
                list.getChildAt(it).findViewById<android.widget.TextView?>(R.id.tvUserTitle)?.text?.toString() ?: "loader"
            }
        }
        assertEquals((1..10).map { "Clip $it" } + "loader", titles())
        // Passing false keeps one loader after the new cards; passing true, as with the last page
        // below, drops it.
        adapter.add(stillVideos(11..13), false)
        assertEquals((1..13).map { "Clip $it" } + "loader", titles())
        adapter.add(stillVideos(14..15), true)
        // After the last page: all fifteen cards in order, and no loader.
        assertEquals((1..15).map { "Clip $it" }, titles())
    }

    @Test
    fun theFramePickerHighlightsTheChosenFrameAfterTheListIsFiltered() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        val all = arrayListOf(
            OverlayFrame(1, 50, "", "", false), OverlayFrame(2, 0, "", "", false), OverlayFrame(3, 50, "", "", false)
        )
        // The filtered list holds only all[1], so that frame is row 0 there and row 1 in the full
        // list.
        val free = arrayListOf(all[1])
        val adapter = SelectFrameAdapter(host, all, -1, object : ListClickListener<OverlayFrame> {
            override fun onItemClick(item: OverlayFrame) {}
        })
        // Each row bound in turn, as the pager pages through them.
        fun rows() = (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).also { h -> adapter.bindViewHolder(h, it) } }
        // Each call creates and binds fresh holders, so the result reflects the adapter's current
        // selection, not view state left on an old holder.
        fun selected() = rows().withIndex().filter { it.value.view.laySelected.visibility == View.VISIBLE }.map { it.index }
        // Free only, its one frame is chosen, then All again: only that frame (row 1) is highlighted.
        adapter.updateFrameList(free)
        rows()[0].itemView.performClick()
        assertEquals(listOf(0), selected())
        adapter.updateFrameList(all)
        // After switching back, the highlight follows the chosen frame to row 1 instead of staying
        // on row 0.
        assertEquals(listOf(1), selected())
    }
}
