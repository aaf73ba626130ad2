package tv.galterio.ui.player.activityV2

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.CoinsDetail
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.CoinInfoDialog
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Live stream player screen. It drives the chat sheet, pinned messages, gifts, follow, like, share
 * and the player menu, and receives socket and dialog callbacks.
 */
class LivePlayerActivity() : LivePlayerBaseActivity(),
    SocketManager.SocketCallback, Runnable, PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {

    // Data
    private var liveStreamResponse: LiveStreamResponse? = null

    private lateinit var viewModel: PlayerViewModel
    /**
     * Set when the stream has ended. It blocks gifting and hides the chat message input.
     */
    private var isStreamEnded: Boolean = false
    private var isFollowing: Boolean = false
    /**
     * Guards against sending a second follow or unfollow request while one is pending.
     */
    private var followInProgress: Boolean = false

    // Chat
    private lateinit var chatList: ArrayList<LiveChatResponse>

    // Pinned message
    internal var pinnedMessage: LiveChatResponse? = null

    // Contributors
    private var contributorsList: ArrayList<UserData>? = null

    // Keyboard detection
    private var isKeyboardVisible = false

    // Player menu state
    private var videoQuality: Int = Constants.VQ_DEFAULT
    private var showReport = true
    /**
     * Starts at -1 and is passed to getAvailableVideoTracks each time the portrait menu opens.
     */
    private var selectedVideoTrackId: Int = -1

    /**
     * Opens or closes the chat bottom sheet
     */
    private fun onChatToggleClick(activity: LivePlayerActivity, view: View) {
        // The sheet's visibility picks the action: GONE means open it, anything else runs the
        // closing path further down.
        if (findViewById<ConstraintLayout>(R.id.layBottomChat).visibility == View.GONE) {
            FirebaseEventLogger.getInstance().liveStreamChatOpenEvent(activity)
            FirebaseEventLogger.getInstance().liveStreamChatOpenEvent()
            findViewById<ConstraintLayout>(R.id.layBottomChat).visibility =
                View.VISIBLE

            // Only when the viewer is the streamer. userId must parse as an Int or toInt() throws.
            // The flag is saved before the dialog shows, so it appears once per install even if
            // dismissed at once.
            if (Constants.livePlayerUserId == SharedPrefUtil.getInstance().userId.toInt()) {
                if (!SharedPrefUtil.getInstance().isChatDialogShown) {
                    SharedPrefUtil.getInstance().isChatDialogShown = true
                    showStreamersChatOptionDialog()
                }
            }
            findViewById<ConstraintLayout>(R.id.layBottomChat).startAnimation(
                AnimationUtils.loadAnimation(
                    App.getInstance(),
                    R.anim.anim_bottom_up
                )
            )
            // The message input shows only while the stream is live. For an ended stream the sheet
            // opens read-only.
            if (isStreamEnded.not()) {
                findViewById<FrameLayout>(R.id.layMessageBottom).visibility =
                    View.VISIBLE
                viewModel.getPinChatDetails(streamKey)
                // The socket is reused only when it is already connected and the viewer is not the
                // streamer. In every other case it is initialized first. The listeners must be
                // registered after initializeSocket() in that branch.
                if (socketManager.isConnected() && Constants.livePlayerUserId != SharedPrefUtil.getInstance().userId.toInt()) {
                    socketManager.onDeleteListenerForUsers()
                    socketManager.onPinUnpinListener()
                } else {
                    // A socket failure is only logged, so the chat sheet still opens.
                    try {
                        socketManager.initializeSocket()
                        socketManager.onDeleteListenerForUsers()
                        socketManager.onPinUnpinListener()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // Only the streamer sees the unpin control.
                if (Constants.livePlayerUserId == SharedPrefUtil.getInstance().userId.toInt()) {
                    findViewById<LinearLayout>(R.id.layUnpin).visibility =
                        View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layUnpin).visibility =
                        View.GONE
                }
                // The listener is set again on every open, replacing the earlier one.
                findViewById<LinearLayout>(R.id.layUnpin).setOnClickListener {
                    // With a pinned message, the unpin request goes over the socket. Without one,
                    // the pinned views are just cleared and hidden locally.
                    if (pinnedMessage != null) {
                        socketManager.unpinMessage(pinnedMessageJson(pinnedMessage!!))
                    } else {
                        findViewById<TextViewMedium>(R.id.tvPinnedUserMessage).text =
                            ""
                        findViewById<TextViewMedium>(R.id.tvPinnedUserName).text =
                            ""
                        findViewById<ConstraintLayout>(R.id.layPinnedMessage).visibility =
                            View.GONE
                    }
                }
            } else {
                findViewById<FrameLayout>(R.id.layMessageBottom).visibility =
                    View.GONE
            }
            // chatList is lateinit and must be assigned before the sheet opens. A non-empty cache
            // is shown and scrolled to its last item. An empty one triggers a fetch instead.
            if (chatList.isNotEmpty()) {
                setChatAdapter()
                findViewById<RecyclerView>(R.id.rvChats).scrollToPosition(
                    chatList.size - 1
                )
            } else {
                viewModel.getLiveChatV2(streamKey)
            }
            // Null means the contributors were never loaded. An empty list counts as loaded and is
            // not fetched again.
            if (contributorsList == null) {
                getContributorList()
            } else {
                setContributorAdapter()
            }
            return
        }
        FirebaseEventLogger.getInstance().liveStreamChatCloseEvent(activity)
        FirebaseEventLogger.getInstance().liveStreamChatCloseEvent()
        // The sheet stays VISIBLE here so the closing animation can play. It is set to GONE only
        // after the delay below.
        findViewById<ConstraintLayout>(R.id.layBottomChat).visibility =
            View.VISIBLE
        if (isKeyboardVisible) {
            hideKeyboard(currentFocus)
        }
        findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layBottomChat).startAnimation(
            AnimationUtils.loadAnimation(
                App.getInstance(),
                R.anim.anim_bottom_down
            )
        )
        // 300 ms after the closing animation starts, the sheet is set to GONE.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                hideBottomChat(activity)
            },
            300L
        )
    }

    /**
     * Hides the chat bottom sheet once its closing animation has run
     */
    private fun hideBottomChat(activity: LivePlayerActivity) {
        findViewById<ConstraintLayout>(R.id.layBottomChat).visibility =
            View.GONE
    }

    /**
     * This function opens chat bottom sheet
     */
    private fun openChatFromLayout(activity: LivePlayerActivity, view: View) {
        findViewById<LinearLayout>(R.id.layChat).performClick()
    }

    /**
     * This function opens bottom sheet for video options
     */
    private fun openPlayerMenu(activity: LivePlayerActivity, view: View) {
        // The portrait menu receives the current quality, the report flag and the track list built
        // from selectedVideoTrackId.
        PlayerMenuDialog.newInstance(
            videoQuality, showReport, false, getAvailableVideoTracks(selectedVideoTrackId)
        ).show(supportFragmentManager, "dialog")
    }

    /**
     * Forwards the click to the follow button
     */
    private fun clickFollowLayout(activity: LivePlayerActivity, view: View) {
        findViewById<FrameLayout>(R.id.layBtnFollow).performClick()
    }

    /**
     * This function opens gift contribute dialog on click
     */
    private fun contributePortrait(activity: LivePlayerActivity, view: View) {
        FirebaseEventLogger.getInstance().contributeEvent(activity)
        FirebaseEventLogger.getInstance().contributeEvent()
        findViewById<ImageView>(R.id.ivSendGift).performClick()
    }

    /**
     * This function opens gift contribute dialog on click
     */
    private fun contributeLandscape(activity: LivePlayerActivity, view: View) {
        FirebaseEventLogger.getInstance().contributeEvent(activity)
        FirebaseEventLogger.getInstance().contributeEvent()
        findViewById<ImageView>(R.id.ivSendGiftLand).performClick()
    }

    /**
     * This function opens gift dialog on click
     */
    private fun sendGiftPortrait(activity: LivePlayerActivity, view: View) {
        // Taps do nothing until the stream details have loaded.
        if (liveStreamResponse != null) {

            // Once the stream has ended, gifting shows a toast instead of the dialog.
            if (isStreamEnded) {
                ToastUtils.shortToast(getString(R.string.stream_ended))
                return
            }
            FirebaseEventLogger.getInstance().tapGiftLiveEvent(activity)
            FirebaseEventLogger.getInstance().tapGiftLiveEventUX()
            // A new dialog is built on every tap and kept in donateCoinDialog.
            donateCoinDialog = SendCoinStickersDialog.newInstance(
                streamKey,
                liveStreamResponse!!.user_details.user_id.toString()
            )
            donateCoinDialog.show(supportFragmentManager, "dialog")
        }
    }

    /**
     * This function opens gift dialog on click
     */
    private fun sendGiftLandscape(activity: LivePlayerActivity, view: View) {
        if (liveStreamResponse != null) {
            if (isStreamEnded) {
                ToastUtils.shortToast(getString(R.string.stream_ended))
                return
            }
            FirebaseEventLogger.getInstance().tapGiftLiveEvent(activity)
            FirebaseEventLogger.getInstance().tapGiftLiveEventUX()
            donateCoinDialog = SendCoinStickersDialog.newInstance(
                streamKey,
                liveStreamResponse!!.user_details.user_id.toString()
            )
            donateCoinDialog.show(supportFragmentManager, "dialog")
        }
    }

    /**
     * This function opens coin info bottom sheet
     */
    private fun showCoinInfoPortrait(activity: LivePlayerActivity, view: View) {
        if (liveStreamResponse != null) {
            FirebaseEventLogger.getInstance().tapCoinLiveEvent(activity)
            FirebaseEventLogger.getInstance().tapCoinLiveEventUX()
            // coins_details must be an ArrayList at runtime, otherwise this cast throws.
            CoinInfoDialog.newInstance(liveStreamResponse!!.coins_details as ArrayList<CoinsDetail>).show(
                supportFragmentManager, "dialog"
            )
        }
    }

    /**
     * This function opens coin info bottom sheet
     */
    private fun showCoinInfoLandscape(activity: LivePlayerActivity, view: View) {
        if (liveStreamResponse != null) {
            FirebaseEventLogger.getInstance().tapCoinLiveEvent(activity)
            FirebaseEventLogger.getInstance().tapCoinLiveEventUX()
            CoinInfoDialog.newInstance(liveStreamResponse!!.coins_details as ArrayList<CoinsDetail>).show(
                supportFragmentManager, "dialog"
            )
        }
    }

    /**
     * This click listens for follow button click
     */
    private fun onFollowClick(activity: LivePlayerActivity, view: View) {
        if (liveStreamResponse != null) {
            if (SharedPrefUtil.getInstance().isLogin) {
                // Taps are ignored while a follow or unfollow request is pending. The flag is set
                // just before the request is sent.
                if (followInProgress.not()) {
                    findViewById<ProgressBar>(R.id.pbFollow).visibility = View.VISIBLE
                    // The current isFollowing state decides whether this sends DO_FOLLOW or
                    // DO_UNFOLLOW.
                    if (isFollowing.not()) {
                        val model1 = ApiModel.Companion.FollowUnFollowModel(
                            followedby = SharedPrefUtil.getInstance().userId.toInt(),
                            followto = liveStreamResponse!!.user_details.user_id,
                            actionType = Constants.DO_FOLLOW,
                        )
                        followInProgress = true
                        viewModel.followUnfollow(model1)
                    } else {
                        val model1 = ApiModel.Companion.FollowUnFollowModel(
                            followedby = SharedPrefUtil.getInstance().userId.toInt(),
                            followto = liveStreamResponse!!.user_details.user_id,
                            actionType = Constants.DO_UNFOLLOW,
                        )
                        followInProgress = true
                        viewModel.followUnfollow(model1)
                    }
                }
            } else {
                // Guests get the login prompt instead of a request.
                WarningDialog.newInstance(
                    title = getString(R.string.login),
                    message = getString(R.string.login_dialog_message),
                    actionId = 1
                ).show(supportFragmentManager, "dialog")
            }
        }
    }

    /**
     * This function opens menu in landscape mode
     */
    private fun openPlayerMenuLandscape(activity: LivePlayerActivity, view: View) {
        // The landscape menu passes true where the portrait one passes a track list.
        PlayerMenuDialog.newInstance(videoQuality, showReport, false, true).show(
            supportFragmentManager,
            "dialog"
        )
    }

    /**
     * Creates a share link for the stream when the share button is clicked
     */
    private fun onShareClick(activity: LivePlayerActivity, view: View) {
        // Without a network the link is not requested and only a toast is shown.
        if (App.hasNetwork()) {
            CommonMethods.showProgress(activity)
            createDynamicLink(
                "${Constants.STREAM_BASE_URL}${liveStreamResponse!!.video_details.streamkey}",
                ShareLinkListener<LivePlayerActivity>(activity)
            )
        } else {
            ToastUtils.shortToast(getString(R.string.no_internet))
        }
    }

    /**
     * This click listens for retry button click when stream fails
     */
    private fun onRetryClick(activity: LivePlayerActivity, view: View) {
        // Swaps the error view for the loading view before fetching the stream again.
        findViewById<FrameLayout>(R.id.layError).visibility = View.GONE
        findViewById<FrameLayout>(R.id.layLoading).visibility = View.VISIBLE
        getLiveEvent()
    }

    /**
     * Goes back in portrait mode, otherwise switches the orientation first
     */
    private fun onOrientationClick(activity: LivePlayerActivity, view: View) {
        // In portrait this acts as back. In any other orientation the tap is forwarded to
        // ivOrientation.
        if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            onBackPressed()
        } else {
            findViewById<ImageView>(R.id.ivOrientation).performClick()
        }
    }

    private fun onLikeClick(activity: LivePlayerActivity, view: View) {
        // Liking needs both a login and loaded stream details. If either is missing, the login
        // prompt is shown.
        if (SharedPrefUtil.getInstance().isLogin && liveStreamResponse != null) {
            FirebaseEventLogger.getInstance().livestreamLikeEvent(activity)
            FirebaseEventLogger.getInstance().livestreamLikeEvent()
            viewModel.likeLiveStream(
                ApiModel.Companion.LikeLiveStreamModel(
                    userId = SharedPrefUtil.getInstance().userId,
                    videoId = liveStreamResponse!!.video_details.video_id,
                    stickerId = 0,
                    actionId = 1,
                    languageCode = CommonMethods.getLanguageCode(),
                    countryCode = CommonMethods.getCountryCode()
                )
            )
        } else {
            WarningDialog.newInstance(
                title = getString(R.string.login),
                message = getString(R.string.login_dialog_message),
                actionId = 1
            ).show(supportFragmentManager, "dialog")
        }

    }

}
