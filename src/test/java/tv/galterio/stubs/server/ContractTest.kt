/*
 * Checks, through the app's own ViewModels and Models, that the stub servers answer in the shapes,
 * codes and formats the app's readers expect. The servers start once for the class on the ports of
 * BASE_URL and SOCKET_URL, so every test shares one store. Tests make users with guest(), which
 * replays the landing screen's login, register, login sequence, and switch users with signIn
 * before each request meant to come from a given user. Replies are awaited through LiveData with
 * answer(), or through callbacks with idleUntil. Some checks read the servers' store directly or
 * fetch URLs raw with get.
 */
package tv.galterio.stubs.server

import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.coinResponse.coinHistoryResponse.CoinEarnedData
import tv.galterio.data.response.loginByPhone.LoginByPhoneData
import tv.galterio.data.response.useranalytics.AnalyticsGameResponse
import tv.galterio.data.response.useranalytics.ApexLegendsOverViewResponse
import tv.galterio.data.response.useranalytics.CsGoOverViewResponse
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.ui.features.coinSystem.mvvm.CoinModel
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.features.giveaway.mvvm.GiveAwayViewModel
import tv.galterio.ui.features.monetize.mvvm.MonetizeViewModel
import tv.galterio.ui.gameAnalytics.mvvm.AnalyticsModel
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.others.mvvm.OthersViewModel
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.ui.search.mvvm.SearchViewModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import tv.galterio.start.idleUntil
import tv.galterio.start.answer

/**
 * The answers' shapes, codes and formats as the app's own ViewModels and Models read them, against the
 * server stand-ins: sign-in envelopes, the home feed, lists with their own success markers, events and
 * coins, a live stream's playlist and pins, giveaways and the stats tracker.
 */
@RunWith(RobolectricTestRunner::class)
class ContractTest {

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The socket port is started too, because the live-stream test connects the app's
            // socket manager.
            servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    /**
     * These getters are reread on each use; cc and lc go into most request models.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = SharedPrefUtil.getInstance()
    private val cc get() = CommonMethods.getCountryCode()
    private val lc get() = CommonMethods.getLanguageCode()

    /** A guest as LoginLandingActivity makes one: login answers 404, so it registers; returns the login data it keeps. */
    private fun guest(device: String): LoginByPhoneData {
        val auth = AuthViewModel(app)
        // A lambda, so the same guest login can be sent before and after registering.
        val login = { answer(auth.guestloginData) { auth.hitGuestLoginApi(ApiModel.Companion.GuestLoginModel(1, device)) } }
        // An unknown device must fail with error_code 404, which is what leads to registering.
        assertEquals(404, login().error.error_code)
        answer(auth.guestRegisterData) {
            // The device string is what links this registration to the later login. Each call site
            // passes its own string, so guests do not collide in the shared store.
            auth.hitGuestRegisterApi(ApiModel.Companion.GuestRegisterModel("1", "", "", "", "", "", "4", "Register", 1, device,
                "", "", cc, "maker", "model", "0.62.1", "35", "English"))
        }
        val back = login()   // the returning guest: LoginLandingActivity reads error.error_code on success
        // The returning guest must succeed with success 1.
        assertEquals(1, back.success)
        assertNotEquals(404, back.error.error_code)
        val d = back.data
        // Copies the login answer into the LoginByPhoneData that signIn stores.
        return LoginByPhoneData(d.full_name, d.user_id, d.user_image, d.user_name, d.profileComplete, 1, d.access_token, false)
    }

    /**
     * The token is set separately from the saved login data.
     */
    private fun signIn(u: LoginByPhoneData) { prefs.saveLoginData(u); prefs.authToken = u.access_token }

    /**
     * A raw GET outside the app that returns the status code and the body.
     */
    private fun get(url: String): Pair<Int, String> {
        val c = URL(url).openConnection() as HttpURLConnection
        val code = c.responseCode
        // For codes of 400 and up, HttpURLConnection gives the body only through errorStream,
        // which may be null; orEmpty turns that into "". ISO-8859-1 maps each byte to one char, so
        // binary bodies can be checked byte by byte.
        return code to (if (code < 400) c.inputStream else c.errorStream)?.use { String(it.readBytes(), Charsets.ISO_8859_1) }.orEmpty()
    }

