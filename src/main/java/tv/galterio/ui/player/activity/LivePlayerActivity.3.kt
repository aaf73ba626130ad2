/*
 * Handles the results of network requests for a live-stream player screen: recommended videos,
 * stream and event details, follow and like toggles, chat history, viewer counts and participant
 * lists. Each handler is an extension function on the activity inside a private companion object,
 * so it can read and write the activity's private fields and views directly. A typical load hides
 * the loading overlay, checks success and a 404 error code, stores the data and fills the views.
 * It then records a one-time personalization visit and requests chat history if none is held,
 * which leads on to onChatListResponse. Failures show the error layout with the response message.
 */
package tv.galterio.ui.player.activity

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.net.HttpURLConnection
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.response.commonResponse.RecommendedVideosResponse
import tv.galterio.data.response.commonResponse.SuggestionVideo
import tv.galterio.data.response.eventResponse.ParticipantData
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.liveWatchingResponse.WatchingCountResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.adapter.VideoRecomndAdapter
import tv.galterio.ui.player.adapter.VideoRecomndLandAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Player screen for live streams that also receives socket, menu-dialog, base-dialog and
 * coin-sticker callbacks; this part holds its response handlers.
 */
class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback, SendCoinStickersDialog.CoinDialogCallback {

    private lateinit var viewModel: PlayerViewModel
    /**
     * Must be initialized before any handler below runs, because the handlers call isEmpty and
     * size on it and a lateinit property throws if it is read unset.
     */
    private lateinit var chatList: ArrayList<LiveChatResponse>
    private var eventData: LiveStreamData? = null
    private var liveStreamResponse: LiveStreamResponse? = null
    private var participantsList: ArrayList<ParticipantData>? = null
    /**
     * Cleared by onRecommendedVideos once a response arrives, whether or not it succeeded.
     */
    private var isLoadingRecomnd: Boolean = false
    /**
     * Set only when a successful, non-empty chat history arrives.
     */
    private var gotChatList: Boolean = false
    /**
     * Reset by onFollowResponse on every response, successful or not.
     */
    private var followInProgress: Boolean = false
    /**
     * Makes game and streamer visit counts rise once per activity instance, even if several load
     * handlers succeed one after another.
     */
    private var personalizationDone: Boolean = false


