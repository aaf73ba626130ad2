package tv.galterio.ui.player.activityV2

import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {
    private var liveStreamResponse: LiveStreamResponse? = null
    private lateinit var chatList: java.util.ArrayList<LiveChatResponse>
    private var mCastSession: CastSession? = null
    private lateinit var contributorsList: ArrayList<UserData>

    private var pinnedMessage: LiveChatResponse? = null


    override fun getContentId(): Int = R.layout.activity_live_player_v2


    /**
     * Follows the cast session lifecycle: shows progress while connecting and hands the current
     * stream to the receiver once connected.
     */
    private inner class SessionManagerListenerImpl : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) {
            val castDevice: CastDevice? = session.castDevice

            // Falls back to a generic label when the session has no device yet.
            var deviceName: String =
                if (castDevice != null) castDevice.friendlyName else "External Device"
            findViewById<ProgressBar>(R.id.pbCast).visibility = View.VISIBLE
            startCastSession("Connecting with $deviceName")
            Log.e("PlayerDemo", ":::::  onSessionStarting");
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            // Kept so the receiver's media client can be reached; onSessionEnded sets it back to
            // null.
            mCastSession = session

            findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE

            FirebaseEventLogger.getInstance().chromecastConnectEvent(this@LivePlayerActivity)

            FirebaseEventLogger.getInstance().chromecastConnectEvent()

            FirebaseEventLogger.getInstance().chromecastVidPlayEvent(this@LivePlayerActivity)

            FirebaseEventLogger.getInstance().chromecastVidPlayEvent()

            if (session.castDevice !== null) startCastSession("Connected with ${session.castDevice!!.friendlyName}")
            Log.e("PlayerDemo", ":::::  onSessionStarted");
            // Title, image and link come from liveStreamResponse, so it must be set before a
            // session can start.
            val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            movieMetadata.putString(
                MediaMetadata.KEY_TITLE, liveStreamResponse!!.video_details.video_title
            )

            val parse = Uri.parse(liveStreamResponse!!.video_details.video_image)
            movieMetadata.addImage(WebImage(parse))

            val mediaInfo = MediaInfo.Builder(liveStreamResponse!!.video_details.video_link)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("videos/mp4")
                .setMetadata(movieMetadata).build()

            val remoteMediaClient: RemoteMediaClient? =
                mCastSession!!.remoteMediaClient
            remoteMediaClient?.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).build())

            remoteMediaClient!!.approximateStreamPosition
        }

        /**
         * A failed start goes through endCastSession so the connecting state from
         * onSessionStarting does not linger.
         */
        override fun onSessionStartFailed(p0: CastSession, p1: Int) {
            endCastSession()
            Log.e("PlayerDemo", ":::::  onSessionStartFailed");
        }

        override fun onSessionEnding(p0: CastSession) {
            Log.e("PlayerDemo", ":::::  onSessionEnding");
        }

        /**
         * A resumed session only restores the connected label; the stream is not reloaded here.
         */
        override fun onSessionResumed(session: CastSession, p1: Boolean) {
            mCastSession = session

            findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE

            if (session.castDevice !== null) startCastSession("connected with ${session.castDevice!!.friendlyName}")
            Log.e("PlayerDemo", ":::::  onSessionResumed");
        }

        override fun onSessionResumeFailed(p0: CastSession, p1: Int) {
        }

        override fun onSessionSuspended(p0: CastSession, p1: Int) {
            Log.e("PlayerDemo", ":::::  onSessionSuspended");
        }

        /**
         * endCastSession runs before mCastSession is cleared, so it is called while the session
         * reference is still set.
         */
        override fun onSessionEnded(p0: CastSession, p1: Int) {
            endCastSession()
            mCastSession = null
            Log.e("PlayerDemo", ":::::  onSessionEnded");

            FirebaseEventLogger.getInstance().chromecastDisconnectEvent(this@LivePlayerActivity)

            FirebaseEventLogger.getInstance().chromecastDisconnectEvent()
        }

        override fun onSessionResuming(p0: CastSession, p1: String) {
        }
    }


    /**
     * Socket callbacks are moved onto the UI thread before touching the list or views. The
     * existing list is reused when already initialized, otherwise created. An empty input still
     * reaches setUpContributors with an empty list.
     */
    private fun onUpdateContributors(contributorList: ArrayList<ContributorData>) {
        runOnUiThread {
            if (this::contributorsList.isInitialized)
                contributorsList.clear()
            else
                contributorsList = ArrayList()

            contributorList.forEach {
                contributorsList.add(UserData(it.coins, it.user_image, it.username, false))
            }

            setUpContributors()
        }
    }

    override fun onMessageReceiver(message: MessageData) {

    }

    /**
     * A deleted message stays in chatList with del_status set to 1, so the row can render as
     * deleted. Only the first match is flagged.
     */
    override fun onMessageDeleted(messageUniqueId: String) {
        runOnUiThread {
            for (i in 0 until chatList.size) {
                if (messageUniqueId.equals(chatList[i].text_model?.unique_id)) {
                    chatList[i].text_model?.del_status = 1
                    FirebaseEventLogger.getInstance().removeChatFilter(this)
                    FirebaseEventLogger.getInstance().removeChatFilter()
                    break
                }
            }
            // The adapter is rebuilt for the current orientation even when no message matched.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setChatAdapter()
            } else {
                setChatLandAdapter()
            }
        }
    }

    /**
     * Pins arrive for every stream, so only those whose message_model.stream_key matches this
     * player's stream key are shown. org.json throws if message_model or any field read here is
     * missing.
     */
    override fun onMessagePinned(msg: JSONObject) {
        runOnUiThread {
            if (msg.getJSONObject("message_model").getString("stream_key")
                    .equals(getStreamKey())
            ) {
                FirebaseEventLogger.getInstance().pinchatFilter(this)
                FirebaseEventLogger.getInstance().pinchatFilter()


                findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.VISIBLE
                // The unpin control is shown only when the stored user id equals
                // Constants.livePlayerUserId; everyone else sees the pin read-only.
                if (Constants.livePlayerUserId == SharedPrefUtil.getInstance().userId.toInt()) {
                    findViewById<LinearLayout>(R.id.layUnpin).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layUnpin).visibility = View.GONE
                }
                // The default profile image is used both while loading and when the avatar URL
                // fails.
                Glide.with(this).load(
                    msg.getJSONObject("message_model").getString("user_image")
                ).placeholder(R.mipmap.ic_default_profile).error(R.mipmap.ic_default_profile)
                    .into(findViewById<CircleImageView>(R.id.ivUserPinned))
                findViewById<TextViewMedium>(R.id.tvPinnedUserName).text =
                    msg.getJSONObject("message_model").getString("user_name")
                findViewById<TextViewMedium>(R.id.tvPinnedUserMessage).text =
                    msg.getJSONObject("message_model").getString("message")
            }
        }
    }

    /**
     * Unpins are filtered by stream key the same way as pins, so an unpin for another stream
     * leaves this banner alone.
     */
    override fun onMessageUnPinned(msg: JSONObject) {
        runOnUiThread {
            if (msg.getJSONObject("message_model").getString("stream_key").toString()
                    .equals(getStreamKey())
            ) {

                // Clearing pinnedMessage along with the texts keeps the hidden banner from holding
                // stale content.
                pinnedMessage = null
                findViewById<TextViewMedium>(R.id.tvPinnedUserMessage).text = ""
                findViewById<TextViewMedium>(R.id.tvPinnedUserName).text = ""
                findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.GONE
            }
        }
    }

    override fun onTournamentMessageReceiver(message: EventMessageData) {
    }

    override fun onError(error: String) {
    }

    override fun onConnect() {

    }

    override fun onDisconnect() {

    }


    override fun onPositiveButtonClick(dialogCode: Int) {

    }


    data class OptionsModel(
        val image: Int, val text: String
    )
}