    @Test
    fun returningGuestSignsInAndHomeFeedLoadsWithPlatformAndLevel() {
        signIn(guest("device-home"))
        val feed = HomeViewModel(app)
        // Asks for page 1 of the home feed.
        val home = answer(feed.getEndLessHomeScreenData()) { feed.getEndLessHomeScreen(1) }
        assertTrue(home.isSuccessful!!)
        // HomeFragment parses user_platform as a number; the guest signed in with loginFrom 4
        assertEquals(4, Integer.parseInt(home.data!!.user_platform!!))
        val tasks = home.data!!.streamerLevel
        // isNotEmpty comes first because all() is true on an empty list. Every task must share the
        // first task's level name, and none may be complete yet.
        assertTrue(tasks.isNotEmpty() && tasks.all { it.level_name == tasks[0].level_name && it.currentData < it.requiredData })
    }

    @Test
    fun listsAnswerWithTheCodesTheirReadersUse() {
        val me = guest("device-lists"); signIn(me)
        // avatars: GetAvatarAPiModelCallback takes success 200
        val profiles = ProfileViewModel(app)
        // The avatar list must come back with a non-empty esportLogo.
        assertTrue(answer(profiles.getAvatarList()) { profiles.getAvatarApiList() }.data!!.esportLogo.isNotEmpty())
        // FAQs: FaqsActivity asks for category "A"
        val others = OthersViewModel(app)
        assertTrue(answer(others.faqsData) { others.getFaqsList(ApiModel.Companion.FaqsModel(lc, cc, "A", 1)) }.data!!.faqs.isNotEmpty())
        // search: 2 is "not following" (StreamersFragment sends a follow), then 1 after following
        val other = guest("device-streamer")
        val search = SearchViewModel(app)
        // Reruns the search each time; single() fails if the other guest is missing from the
        // results or appears twice.
        val following = { answer(search.searchData) { search.search(other.user_name, 1) }.data!!.streamers.single { it.user_id == other.user_id }.is_following }
        assertEquals(2, following())
        answer(profiles.getFollowUnfollowData()) {
            profiles.followUnfollow(ApiModel.Companion.FollowUnFollowModel(me.user_id, other.user_id, Constants.DO_FOLLOW))
        }
        assertEquals(1, following())
    }

