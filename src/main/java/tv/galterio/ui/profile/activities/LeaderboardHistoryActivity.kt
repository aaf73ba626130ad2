/*
 * Shows the user's leaderboard history as a list and runs a record-then-play flow for a chosen
 * game. The ProfileViewModel's leaderboardHistory LiveData fills the RecyclerView, and tapping a
 * row opens a LeaderboardDialog. requestLayOverPermission starts a chain that continues in
 * onActivityResult: the microphone screen (code 6), then screen capture permission (code 1), which
 * starts VideoRecorderService and launches PlayGameActivity (code 104). When the game returns, a
 * thumbnail is made from recordedVideoPath and a bottom sheet offers to upload or discard the
 * recording. selectedGame is saved with the instance state so a recreated activity can still start
 * the right game once capture is granted.
 */
package tv.galterio.ui.profile.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.databinding.ActivityLeaderboardHistoryBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.games.activity.PlayGameActivity
import tv.galterio.ui.home.dialog.LeaderboardDialog
import tv.galterio.ui.liveStream.activity.MicrophonePermissionActivity
import tv.galterio.ui.liveStream.services.VideoRecorderService
import tv.galterio.ui.profile.adapter.LeaderboardScoreAdapter
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.ui.video.activity.UploadVideoActivity
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PermissionManager
import tv.galterio.utils.others.ToastUtils
import veg.mediacapture.sdk.MediaCapture
import veg.mediacapture.sdk.MediaCaptureConfig

class LeaderboardHistoryActivity : BaseActivity<ActivityLeaderboardHistoryBinding>() {
    companion object {
        /**
         * Set to true on the first row tap, so later taps open no further LeaderboardDialog. It
         * lives in the companion object, so its value is shared by every instance of this activity
         * and survives recreation. This class never sets it back to false.
         */
        var isClickable = false
    }

    val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    override fun getContentId(): ActivityLeaderboardHistoryBinding {
        return ActivityLeaderboardHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Set by requestLayOverPermission or restored in onCreate. playGame reads it after the capture
     * permission is granted, so it must be set before that result arrives.
     */
    private lateinit var selectedGame: Game
    private var isLeaderboardContain = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on a fresh start, which leaves selectedGame uninitialized
        // until requestLayOverPermission runs.
        savedInstanceState?.getParcelable<Game>(Constants.INTENT_EXTRA)?.let { selectedGame = it }
        vb.toolbar.setNavigationOnClickListener { onBackPressed() }

        vb.errorLeaderboardHistory.btnRetry.setOnClickListener {
            hitApi()
        }

        // A null emission is ignored. Each non-null emission builds a new adapter and layout
        // manager, so the list always shows the latest data set.
        viewModel.leaderboardHistory.observe(this, Observer {
            if (it != null) {
                // An empty data list shows the "no data" text instead of the list.
                if (it.data.isNotEmpty()) {
                    vb.rvLeaderboardHistory.visibility = View.VISIBLE
                    vb.tvNoDataFound.visibility = View.GONE
                    val leaderboardScoreAdapter = LeaderboardScoreAdapter(
                        this,
                        it.data
                    ) { clickedGame ->
                        if (!isClickable) {
                            // Set before the dialog is built, so a second tap in quick succession
                            // finds the guard already closed.
                            isClickable = true
                            FirebaseEventLogger.getInstance().last5LeaderboardGames(this)
                            FirebaseEventLogger.getInstance().last5LeaderboardGames()
                            LeaderboardDialog(
                                this,
                                HtmlGameData(
                                    "",
                                    "",
                                    clickedGame.game_icon,
                                    clickedGame.game_id.toInt(),
                                    clickedGame.game_name,
                                    "",
                                    clickedGame.game_url,
                                    clickedGame.orientation
                                ),
                                this.javaClass.simpleName,
                                0
                            ).show(
                                supportFragmentManager,
                                this.javaClass.simpleName
                            )
                        }
                    }
                    vb.rvLeaderboardHistory.adapter = leaderboardScoreAdapter
                    vb.rvLeaderboardHistory.layoutManager = LinearLayoutManager(this)
                } else {
                    vb.tvNoDataFound.visibility = View.VISIBLE
                    vb.rvLeaderboardHistory.visibility = View.GONE
                }
            }
        })

        // The observer is registered before the first request, so the first result is not missed.
        hitApi()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading an uninitialized lateinit property throws UninitializedPropertyAccessException.
        // The check skips saving when no game has been chosen yet.
        if (::selectedGame.isInitialized) {
            outState.putParcelable(Constants.INTENT_EXTRA, selectedGame)
        }
    }

