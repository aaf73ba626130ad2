/*
 * Robolectric tests for shots, mini-game uploads, events, giveaways, ended stream links, account
 * settings and the landing's links, all sharing one pair of stub servers per class. Helpers seed
 * the store with recordings, clips, events and coin entries, and each test then drives an activity
 * or calls a view model directly. answer wraps a view-model call and hands back the value its
 * LiveData then holds, so responses are checked without going through any UI. Unlike the other
 * class, stopping the servers here does not wait for the socket port to free.
 */
package tv.galterio.ui.features

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.galterio.R
import tv.galterio.data.model.ApiModel.Companion.AccountSettingsModel
import tv.galterio.data.model.ApiModel.Companion.CreateHighlightApiModel
import tv.galterio.data.model.ApiModel.Companion.GuestLoginModel
import tv.galterio.data.model.ApiModel.Companion.ShotsListModel
import tv.galterio.start.answer
import tv.galterio.start.idleUntil
import tv.galterio.stubs.server.Coin
import tv.galterio.stubs.server.Event
import tv.galterio.stubs.server.StubServers
import tv.galterio.stubs.server.User
import tv.galterio.stubs.server.Video
import tv.galterio.stubs.server.iso
import tv.galterio.ui.auth.activities.LoginLandingActivity
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.event.activity.EventDetailsActivity
import tv.galterio.ui.features.giveaway.activity.ClaimRewardActivity
import tv.galterio.ui.features.giveaway.activity.GiveAwayActivity
import tv.galterio.ui.features.highlights.mvvm.HighlightViewModel
import tv.galterio.ui.games.activity.HtmlGamesActivity
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.others.mvvm.OthersViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.ui.shots.activities.ShotsPlayerActivity
import tv.galterio.ui.shots.mvvm.ShotsModel
import tv.galterio.ui.shots.mvvm.ShotsViewModel
import tv.galterio.utils.api.ApiInterface
import tv.galterio.ui.tournament.player.activity.LivePlayerActivity
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.URI

/**
 * A shot's range, a mini-game upload's game, a participant's event, an ended giveaway, an ended
 * stream's link; and the account settings' deactivation and deletion (through the app's calls).
 * An ended giveaway keeps its winner; the terms of use and privacy policy links open pages.
 * An ended giveaway with no coins earned in its dates has no winner; a giveaway's board ranks as its winner is chosen.
 */
