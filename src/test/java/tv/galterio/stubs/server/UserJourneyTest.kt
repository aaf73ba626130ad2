/*
 * Drives the app's own ViewModels and socket manager step by step against StubServers, which are
 * started once for the class on the ports taken from the app's base and socket URLs. Each step
 * passes a ViewModel's LiveData and the call that fills it to answer, then asserts on the response
 * it returns. State carries between steps through the SharedPrefUtil singleton: whichever login
 * was last given to saveLoginData decides whose user id and auth token later calls read, so the
 * test switches it between streamer and viewer. The anonymous id seeds the phone, email, password
 * and titles. Socket callbacks collect into lists that the test reads after waiting with
 * idleUntil.
 */
package tv.galterio.stubs.server

import android.provider.Settings
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.features.posts.mvvm.PostViewModel
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.io.File
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import tv.galterio.start.idleUntil
import tv.galterio.start.answer

/**
 * One user's way through the app's own ViewModels against the server stand-ins: anonymous start,
 * a streamer registered by phone and OTP, the viewer registered and logged in by email, follow,
 * go live, watch, chat over the socket, donate coins and post.
 */
@RunWith(RobolectricTestRunner::class)
class UserJourneyTest {

    /**
     * One set of servers serves every test in the class: it is started before the first test and
     * stopped after the last.
     */
    companion object {
        private lateinit var servers: StubServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = StubServers().start(URI(Constants.BASE_URL).port, URI(Constants.SOCKET_URL).port)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
        }
    }

    /**
     * Both are getters, so each use reads the current application and preference instance rather
     * than one captured at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = SharedPrefUtil.getInstance()

    /**
     * Builds the stub's OTP lookup by putting "/stub/otp?phone=" in place of "/api/" in the base
     * URL, then reads the "otp" string from the JSON it returns. The phone is URL-encoded so its
     * "+" reaches the server as a plus and not as a space: "+919000000005" is sent as
     * "%2B919000000005".
     */
    private fun otpOf(phone: String): String {
        val url = URL(Constants.BASE_URL.replace("/api/", "/stub/otp?phone=") + URLEncoder.encode(phone, "UTF-8"))
        return JsonParser().parse(url.readText()).asJsonObject.get("otp").asString
    }

    /**
     * Only the live count and the V2 chat message callbacks record anything. Copy-on-write lists
     * let adds from whichever thread runs the callbacks proceed while the test iterates them
     * inside idleUntil.
     */
    private class SocketEvents : SocketManager.SocketCallback {
        val counts = CopyOnWriteArrayList<Pair<Int, String>>()
        val messages = CopyOnWriteArrayList<LiveChatResponse>()
        override fun onConnect() {}
        override fun onDisconnect() {}
        override fun onError(error: String) {}
        override fun onMessageReceiver(message: MessageData) {}
        override fun onMessageReceiverV2(message: LiveChatResponse) { messages.add(message) }
        override fun onTournamentMessageReceiver(message: EventMessageData) {}
        override fun liveCountReceived(liveCount: Int, streamKey: String) { counts.add(liveCount to streamKey) }
        override fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {}
        override fun onMessageDeleted(messageUniqueId: String) {}
        override fun onMessagePinned(msg: JSONObject) {}
        override fun onMessageUnPinned(msg: JSONObject) {}
    }

    @Test
    fun anonymousUserRegistersFollowsWatchesChatsDonatesAndPosts() {
        val auth = AuthViewModel(app)
        val cc = CommonMethods.getCountryCode()
        val lc = CommonMethods.getLanguageCode()
        // a device always has an ANDROID_ID (the email registration sends it); Robolectric starts without one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1c0de5a11ce5e1")

        // ---- anonymous start: the id that every later call carries
        val anon = answer(auth.getAnonymousUserData()) { auth.anonymousUser(cc, "0.62.1") }
        // The server hands out the id. The assertion that follows requires it to be positive.
        val aId = anon.data!!.aId
        assertTrue(aId > 0)
        prefs.anonymousId = aId

        // ---- a streamer registers by phone: OTP, verify, complete the registration
        val phone = "+91" + (9000000000L + aId)
        assertTrue(answer(auth.registerNumberData) { auth.registerPhoneNumber(phone, aId) }.isSuccessful!!)
        // The code has to be read from the stub after the number is registered and before it is
        // verified, because verification checks it.
        val otp = otpOf(phone)
        assertTrue(answer(auth.verifyRegisterOtpData) { auth.verifyRegisterOtpCode(aId, phone, otp, Constants.source, Constants.medium) }.isSuccessful!!)
        // The streamer's login data is kept in a local only. It is not saved to preferences until
        // the streamer goes live.
        val streamer = answer(auth.registeredManuallyData) {
            auth.registeredManually(ApiModel.Companion.RegisterManuallyModel(cc, lc, phone, aId, "", "maker", "model", "0.62.1", 2, "35", "A", 3, ""))
        }.data!!
        assertNotEquals("", streamer.access_token)

        // ---- the viewer registers and logs in by email
        val email = "viewer$aId@example.org"
        val password = "pw-$aId"
        val registered = answer(auth.registerData) { auth.registerUser(email, password, aId, "0.62.1") }
        assertTrue(registered.isSuccessful!!)
        val login = answer(auth.loginData) {
            auth.loginThroughEmail(ApiModel.Companion.LoginThroughEmailModel(cc, lc, "$aId", password, email))
        }
        // Login must succeed and report the email as verified. Without that, later calls made as
        // the viewer would not match a usable account.
        assertTrue(login.isSuccessful!! && login.data!!.email_verified)
        val viewer = login.data!!
        // Login has to return the account that was just registered, and that account must not be
        // the phone-registered streamer.
        assertEquals(registered.data!!.user_id, viewer.user_id)
        assertNotEquals(streamer.user_id, viewer.user_id)
        // From here on, prefs.userId and the auth token belong to the viewer.
        prefs.saveLoginData(viewer)

        // ---- follow: the streamer's follower count goes up by one
        val profiles = ProfileViewModel(app)
        // The profile is read as the viewer, so isfollow describes the viewer's relation to the
        // streamer, both before and after the follow.
        val before = answer(profiles.getStreamerProfileData()) { profiles.getStreamerProfile("${streamer.user_id}", prefs.userId) }.data!!
        val follow = answer(profiles.getFollowUnfollowData()) {
            profiles.followUnfollow(ApiModel.Companion.FollowUnFollowModel(viewer.user_id, streamer.user_id, Constants.DO_FOLLOW))
        }
        assertTrue(follow.isSuccessful!!)
        val after = answer(profiles.getStreamerProfileData()) { profiles.getStreamerProfile("${streamer.user_id}", prefs.userId) }.data!!
        // The count must rise by exactly one. A duplicated or missing follow fails here.
        assertEquals(before.followers_count + 1, after.followers_count)
        assertTrue(after.isfollow && !before.isfollow)

        // ---- the streamer goes live: the call behind the go-live dialog makes the stream key
        prefs.saveLoginData(streamer)
        val title = "Ranked grind $aId"
        val home = HomeViewModel(app)
        val link = answer(home.generateLinkData) {
            home.generateLink(false, ApiModel.Companion.GenerateLinkModel("${streamer.user_id}", cc, lc, streamer.user_name, title, "desc", 1, ""))
        }
        assertTrue(link.isSuccessful!!)
        val streamKey = link.data!!.streamkey
        // The share link has to end with the key the stream is then looked up by.
        assertTrue(link.data!!.link.endsWith(streamKey))

        // ---- the viewer watches that stream and is counted
        prefs.saveLoginData(viewer)
        val player = PlayerViewModel(app)
        // The LiveData value is nullable, hence the !!. The call looks the stream up by key alone.
        val stream = answer(player.liveStreamDataV2) { player.getLiveStreamDataFromStreamKey(streamKey) }!!
        assertTrue(stream.isSuccessful!!)
        assertNotEquals(404, stream.error!!.error_code)   // the live screen reads this on success
        assertEquals(streamKey, stream.data!!.video_details.streamkey)
        assertEquals(title, stream.data!!.video_details.video_title)
        assertEquals(streamer.user_id, stream.data!!.user_details.user_id)
        // The stream's user details carry the follower count after the follow, so the follow is
        // seen by this endpoint too.
        assertEquals(after.followers_count, stream.data!!.user_details.followers)

        // Callbacks are registered before the socket starts, and watching is only logged once
        // idleUntil has seen the connection.
        val socket = App.getInstance().socketManager
        val events = SocketEvents()
        socket.register(events)
        socket.initializeSocket()
        idleUntil { socket.isConnected() }
        assertTrue(socket.isConnected())
        // The watch event carries the stream key and both ids. The server is expected to answer
        // with a live count of 1 for that key.
        socket.logWatchingVideo(JSONObject().put("streamkey", streamKey).put("a_id", aId).put("user_id", viewer.user_id)
            .put("type", 2).put("dev_type", 1).put("cc", cc).put("lc", lc))
        // The assertion's message prints every count received, which shows what arrived if the
        // pair is missing.
        idleUntil { (1 to streamKey) in events.counts }
        assertTrue(events.counts.toString(), (1 to streamKey) in events.counts)
        // The REST count has to agree with the count pushed over the socket.
        assertEquals(1, answer(player.watchingLiveData) { player.getWatchingLiveCount(streamKey) }!!.data!!.total_watching)

        // ---- chat: the message goes out over the socket and comes back, and stays in the stream's chat
        val text = "gg from ${viewer.user_name}"
        // The chat text travels twice: as "message" on the outer object and inside the nested
        // message_model. The echo is matched on text_model.message. unique_id is derived from aId,
        // for example "u5".
        val model = JSONObject().put("user_name", viewer.user_name).put("stream_key", streamKey).put("user_image", "")
            .put("message", text).put("unique_id", "u$aId").put("user_id", viewer.user_id)
        socket.sendMessage(JSONObject().put("username", viewer.user_name).put("skey", streamKey).put("event", 0).put("del_status", 0)
            .put("message", text).put("cheered_id", 0).put("cheered_name", "name").put("image", "").put("url", "")
            .put("user_id", viewer.user_id).put("message_type", 1).put("message_model", model).put("platform", 0).put("app_type", 0))
        // Waits for any echo with this exact text. single then requires there to be only one, so a
        // duplicated echo fails.
        idleUntil { events.messages.any { it.text_model?.message == text } }
        val echoed = events.messages.single { it.text_model?.message == text }.text_model!!
        assertEquals(viewer.user_id, echoed.user_id)
        assertEquals(streamKey, echoed.stream_key)
        // Chat history is fetched over REST, which shows that the socket message was stored and
        // not only relayed.
        val history = answer(player.liveChatDataV2) { player.getLiveChatV2(streamKey) }!!
        assertTrue(history.data!!.any { it.text_model?.message == text })
        // The callbacks are unregistered and the socket stopped, so later steps and tests get no
        // socket events.
        socket.unRegister(events)
        socket.stopSocket()

        // ---- donate: claim support coins, send a coin pack to the streamer, both wallets move by its size
        val coins = CoinViewModel(app)
        // The lambda re-reads prefs.authToken on each call, so it returns the wallet of whoever's
        // login is saved at that moment.
        val wallet = { answer(coins.getWalletData()) { coins.getWallet(ApiModel.Companion.WalletModel(prefs.authToken, lc, cc)) }.data!!.total_coins }
        val start = wallet()
        assertTrue(answer(coins.getCoinSupportData()) {
            coins.coinSupport(ApiModel.Companion.CoinSupportModel(cc, lc, 1, prefs.authToken, "", "", true, 1))
        }.isSuccessful!!)
        val funded = wallet()
        // Claiming support coins must raise the viewer's balance, so there is something to donate.
        assertTrue(funded > start)
        // Picks the largest pack the viewer can afford, using coin_name as its size: with packs of
        // 10, 50 and 100 and 60 coins funded, it takes 50. The !! fails if no pack fits.
        val pack = answer(coins.getStickersData()) { coins.getStickers() }.data!!.coinAmont.filter { it.coin_name <= funded }.maxByOrNull { it.coin_name }!!
        val donated = answer(coins.getDonateCoinData()) {
            coins.donateCoin(ApiModel.Companion.DonateCoinsModel(prefs.userId, prefs.authToken, streamKey, "${streamer.user_id}", "${pack.id}", lc, cc))
        }
        assertTrue(donated.isSuccessful!!)
        // The contributor list must hold one entry for the viewer, with exactly the pack's coins.
        assertEquals(pack.coin_name, donated.data!!.newList.single { it.username == viewer.user_name }.coins)
        // The viewer's balance falls by the pack size, and the streamer's balance, read after
        // switching logins, equals the pack exactly. The viewer's login is then restored for
        // posting.
        assertEquals(funded - pack.coin_name, wallet())
        prefs.saveLoginData(streamer)
        assertEquals(pack.coin_name, wallet())
        prefs.saveLoginData(viewer)

        // ---- post: an image post with a title shows in the viewer's post list
        val posts = PostViewModel(app)
        // A three-byte file in the app's cache directory is passed by path as the post's image.
        val image = File(app.cacheDir, "journey.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val postTitle = "Clutch moment in $title"
        assertTrue(answer(posts.postImageData) { posts.postImage(postTitle, image.path) }.isSuccessful!!)
        // Page 1 of the viewer's posts must hold exactly one post, the one just made, as single
        // checks.
        val list = answer(posts.postListData) { posts.getPostList(1, viewer.user_id) }.data!!.post_list!!
        assertEquals(postTitle, list.single().post_title)
        assertEquals(viewer.user_id, list.single().user_id)
    }
}