    /**
     * Records the game and the leaderboard flag, then checks the microphone permission. If it is
     * granted, the flow goes straight to screen capture permission. Otherwise MediaCapture
     * permission is asked only after the microphone screen returns RESULT_OK under code 6.
     */
    fun requestLayOverPermission(gameObj: Game, leaderboardValue: Boolean) {
        selectedGame = gameObj
        isLeaderboardContain = leaderboardValue
        if (PermissionManager(this).checkPermissionForMic()) {
            askStartStreamPermission()
        } else {
            // Request code 6: microphone permission screen
            startActivityForResult(
                Intent(
                    this, MicrophonePermissionActivity::class.java
                ), 6
            )
        }
    }

    /**
     * With no network, only a toast is shown and the flow stops here. A device with no activity to
     * handle the capture permission request raises ActivityNotFoundException, which shows a
     * generic error toast.
     */
    private fun askStartStreamPermission() {
        try {
            if (App.hasNetwork()) {
                MediaCapture.RequestPermission(
                    this,
                    MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`()
                )
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        } catch (e: ActivityNotFoundException) {
            ToastUtils.shortToast(R.string.some_error_occurred)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returned from the played game
            104 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing data intent or a missing game extra skips the whole upload prompt.
                    if (data?.getParcelableExtra<Game>(Constants.INTENT_EXTRA) != null) {
                        CommonMethods.showProgress(this)
                        // The thumbnail is made 500 ms after the result, behind a progress dialog,
                        // and only then is recordedVideoPath read.
                        Handler(Looper.getMainLooper()).postDelayed({
                            CommonMethods.hideProgress()
                            // An empty path, or an empty string from thumbnail creation, leads to
                            // the "too short" toast. For example, if recordedVideoPath is "",
                            // videoFile is "" and no sheet is shown.
                            val videoFile = if (recordedVideoPath.isNotEmpty()) {
                                CommonMethod.createThumbFromVideoPath(recordedVideoPath)
                            } else {
                                ""
                            }
                            if (videoFile.isNotEmpty()) {
                                askUploadVideoDialog(
                                    data.getParcelableExtra<Game>(Constants.INTENT_EXTRA)!!,
                                    videoFile
                                )
                            } else {
                                ToastUtils.shortToast(getString(R.string.recorded_video_is_too_short))
                            }
                        }, 500L)
                    }
                }
            }
            // Screen capture permission result
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        val intent = Intent(this, VideoRecorderService::class.java)
                        intent.action = Constants.ACTION_START_FOREGROUND_SERVICE
                        // The whole permission result intent from the capture request is passed to
                        // the service as an extra.
                        intent.putExtra(Constants.INTENT_EXTRA, data)
                        // From API 26 (O) onward, a service meant to run in the foreground is
                        // started with startForegroundService, and the service must then call
                        // startForeground promptly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent)
                        } else {
                            startService(intent)
                        }
                        // The recorder service is started before the game, so recording is already
                        // running when PlayGameActivity opens. Any exception here is only printed,
                        // and the game is not launched.
                        playGame(selectedGame)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else { //User denied screen sharing permission
                    // The non-OK result and its data are passed to
                    // MediaCapture.SetPermissionRequestResults, and no game is started.
                    MediaCapture.SetPermissionRequestResults(resultCode, data)
                }
            }
            202 -> {
                // Any result under this code asks for the stream permission again, without looking
                // at resultCode.
                askStartStreamPermission()
            }
            // Returned from the microphone permission screen
            6 -> {
                // A denied or cancelled microphone screen ends the flow with no message.
                if (resultCode == Activity.RESULT_OK) {
                    askStartStreamPermission()
                }
            }
        }
    }

    private fun askUploadVideoDialog(gameObj: Game, videoThumb: String) {
        val askUploadVideoSheet = BottomSheetDialog(this, R.style.MyDialog)
        askUploadVideoSheet.setContentView(R.layout.dialog_ask_upload_video)
        // The transparent window background lets the sheet's own layout shape show through.
        askUploadVideoSheet.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        // The video thumbnail is preferred, and the game icon is used when the thumbnail path is
        // empty.
        if (videoThumb.isNotEmpty()) {
            Glide.with(this)
                .load(videoThumb)
                .placeholder(R.mipmap.ic_mini_games_default)
                .into(askUploadVideoSheet.findViewById<ImageView>(R.id.ivGameIcon)!!)
        } else {
            Glide.with(this)
                .load(gameObj.game_icon)
                .placeholder(R.mipmap.ic_mini_games_default)
                .into(askUploadVideoSheet.findViewById<ImageView>(R.id.ivGameIcon)!!)
        }

        // Discarding deletes both the raw recording at recordedVideoPath and the thumbnail file.
        // If either step throws, the exception is printed and the sheet is still dismissed.
        askUploadVideoSheet.findViewById<CustomButton>(R.id.btnNo)!!.setOnClickListener {
            try {
                val tmpFile = File(recordedVideoPath)
                val recentFile = File(videoThumb)
                if (tmpFile.exists()) {
                    tmpFile.delete()
                }
                if (recentFile.exists()) {
                    recentFile.delete()
                }
                FirebaseEventLogger.getInstance().miniGameVideoCancelEvent(this)
                FirebaseEventLogger.getInstance().miniGameVideoCancelEvent()
                askUploadVideoSheet.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                askUploadVideoSheet.dismiss()
            }
        }
        askUploadVideoSheet.findViewById<CustomButton>(R.id.btnYes)!!.setOnClickListener {
            // An empty recordedVideoPath just closes the sheet. A path whose file no longer exists
            // shows a long toast instead of opening the upload screen.
            if (recordedVideoPath.isNotEmpty()) {
                if (File(recordedVideoPath).exists()) {
                    FirebaseEventLogger.getInstance().miniGameVideoUploadEvent(this)
                    FirebaseEventLogger.getInstance().miniGameVideoUploadEvent()
                    startActivity(
                        Intent(
                            this,
                            UploadVideoActivity::class.java
                        ).putExtra(Constants.INTENT_EXTRA, gameObj).putExtra(Constants.INTENT_KEY, recordedVideoPath)
                    )
                    // The path is cleared after being handed to UploadVideoActivity, so a later
                    // game result cannot offer the same recording again.
                    recordedVideoPath = ""
                } else {
                    ToastUtils.longToast(getString(R.string.selected_file_not_available_anymore))
                }
            }
            askUploadVideoSheet.dismiss()
        }
        askUploadVideoSheet.show()
    }

    private fun playGame(gameObj: Game) {
        FirebaseEventLogger.getInstance().miniGameSelectEvent(this, gameObj.game_id.toString())
        val intent = Intent(
            this,
            PlayGameActivity::class.java
        )
        intent.putExtra(Constants.INTENT_EXTRA, gameObj)
        // Sent with a true value on each launch from this screen, because playGame is reached only
        // after the recorder service has been started.
        intent.putExtra(Constants.RECORD, true)
        // The result comes back under code 104, where the recording is offered for upload.
        startActivityForResult(
            intent,
            104
        )
    }

    private fun hitApi() {
        // With network, the error layout is hidden and the request is made, and the result reaches
        // the leaderboardHistory observer. Without network, the error layout shows the no-internet
        // text, and its retry button calls this method again.
        if (App.hasNetwork()) {
            vb.errorLeaderboardHistory.layError.visibility = View.GONE
            viewModel.hitLeaderboardHistory()
        } else {
            vb.errorLeaderboardHistory.layError.visibility = View.VISIBLE
            vb.errorLeaderboardHistory.tvErrorLay.text = getString(R.string.no_internet)
        }
    }
}
