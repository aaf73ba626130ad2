package tv.galterio.ui.player.activityV2

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.images.WebImage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.player.adapter.CheerParticipantAdapter
import tv.galterio.ui.player.adapter.LiveChatAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.DeleteMessageDialog
import tv.galterio.ui.player.dialog.MessageOptionsDialog
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.dialog.TimeOutOptionsDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import java.util.ArrayList

class LivePlayerActivity : LivePlayerBaseActivity(),
    SocketManager.SocketCallback, Runnable, PlayerMenuDialog.DialogCallback,
    AppDialogInterface.BaseDialogCallback, SendCoinStickersDialog.CoinDialogCallback {

    
    private lateinit var viewModel: PlayerViewModel
    private var liveStreamResponse: LiveStreamResponse? = null
    private lateinit var chatList: ArrayList<LiveChatResponse>
    private lateinit var chatAdapter: LiveChatAdapter
    private var timeOutValue: Int = 0
    private var timedOutUserId: Int = 0
    var pinnedMessage: LiveChatResponse? = null
    
    
    private lateinit var mCoinViewModel: CoinViewModel
    private var currentPages: Int = 0
    
    private var mCastSession: CastSession? = null
    
    private var sheetBehavior: BottomSheetBehavior<LinearLayout> = BottomSheetBehavior()

    /**
     * Needs a loaded liveStreamResponse and an open cast session, or !! throws. If
     * remoteMediaClient is null, nothing is loaded.
     */
    private fun loadVideoMediaForCast() {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        movieMetadata.putString(MediaMetadata.KEY_TITLE, liveStreamResponse!!.video_details.video_title)

        movieMetadata.addImage(WebImage(Uri.parse(liveStreamResponse!!.video_details.video_image)))

        val mediaInfo = MediaInfo.Builder(liveStreamResponse!!.video_details.video_link)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("videos/mp4")
            .setMetadata(movieMetadata)
            .build()

        val remoteMediaClient = mCastSession!!.remoteMediaClient
        remoteMediaClient?.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).build())
    }

    private fun getRecommendedVideos() {
        viewModel.getVideoRecommendations(getStreamKey())
    }

    private fun toggleLikeCount() {
        if (liveStreamResponse != null) {
            if (liveStreamResponse!!.video_details.isLike) {
                // isLike is read as the new state, so a like adds one and an unlike removes one.
                liveStreamResponse!!.video_details.likeCount++
            } else {
                liveStreamResponse!!.video_details.likeCount--
            }
            updateLikeView()
        }
    }

    private fun updateLikeView() {
        // Any failure here, such as a null response, is printed and ignored, so the like view may
        // stay stale.
        try {
            if (liveStreamResponse!!.video_details.isLike) {
                findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.ic_post_like_selected)
                findViewById<TextViewMedium>(R.id.tvLikeLable).text = getString(R.string.like)
                findViewById<TextViewMedium>(R.id.tvLikeLable).setTextColor(
                    ContextCompat.getColor(this, R.color.colorPrimary)
                )
            } else {
                findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.ic_post_like_grey)
                findViewById<TextViewMedium>(R.id.tvLikeLable).text = getString(R.string.like)
                findViewById<TextViewMedium>(R.id.tvLikeLable).setTextColor(
                    ContextCompat.getColor(this, R.color.text_grey)
                )
            }
            findViewById<TextViewSemiBold>(R.id.tvSheetLikes).text =
                liveStreamResponse!!.video_details.likeCount.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setCheersAdapter(list: ArrayList<ParticipantData>) {
        if (list.isNotEmpty()) {
            CheerParticipantAdapter(this, list, object : ListClickListener<ParticipantData> {
                override fun onItemClick(obj: ParticipantData) {
                    // The sheet is hidden, the input cleared and the keyboard closed before the
                    // cheer is sent, and then the hold resets to 0.0.
                    sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    findViewById<EditTextMedium>(R.id.etMessage).setText("")
                    hideKeyboard(currentFocus)
                    getSocketManager().sendMessage(getCheerMessageJSON(obj.participant_user_id, obj.user_name))
                    setCheerOnHold(0.0)
                }
            })
        }
    }

    private fun userIdFromResponse(data: LiveChatResponse): Int {
        // Types 1, 2 and 3 read text, cheer and sticker models, and that model must be present or
        // !! throws. Other types give 0.
        return when (data.message_type) {
            1 -> data.text_model!!.user_id
            2 -> data.cheer_model!!.user_id
            3 -> data.sticker_model!!.user_id
            else -> 0
        }
    }

    private fun messageFromResponse(data: LiveChatResponse): String {
        // Only text messages carry a message body; other types give an empty string.
        return if (data.message_type == 1) data.text_model!!.message else ""
    }

    private fun streamKeyFromResponse(data: LiveChatResponse): String {
        // Only text messages carry a stream key; other types give an empty string.
        return if (data.message_type == 1) data.text_model!!.stream_key else ""
    }

    private fun setChatAdapter() {
        Log.e("Jordan", "setChatAdapter: Live Activity chat adapter call")
        chatAdapter = LiveChatAdapter(this, chatList, object : BaseClickListener<LiveChatResponse> {
            override fun onItemClick(obj: LiveChatResponse) {
                val intent = Intent(this@LivePlayerActivity, OtherProfileActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                startActivity(intent)
                // The player closes after opening the profile, so Back from the profile does not
                // return here.
                finish()
            }
        }, ::handlePinDeleteClickListener)
        val manager = LinearLayoutManager(this)
        // stackFromEnd keeps the newest messages at the bottom, next to the input.
        manager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvChats).layoutManager = manager
        findViewById<RecyclerView>(R.id.rvChats).adapter = chatAdapter

        if (::chatList.isInitialized) {
            if (chatList.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.layNoComment).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layNoCommentLand).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.layNoComment).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layNoCommentLand).visibility = View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(R.id.layNoComment).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layNoCommentLand).visibility = View.VISIBLE
        }

        // On an empty list this asks for position -1.
        findViewById<RecyclerView>(R.id.rvChats).scrollToPosition(
            findViewById<RecyclerView>(R.id.rvChats).adapter!!.itemCount - 1
        )
        // Scroll again once the list has been laid out
        findViewById<RecyclerView>(R.id.rvChats).postDelayed({
            findViewById<RecyclerView>(R.id.rvChats).scrollToPosition(
                findViewById<RecyclerView>(R.id.rvChats).adapter!!.itemCount - 1
            )
            Log.i("Galterio", "Player chat ::: " + (findViewById<RecyclerView>(R.id.rvChats).adapter!!.itemCount - 1))
        }, 300)
    }

    private fun initializeChatAdapter() {
        Log.e("Jordan", "initializeChatAdapter: Live Activity  initialize chat adapter call")
        // The list is new and empty, so the empty-state view is shown below. Only the portrait one
        // is updated here.
        chatList = ArrayList()
        chatAdapter = LiveChatAdapter(this, chatList, object : BaseClickListener<LiveChatResponse> {
            override fun onItemClick(obj: LiveChatResponse) {
                val intent = Intent(this@LivePlayerActivity, OtherProfileActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, userIdFromResponse(obj))
                startActivity(intent)
                finish()
            }
        }, ::handlePinDeleteClickListener)
        val manager = LinearLayoutManager(this)
        manager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.rvChats).layoutManager = manager
        findViewById<RecyclerView>(R.id.rvChats).adapter = chatAdapter
        findViewById<RecyclerView>(R.id.rvChats).scrollToPosition(chatAdapter.itemCount - 1)
        if (chatList.size == 0) {
            findViewById<LinearLayout>(R.id.layNoComment).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layNoComment).visibility = View.GONE
        }
    }

    fun handlePinDeleteClickListener(data: LiveChatResponse, isDeleteSelect: Boolean) {

        MessageOptionsDialog(data) {
            when (it) {
                "pin" -> {
                    // The pinned message is stored here before the socket request, whatever the
                    // server replies.
                    pinnedMessage = data
                    getSocketManager().pinMessage(pinnedMessageJson(data))
                }
                "delete" -> {
                    // A delete needs confirmation only when the pinned bar is visible and this
                    // message's unique_id matches the pinned one. Other deletes are sent at once.
                    if (findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility == View.VISIBLE && data.text_model?.unique_id.toString() == pinnedMessage?.text_model?.unique_id) DeleteMessageDialog {
                        getSocketManager().deleteMessage(deleteMessageJson(data))
                    }.show(supportFragmentManager, "dialog")
                    else getSocketManager().deleteMessage(deleteMessageJson(data))
                }
                else -> {
                    
                    // Any dialog result other than "pin" or "delete" starts the time-out flow.
                    FirebaseEventLogger.getInstance().timeOutUser(this)
                    FirebaseEventLogger.getInstance().timeOutUser()
                    

                    TimeOutOptionsDialog { time -> timeOutUser(time, data) }
                        .show(supportFragmentManager, "dialog")
                }
            }
        }.show(supportFragmentManager, "dialog")
    }

    /**
     * data must be a text message: a missing text_model throws on user_id. Example: time 5 is sent
     * as 5 * 60 * 1000 = 300000.
     */
    fun timeOutUser(time: Int, data: LiveChatResponse) {
        timeOutValue = time
        // Duration is given in minutes and sent in milliseconds
        viewModel.userTimeOut(ApiModel.Companion.TimeOutUserModel(data.text_model?.user_id!!, getStreamKey(), time * 60 * 1000))
    }

    private fun checkUserTimeOut() {
        val userId = SharedPrefUtil.getInstance().getUserId()
        // && binds tighter than ||, so the check runs whenever timedOutUserId is 0, whatever the
        // chat size or live player user id. Otherwise it needs chat messages, a viewer who is not
        // Constants.livePlayerUserId, and a timed-out id equal to this viewer.
        if (chatList.size > 0 && Constants.livePlayerUserId != userId.toInt() && timedOutUserId == userId.toInt() || timedOutUserId == 0) {
            viewModel.checkUserTimeOut(
                ApiModel.Companion.CheckTimeOutModel(
                    userId.toInt(),
                    getStreamKey()
                )
            )
        }
    }

    private fun getContributorList() {
        // The counter goes up before the request, so the first call asks for page 1 and each later
        // call for the next page.
        currentPages++
        mCoinViewModel.getContributor(
            ApiModel.Companion.GetContributorModel(getStreamKey(),currentPages, CommonMethods.getLanguageCode(),CommonMethods.getCountryCode())
        )
    }

    
}