@RunWith(RobolectricTestRunner::class)
class ShotsEventsGiveawaysJobsTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Ports come from the app's own URLs, so the app's calls land on the stubs.
            servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // The servers stop without waiting for the socket port to be released.
            servers.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The user is named "me" plus its id; only the token, id and login flag are written to prefs.
     */
    private fun signIn(): User = servers.store.newUser("email").also {
        it.name = "me" + it.id
        SharedPrefUtil.getInstance().authToken = it.token
        SharedPrefUtil.getInstance().userId = it.id.toString()
        SharedPrefUtil.getInstance().isLogin = true
    }

    /** A recording of a stream that was live for a minute, as the ingest leaves it. */
    private fun recording(owner: User, gameId: Int = 1) = synchronized(servers.store) {
        // The stream key is "rec" plus a fresh store id, and the link points at that key's HLS
        // playlist. Setting ended to since plus 60 000 ms makes the recording one minute long.
        Video(servers.store.id(), owner.id, gameId, "Finals", "rec" + servers.store.id(), "video").also {
            it.link = "/media/vod/${it.streamKey}.m3u8"; it.ended = it.since + 60_000
            servers.store.videos[it.id] = it
        }
    }

    /**
     * Collects text depth-first from shown TextViews only; a hidden view drops its whole subtree.
     * Buttons count too, since Button extends TextView.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aShotPlaysTheRangeTrimmedFromItsVideo() {
        val me = signIn()
        val source = recording(servers.store.newUser("email"))
        val highlights = HighlightViewModel(app)
        // The highlight is trimmed from 00:00:05 to 00:00:17 of the source recording.
        answer(highlights.createHighlightData) {
            highlights.createHighlight(CreateHighlightApiModel("IN", "en", source.userId, me.id, source.id, source.streamKey,
                "Ace", "00:00:05", "00:00:17", 0))
        }
        // single fails unless the trim produced exactly one video whose parentId is the source.
        val clip = servers.store.videos.values.single { it.parentId == source.id }
        val shots = Robolectric.buildActivity(ShotsPlayerActivity::class.java,
            Intent().putExtra(Constants.INTENT_KEY, clip.id).putExtra(Constants.INTENT_SCREEEN_MODE, 0)).setup().get()
        val pager = shots.findViewById<ViewPager2>(R.id.vpShots)
        // This is a lambda, so each call looks up the current first row's PlayerView afresh after
        // relayouts.
        val player = { ((pager.getChildAt(0) as RecyclerView).getChildAt(0))?.findViewById<PlayerView>(R.id.playerView)?.player }
        idleUntil { (player()?.duration ?: -1) > 0 }
        // The clip runs from 5 s to 17 s, so its duration is 17 − 5 = 12 s, or 12 000 ms.
        assertEquals(12_000L, player()!!.duration)
    }

    @Test
    fun aShotsListThatCannotBeReachedIsToldToTheListObservers() {
        val model = ShotsViewModel(app)
        // no backend answers on this port
        val unreachable = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiInterface::class.java)
        // The model's mApi is replaced with the unreachable Retrofit instance before the list is
        // requested.
        val list = answer(model.getShotsListData()) {
            ShotsModel().apply { mApi = unreachable }.getShotsList(ShotsListModel(1, "1", 1, "en", "IN"), model)
        }
        // The failed call must still reach the observers, as a value with isSuccessful false.
        assertEquals(false, list.isSuccessful)
    }

    /** A clip of another streamer's, as a highlight leaves it. */
    private fun clip(): Video = synchronized(servers.store) {
        val owner = servers.store.newUser("email")
        // A "clip"-type video with its owner as trimUserId, under a fresh "clip" stream key.
        Video(servers.store.id(), owner.id, 1, "Ace", "clip" + servers.store.id(), "clip").also {
            it.trimUserId = owner.id; it.link = "/media/vod/${it.streamKey}.m3u8"; servers.store.videos[it.id] = it
        }
    }

    @Test
    fun aShotLikedWithTwoQuickTapsStaysLiked() {
        val me = signIn()
        val shot = clip()
        val shots = Robolectric.buildActivity(ShotsPlayerActivity::class.java,
            Intent().putExtra(Constants.INTENT_KEY, shot.id)).setup().get()
        val rows = (shots.findViewById<ViewPager2>(R.id.vpShots).getChildAt(0) as RecyclerView)
        idleUntil { rows.childCount > 0 }
        val like = rows.getChildAt(0).findViewById<View>(R.id.layLike)
        // Both taps run back to back, with no idling in between, so the two like requests overlap.
        like.performClick(); like.performClick()
        idleUntil { rows.getChildAt(0).findViewById<TextView>(R.id.tvLike).text == shots.getString(R.string.unlike) }
        // The wait lets any answer to the second tap arrive before the likes set is checked.
        idleUntil(1_500) { false }   // time for a second answer to land
        // After the two taps, the like is still held: the likes set contains exactly the signed-in
        // user.
        assertEquals(setOf(me.id), shot.likes)
    }

    @Test
    fun swipingNearTheEndOfTheFirstPageOfShotsLoadsTheSecond() {
        signIn()
        // Creates 12 clips and opens the first one. total also counts clips left by earlier tests,
        // since the store is shared across the class.
        val first = (1..12).map { clip() }.first()
        val total = servers.store.videos.values.count { it.type == "clip" }
        val shots = Robolectric.buildActivity(ShotsPlayerActivity::class.java,
            Intent().putExtra(Constants.INTENT_KEY, first.id)).setup().get()
        val pager = shots.findViewById<ViewPager2>(R.id.vpShots)
        // The first page is expected to hold 10 items.
        idleUntil { (pager.adapter?.itemCount ?: 0) == 10 }
        // Jumps straight to position 5 without a smooth scroll.
        pager.setCurrentItem(5, false)
        idleUntil { pager.adapter!!.itemCount > 10 }
        // The second page may add at most 10 items. For example, 12 clips in all gives 12, while
        // 25 gives 20.
        assertEquals(minOf(total, 20), pager.adapter!!.itemCount)
    }

    @Test
    fun aRecordedMiniGameUploadShowsItsGame() {
        signIn()
        val streamer = servers.store.newUser("email")
        // the recorder's upload of a mini game (seed.json's mini_games: 101 is Block Stack)
        recording(streamer, 101)
        val profile = Robolectric.buildActivity(OtherProfileActivity::class.java,
            Intent(app, OtherProfileActivity::class.java).putExtra(Constants.INTENT_KEY, streamer.id)).setup().get()
        val uploads = profile.findViewById<RecyclerView>(R.id.rvUploads)
        idleUntil { uploads.isShown && uploads.childCount > 0 }
        // On failure, the message lists every shown text collected from the uploads list.
        assertTrue(texts(uploads).toString(), "Block Stack" in texts(uploads))
    }

    @Test
    fun theGamesScreenBackFromAMiniGameOfflineSaysSoAndEndsItsProgress() {
        signIn()
        val games = Robolectric.buildActivity(HtmlGamesActivity::class.java).setup()
        // Waits until the screen's first dialog is no longer showing.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        // A null active network makes the device read as offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The static flag is set before the pause and resume cycle.
        HtmlGamesActivity.isMiniGamePlayed = true
        games.pause().resume()
        // This is the dialog shown as the screen resumes, captured so its state can be checked
        // later.
        val progress = ShadowDialog.getLatestDialog()
        idleUntil(2_000) { false }
        // After two seconds, the latest toast must be the no-internet text.
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertFalse(progress.isShowing)
    }

    @Test
    fun aParticipantOfAnEventWithPlacesLeftSeesItJoined() {
        val me = signIn()
        // The event belongs to another user; event_datetime is a millisecond string.
        val e = Event(servers.store.id(), servers.store.newUser("email").id).also {
            it.f.putAll(mapOf("event_name" to "Sunday Cup", "game_id" to "1", "game_mode" to "Solo", "game_slot" to "Classic",
                "event_datetime" to "1936978200000"))
            // The signed-in user is already in the participant list.
            it.participants.add(mapOf("user_id" to me.id, "username" to me.name, "participant_IGN" to "MeIGN", "participant_UID" to "77"))
            servers.store.events[it.id] = it
        }
        val details = Robolectric.buildActivity(EventDetailsActivity::class.java, Intent(app, EventDetailsActivity::class.java)
            .putExtra(Constants.FROM_DEEP_LINK, true).putExtra(Constants.INTENT_KEY, e.id)).setup().get()
        val join = details.findViewById<TextView>(R.id.eventJoin_btn)
        // Waits until the join button is shown with the already-joined text.
        idleUntil { join.isShown && join.text == details.getString(R.string.already_joined) }
        assertEquals(details.getString(R.string.already_joined), join.text.toString())
        // The status label must read "open".
        assertEquals(details.getString(R.string.open), details.findViewById<TextView>(R.id.eventStatus_tv).text.toString())
    }

    @Test
    fun anEventThatFailedToLoadIgnoresHowToPlayAndDropsItsErrorOnceItLoads() {
        val me = signIn()
        // An id is allocated but no event is stored under it, so the first load fails.
        val id = servers.store.id()
        val screen = Robolectric.buildActivity(EventDetailsActivity::class.java, Intent(app, EventDetailsActivity::class.java)
            .putExtra(Constants.INTENT_KEY, id)).setup()
        val details = screen.get()
        val error = details.findViewById<View>(R.id.errorEventDetail)
        idleUntil { error.visibility == View.VISIBLE }
        details.findViewById<View>(R.id.tvHowPlay).performClick()
        // While the error shows, tapping how-to-play must start no activity.
        assertEquals(null, shadowOf(details).nextStartedActivity)
        // Stores the event under the same id only after the failure.
        servers.store.events[id] = Event(id, me.id).also { it.f.putAll(mapOf("event_name" to "Late Cup", "game_id" to "1")) }
        // Pausing and resuming reloads the screen, which now finds the event.
        screen.pause().resume()
        val name = details.findViewById<TextView>(R.id.eventName_tv)
        idleUntil { name.text.toString() == "Late Cup" }
        // Once the event's name shows, the error view must be gone.
        assertEquals(View.GONE, error.visibility)
    }

    /** The giveaways screen paged to the ended giveaway; the screen and that giveaway's card. */
    private fun endedGiveaway(): Pair<GiveAwayActivity, View> {
        // Each call builds a new screen. It waits for more than one page and returns the card at
        // position 1.
        val giveaways = Robolectric.buildActivity(GiveAwayActivity::class.java).setup().get()
        idleUntil { (giveaways.findViewById<ViewPager2>(R.id.vpGiveAway).adapter?.itemCount ?: 0) > 1 }
        return giveaways to card(giveaways, 1)
    }

    /** The screen's giveaway card at [position], paged to. */
    private fun card(giveaways: GiveAwayActivity, position: Int): View {
        val pager = giveaways.findViewById<ViewPager2>(R.id.vpGiveAway).also { it.setCurrentItem(position, false) }
        // ViewPager2's first child is its inner RecyclerView, whose holder at position exists only
        // after layout.
        idleUntil { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) != null }
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun anEndedGiveawayShowsItsWinnerWhoClaims() {
        val me = signIn()
        // nobody has earned within the weekly giveaway's dates (seed.json: 9 to 2 days ago) yet: no winner, nothing to claim
        val none = endedGiveaway().second
        assertTrue(!none.findViewById<View>(R.id.layUser).isShown && !none.findViewById<View>(R.id.layClaim).isShown)
        // I earn within them; the richest earned all before the monthly giveaway's dates (seed.json: from 2026-01-01)
        val rich = servers.store.newUser("email").also { it.name = "rich" + it.id }
        synchronized(servers.store) {
            // 50 coins dated 5 days ago, inside the 9-to-2-days-ago window.
            servers.store.coinLog.add(Coin(me.id, 50, 1, "Sign up", "", 1, iso(System.currentTimeMillis() - 5 * 86_400_000L)))
            // A million coins dated before the monthly giveaway starts.
            servers.store.coinLog.add(Coin(rich.id, 1_000_000, 1, "Sign up", "", 1, "2025-12-31T00:00:00.000Z"))
        }
        // A new screen is built after seeding, so it fetches the updated standings.
        val (giveaways, ended) = endedGiveaway()
        assertEquals(me.name, ended.findViewById<TextView>(R.id.tvWinner).text.toString())
        assertTrue(ended.findViewById<View>(R.id.layClaim).isShown)
        ended.findViewById<View>(R.id.btnClaim).performClick()
        // Claiming starts ClaimRewardActivity.
        assertEquals(ClaimRewardActivity::class.java.name, shadowOf(giveaways).nextStartedActivity.component!!.className)
        // the ongoing monthly giveaway's board, on the first card, does not rank the richest first
        val board = card(giveaways, 0).findViewById<RecyclerView>(R.id.rvParticipant)
        // The board's first row must not be the rich user, whose coins fall outside this
        // giveaway's dates.
        assertNotEquals(rich.name, board.getChildAt(0).findViewById<TextView>(R.id.tvUsername).text.toString())
    }

    @Test
    fun anEndedTournamentStreamsLinkSaysSo() {
        signIn()
        // A finished recording of another user is opened through its stream key as a deep link.
        val ended = recording(servers.store.newUser("email"))
        val player = Robolectric.buildActivity(LivePlayerActivity::class.java, Intent(app, LivePlayerActivity::class.java)
            .putExtra(Constants.FROM_DEEP_LINK, true).putExtra(Constants.INTENT_KEY, ended.streamKey)).setup().get()
        val error = player.findViewById<TextView>(R.id.tvErrorLay)
        idleUntil { error.isShown }
        assertEquals("The stream has ended", error.text.toString())
    }

    @Test
    fun signingInEndsADeactivationAndADeletedAccountCannotSignIn() {
        // A guest account whose device id matches the guest login below.
        val me = servers.store.newUser("guest").also { it.f["device_id"] = "device-b" }
        SharedPrefUtil.getInstance().authToken = me.token
        SharedPrefUtil.getInstance().userId = me.id.toString()
        val others = OthersViewModel(app)
        val auth = AuthViewModel(app)
        // CaptchaActivity's call: status 1 deactivates, 2 deletes
        val settings = { status: Int -> answer(others.accountSettingsData) { others.changeAccountSettings(AccountSettingsModel(me.id, "en", "IN", status)) } }
        val guestLogin = { answer(auth.guestloginData) { auth.hitGuestLoginApi(GuestLoginModel(1, "device-b")) } }
        // Status 1 deactivates the account.
        assertTrue(settings(1).isSuccessful!!)
        // The guest login for the same device returns a new access token, which later calls use.
        SharedPrefUtil.getInstance().authToken = guestLogin().data.access_token
        // the signed-in account is active again: a deactivated one is refused
        assertTrue(settings(2).isSuccessful!!)
        // After deletion, the guest login answers with success 0.
        assertEquals(0, guestLogin().success)
    }

    @Test
    fun anEndedGiveawayKeepsItsWinnerWhenOthersEarnCoinsToday() {
        signIn()
        // Each call rebuilds the giveaways screen and reads the winner of the ended card.
        val winner = { endedGiveaway().second.findViewById<TextView>(R.id.tvWinner).text.toString() }
        val before = winner()
        // A new user earns 10 000 coins, with today's date set by addCoins.
        synchronized(servers.store) { servers.store.addCoins(servers.store.newUser("email").id, 10_000, "Daily reward") }
        assertEquals(before, winner())
    }

    @Test
    fun theLandingsTermsAndPrivacyLinksOpenPages() {
        val landing = Robolectric.buildActivity(LoginLandingActivity::class.java).setup().get()
        // Pairs each link's view id with the page title it must load.
        for ((link, title) in listOf(R.id.tvTerms to "Terms of use", R.id.tvPrivacyPolicy to "Privacy policy")) {
            landing.findViewById<View>(link).performClick()
            val web = Robolectric.buildActivity(WebLinkActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
            // The URL last loaded into the WebView is fetched over HTTP, and its title is checked.
            val page = URI(shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl).toURL().readText()
            assertTrue(page, page.contains("<title>$title</title>"))
        }
    }
}
