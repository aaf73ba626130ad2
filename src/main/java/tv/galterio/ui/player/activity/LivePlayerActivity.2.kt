/*
 * Backs a live-stream player screen, covering its live badge, its cheer cooldown, its viewer-count
 * polling, the JSON payloads for chat text, stickers and cheers, the follow toggle and the
 * view-model observers. Payload builders read userName, skey, url, streamKey and the saved user
 * image and id, so those values must be set before messages are built. Follow changes wait until
 * liveStreamResponse has arrived and then update it, the saved following total and the followers
 * label together. Results from the view model reach the screen only through the observers
 * registered in getMVVMObserver.
 */
package tv.galterio.ui.player.activity

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class LivePlayerActivity : LivePlayerBaseActivity(),
    SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {
    private lateinit var viewModel: PlayerViewModel
    /**
     * Public flag for the cheer cooldown: setCheerOnHold sets it to false and the timer's onFinish
     * sets it back to true.
     */
    var canSendCheers: Boolean = true
    /**
     * Assigned only in setCheerOnHold; reading it before the first hold throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timer: CountDownTimer
    private var liveStreamResponse: LiveStreamResponse? = null
    private var fromDeepLink: Boolean = false
    private var isFollowing: Boolean = false
    /**
     * Bound to the main looper, so delayed posts for viewer polling run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Hides the bottom bar and puts the plain send icon on ivSend.
     */
    private fun setLivePlayerWithoutCheers() {
        findViewById<LinearLayout>(R.id.layBottom).visibility = View.GONE
        findViewById<ImageView>(R.id.ivSend).setImageResource(R.drawable.ic_send)
    }

    /**
     * Requests the count now and posts this activity, as a Runnable, to run after 5000 ms.
     */
    private fun getLiveViewersCount() {
        viewModel.getWatchingLiveCount(streamKey)
        mainHandler.postDelayed(this, 5000)
    }

    /**
     * Each saved value 0, 1 or 2 shows exactly one of the three live indicators and hides the
     * other two; any other value leaves their visibility unchanged, and lookup failures are only
     * printed.
     */
    private fun setLiveBackground() {
        try {
            when (SharedPrefUtil.instance.liveBackColor) {
                0 -> {
                    findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layRedDot).visibility = View.GONE
                    findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.GONE
                }

                1 -> {
                    findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layRedDot).visibility = View.GONE
                    findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.VISIBLE
                }

                2 -> {
                    findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layRedDot).visibility = View.VISIBLE
                    findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Polls the live viewer count every five seconds
    private val viewersRunnable = Runnable {
        viewModel.getWatchingLiveCount(streamKey)
        mainHandler.postDelayed(this, 5000)
    }

    /**
     * timerTick is in milliseconds, and 0 means the default 30000 ms hold. For example, 12000.0
     * gives a 12 s countdown, while 0.6 truncates to 0 and also falls back to 30000.
     */
    private fun setCheerOnHold(timerTick: Double) {
        findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility = View.VISIBLE
        var onHoldTime = 30000L
        if (timerTick.toInt() != 0) onHoldTime = timerTick.toLong()
        this.timer = object : CountDownTimer(onHoldTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division yields whole seconds left, so 29999 ms shows as 29 against a
                // maximum of 30.0 for the default hold.
                val finishTime = millisUntilFinished / 1000
                findViewById<CircularProgressIndicator>(R.id.circularProgress)
                    .setCurrentProgress(finishTime.toDouble())
                findViewById<CircularProgressIndicator>(R.id.circularProgress)
                    .setMaxProgress(onHoldTime.toDouble() / 1000.00)
            }

            // Ends the cooldown and refreshes the send icon after the flag has changed.
            override fun onFinish() {
                canSendCheers = true
                findViewById<ImageView>(R.id.ivSend).setImageResource(getCheersIcon())
            }
        }
        timer.start()
        // The flag is cleared before the icon is refreshed, so getCheersIcon is read after the new
        // state is in place.
        canSendCheers = false
        findViewById<ImageView>(R.id.ivSend).setImageResource(getCheersIcon())
    }

    //Socket Data
    private val messageJSON = JSONObject()
    private var userName = ""
    private var skey = ""
    private var url = ""

    /**
     * Builds the basic envelope without message_type or message_model; user_id is stored as
     * SharedPrefUtil holds it.
     */
    fun getMessageJSON(message: String): JSONObject {
        messageJSON.put("username", userName)
        messageJSON.put("skey", skey)
        messageJSON.put("event", 0)
        messageJSON.put("message", message)
        messageJSON.put("cheered_id", 0)
        messageJSON.put("cheered_name", "name")
        messageJSON.put("image", SharedPrefUtil.instance.image)
        messageJSON.put("url", url)
        messageJSON.put("user_id", SharedPrefUtil.instance.userId)
        return messageJSON
    }

    /**
     * Builds the text envelope with message_type 1 and a nested model from getMessageJSONV2;
     * user_id is converted with toInt() here, unlike in the sticker and cheer envelopes.
     */
    private fun getTextMessageJSON(message: String): JSONObject {
        val messageJSON = JSONObject()
        messageJSON.put("username", userName)
        messageJSON.put("skey", skey)
        messageJSON.put("event", 0)
        messageJSON.put("message", message)
        messageJSON.put("cheered_id", 0)
        messageJSON.put("cheered_name", "name")
        messageJSON.put("image", SharedPrefUtil.instance.image)
        messageJSON.put("url", url)
        messageJSON.put("user_id", SharedPrefUtil.instance.userId.toInt())
        // The nested model below differs by type, and the receiver tells text, cheer and sticker
        // apart by this value.
        messageJSON.put("message_type", 1) //1:text,2:cheer,3:sticker,
        messageJSON.put("message_model", getMessageJSONV2(message))
        messageJSON.put("platform", 1)
        messageJSON.put("app_type", 0)
        return messageJSON
    }

    /**
     * Builds the sticker envelope with message_type 3. Here "url" carries the sticker image rather
     * than the url field, and "message" is a fixed placeholder.
     */
    private fun getStickerMessageJSON(imageId: Int, image: String): JSONObject {
        val messageJSON = JSONObject()
        messageJSON.put("username", userName)
        messageJSON.put("skey", skey)
        messageJSON.put("event", 0)
        messageJSON.put("message", "message")
        messageJSON.put("cheered_id", 0)
        messageJSON.put("cheered_name", "name")
        messageJSON.put("image", SharedPrefUtil.instance.image)
        messageJSON.put("url", image)
        messageJSON.put("user_id", SharedPrefUtil.instance.userId)
        messageJSON.put("message_type", 3) //1:text,2:cheer,3:sticker,
        messageJSON.put("message_model", getStickerJSON(imageId, image))
        messageJSON.put("platform", 1)
        messageJSON.put("app_type", 0)
        return messageJSON
    }

    /**
     * Builds the cheer envelope with message_type 2, where cheered_id and cheered_name name the
     * target and the nested model comes from getCheerJSON.
     */
    private fun getCheerMessageJSON(cheerId: Int, cheeredName: String): JSONObject {
        val messageJSON = JSONObject()
        messageJSON.put("username", userName)
        messageJSON.put("skey", skey)
        messageJSON.put("event", 0)
        messageJSON.put("message", "message")
        messageJSON.put("cheered_id", cheerId)
        messageJSON.put("cheered_name", cheeredName)
        messageJSON.put("image", SharedPrefUtil.instance.image)
        messageJSON.put("url", url)
        messageJSON.put("user_id", SharedPrefUtil.instance.userId)
        messageJSON.put("message_type", 2) //1:text,2:cheer,3:sticker,
        messageJSON.put("message_model", getCheerJSON(cheerId, cheeredName))
        messageJSON.put("platform", 1)
        messageJSON.put("app_type", 0)
        return messageJSON
    }

    /**
     * Builds the nested text model keyed by stream_key, not skey, with user_id converted to Int.
     */
    private fun getMessageJSONV2(message: String): JSONObject {
        val jsonMessage = JSONObject()
        jsonMessage.put("user_name", userName)
        jsonMessage.put("stream_key", streamKey)
        jsonMessage.put("user_image", SharedPrefUtil.instance.image)
        jsonMessage.put("message", message)
        jsonMessage.put("user_id", SharedPrefUtil.instance.userId.toInt())
        return jsonMessage
    }

    /**
     * Builds the nested sticker model carrying both the sticker id and its URL.
     */
    private fun getStickerJSON(imageId: Int, image: String): JSONObject {
        val jsonMessage = JSONObject()
        jsonMessage.put("user_name", userName)
        jsonMessage.put("stream_key", streamKey)
        jsonMessage.put("user_image", SharedPrefUtil.instance.image)
        jsonMessage.put("sticker_id", imageId)
        jsonMessage.put("sticker_url", image)
        jsonMessage.put("user_id", SharedPrefUtil.instance.userId)
        return jsonMessage
    }

    /**
     * Builds the nested cheer model, with to_user_id as the cheered user and the localized
     * "cheered" string as its text.
     */
    fun getCheerJSON(cheerId: Int, cheeredName: String): JSONObject {
        val cheers = JSONObject()
        cheers.put("user_id", SharedPrefUtil.instance.userId)
        cheers.put("stream_key", streamKey)
        cheers.put("user_image", SharedPrefUtil.instance.image)
        cheers.put("user_name", userName)
        cheers.put("to_user_id", cheerId)
        cheers.put("cheered_person_name", cheeredName)
        cheers.put("event_id", 0)
        cheers.put("message", getString(R.string.cheered))
        return cheers
    }


    /**
     * Shows the progress indicator before requesting stream data for streamKey, and the reply
     * comes back through the view model's LiveData.
     */
    private fun getLiveEvent() {
        CommonMethods.showProgress(this)
        if (fromDeepLink) viewModel.getLiveStreamDataFromStreamKey(streamKey)
        else viewModel.getLiveStreamDataFromStreamKey(streamKey)
    }


    /**
     * DO_FOLLOW adds one to the saved following total; any other value subtracts one unless the
     * total is already 0, so 0 stays 0.
     */
    private fun updateFollowingCount(adding: String) {
        val totalFollowing = SharedPrefUtil.instance.following
        if (adding == Constants.DO_FOLLOW) {
            SharedPrefUtil.instance.following = totalFollowing + 1
        } else {
            if (totalFollowing > 0) SharedPrefUtil.instance.following = totalFollowing - 1
        }
    }

    /**
     * Retries every 200 ms until liveStreamResponse is set, then flips isfollow. Both branches
     * adjust followers and the saved following total by one in opposite directions and mirror the
     * new state into isFollowing.
     */
    private fun updateFollowChanged() {
        if (liveStreamResponse == null) {
            // The no-argument Handler posts to the looper of the calling thread.
            Handler().postDelayed({ updateFollowChanged() }, 200)
        } else {
            if (liveStreamResponse!!.user_details.isfollow) {
                FirebaseEventLogger.getInstance().unfollowEvent(this)
                FirebaseEventLogger.getInstance().unfollowEventUX()
                liveStreamResponse!!.user_details.followers =
                    liveStreamResponse!!.user_details.followers - 1
                updateFollowingCount(Constants.DO_UNFOLLOW)
                liveStreamResponse!!.user_details.isfollow =
                    !liveStreamResponse!!.user_details.isfollow
                isFollowing = liveStreamResponse!!.user_details.isfollow
            } else {
                val userId = liveStreamResponse!!.user_details.user_id
                // A user_id of 0 skips the personalization visit count.
                if (userId != 0) PersonalizeHelper(this).increaseStreamerVisit(userId)
                FirebaseEventLogger.getInstance().followEvent(this)
                FirebaseEventLogger.getInstance().followEventUX()
                liveStreamResponse!!.user_details.followers =
                    liveStreamResponse!!.user_details.followers + 1
                updateFollowingCount(Constants.DO_FOLLOW)
                liveStreamResponse!!.user_details.isfollow =
                    !liveStreamResponse!!.user_details.isfollow
                isFollowing = liveStreamResponse!!.user_details.isfollow
            }
            // Views are null-checked because this layout may lack them, and updateFollowButtonView
            // runs only when tvFollowers exists.
            if (findViewById<ProgressBar>(R.id.pbFollow) != null)
                findViewById<ProgressBar>(R.id.pbFollow).visibility = View.GONE
            if (findViewById<TextViewMedium>(R.id.tvFollowers) != null) {
                // The plural label applies only above 1, so counts of 0 and 1 both use the
                // singular "follower".
                findViewById<TextViewMedium>(R.id.tvFollowers).text =
                    if (liveStreamResponse!!.user_details.followers > 1) CommonMethod.getCountDisplay(
                        liveStreamResponse!!.user_details.followers
                    ) + " " + getString(
                        R.string.followers
                    )
                    else CommonMethod.getCountDisplay(liveStreamResponse!!.user_details.followers) + " " + getString(
                        R.string.follower
                    )
                updateFollowButtonView()
            }
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle and hands the value to a handler along
     * with the activity. liveStreamData gets two observers, so both onLiveStream and
     * onLiveStreamUpdate receive each value.
     */
    private fun getMVVMObserver() {
        viewModel.recommendedData.observe(this) { t -> onRecommendedData(this, t) }
        viewModel.likeStreamData.observe(this) { t -> onLikeStream(this, t) }
        viewModel.liveChatDataV2.observe(this) { t -> onLiveChat(this, t) }
        viewModel.liveStreamDataV2.observe(this) { t -> onLiveStreamV2(this, t) }
        viewModel.liveStreamData.observe(this) { t -> onLiveStream(this, t) }
        viewModel.followUnfollowData.observe(this) { t -> onFollowUnfollow(this, t) }
        viewModel.liveStreamData.observe(this) { t -> onLiveStreamUpdate(this, t) }
        viewModel.liveEventData.observe(this) { t -> onLiveEvent(this, t) }
        viewModel.watchingLiveData.observe(this) { t -> onWatchingLive(this, t) }
        viewModel.liveEventDeepLinkData.observe(this) { t -> onLiveEventDeepLink(this, t) }
        viewModel.participantData.observe(this) { t -> onParticipants(this, t) }
    }

}