    @Test
    fun upcomingEventIsJoinedForItsFeeAndCancelledShowsCancelled() {
        val organiser = guest("device-organiser"); signIn(organiser)
        val events = EventViewModel(app)
        // A week ahead, so both events are still upcoming.
        val day = LocalDateTime.now().plusDays(7)
        val date = day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        // The create lambda turns the same local date at 07:30 PM into the UTC timestamp sent with
        // the event, and requires a successful answer.
        val create = { mode: String, slot: String, name: String ->
            val at = CommonMethods.localToUtcTimestampConverter("$date 07:30 PM").toString()
            assertTrue(answer(events.createEventData) {
                events.createNewEvent(ApiModel.Companion.CreateEventModel(cc, lc, 1, organiser.user_id, 0, name, date, "07:30 PM", 1,
                    mode, slot, "rules", "discord", "ign", "uid", "", "", at))
            }.isSuccessful!!)
        }
        create("Squad", "Classic", "Paid cup")
        create("Solo", "Classic", "Free cup")

        // Events are listed and joined from a different guest's side.
        val player = guest("device-player"); signIn(player)
        val listed = answer(events.getAllEventDataV2()) { events.getAllEventsV2(1) }.data!!.all_upcoming_event_details
        val paid = listed.single { it.event_details.event_title == "Paid cup" }.event_details
        val free = listed.single { it.event_details.event_title == "Free cup" }.event_details
        assertTrue(listOf(paid, free).all { it.event_status == Constants.EVENT_UPCOMING })
        // The free event must carry a fee of 0.
        assertEquals(0, free.joining_fee)
        // Returns the first event_details entry for the given event.
        val details = { id: Int -> answer(events.eventDetailsData) {
            events.getEventDetails(ApiModel.Companion.EventDetailsModel(player.user_id, id, "${player.user_id}")) }.data!!.event_details[0] }
        val paidDetails = details(paid.event_id)
        assertTrue(paidDetails.event_fee > 0)
        assertEquals("Classic", paidDetails.game_slot)
        // The stored date, shown in "dd MMM, yyyy", must come back as the same local day chosen
        // above.
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.ENGLISH)), CommonMethods.getDisplayTime(paidDetails.event_date, "dd MMM, yyyy"))

        val join = { id: Int -> answer(events.getParticipateEventData()) {
            events.participateEvent(ApiModel.Companion.ParticipateEventModel(player.user_id, organiser.user_id, id, "ign", "uid", "", lc, cc, 1)) } }
        // too few coins: JoinEventActivity's codes
        assertTrue(join(paid.event_id).responseCode in listOf(497, 499))
        // The free event can be joined with no coins.
        assertTrue(join(free.event_id).isSuccessful!!)
        // sign-up and profile rewards as CoinEarnedService asks for them, then the paid join goes through
        var earned: DataResponse<CoinEarnedData>? = null
        // The callback only records a success. A failure leaves earned null, and after idleUntil
        // gives up, the paid join below fails instead.
        CoinModel().userEarnedCoin("1,2", 0, "", object : CoinModel.CoinServiceCallback {
            override fun onSuccessCoinEarned(response: DataResponse<CoinEarnedData>) { earned = response }
            override fun onFailure(error: String) {}
        })
        idleUntil { earned != null }
        // With the rewards credited, the same paid join now goes through.
        assertTrue(join(paid.event_id).isSuccessful!!)
        val coins = CoinViewModel(app)
        val history = answer(coins.getCoinHistoryData()) { coins.getCoinHistory() }.data!!
        // CoinHistoryAdapter: credDebt 0 shows a credit, anything else a debit
        assertEquals(listOf(1, 0), history.user_coin_history.map { it.credDebt }.distinct())
        // The credits must total 100.
        assertEquals(100, history.user_coin_history.filter { it.credDebt == 0 }.sumOf { it.coins })
        // single() requires exactly one debit, equal to the fee. So neither the free join nor the
        // refused paid attempt may have left a debit.
        assertEquals(paidDetails.event_fee, history.user_coin_history.single { it.credDebt == 1 }.coins)
        // The date must parse for display rather than fall back to "N/A".
        assertNotEquals("N/A", CommonMethods.getDisplayTime(history.user_coin_history[0].added_date, "dd-MMM-yyyy"))

        // Only the organiser cancels; the event's current status is sent along with the new one.
        signIn(organiser)
        assertTrue(answer(events.cancelEventData) {
            events.cancelEvent(ApiModel.Companion.CancelEventModel(organiser.user_id, free.event_id, free.event_status, Constants.EVENT_CANCEL))
        }.isSuccessful!!)
        assertEquals(Constants.EVENT_CANCEL, details(free.event_id).event_status)
    }

    @Test
    fun liveStreamPlaylistAndPinLastUntilTheStreamEnds() {
        val streamer = guest("device-live"); signIn(streamer)
        // the streamer's event starts now: the stream going live is its tournament stream
        val events = EventViewModel(app)
        val now = LocalDateTime.now()
        // The start time is now, to the minute, in English with AM/PM, so the event counts as
        // started when the stream link is made.
        val at = CommonMethods.localToUtcTimestampConverter(now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.ENGLISH))).toString()
        answer(events.createEventData) {
            events.createNewEvent(ApiModel.Companion.CreateEventModel(cc, lc, 1, streamer.user_id, 0, "Live cup", now.toLocalDate().toString(),
                "", 1, "Solo", "Classic", "", "", "", "", "", "", at))
        }
        val home = HomeViewModel(app)
        val link = answer(home.generateLinkData) {
            home.generateLink(false, ApiModel.Companion.GenerateLinkModel("${streamer.user_id}", cc, lc, streamer.user_name, "Ranked", "", 1, ""))
        }.data!!
        // The stream key identifies the stream in every later request, socket message and store
        // lookup.
        val key = link.streamkey
        // links to it reach the tournament players (DeepLinkLiveHandler), and the event shows as ongoing
        assertTrue(answer(home.videoTypeData) { home.checkVideoType(key) }.data!!.event)
        val cup = answer(events.getAllEventDataV2()) { events.getAllEventsV2(1) }.data!!.all_upcoming_event_details.single { it.event_details.event_title == "Live cup" }
        assertEquals(Constants.EVENT_ONGOING, cup.event_details.event_status)
        val viewer = guest("device-viewer"); signIn(viewer)
        val player = PlayerViewModel(app)
        // A lambda, so the same request can be sent again after the stream has ended.
        val stream = { answer(player.liveStreamDataV2) { player.getLiveStreamDataFromStreamKey(key) }!! }
        val live = stream().data!!.video_details
        assertNotEquals("N/A", CommonMethods.getDisplayTime(live.created_time, "MMM dd"))

        // the playlist the player loads, and a segment of it
        val (code, playlist) = get(live.video_link)
        assertEquals(200, code)
        // A live playlist has no ENDLIST yet.
        assertTrue(playlist.startsWith("#EXTM3U") && !playlist.contains("#EXT-X-ENDLIST"))
        // Segment names are relative, so the first .ts line is joined to the playlist's directory;
        // first() fails if the playlist lists no segment.
        val segment = get(live.video_link.substringBeforeLast('/') + "/" + playlist.lines().first { it.endsWith(".ts") })
        assertEquals(200, segment.first)
        // The segment's first byte is compared as a char code, which the ISO-8859-1 decoding in
        // get keeps equal to the byte.
        assertEquals(0x47, segment.second[0].code)

        // no pin yet: the player reads data[0] of a success only
        val pins = { answer(player.pinChatDetails) { player.getPinChatDetails(key) }!! }
        // Before any pin, the answer must not be a success.
        assertFalse(pins().isSuccessful!!)
        signIn(streamer)
        val socket = App.getInstance().socketManager
        socket.initializeSocket()
        // The socket connects with the streamer's token, so the pin and the watch-time log below
        // are sent as the streamer.
        idleUntil { socket.isConnected() }
        val model = JSONObject().put("message", "Tournament at 8").put("user_id", streamer.user_id).put("stream_key", key)
            .put("unique_id", "pin-1").put("user_image", "").put("user_name", streamer.user_name)
        socket.pinMessage(JSONObject().put("message_type", 1).put("message_model", model).put("url", streamer.user_name).put("app_type", 1).put("platform", 0))
        // viewers' watch time, as the player logs it when it closes: 2 hours
        socket.logVideoDuration(JSONObject().put("streamkey", key).put("watch_duration", 7200).put("type", 2).put("a_id", 1).put("user_id", viewer.user_id))
        signIn(viewer)
        // Socket messages are handled asynchronously, so the test waits for the pin to reach the
        // store before asking for it.
        idleUntil { servers.store.pins[key] != null }
        assertEquals("Tournament at 8", pins().data!![0].message)

        // the streamer's monetize log counts those hours on today's date
        signIn(streamer)
        val monetize = MonetizeViewModel(app)
        // Also waits until the logged watch time has reached the stream in the store.
        idleUntil { servers.store.byKey(key)!!.watchSecs > 0 }
        // Calendar.MONTH counts from 0, so for example March is 2 and is sent as 3.
        val log = answer(monetize.monetizeLogsData) { monetize.getMonetizeUserLogs(Calendar.getInstance()[Calendar.MONTH] + 1) }.data!!
        // The 7200 s logged above must show as a duration of 2.
        assertEquals(2, log.watchingData.single().duration)
        // Compared with today's day in UTC, so the check also holds near midnight local time.
        assertEquals(Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"))[Calendar.DAY_OF_MONTH], CommonMethod.getDateOfMonth(log.watchingData.single().date))
        assertEquals(2, log.earnGemstone.totalGemstone)

        // the ingest stops: the playlist is gone and the stream answers ended
        get(Constants.BASE_URL.replace("/api/", "/stub/end?streamkey=$key"))
        assertEquals(404, get(live.video_link).first)
        assertEquals(404, stream().error!!.error_code)
        // the ingest's recording then plays as a video, as long as the stream was live
        val recording = answer(player.previousEventData) { player.singleVideoDetails(live.video_id) }!!.data!!
        assertTrue(get(recording.video_link).second.contains("#EXT-X-ENDLIST"))
    }

    @Test
    fun endedGiveawayNamesItsWinnerWhoCanClaim() {
        val fan = guest("device-fan"); signIn(fan)
        // Ends two seconds from now, with the fraction rewritten to .000Z. An instant that falls
        // on a whole second prints without a fraction, and the regex then leaves it unchanged.
        val end = java.time.Instant.now().plusSeconds(2).toString().replace(Regex("\\.\\d+Z$"), ".000Z")
        // Both edits are made while holding the store's monitor, so code that synchronizes on the
        // same store sees both or neither.
        synchronized(servers.store) {
            servers.store.seed.getAsJsonArray("giveaways").add(JsonParser().parse("""{"id": 9, "giveaway_id": 9, "giveaway_title": "Flash",
                "giveaway_description": "", "giveaway_image": "", "giveaway_startdate": "2026-01-01T00:00:00.000Z", "giveaway_enddate": "$end", "giveaway_status": 1}"""))
            servers.store.coinLog.add(Coin(fan.user_id, 10, 1, "Sign up", "", 1))   // earned within its dates
        }
        val giveaways = GiveAwayViewModel(app)
        // The fan's feedback on giveaway 9 is sent first; its answer is awaited but not checked.
        answer(giveaways.giveawayFeedbackData) { giveaways.giveawayFeedback(9, 1) }
        // Sleeps past the two-second end time, so the giveaway has ended when it is listed.
        Thread.sleep(2500)
        val flash = answer(giveaways.giveAwaysData) { giveaways.getGiveAways() }.data!!.single { it.giveawayDetails.id == 9 }
        assertFalse(CommonMethods.isGiveAwayOngoing(flash.giveawayDetails.giveaway_enddate))
        assertEquals(fan.user_id, flash.selectwinner.single().user_id)
        assertEquals(0, flash.selectwinner.single().claim_status)   // 0 offers "claim reward"
    }

    @Test
    fun statsTrackerAnswersKnownPlayersAndNotFound() {
        // Collects whichever callback fires.
        val seen = ArrayList<Any>()
        val callbacks = object : AnalyticsModel.AnalyticsCallbacks {
            override fun onSuccessGames(response: AnalyticsGameResponse) { seen.add(response) }
            override fun onFailure(error: String) { seen.add(error) }
            override fun onSuccessCsGoGameResult(response: CsGoOverViewResponse) { seen.add(response) }
            override fun onSuccessApexGameResult(response: ApexLegendsOverViewResponse) { seen.add(response) }
            override fun showErrorScreen() { seen.add("not found") }
        }
        // call() clears the list, sends one request and waits; single() fails if no callback or
        // more than one fired.
        val call = { request: () -> Unit -> seen.clear(); request(); idleUntil { seen.isNotEmpty() }; seen.single() }
        val games = call { AnalyticsModel().getAnalyticsGames(callbacks) } as AnalyticsGameResponse
        // AnalyticsGameFragment lists only "CSGO" and "Apex Legends"
        assertEquals(2, games.data.count { it.game_name == "CSGO" || it.game_name == "Apex Legends" })
        val csgo = call { AnalyticsModel().getAnalyticsGamesResult(callbacks, "76561198000000001") } as CsGoOverViewResponse
        assertEquals("15320", csgo.data.segments[0].stats.kills!!.displayValue)
        // An unknown player must reach showErrorScreen, not onFailure.
        assertEquals("not found", call { AnalyticsModel().getApexGamesResult(callbacks, "nobody-here", "origin") })
    }
}
