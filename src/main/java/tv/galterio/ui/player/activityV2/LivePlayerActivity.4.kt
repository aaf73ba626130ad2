package tv.galterio.ui.player.activityV2

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import tv.galterio.R
import tv.galterio.data.base.ListResponse
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.socketMessageResponse.PinChatData
import tv.galterio.data.response.socketMessageResponse.PinChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback, SendCoinStickersDialog.CoinDialogCallback {

    private var isFollowing: Boolean = false
    private var followInProgress = false
    private var gotChatList = false
    private var timeOutValue: Int = 0
    private var pinChatresponse: PinChatResponse? = null
    private var timedOutUserId: Int = 0
    private lateinit var chatList: ArrayList<LiveChatResponse>
    private lateinit var viewModel: PlayerViewModel

    private var liveStreamResponse: LiveStreamResponse? = null
    private var eventData:LiveStreamData? = null
    private var personalizationDone = false
    private var participantsList: ArrayList<ParticipantData>? = null

    private var isLoadingRecomnd: Boolean = false

    private var pinChatData: PinChatData? = null

    // Registers the observers that update the screen from the view models' results.
    private fun getMVVMObserver() {

        ///get pin chat details v2
        viewModel.pinChatDetails.observe(this) { response ->
            CommonMethods.hideProgress()
            if (response.isSuccessful()!!) {
                // Only the first pin chat entry is used.
                pinChatData = response.data!![0]
                setPinChatData2()
            }
        }

        //pin chat message
        viewModel.pinChatMessage.observe(this) { response ->
            CommonMethods.hideProgress()
            if (response.isSuccessful()!!) {
                pinChatresponse = response.data!!
                setDataPinChat()
            }
        }
        //reccomended data
        viewModel.recommendedData.observe(this) { response  ->
            isLoadingRecomnd = false
            findViewById<ProgressBar>(R.id.pbRecomndLand).visibility = View.GONE
            findViewById<ProgressBar>(R.id.pbRecomnd).visibility = View.GONE
            if (response.isSuccessful()!!) {
                FirebaseEventLogger.getInstance().recommendedSectionEvent(this)
                FirebaseEventLogger.getInstance().recommendedSectionEvent()
                setRecommendedAdapter(response.data!!.suggestion_videos)
                setRecommendedLandAdapter(response.data!!.suggestion_videos)
            }
        }

        //get followStatus of user
        viewModel.followUnfollowData.observe(this) { response ->
            followInProgress = false
            if (response.isSuccessful()!!) {
                updateFollowChanged()
                if (isFollowing) {
                    ToastUtils.shortToast(getString(R.string.followed_successfully))
                } else {
                    ToastUtils.shortToast(getString(R.string.unfollowed_successfully))
                }
                // The home screen is flagged for refresh and RESULT_OK is returned, so the caller
                // knows the follow state changed.
                SharedPrefUtil.getInstance().updateHomeScreen = true
                setResult(RESULT_OK)

            }
        }


        //////likeStreamData
        viewModel.likeStreamData.observe(this) { response ->
            CommonMethods.hideProgress()
            if (response.isSuccessful()!!) {
                // The like flag is flipped locally only after the server confirms. The toast shows
                // only when the video becomes liked.
                liveStreamResponse!!.video_details.isLike = !liveStreamResponse!!.video_details.isLike
                if (liveStreamResponse!!.video_details.isLike) {
                    ToastUtils.shortToast(getString(R.string.video_like_successfully))
                }
                toggleLikeCount()
            } else {
                ToastUtils.shortToast(getString(R.string.some_error_occurred))
            }
        }

        viewModel.liveStreamDataV2.observe(this) { response ->
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            // The progress dialog is hidden before branching, so it closes on success, on 404 and
            // on failure.
            CommonMethods.hideProgress()

            if (response.isSuccessful()!!) {
                // A successful response can still carry error code 404, which means the stream has
                // ended, so the end dialog is shown instead of binding data.
                if (response.error!!.error_code != 404) {
                    liveStreamResponse = response.data!!
                    setDataV2()
                    // personalizationDone is shared with the liveStreamData observer, so game and
                    // streamer visits are counted once per screen, by whichever response arrives
                    // first.
                    if (liveStreamResponse != null && !personalizationDone) {
                        personalizationDone = true
                        PersonalizeHelper(this).increaseGameVisit(liveStreamResponse!!.game_details.game_id)
                        PersonalizeHelper(this).increaseStreamerVisit(liveStreamResponse!!.user_details.user_id)
                    }
                } else {
                    streamEndedDialog()
                }
            } else {
                // On failure the error layout replaces the player spinner and shows the server
                // message.
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        viewModel.liveStreamData.observe(this) { response ->
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            CommonMethods.hideProgress()
            if (response.isSuccessful()!!) {
                if (response.error!!.error_code != 404) {
                    eventData = response.data!!
                    setData()
                    if (eventData != null && !personalizationDone) {
                        personalizationDone = true
                        PersonalizeHelper(this).increaseGameVisit(eventData!!.game_id)
                        PersonalizeHelper(this).increaseStreamerVisit(eventData!!.user_id)

                    }
                    // Chat is requested only while the local list is empty, so repeated stream
                    // responses do not reload it.
                    if (chatList.isEmpty()) {
                        viewModel.getLiveChatV2(streamKey)
                    }
                } else {
                    streamEndedDialog()
                }
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        viewModel.liveStreamData.observe(this) { response ->
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            CommonMethods.hideProgress()
            if (response.isSuccessful()!!) {
                if (response.error!!.error_code != 404) {
                    eventData = response.data!!
                    setData()
                    if (eventData != null && !personalizationDone) {
                        personalizationDone = true
                        PersonalizeHelper(this).increaseGameVisit(eventData!!.game_id)
                        PersonalizeHelper(this).increaseStreamerVisit(eventData!!.user_id)

                    }
                    if (chatList.isEmpty()) {
                        viewModel.getLiveChatV2(streamKey)
                    }
                } else {
                    streamEndedDialog()
                }
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        viewModel.liveEventData.observe(this) { response ->
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            // A successful event response only starts the chat load here. It binds no data.
            if (response.isSuccessful()!!) {
                if (chatList.isEmpty()) {
                    viewModel.getLiveChatV2(streamKey)
                }
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        viewModel.liveEventDeepLinkData.observe(this) { response ->
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            if (response.isSuccessful()!!) {
                // A successful deep link response binds the screen through setData.
                setData()
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        //current viewers
        viewModel.watchingLiveData.observe(this) { response  ->
            if (!isDestroyed) {
                // The viewer text is set only when this layout contains tvViewers.
                if (response.isSuccessful()!! && findViewById<TextViewMedium>(R.id.tvViewers) != null) {
                    if (response.data != null) {
                        // Counts below 1 show as "0". For example, -2 shows "0 watching".
                        val watchingCount = if (response.data!!.total_watching < 1) {
                            0.toString()
                        } else response.data!!.total_watching.toString()
                        findViewById<TextViewSemiBold>(R.id.tvSheetViews).text = watchingCount
                        findViewById<TextViewMedium>(R.id.tvViewers).text =
                            watchingCount + " " + getString(R.string.watching)
                    }
                }
            }
        }

        viewModel.participantData.observe(this) { response: ListResponse<ParticipantData> ->
            CommonMethods.hideProgress()
            if (response.isSuccessful()!!) {
                // The adapter is filled before the list is kept for later use.
                setCheersAdapter(response.data!!)
                participantsList = response.data!!
            }
        }

        viewModel.liveChatDataV2.observe(this) { response  ->
            if (response.isSuccessful()!! && response.data!!.isNotEmpty()) {
                gotChatList = true
                // The list is replaced, not appended, and only while it holds fewer than 10
                // entries. Once it has 10 or more, later responses leave the shown chat untouched.
                if (chatList.size < 10) {
                    val chatDataList = response.data!!
                    chatList.clear()
                    chatList.addAll(chatDataList)
                    setChatAdapter()
                    setChatLandAdapter()
                }
            } else {
                // A failed or empty chat response still sets up the chat adapter, so the chat
                // panel can take incoming messages.
                initializeChatAdapter()
            }
        }

        viewModel.userTimeOutResponse.observe(this) {
            if (it.success == 1) {
               // Only 5, 10 and 15 minute timeouts are logged. Any other value logs nothing.
               when (timeOutValue) {
                    5 -> {
                        FirebaseEventLogger.getInstance().timeOutUser5Min(this)
                        FirebaseEventLogger.getInstance().timeOutUser5Min()
                    }

                    10 -> {
                        FirebaseEventLogger.getInstance().timeOutUser10Min(this)
                        FirebaseEventLogger.getInstance().timeOutUser10Min()
                    }

                    15 -> {
                        FirebaseEventLogger.getInstance().timeOutUser15Min(this)
                        FirebaseEventLogger.getInstance().timeOutUser15Min()
                    }
                }
            }
        }

        viewModel.checkUserTimeOutResponse.observe(this) {
            // A banned user with an empty message box only has their own id recorded as timed out.
            // No toast is shown and nothing is sent.
            if (it.data.isbanned && findViewById<EditTextMedium>(R.id.etMessage).text.toString().trim()
                    .isBlank()
            ) {
                timedOutUserId = SharedPrefUtil.getInstance().userId.toInt()
            }

            if (it.data.isbanned && !findViewById<EditTextMedium>(R.id.etMessage).text.toString().trim().isBlank()) {
                // The remaining time is in milliseconds and converts with truncation. For example,
                // 90000 ms gives 1 minute, which shows the "1 more minute" message. Only 120000 ms
                // or more shows the minute count.
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(it.data.remaining_time)
                if (minutes > 1) {
                    ToastUtils.shortToast("You cannot send message for $minutes minutes")
                } else {
                    ToastUtils.shortToast("Please wait for 1 more minute to send message")
                }

            } else if (!findViewById<EditTextMedium>(R.id.etMessage).text.toString().trim().isBlank()) {
                sendMessage()
            }
        }

        getGamesViewModel().htmlGamesData.observe(this) { response ->
            val games = response.data.newthing
            // An empty games list hides the mini game row instead of showing an empty one.
            if (games.isNotEmpty()) {
                getRandomMiniGamesData(games)
            } else
                findViewById<RecyclerView>(R.id.rvMiniGame).visibility = View.GONE
        }
    }
}
