/*
 * Plays a live stream while following Cast sessions and the stream's socket chat.
 * SessionManagerListenerImpl stores the current CastSession in mCastSession and toggles the pbCast
 * progress bar. When a session starts, it sends the stream's title, image and link from
 * liveStreamResponse to the receiver. handleChatMessage keeps only messages whose stream key
 * matches streamKey, appends them to chatList and refreshes the portrait or landscape chat view.
 * It then passes the message's event id to updateCheersCount, which raises the cheer tally of
 * matching entries in participantsList.
 */
package tv.galterio.ui.player.activity

import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.images.WebImage
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.model.EventMessageData
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.FirebaseEventLogger

/**
 * Most socket, dialog and menu callbacks declared here have empty bodies, so those events are
 * accepted and ignored by this activity.
 */
class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {

    /**
     * Stays null until filled elsewhere; updateCheersCount does nothing while it is null or empty,
     * but each element it reaches must be non-null.
     */
    private var participantsList: ArrayList<ParticipantData?>? = null
    /**
     * Only touched after an isInitialized check, so chat messages arriving before the adapter
     * exists are still stored in chatList.
     */
    private lateinit var chatAdapter: LiveChatAdapter
    /**
     * Must be assigned before the first chat message arrives, since handleChatMessage and
     * scrollChatToEnd read it without a check.
     */
    private lateinit var chatList: ArrayList<LiveChatResponse?>
    private var liveStreamResponse: LiveStreamResponse? = null

    /**
     * Set on start or resume and cleared on end, so a non-null value means a session is connected.
     */
    private var mCastSession: CastSession? = null


    override fun onMessageReceiver(message: MessageData) {}

    override fun onTournamentMessageReceiver(message: EventMessageData) {}

    override fun onStickerTransactionSuccess(value: Int, url: String) {}

    override fun onCoinTransactionSuccess(value: Int, url: String, contributorList: List<ContributorData?>) {}

    override fun onUpdateContributors(contributorList: ArrayList<ContributorData?>) {}

    override fun onMessagePinned(msg: JSONObject) {}

    override fun onMessageUnPinned(msg: JSONObject) {}

    override fun liveCountReceived(liveCount: Int, streamKey: String) {}

    override fun onMessageDeleted(messageUniqueId: String) {}

    /**
     * Registered with the Cast session manager (outside what is shown here), which calls these
     * methods as a session moves through its lifecycle.
     */
    private inner class SessionManagerListenerImpl : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) {
            // Falls back to a fixed label when the session has no device yet.
            val name = if (session.castDevice != null) session.castDevice!!.friendlyName else "External Device"
            findViewById<ProgressBar>(R.id.pbCast).visibility = View.VISIBLE
            startCastSession("Connecting with $name")
            Log.e("PlayerDemo", ":::::  onSessionStarting")
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            endCastSession()
            Log.e("PlayerDemo", ":::::  onSessionStartFailed")
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            mCastSession = session
            findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE
            FirebaseEventLogger.getInstance()?.chromecastConnectEvent(this@LivePlayerActivity)
            FirebaseEventLogger.getInstance()?.chromecastConnectEvent()
            FirebaseEventLogger.getInstance()?.chromecastVidPlayEvent(this@LivePlayerActivity)
            FirebaseEventLogger.getInstance()?.chromecastVidPlayEvent()
            // Skips the status text when no device is attached, leaving the earlier "Connecting"
            // text in place.
            if (session.castDevice != null) startCastSession("Connected with ${session.castDevice!!.friendlyName}")
            Log.e("PlayerDemo", ":::::  onSessionStarted")
            val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            // Requires liveStreamResponse to be set before a session starts; a null value throws
            // here.
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, liveStreamResponse!!.video_details.video_title)
            mediaMetadata.addImage(WebImage(Uri.parse(liveStreamResponse!!.video_details.video_image)))
            // The stream link is sent as live content, so the receiver does not treat it as a
            // fixed-length video.
            val mediaInfo = MediaInfo.Builder(liveStreamResponse!!.video_details.video_link)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType("video/mp4")
                .setMetadata(mediaMetadata)
                .build()
            val remoteMediaClient = mCastSession!!.remoteMediaClient
            remoteMediaClient?.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).build())
            remoteMediaClient!!.approximateStreamPosition
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {}

        override fun onSessionEnded(session: CastSession, error: Int) {
            // Ends the UI state before the session reference is dropped, matching the handling on
            // a failed start.
            endCastSession()
            mCastSession = null
            Log.e("PlayerDemo", ":::::  onSessionEnded")
            FirebaseEventLogger.getInstance()?.chromecastDisconnectEvent(this@LivePlayerActivity)
            FirebaseEventLogger.getInstance()?.chromecastDisconnectEvent()
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            mCastSession = session
            findViewById<ProgressBar>(R.id.pbCast).visibility = View.GONE
            if (session.castDevice != null) startCastSession("connected with ${session.castDevice!!.friendlyName}")
            Log.e("PlayerDemo", ":::::  onSessionResumed")
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            Log.e("PlayerDemo", ":::::  onSessionSuspended")
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {}

        override fun onSessionEnding(session: CastSession) {
            Log.e("PlayerDemo", ":::::  onSessionEnding")
        }
    }

    override fun onPositiveButtonClick(dialogCode: Int) {}

    override fun onConnect() {}

    override fun onError(error: String) {}

    override fun onDisconnect() {}

    private fun onReportOptionClick() {}

    override fun getContentId(): Int {
        return R.layout.activity_live_player
    }

    // Adds a socket chat message to the list when it belongs to the stream being watched
    private fun handleChatMessage(message: LiveChatResponse) {
        // For any message_type other than 1, 2 or 3, key keeps this initial value, so the message
        // is stored only if streamKey equals it.
        var key = ""
        var eventId = 0
        when (message.message_type) {
            1 -> key = message.text_model!!.stream_key
            // Only cheer messages carry an event id; the other types leave eventId at 0.
            2 -> {
                eventId = message.cheer_model!!.event_id
                key = message.cheer_model!!.stream_key
            }
            3 -> key = message.sticker_model!!.stream_key
        }
        // Messages for other streams on the same socket are dropped here.
        if (streamKey == key) {
            chatList.add(message)
            // Portrait updates the existing adapter one row at a time, while landscape rebuilds
            // its adapter through setChatLandAdapter.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (::chatAdapter.isInitialized) {
                    chatAdapter.notifyItemInserted(chatList.size - 1)
                    // The 200 ms delay lets the RecyclerView lay out the new row before scrolling
                    // to it.
                    Handler().postDelayed({ scrollChatToEnd() }, 200)
                }
            } else {
                setChatLandAdapter()
            }
            // Runs for every accepted message, so a non-cheer message passes 0 and raises the
            // count of any participant whose id is 0.
            updateCheersCount(eventId)
        }
    }


    private fun scrollChatToEnd() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvLivePlayer)
        // Always called after an append, so chatList holds at least one item and the target index
        // is its last position.
        recyclerView.scrollToPosition(chatList.size - 1)
    }

    private fun updateCheersCount(eventParticipantId: Int) {
        if (participantsList != null && participantsList!!.isNotEmpty()) {
            // Every matching entry is updated, not just the first. For example, with ids [5, 7, 5]
            // and eventParticipantId 5, both entries with id 5 gain one cheer.
            for (i in participantsList!!.indices) {
                if (participantsList!![i]!!.participant_user_id == eventParticipantId) {
                    participantsList!![i]!!.cheersCount += 1
                }
            }
        }
    }
}