    /**
     * Portrait list: vertical layout over the same suggestion list that the landscape list uses.
     */
    private fun setRecommendedAdapter(list: List<SuggestionVideo>) {
        findViewById<RecyclerView>(R.id.rvRecommendations).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvRecommendations).adapter = VideoRecomndAdapter(this, list)
    }

    /**
     * Landscape list scrolls horizontally; the menu icon opens PlayerMenuDialog and a plain item
     * click does nothing here.
     */
    private fun setRecommendedLandAdapter(list: List<SuggestionVideo>) {
        findViewById<RecyclerView>(R.id.rvRecommendationsLand).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvRecommendationsLand).adapter = VideoRecomndLandAdapter(this, list, object : MenuListCallback<SuggestionVideo> {
            override fun onItemMenuClick(position: Int, obj: SuggestionVideo) {
                PlayerMenuDialog.newInstance(0, true, true).show(supportFragmentManager, "dialog")
            }

            override fun onItemClick(obj: SuggestionVideo) {
            }
        })
    }

    /**
     * Being extension functions, these handlers run with the activity as receiver and can reach
     * its private members.
     */
    private companion object {
        @JvmStatic
        fun LivePlayerActivity.onRecommendedVideos(response: DataResponse<*>) {
            isLoadingRecomnd = false
            findViewById<ProgressBar>(R.id.pbRecomndLand).visibility = View.GONE
            findViewById<ProgressBar>(R.id.pbRecomnd).visibility = View.GONE
            // isSuccessful is force-unwrapped, so a response with a null flag throws here; the
            // same holds in every handler below.
            if (response.isSuccessful!!) {
                // Both orientation lists are filled at once, so rotating the screen shows
                // recommendations without a new request.
                setRecommendedAdapter((response.data as RecommendedVideosResponse).suggestion_videos)
                setRecommendedLandAdapter((response.data as RecommendedVideosResponse).suggestion_videos)
            }
        }

        @JvmStatic
        fun LivePlayerActivity.onEventDataReceived(response: DataResponse<*>) {
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                // A successful response must carry a non-null error object. A code that converts
                // to 404 means the stream is gone, so the ended dialog is shown; a null code or,
                // for example, 200 continues loading.
                if (response.error!!.error_code == null ||
                    response.error!!.error_code!!.toInt() != HttpURLConnection.HTTP_NOT_FOUND) {
                    // The viewer count request goes out before the event data is stored and drawn.
                    getLiveViewersCount()
                    eventData = response.data as LiveStreamData
                    setData()
                    // track streamer and game visits
                    if (eventData != null && !personalizationDone) {
                        personalizationDone = true
                        PersonalizeHelper(this).increaseGameVisit(eventData!!.game_id)
                        PersonalizeHelper(this).increaseStreamerVisit(eventData!!.user_id)
                    }
                    // Chat history is fetched only when nothing is held yet, so a reload does not
                    // replace messages already shown.
                    if (chatList.isEmpty()){
                        viewModel.getLiveChatV2(streamKey)
                    }
                } else
                    streamEndedDialog()
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        @JvmStatic
        fun LivePlayerActivity.onFollowResponse(response: BaseResponse<*>) {
            // Cleared before the success check so another follow request can be made even after a
            // failure.
            followInProgress = false
            if (response.isSuccessful!!) {
                updateFollowChanged()
                SharedPrefUtil.instance.setUpdateHomeScreen(true)
                // RESULT_OK, together with the home-screen flag, tells the screens behind this one
                // that follow state changed.
                setResult(Activity.RESULT_OK)
            }
        }

        @JvmStatic
        fun LivePlayerActivity.onLikeResponse(response: BaseResponse<*>) {
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                // The like state is flipped locally only after the server confirms it; the toast
                // shows only when the new state is liked, not on unlike.
                liveStreamResponse!!.video_details.isLike = !liveStreamResponse!!.video_details.isLike
                if (liveStreamResponse!!.video_details.isLike)
                    ToastUtils.shortToast(getString(R.string.video_like_successfully))
                updateLikeView()
            } else {
                ToastUtils.shortToast(getString(R.string.some_error_occurred))
            }
        }

        @JvmStatic
        fun LivePlayerActivity.onChatListResponse(response: ListResponse<*>) {
            findViewById<ProgressBar>(R.id.progressBarList).visibility = View.GONE
            if (response.isSuccessful!! && !response.data!!.isEmpty()) {
                gotChatList = true
                // History replaces the list only while fewer than 10 entries are held. For
                // example, 3 held entries are cleared and replaced, while 12 held entries leave
                // the response unused.
                if (chatList.size < 10) {
                    val list = response.data as ArrayList<LiveChatResponse>
                    chatList.clear()
                    chatList.addAll(list)
                    // The adapter is picked by the current orientation, because portrait and
                    // landscape use different chat views.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                        setChatAdapter()
                    else
                        setChatLandAdapter()
                }
            } else {
                // Reached on failure or on an empty history, so the chat view still gets an
                // adapter.
                initializeChatAdapter()
            }
        }

        @JvmStatic
        fun LivePlayerActivity.onChatRequestDone(response: DataResponse<*>) {
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            if (response.isSuccessful!!) {
                // On success only the chat history is requested, and only if nothing is held; the
                // stream data itself is not read here.
                if (chatList.isEmpty())
                    viewModel.getLiveChatV2(streamKey)
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }

            // Runs after both branches, so the viewer count refreshes even when the request
            // failed.
            getLiveViewersCount()
        }

        @JvmStatic
        fun LivePlayerActivity.onViewersCount(response: DataResponse<*>) {
            // The response can arrive after the activity is destroyed; touching views then is
            // skipped.
            if (!isDestroyed) {
                if (response.isSuccessful!!
                    && findViewById<TextViewMedium>(tv.galterio.R.id.tvViewers) != null && response.data != null) {
                    // Counts below 1 show as 0. For example, -2 gives "0 " plus the watching
                    // string and 15 gives "15 " plus it.
                    findViewById<TextViewMedium>(R.id.tvViewers).text = (if ((response.data as WatchingCountResponse).total_watching < 1)
                        0 else (response.data as WatchingCountResponse).total_watching).toString() + " " +
                            getString(R.string.watching)
                }
            }
        }

        @JvmStatic
        fun LivePlayerActivity.onLiveStreamLoaded(response: DataResponse<*>) {
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                if (response.error!!.error_code == null ||
                    response.error!!.error_code!!.toInt() != HttpURLConnection.HTTP_NOT_FOUND){
                    getLiveViewersCount()
                    liveStreamResponse = response.data as LiveStreamResponse
                    setDataV2()
                    setPagerAdapter()
                    // track streamer and game visits
                    if (liveStreamResponse != null && !personalizationDone) {
                        personalizationDone = true
                        PersonalizeHelper(this).increaseGameVisit(liveStreamResponse!!.game_details.game_id)
                        PersonalizeHelper(this).increaseStreamerVisit(liveStreamResponse!!.user_details.user_id)
                    }
                    if (chatList.isEmpty())
                        viewModel.getLiveChatV2(streamKey)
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

        @JvmStatic
        fun LivePlayerActivity.onEventRefresh(response: DataResponse<*>) {
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            if (response.isSuccessful!!) {
                setData()
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        @JvmStatic
        fun LivePlayerActivity.onEventLoaded(response: DataResponse<*>) {
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                if (response.error!!.error_code == null ||
                    response.error!!.error_code!!.toInt() != HttpURLConnection.HTTP_NOT_FOUND){
                    getLiveViewersCount()
                    eventData = response.data as LiveStreamData
                    setData()
                    // track streamer and game visits
                    if (eventData != null && !personalizationDone) {
                        personalizationDone = true
                        PersonalizeHelper(this).increaseGameVisit(eventData!!.game_id)
                        PersonalizeHelper(this).increaseStreamerVisit(eventData!!.user_id)
                    }
                    if (chatList.isEmpty())
                        viewModel.getLiveChatV2(streamKey)
                } else {
                    streamEndedDialog()
                    findViewById<ImageView>(R.id.ivRecomndCross).visibility = View.GONE
                }
            } else {
                findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
                findViewById<TextViewMedium>(R.id.tvErrorLay).text = response.message
                findViewById<ProgressBar>(R.id.pbPLayer).visibility = View.GONE
                CommonMethods.hideProgress()
            }
        }

        @JvmStatic
        fun LivePlayerActivity.onCheersLoaded(response: ListResponse<*>) {
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                // The same list is passed to the cheers adapter and kept in participantsList for
                // later use by the activity.
                setCheersAdapter(response.data as ArrayList<ParticipantData>)
                participantsList = response.data as ArrayList<ParticipantData>
            }
        }
    }

}
