package tv.galterio.ui.player.activityV2

import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastSession
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import tv.galterio.R
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.CoinsDetail
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.socketMessageResponse.PinChatData
import tv.galterio.data.response.socketMessageResponse.PinChatMessage
import tv.galterio.data.response.socketMessageResponse.PinChatResponse
import tv.galterio.data.response.socketMessageResponse.TextMessageData
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.localNotfication.NotificationHelper
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class LivePlayerActivity : LivePlayerBaseActivity(), PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback, SocketManager.SocketCallback, Runnable, SendCoinStickersDialog.CoinDialogCallback {

    internal var pinnedMessage: LiveChatResponse? = null
    private var skey = String()
    private var url = String()
    private var showReport: Boolean = true
    private var followingInitialValue: Boolean = false
    private var mCastSession: CastSession? = null
    private var isFollowing: Boolean = false
    private var liveStreamResponse: LiveStreamResponse? = null
    private var pinChatresponse: PinChatResponse? = null
    private var pinChatData: PinChatData? = null
    private var pinChatResponseList: ArrayList<PinChatMessage>? = null
    /**
     * Requires liveStreamResponse to be set, because every access uses !! and throws if it is
     * null. Only portrait or picture-in-picture fills the header and "End" views.
     */
    private fun setDataV2() {
        if (liveStreamResponse!!.coins_details != null) {
            setCoinList(liveStreamResponse!!.coins_details as ArrayList<CoinsDetail>)
        }
        setStreamLink(liveStreamResponse!!.video_details.video_link)
        skey = liveStreamResponse!!.video_details.streamkey
        url = SharedPrefUtil.getInstance().userName
        // isInPictureInPictureMode exists only from API 24 (N), so the version check must come
        // first. In PiP the overlay, the back button and the portrait message bar are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
            findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.GONE
            findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
            // layMessageBottom is looked up with a null check because the current layout may not
            // contain it.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && findViewById<FrameLayout>(
                    R.id.layMessageBottom
                ) != null
            ) {
                findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
            }
        }
        // showReport changes only in portrait while logged in; otherwise it keeps its last value,
        // which starts as true. parseInt throws NumberFormatException if the stored userId is not
        // numeric.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && SharedPrefUtil.getInstance().isLogin) {
            showReport = liveStreamResponse!!.user_details.user_id != Integer.parseInt(SharedPrefUtil.getInstance().userId)
        }
        if (SharedPrefUtil.getInstance().isLogin) {
            // The stream's own owner does not get ivOther; logged-out viewers always do.
            if (liveStreamResponse!!.user_details.user_id == Integer.parseInt(SharedPrefUtil.getInstance().userId)) {
                findViewById<ImageView>(R.id.ivOther).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
        }
        // In landscape outside PiP this block is skipped, so Constants.livePlayerUserId and the
        // follow state are not refreshed there.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode)) {
            findViewById<TextViewMedium>(R.id.tvVideoTitle).text = (liveStreamResponse!!.video_details.video_title)
            findViewById<TextViewMedium>(R.id.tvGameName).text = liveStreamResponse!!.game_details.game_name
            findViewById<TextViewMedium>(R.id.tvOrganizer).text = liveStreamResponse!!.user_details.user_name
            Constants.livePlayerUserId = liveStreamResponse!!.user_details.user_id
            findViewById<TextViewMedium>(R.id.tvVideoTitleEnd).text = liveStreamResponse!!.video_details.video_title
            findViewById<TextViewMedium>(R.id.tvGameNameEnd).text = liveStreamResponse!!.game_details.game_name
            findViewById<TextViewMedium>(R.id.tvOrganizerEnd).text = liveStreamResponse!!.user_details.user_name
            // Only counts above 1 use the plural label, so 0 shows "0 follower" and 5 shows "5
            // followers".
            val followers = if (liveStreamResponse!!.user_details.followers > 1) {
                (CommonMethod.getCountDisplay(liveStreamResponse!!.user_details.followers) + " "
                        + getString(R.string.followers))
            } else {
                (CommonMethod.getCountDisplay(liveStreamResponse!!.user_details.followers) + " "
                        + getString(R.string.follower))
            }
            findViewById<TextViewMedium>(R.id.tvFollowers).text = followers
            findViewById<TextViewMedium>(R.id.tvFollowersEnd).text = followers
            // Keeps the server's follow state so it can be compared with isFollowing after the
            // user toggles it.
            followingInitialValue = liveStreamResponse!!.user_details.isfollow
            if (liveStreamResponse!!.user_details.isfollow) {
                isFollowing = true
                updateFollowButtonView()
            } else {
                isFollowing = false
                updateFollowButtonView()
            }
            Glide.with(this).load(liveStreamResponse!!.user_details.user_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivOrganizer))
            Glide.with(this).load(liveStreamResponse!!.user_details.user_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivOrganizerEnd))
            if (SharedPrefUtil.getInstance().isLogin) {
                if (Integer.parseInt(SharedPrefUtil.getInstance().userId) == liveStreamResponse!!.user_details.user_id) {
                    findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.GONE
                } else {
                    findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
                }
            } else {
                findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
            }
        }
        updateLikeView()
        preparePlayer()
        NotificationHelper.getInstance().maintainNotificationOrder("5")
        // Zero means no start time is recorded yet. The current epoch millis are written once and
        // never overwritten here.
        if (NotificationHelper.getInstance().watchedStreamCount == 0.toLong()) {
            NotificationHelper.getInstance().watchedStreamCount = System.currentTimeMillis()
        }
        // Setting related live content
        getRecommendedVideos()
        // Media is loaded for casting only when the receiver is not already playing this stream's
        // link, so current remote playback is not restarted.
        if (isCastingEnabled()) {
            if (!isSameContent()) {
                loadVideoMediaForCast()
            }
        }
        setDetailSheetData()

    }
    private fun setDataPinChat() {
        // A null final list is treated as an unpin. A non-null list must hold at least one entry,
        // since only final[0] is read and shown.
        if (pinChatresponse!!.final != null) {

            FirebaseEventLogger.getInstance().pinchatFilter(this)
            FirebaseEventLogger.getInstance().pinchatFilter()

            pinChatResponseList = pinChatresponse!!.final
            findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.VISIBLE
            Glide.with(this).load(pinChatresponse!!.final[0].user_gcm)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivUserPinned))
            findViewById<TextViewMedium>(R.id.tvPinnedUserName).text = pinChatresponse!!.final[0].user_name
            findViewById<TextViewMedium>(R.id.tvPinnedUserMessage).text = pinChatresponse!!.final[0].message
        } else {
            FirebaseEventLogger.getInstance().unpinChatFilter(this)
            FirebaseEventLogger.getInstance().unpinChatFilter()
        }
    }
    /**
     * Requires pinChatData to be set. It builds pinnedMessage from the pin data, using the current
     * streamKey, and shows the pinned bar.
     */
    private fun setPinChatData2() {

        findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility = View.VISIBLE
        val textData =
            TextMessageData(
                pinChatData!!.message,
                0,
                streamKey,
                pinChatData!!.user_gcm,
                pinChatData!!.user_name,
                pinChatData!!.unique_id,
                0, false
            )
        // pinnedMessage keeps the pinned chat as a LiveChatResponse, not only the pinned views.
        pinnedMessage =
            LiveChatResponse(1, textData, null, null, null)
        Log.e(Constants.LOG_KEY, "setPinChatData2: pinned msg is $pinnedMessage")
        Glide.with(this).load(pinChatData!!.user_gcm)
            .placeholder(R.mipmap.ic_default_profile)
            .error(R.mipmap.ic_default_profile)
            .into(findViewById<CircleImageView>(R.id.ivUserPinned))
        findViewById<TextViewMedium>(R.id.tvPinnedUserMessage).text = pinChatData!!.message
        findViewById<TextViewMedium>(R.id.tvPinnedUserName).text = pinChatData!!.user_name
    }

    /**
     * Unlike the header, the detail sheet is filled in every orientation. created_time is
     * formatted twice, once as "MMM dd" and once as "yyyy", for two separate views.
     */
    private fun setDetailSheetData() {
        findViewById<TextViewMedium>(R.id.tvSheetTitle).text = liveStreamResponse!!.video_details.video_title
        findViewById<TextViewMedium>(R.id.tvSheetUserName).text = liveStreamResponse!!.user_details.user_name
        Glide.with(this).load(liveStreamResponse!!.user_details.user_image).placeholder(R.mipmap.ic_default_profile).into(findViewById<CircleImageView>(R.id.ivSheetUser))
        findViewById<TextViewSemiBold>(R.id.tvSheetLikes).text = liveStreamResponse!!.video_details.likeCount.toString()
        findViewById<TextViewSemiBold>(R.id.tvSheetViews).text = liveStreamResponse!!.video_details.total_viewers.toString()
        findViewById<TextViewSemiBold>(R.id.tvSheetCreated).text = CommonMethods.getDisplayTime(liveStreamResponse!!.video_details.created_time, "MMM dd")
        findViewById<TextViewMedium>(R.id.tvSheetCreateYear).text = CommonMethods.getDisplayTime(liveStreamResponse!!.video_details.created_time, "yyyy")
        findViewById<TextViewMedium>(R.id.tvSheetDescription).text = liveStreamResponse!!.video_details.video_desc

    }

    /**
     * Returns false when there is no cast session, no remote media client or no media info.
     * Otherwise it compares the remote contentId with the stream's video link.
     */
    private fun isSameContent(): Boolean {
        if (mCastSession != null) {
            if (mCastSession!!.remoteMediaClient != null) {
                if (mCastSession?.remoteMediaClient?.mediaInfo != null) {
                    return mCastSession!!.remoteMediaClient?.mediaInfo?.contentId == liveStreamResponse!!.video_details.video_link
                }
            }
        }
        return false
    }
}
