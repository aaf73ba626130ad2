/*
 * Robolectric tests of the home screen that build HomeActivity, find its HomeFragment and push a
 * hand-built feed straight into the fragment's HomeViewModel LiveData, with no network involved.
 * After each change they idle the main looper so observers, fragment transactions and layout run
 * before the assertions. The @Before step registers Firebase's components and writes a signed-in
 * session, so every test starts from the home a logged-in user sees. video and feed build the JSON
 * that Gson turns into the response types, and homeFeed adds a fixed-size layout so view holders
 * exist for position lookups. Other tests cover the Go Live dialog's checks, Java serialization of
 * a feed post, the banner pager's turning and following from an item's menu.
 */
package tv.galterio.ui.home

import android.content.pm.ServiceInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.TimeUnit
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.data.response.newHomeRepsonse.IsFollowingResponse
import tv.galterio.data.response.newHomeRepsonse.NewHomeScreenReposone
import tv.galterio.data.response.newHomeRepsonse.VideoPostData
import tv.galterio.ui.home.dialog.GoLiveDialog
import tv.galterio.ui.home.dialog.HomeItemMenuDialog
import tv.galterio.ui.home.fragment.HomeFragment
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.utils.others.AppConstants
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Runs on Robolectric's simulated Android, so activities, views, toasts and the main looper are
 * all driven from the test thread and advance only when the test idles them.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Before
    fun firebase() {
        // Firebase's component list normally comes from the merged manifest, which this build
        // doesn't have; the home's remote config, push token and analytics calls need it.
        val app = RuntimeEnvironment.getApplication()
        // Each entry puts a registrar class name under the components: prefix, with the
        // ComponentRegistrar interface name as its value; Firebase's component discovery reads the
        // service's meta-data in this form.
        val registrars = Bundle()
        listOf(
            "com.google.firebase.FirebaseCommonKtxRegistrar",
            "com.google.firebase.ktx.FirebaseCommonLegacyRegistrar",
            "com.google.firebase.abt.component.AbtRegistrar",
            "com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar",
            "com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar",
            "com.google.firebase.messaging.FirebaseMessagingRegistrar",
            "com.google.firebase.datatransport.TransportRegistrar",
            "com.google.firebase.remoteconfig.RemoteConfigRegistrar"
        ).forEach { registrars.putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
        // Puts the discovery service and its meta-data into the shadow package manager, where
        // FirebaseApp looks on initialization, so this step has to come before initializeApp.
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = ComponentDiscoveryService::class.java.name
            metaData = registrars
        })
        // initializeApp throws if a default app already exists, so it is called only when none is
        // registered yet.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test")
                    .setProjectId("test").setGcmSenderId("1").build()
            )
        }
        // The home is what a signed-in user sees.
        SharedPrefUtil.getInstance().apply {
            // User id 7 matches the user_id that video() gives every post, so each feed post
            // belongs to the signed-in user.
            userId = "7"
            userName = "kit"
            authToken = "t7"
            isLogin = true
        }
    }

    /**
     * One post of type video as JSON: id sets video_id, the stream key k<id> and the title v<id>,
     * so video(2) has the title v2 that a later test reads back from a bound card; game 3 and user
     * 7 are the same for every post.
     */
    private fun video(id: Int) = """{"type":"video",
        "game_details":{"game_id":3,"game_image":"","game_name":"Arena","isSubscribed":0,"total_views":0},
        "post_details":{"isFollow":0,"isLike":0,"like_count":0,"post_id":"","post_image":"","post_title":"","added_date":""},
        "user_details":{"isFollowed":0,"user_id":7,"user_image":"","user_name":"kit"},
        "video_details":{"created_time":"","duration":"10","live_id":0,"streamkey":"k$id","video_id":$id,
          "video_image":"","video_link":"","video_title":"v$id","video_type":"","watching_count":0}}"""

    /**
     * Wraps the given videos and games fragments in a full home response with every other list
     * empty and page 1 of total_pages 2, so a next page exists and the list ends in a loader row.
     * successful is the DataResponse flag that decides between the list and the error layout.
     */
    private fun feed(successful: Boolean, videos: String = "${video(1)},${video(2)}", games: String = ""): DataResponse<NewHomeScreenReposone> {
        val json = """{"clips":[],"games":[$games],"live":[],"page":1,"showMonitization":0,"isUserAllowMentrization":false,
            "top_games":[],"top_streamers":[],"total_pages":2,"trending":[],"mini_games":[],
            "videos":[$videos],"streamerLevel":[],"leaderboardGames":[]}"""
        return DataResponse<NewHomeScreenReposone>("", successful).apply {
            // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds
            // NewHomeScreenReposone with its nested lists typed.
            data = Gson().fromJson(json, object : TypeToken<NewHomeScreenReposone>() {}.type)
        }
    }

    @Test
    fun homeFragmentListsTheFeedSectionsAndEveryVideoItGets() {
        // setup() takes the activity through create, start, resume and visible; idling afterwards
        // lets posted fragment transactions finish, so HomeFragment is in the manager when it is
        // looked up.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // With the fragment as owner this returns the view model stored for that fragment; setting
        // its LiveData takes the place of a server reply.
        val feedData = ViewModelProvider(fragment)[HomeViewModel::class.java].endLessHomeScreenData

        // Setting value directly needs the main thread, which under Robolectric is the test
        // thread.
        feedData.value = feed(true)
        ShadowLooper.idleMainLooper()
        val rvHome = fragment.requireView().findViewById<RecyclerView>(R.id.rvHome)
        val adapter = rvHome.adapter!!
        // 11 fixed sections (streamers, banners, achievements, trending, leaderboard and six
        // personalised ones), then both videos and the loader row of the next page.
        assertEquals(14, adapter.itemCount)
        // The first four rows have the view types 2, 1001, 101 and 1, the order in which the
        // adapter lays out its leading fixed sections.
        assertEquals(listOf(2, 1001, 101, 1), (0..3).map { adapter.getItemViewType(it) })
        // Worked count: 14 rows = 11 sections + 2 videos + 1 loader, so rows 11 and 12 are video
        // cards (type 4) and row 13, the loader, is type 0.
        assertEquals(listOf(4, 4, 0), (11..13).map { adapter.getItemViewType(it) })
        // The error layout stays hidden after a successful first page.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.homeError).visibility)

        // A failed first page shows the error layout.
        feedData.value = feed(false)
        // Idles so the observer handles the failed response before the error layout is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.homeError).visibility)
    }

    @Test
    fun theFeedShowsOnAVisitsDatabaseLeftByAnEarlierVersion() {
        // Creates the app's database file before the home opens it, holding only a visit_items
        // table and mode 0 (private); use closes the handle, so the home must open a file it did
        // not create.
        RuntimeEnvironment.getApplication().openOrCreateDatabase(AppConstants.DATABASE_NAME, 0, null).use {
            it.execSQL("CREATE TABLE visit_items (srNo INTEGER NOT NULL PRIMARY KEY, idNo INTEGER NOT NULL, visits INTEGER NOT NULL)")
            // Sets SQLite's user_version, which Android's open helpers compare with their own
            // version to choose between onCreate, onUpgrade and onDowngrade.
            it.version = 2
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        ViewModelProvider(fragment)[HomeViewModel::class.java].endLessHomeScreenData.value = feed(true)
        ShadowLooper.idleMainLooper()
        // Same 14 rows as feed(true) gives on an empty install, so the tables already in the file
        // do not change what the list shows.
        assertEquals(14, fragment.requireView().findViewById<RecyclerView>(R.id.rvHome).adapter?.itemCount)
    }

    @Test
    fun aFeedPostSerializesWithItsDetails() {
        // Parses one post, writes it with Java serialization and reads it back; the equality check
        // needs VideoPostData and every nested details object to be Serializable and equal by
        // value.
        val post = Gson().fromJson(video(1), VideoPostData::class.java)
        // use closes the ObjectOutputStream before toByteArray, so its buffered bytes reach the
        // byte stream first.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { o -> o.writeObject(post) } }.toByteArray()
        assertEquals(post, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
    }

    @Test
    fun goLiveDetailsNeedAGameAndATitleBeforeTheNextStep() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Shown on the home's fragment manager; idling runs the show transaction, so the dialog's
        // binding vb exists before the test reaches into it.
        val dialog = GoLiveDialog.newInstance(false)
        dialog.show(home.supportFragmentManager, "goLive")
        ShadowLooper.idleMainLooper()

        // A title but no game yet: Next must refuse with the select-game toast and stay on the
        // first step, layStreamOne.
        dialog.vb.etTitle.setText("Ranked night")
        dialog.vb.btnEnterDetailsNext.performClick()
        assertEquals(home.getString(R.string.select_game_category), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, dialog.vb.layStreamOne.visibility)

        // onItemSelected is the game picker's callback; with a game set, a title of two spaces
        // still fails with enter_title, so a title of only blanks counts as empty.
        dialog.onItemSelected(GameDetails(12, "", "Arena", "0", "tv.galterio.arena"))
        dialog.vb.etTitle.setText("  ")
        dialog.vb.btnEnterDetailsNext.performClick()
        assertEquals(home.getString(R.string.enter_title), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, dialog.vb.layStreamOne.visibility)

        // With a game and a real title, Next hides the first step and shows the second,
        // layStreamTwo.
        dialog.vb.etTitle.setText("Ranked night")
        dialog.vb.btnEnterDetailsNext.performClick()
        assertEquals(View.GONE, dialog.vb.layStreamOne.visibility)
        assertEquals(View.VISIBLE, dialog.vb.layStreamTwo.visibility)
    }

    /** The home with its feed set, its list laid out in a 480 x 800 window. */
    private fun homeFeed(videos: String, games: String = ""): Pair<HomeFragment, RecyclerView> {
        // Same start as the first test, but with the caller's videos and games in the feed.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        ViewModelProvider(fragment)[HomeViewModel::class.java].endLessHomeScreenData.value = feed(true, videos, games)
        ShadowLooper.idleMainLooper()
        val root = home.window.decorView
        // Measuring and laying out the decor view at 480 by 800 makes the RecyclerView place its
        // children, so findViewHolderForAdapterPosition finds holders for the rows that fit; with
        // no layout pass there are none.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        return fragment to fragment.requireView().findViewById(R.id.rvHome)
    }

    @Test
    fun aFeedCardLeftEmptyByAPostWithoutDetailsShowsTheVideoItIsReusedFor() {
        // Makes the first post of type post and removes its post_details object; the regex stops
        // at the first closing brace, which is enough because post_details holds no nested object.
        val noDetails = video(1).replace("\"type\":\"video\"", "\"type\":\"post\"")
            .replace(Regex("\"post_details\":\\{[^}]*\\},"), "")
        val (_, rvHome) = homeFeed("$noDetails,${video(2)}")
        val adapter = rvHome.adapter!!
        // One card view, bound first for the post (rows 0 to 10 are the fixed sections), then for the video.
        val card = adapter.createViewHolder(rvHome, adapter.getItemViewType(11))
        adapter.bindViewHolder(card, 11)
        // A post with no details hides its card.
        assertEquals(View.GONE, card.itemView.visibility)
        // Rebinding the same holder for the video must undo that: visible again, full width and
        // wrap-content height, titled v2 from video(2); a holder that kept GONE or a collapsed
        // size from the post fails here.
        adapter.bindViewHolder(card, 12)
        assertEquals(View.VISIBLE, card.itemView.visibility)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, card.itemView.layoutParams.width)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, card.itemView.layoutParams.height)
        assertEquals("v2", card.itemView.findViewById<TextView>(R.id.tvUserTitle).text.toString())
    }

    @Test
    fun theBannerRowTurnsOnePageAtATimeWhenBoundAgainAndStopsOnceTheFeedIsRefreshed() {
        val (fragment, rvHome) = homeFeed("${video(1)},${video(2)}")
        // The banner row is at adapter position 1 and is laid out within the 800-pixel window.
        val row = rvHome.findViewHolderForAdapterPosition(1)!!
        val banners = row.itemView.findViewById<ViewPager>(R.id.viewPagerBanners)
        assertEquals(0, banners.currentItem)
        // Bound again, as when the list scrolls back to it.
        rvHome.adapter!!.bindViewHolder(row, 1)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(1, banners.currentItem)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(0, banners.currentItem)

        // A refresh builds a new list; the old banner row leaves the window and turns no more.
        ViewModelProvider(fragment)[HomeViewModel::class.java].endLessHomeScreenData.value = feed(true)
        // 3.5 seconds is past one 3-second step, so the refresh has replaced the list and the old
        // banner row is off the window.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        assertFalse(banners.isAttachedToWindow)
        val page = banners.currentItem
        // Nine more seconds, three full periods, must leave the page unchanged, so the turning
        // stops once the row is detached.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS)
        assertEquals(page, banners.currentItem)
    }

    @Test
    fun followingFromTheMenuOfAnItemInTheSecondGameSectionMarksThatItemFollowed() {
        // Two game sections with one item each: game n has streamer p<n> with user id 20+n and
        // video id 30+n, none of them followed.
        val games = (1..2).joinToString(",") { id -> """{"game_details":{"game_id":$id,"game_image":"","game_name":"G$id","isSubscribed":0,"total_views":0},
            "game_data":[{"created_time":"","duration":"10","live_id":0,"streamkey":"g$id","user_id":${20 + id},"user_image":"",
            "user_name":"p$id","video_id":${30 + id},"video_image":"","video_link":"","video_title":"t$id","video_type":"video","watching_count":0,"isFollow":0}]}""" }
        val (fragment, rvHome) = homeFeed(video(1), games)
        val adapter = rvHome.adapter!!
        // Rows 5 to 10 are the personalised sections; with no visits the second game (7) is row 10.
        val row = adapter.createViewHolder(rvHome, adapter.getItemViewType(10))
        adapter.bindViewHolder(row, 10)
        val rvGames = row.itemView.findViewById<RecyclerView>(R.id.rvGames)
        val item = rvGames.adapter!!.createViewHolder(rvGames, 0)
        rvGames.adapter!!.bindViewHolder(item, 0)
        // The item's menu button; the menu itself opens only once the following check below is
        // answered.
        item.itemView.findViewById<View>(R.id.iv_menu).performClick()

        // The server says p2 is not followed yet, the menu opens, the user follows, the server agrees.
        val viewModel = ViewModelProvider(fragment)[HomeViewModel::class.java]
        // The following check comes back successful with zeros, read as not followed yet, and the
        // fragment then opens HomeItemMenuDialog as a child fragment.
        viewModel.checkFollowingData.value = DataResponse<IsFollowingResponse>("", true).apply { data = IsFollowingResponse(0, 0) }
        ShadowLooper.idleMainLooper()
        val menu = fragment.childFragmentManager.fragments.filterIsInstance<HomeItemMenuDialog>().single()
        menu.requireView().findViewById<View>(R.id.layFollow).performClick()
        // A successful follow reply: the fragment must set isFollow to 1 on the item in games[1],
        // the section the menu came from, and leave games[0] at 0, so the update has to reach the
        // right section.
        viewModel.followUnfollowData.value = DataResponse<Int>("", true)
        ShadowLooper.idleMainLooper()
        assertEquals(1, fragment.homeAdapter.homeResponse.games[1].game_data[0].isFollow)
        assertEquals(0, fragment.homeAdapter.homeResponse.games[0].game_data[0].isFollow)
    }
}
