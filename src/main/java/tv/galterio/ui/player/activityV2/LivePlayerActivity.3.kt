package tv.galterio.ui.player.activityV2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.games.activity.PlayGameActivity
import tv.galterio.ui.liveStream.activity.MicrophonePermissionActivity
import tv.galterio.ui.liveStream.services.VideoRecorderService
import tv.galterio.ui.player.adapter.MiniGamePlayerAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.ui.video.activity.UploadVideoActivity
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PermissionManager
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import veg.mediacapture.sdk.MediaCapture
import veg.mediacapture.sdk.MediaCaptureConfig

class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {

    private var fromDeepLink: Boolean = false
    private var userName = ""
    private var skey = ""

    /**
     * Builds the outer cheer message. Field names here (username, skey) differ from the user_name
     * and stream_key used by the other payloads.
     */
    private fun getCheerMessageJSON(cheeredId: Int, cheeredName: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("username", userName)
        jsonObject.put("skey", skey)
        jsonObject.put("event", 0)
        jsonObject.put("message", "message")
        jsonObject.put("cheered_id", cheeredId)
        jsonObject.put("cheered_name", cheeredName)
        jsonObject.put("image", SharedPrefUtil.getInstance().image)
        jsonObject.put("url", url)
        jsonObject.put("user_id", SharedPrefUtil.getInstance().userId)
        jsonObject.put("message_type", 2)
        // The cheer payload from getCheerJSON is nested under message_model. The outer object
        // carries skey and url, while the nested one carries stream_key.
        jsonObject.put("message_model", getCheerJSON(cheeredId, cheeredName))
        jsonObject.put("platform", 0)
        jsonObject.put("app_type", 0)
        return jsonObject
    }

    private lateinit var selectedGame: Game
    private lateinit var viewModel: PlayerViewModel

    private var isFollowing: Boolean = false
    private var liveStreamResponse: LiveStreamResponse? = null

    private var url: String = ""

    private fun getMessageJSONV2(message: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("user_name", userName)
        jsonObject.put("stream_key", streamKey)
        jsonObject.put("user_image", SharedPrefUtil.getInstance().image)
        jsonObject.put("message", message)
        jsonObject.put("unique_id", getUniqueId())
        // userId is sent here converted with toInt, while the sticker and cheer payloads pass it
        // unconverted.
        jsonObject.put("user_id", SharedPrefUtil.getInstance().userId.toInt())
        return jsonObject
    }

    private fun getStickerJSON(stickerID: Int, stickerUrl: String?): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("user_name", userName)
        jsonObject.put("stream_key", streamKey)
        jsonObject.put("user_image", SharedPrefUtil.getInstance().image)
        jsonObject.put("sticker_id", stickerID)
        jsonObject.put("sticker_url", stickerUrl)
        jsonObject.put("user_id", SharedPrefUtil.getInstance().userId)
        return jsonObject
    }

    private fun getCheerJSON(cheeredId: Int, cheeredName: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("user_id", SharedPrefUtil.getInstance().userId)
        jsonObject.put("stream_key", streamKey)
        jsonObject.put("user_image", SharedPrefUtil.getInstance().image)
        jsonObject.put("user_name", userName)
        jsonObject.put("to_user_id", cheeredId)
        jsonObject.put("cheered_person_name", cheeredName)
        jsonObject.put("event_id", 0)
        jsonObject.put("message", getString(R.string.cheered))
        return jsonObject
    }

    /**
     * The progress indicator is shown before the stream data request, and both branches request by
     * streamKey.
     */
    private fun getLiveEvent() {
        CommonMethods.showProgress(this);
        if (fromDeepLink) {
            viewModel.getLiveStreamDataFromStreamKey(streamKey)
        } else {
            viewModel.getLiveStreamDataFromStreamKey(streamKey)
        }


    }

    private fun updateFollowingCount(followType: String) {
        //update count in data source for following users
        val count: Int = SharedPrefUtil.getInstance().following
        if (followType == Constants.DO_FOLLOW) {
            SharedPrefUtil.getInstance().following = count + 1
        } else {
            // Any followType other than DO_FOLLOW counts as an unfollow. The stored total never
            // goes below zero.
            if (count > 0) SharedPrefUtil.getInstance().following = count - 1
        }
    }

    private fun updateFollowChanged() {
        // Without a limit, this re-posts every 200 ms on the main looper for as long as
        // liveStreamResponse stays null.
        if (liveStreamResponse == null) {
            // Retry until the stream data has loaded
            Handler(Looper.getMainLooper()).postDelayed({ updateFollowChanged(); }, 200);
            return;
        }

        // Toggles the follow state. The local follower count moves by one in the matching
        // direction, and the stored following total is kept in step.
        if (liveStreamResponse!!.user_details.isfollow) {
            FirebaseEventLogger.getInstance().unfollowEvent((this as Activity?)!!)
            FirebaseEventLogger.getInstance().unfollowEventUX()
            liveStreamResponse!!.user_details.followers =
                liveStreamResponse!!.user_details.followers - 1
            updateFollowingCount(Constants.DO_UNFOLLOW)
            liveStreamResponse!!.user_details.isfollow =
                !liveStreamResponse!!.user_details.isfollow;
            isFollowing = liveStreamResponse!!.user_details.isfollow
            Log.e("Jordan_", "updateFollowChanged: " + liveStreamResponse!!.user_details.isfollow);
        } else {
            if (liveStreamResponse!!.user_details.user_id != 0) {
                val personalizeHelper = PersonalizeHelper(this)
                personalizeHelper.increaseStreamerVisit(liveStreamResponse!!.user_details.user_id)
            }
            FirebaseEventLogger.getInstance().followEvent((this as Activity?)!!)
            FirebaseEventLogger.getInstance().followEventUX()
            liveStreamResponse!!.user_details.followers = liveStreamResponse!!.user_details.followers + 1
            updateFollowingCount(Constants.DO_FOLLOW)
            liveStreamResponse!!.user_details.isfollow =
                !liveStreamResponse!!.user_details.isfollow
            isFollowing = liveStreamResponse!!.user_details.isfollow
        }

        if (findViewById<View?>(R.id.pbFollow) != null) {
            findViewById<ProgressBar>(R.id.pbFollow).setVisibility(View.GONE)
        }
        if (findViewById<View?>(R.id.tvFollowers) != null) {
            // Counts above 1 take the plural label, so 0 and 1 both use "follower".
            findViewById<TextViewMedium>(R.id.tvFollowers)
                .setText(
                    (if (liveStreamResponse!!.user_details.followers > 1) (CommonMethod.getCountDisplay(
                        liveStreamResponse!!.user_details.followers
                    ) + " " + getString(R.string.followers)) else (CommonMethod.getCountDisplay(
                        liveStreamResponse!!.user_details.followers
                    ) + " " + getString(R.string.follower))))
            // The follow button is refreshed only when the follower count view exists in this
            // layout.
            updateFollowButtonView()
        }
    }

    private fun setMiniGameData(gameList: List<Game>) {
        findViewById<RecyclerView>(R.id.rvMiniGameLive)
            .setAdapter(MiniGamePlayerAdapter(this, gameList as ArrayList<Game>, this.javaClass.simpleName))
        findViewById<RecyclerView>(R.id.rvMiniGameLive)
            .setLayoutManager(
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
    }

    private var isLeaderboardContain = false

    /**
     * The game and leaderboard flag are stored before any permission is asked, because the
     * permission answer arrives later through onActivityResult.
     */
    fun requestLayOverPermission(gameObj: Game, isLeaderboardContain: Boolean) {
        selectedGame = gameObj
        this.isLeaderboardContain = isLeaderboardContain
        if (PermissionManager(this).checkPermissionForMic()) {
            askStartStreamPermission()
        } else {
            val intent = Intent(this, MicrophonePermissionActivity::class.java)
            startActivityForResult(intent, 6)
        }
    }

    private fun askStartStreamPermission() {
        try {
            // With no network, nothing is requested and the user only sees a toast.
            if (App.hasNetwork()) {
                MediaCapture.RequestPermission(
                    this,
                    MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`()
                );
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        } catch (ex: ActivityNotFoundException) {
            ToastUtils.shortToast(R.string.some_error_occurred)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of playGame (request code 104). The upload prompt is shown only when the result
        // is OK and it carries the Game back.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            if (data?.getParcelableExtra<Game>(Constants.INTENT_EXTRA) != null) {
                CommonMethods.showProgress(this);
                // The thumbnail is built 500 ms later, with the progress spinner shown only until
                // the callback runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    var bitmap = "";
                    CommonMethods.hideProgress();
                    if (recordedVideoPath.length > 0) {
                        bitmap = CommonMethod.createThumbFromVideoPath(recordedVideoPath);
                    }
                    // An empty thumbnail path, including the case where no video path was
                    // recorded, is reported as a video that is too short.
                    if (bitmap.length > 0) {
                        val game = data.getParcelableExtra<Game>(Constants.INTENT_EXTRA)!!
                        askUploadVideoDialog(game, bitmap)
                    } else {
                        ToastUtils.shortToast(getString(R.string.recorded_video_is_too_short))
                    }
                }, 500);
            }
            return;
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    val service = Intent(this, VideoRecorderService::class.java)
                    service.action = Constants.ACTION_START_FOREGROUND_SERVICE
                    service.putExtra(Constants.INTENT_EXTRA, data as Parcelable?)
                    // startForegroundService exists only from API 26 (O), so older devices fall
                    // back to startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(service)
                    } else {
                        startService(service)
                    }
                    // selectedGame must already have been set by requestLayOverPermission. If it
                    // was not, the lateinit access throws, and the catch below swallows the
                    // exception.
                    playGame(selectedGame)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                MediaCapture.SetPermissionRequestResults(resultCode, data)
            }
            return;
        } else if (requestCode == 202) {
            askStartStreamPermission();
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            askStartStreamPermission();
        }

    }

    private fun askUploadVideoDialog(gameObj: Game, videoThumb: String) {
        var bottomSheetDialog: BottomSheetDialog? = null
        if (bottomSheetDialog == null) {
            bottomSheetDialog = BottomSheetDialog(this, R.style.MyDialog)
        }
        bottomSheetDialog!!.setContentView(R.layout.dialog_ask_upload_video)

        bottomSheetDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An empty thumbnail path falls back to the game's own icon.
        if (videoThumb.length > 0) {
            Glide.with(this)
                .load(videoThumb)
                .placeholder(R.mipmap.ic_mini_games_default)
                .into(bottomSheetDialog!!.findViewById<View?>(R.id.ivGameIcon) as ImageView)
        } else {
            Glide.with(this)
                .load(gameObj.game_icon)
                .placeholder(R.mipmap.ic_mini_games_default)
                .into(bottomSheetDialog!!.findViewById<View?>(R.id.ivGameIcon) as ImageView)
        }

        val activity: Activity = this;
        val btnNo: CustomButton = bottomSheetDialog!!.findViewById<View?>(R.id.btnNo) as CustomButton
        // Declining deletes both the recorded video and its thumbnail from disk. The dialog is
        // dismissed even if deletion throws.
        btnNo.setOnClickListener { view: View? ->
            try {
                val file = File(recordedVideoPath)
                val thumb = File(videoThumb)

                if (file.exists()) file.delete();
                if (thumb.exists()) thumb.delete();
                FirebaseEventLogger.getInstance().miniGameVideoCancelEvent((activity as Activity?)!!)
                FirebaseEventLogger.getInstance().miniGameVideoCancelEvent()
                bottomSheetDialog!!.dismiss()
            } catch (exp: Exception) {
                exp.printStackTrace()
                bottomSheetDialog!!.dismiss()
            }
        }

        val btnYes: CustomButton =
            bottomSheetDialog!!.findViewById<View?>(R.id.btnYes) as CustomButton
        btnYes.setOnClickListener { view: View? ->
            if (recordedVideoPath.length > 0) {
                val file = File(recordedVideoPath)
                if (file.exists()) {
                    FirebaseEventLogger.getInstance().miniGameVideoUploadEvent((activity as Activity?)!!)
                    FirebaseEventLogger.getInstance().miniGameVideoUploadEvent()
                    val intent = Intent(activity, UploadVideoActivity::class.java)
                    intent.putExtra(Constants.INTENT_EXTRA, gameObj as Parcelable)
                    intent.putExtra(Constants.INTENT_KEY, recordedVideoPath)
                    startActivity(intent)
                    // The path is cleared once handed to the upload screen, so a later prompt
                    // cannot reuse the same recording.
                    recordedVideoPath = ""
                } else {
                    // The recording may have been removed between the prompt appearing and the
                    // tap.
                    ToastUtils.longToast(getString(R.string.selected_file_not_available_anymore))
                }
            }
            bottomSheetDialog!!.dismiss()
        }
        bottomSheetDialog!!.show()
    }

    private fun playGame(gameObj: Game) {
        FirebaseEventLogger.getInstance().miniGameSelectEvent(this, gameObj.game_id.toString())
        val intent = Intent(this, PlayGameActivity::class.java)
        intent.putExtra(Constants.INTENT_EXTRA, gameObj as Parcelable)
        intent.putExtra(Constants.RECORD, true)
        // RECORD tells PlayGameActivity to record, and request code 104 brings the result back to
        // onActivityResult.
        startActivityForResult(intent, 104)
    }

}
