/*
 * Shows mini games in a three-column grid and runs a recorded play session for the game the user
 * picks. The launching intent decides which list loads: with a "frag" extra it loads leaderboard
 * games, otherwise all mini games. Picking a game goes through a fixed chain: microphone
 * permission, then screen-capture permission, then starting the recording service and opening
 * PlayGameActivity. When the game returns with a result, a bottom sheet offers to upload or
 * discard the recording. selectedGame carries the chosen game across these asynchronous results
 * and is saved with instance state.
 */
package tv.galterio.ui.games.activity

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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.databinding.ActivityGamesCategoryBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.games.adapter.GamesCategoryAdapter
import tv.galterio.ui.games.mvvm.GamesViewModel
import tv.galterio.ui.liveStream.activity.MicrophonePermissionActivity
import tv.galterio.ui.liveStream.services.VideoRecorderService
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

class GamesCategoryActivity : BaseActivity<ActivityGamesCategoryBinding>() {

    private lateinit var viewModel: GamesViewModel
    /**
     * Set by requestLayOverPermission or restored in onCreate, and read when the screen-capture
     * result arrives; being lateinit, it must be checked with isInitialized before any read that
     * may come first.
     */
    private lateinit var selectedGame: Game
    private var isLeaderboardContain = false
    /**
     * True whenever the intent has a "frag" extra, whatever its value; it picks the toolbar title,
     * which API is called, and is passed on to the adapter.
     */
    private var cameFromLeaderboard = false;

    override fun getContentId(): ActivityGamesCategoryBinding
        = ActivityGamesCategoryBinding.inflate(layoutInflater)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this guard, saving state before any game was picked would throw on the
        // uninitialized property.
        if (::selectedGame.isInitialized) outState.putParcelable("selectedGame", selectedGame)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the picked game so the later capture-permission result can still launch it
        // after the activity is recreated.
        savedInstanceState?.getParcelable<Game>("selectedGame")?.let { selectedGame = it }

        cameFromLeaderboard = intent.hasExtra("frag");
        if(!cameFromLeaderboard){
            vb.toolbar.title=getString(R.string.all_games);
        }else{
            vb.toolbar.title=getString(R.string.leaderboard_games);
        }

        viewModel = ViewModelProvider(this).get(GamesViewModel::class.java)

        vb.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Only one of the two loading calls below runs, so in practice only the matching observer
        // delivers data; both hide the progress shown before the request.
        viewModel.miniGames.observe(this,
                { response ->
                    CommonMethods.hideProgress()

                    if (response.data.games.isNotEmpty()) {

                        vb.rvGames.visibility = View.VISIBLE
                        vb.tvNoResult.visibility = View.GONE

                        // A fresh adapter and a three-column vertical grid are set on every
                        // emission, replacing any earlier list.
                        vb.rvGames.adapter = GamesCategoryAdapter(this@GamesCategoryActivity, response.data.games as ArrayList<Game>,cameFromLeaderboard)
                        vb.rvGames.layoutManager = GridLayoutManager(this@GamesCategoryActivity, 3, GridLayoutManager.VERTICAL, false)

                    } else {
                        // An empty games list hides the grid and shows the no-result view instead.
                        vb.rvGames.visibility = View.GONE
                        vb.tvNoResult.visibility = View.VISIBLE
                    }
                })

        viewModel.leaderboardGamesData.observe(this, { response ->
            CommonMethods.hideProgress()

            if (response.data.games.isNotEmpty()) {

                vb.rvGames.visibility = View.VISIBLE
                vb.tvNoResult.visibility = View.GONE

                vb.rvGames.adapter = GamesCategoryAdapter(this@GamesCategoryActivity, response.data.games as ArrayList<Game>,cameFromLeaderboard)
                vb.rvGames.layoutManager = GridLayoutManager(this@GamesCategoryActivity, 3, GridLayoutManager.VERTICAL, false)

            } else {
                vb.rvGames.visibility = View.GONE
                vb.tvNoResult.visibility = View.VISIBLE
            }
        })

        // Shown before the request and hidden by whichever observer receives the response.
        CommonMethods.showProgress(this);

        if(cameFromLeaderboard){
            viewModel.hitLeaderboardGamesApi()
        }else{
            viewModel.getMiniGamesData()
        }


    }

    /**
     * Starts the play chain for a game: with the microphone already granted it goes straight to
     * screen capture, otherwise the microphone screen's OK result under code 6 resumes it.
     */
    fun requestLayOverPermission(gameObj: Game, leaderboardValue: Boolean) {
        selectedGame = gameObj
        isLeaderboardContain = leaderboardValue
        if (PermissionManager(this).checkPermissionForMic()) {
            askStartStreamPermission()
        } else {
            // request code 6: microphone permission screen
            startActivityForResult(Intent(this, MicrophonePermissionActivity::class.java), 6)
        }
    }


    private fun askStartStreamPermission() {
        try {
            // Without a network it only shows a toast and never requests screen capture.
            if (App.hasNetwork()) {
                MediaCapture.RequestPermission(this, MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`());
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
            // returned from a recorded game session
            104 -> if (resultCode == RESULT_OK) {
                // Nothing happens unless the returned intent carries a Game extra.
                if (data?.getParcelableExtra<Game>(Constants.INTENT_EXTRA) != null) {

                    CommonMethods.showProgress(this);

                    // The thumbnail is built 500 ms later on the main thread, with progress shown
                    // during the wait.
                    Handler(Looper.getMainLooper()).postDelayed({
                        CommonMethods.hideProgress()
                        // An empty recorded path gives an empty thumbnail, which ends in the
                        // too-short toast instead of the dialog.
                        val videoThumb = if (recordedVideoPath.isNotEmpty()) {
                            CommonMethod.createThumbFromVideoPath(recordedVideoPath)
                        } else {
                            ""
                        }

                        if (videoThumb.isNotEmpty()) {
                            val gameObj: Game = data!!.getParcelableExtra(Constants.INTENT_EXTRA)!!
                            askUploadVideoDialog(gameObj, videoThumb)
                        } else {
                            ToastUtils.shortToast(getString(R.string.recorded_video_is_too_short))
                        }
                    }, 500)
                }
            }
            // screen capture permission result
            1 -> if (resultCode == RESULT_OK) {
                try {
                    val intent = Intent(this, VideoRecorderService::class.java)
                    intent.action = Constants.ACTION_START_FOREGROUND_SERVICE
                    // The whole capture-permission result intent is forwarded as the extra, so the
                    // service receives the grant data.
                    intent.putExtra(Constants.INTENT_EXTRA, data)
                    // From Android O a service started this way must be started as a foreground
                    // service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        this.startForegroundService(intent)
                    } else {
                        startService(intent)
                    }

                    // selectedGame must already be set by requestLayOverPermission or restored
                    // from saved state. If it is not,
                    // reading it throws, and the catch below only prints the error, so the game
                    // never starts.
                    playGame(selectedGame);

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Any non-OK capture result is handed back to MediaCapture instead of starting a
                // recording.
                MediaCapture.SetPermissionRequestResults(resultCode, data);
            }
            // Repeats the capture permission request whatever the result code.
            202 ->                 // reSTART
                askStartStreamPermission()
            // Only an OK result from the microphone screen continues to screen capture; anything
            // else ends the chain.
            6 -> if (resultCode == RESULT_OK) {
                askStartStreamPermission()
            }
        }
    }

    private fun askUploadVideoDialog(gameObj: Game, videoThumb: String) {
        val dialog = BottomSheetDialog(this, R.style.MyDialog)
        dialog.setContentView(R.layout.dialog_ask_upload_video)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The recording's thumbnail is preferred; the game icon is the fallback.
        if (videoThumb.isNotEmpty()) {
            Glide.with(this).load(videoThumb).placeholder(R.mipmap.ic_mini_games_default)
                    .into(dialog.findViewById<ImageView>(R.id.ivGameIcon)!!)
        } else {
            Glide.with(this).load(gameObj.game_icon).placeholder(R.mipmap.ic_mini_games_default)
                    .into(dialog.findViewById<ImageView>(R.id.ivGameIcon)!!)
        }

        // Discard deletes the recorded video and its thumbnail if they exist; the dialog closes
        // even if deletion throws.
        dialog.findViewById<CustomButton>(R.id.btnNo)!!.setOnClickListener {
            try {
                val fdelete = File(recordedVideoPath)
                val fThumb = File(videoThumb)
                if (fdelete.exists()) {
                    fdelete.delete()
                }
                if (fThumb.exists()) {
                    fThumb.delete()
                }
                FirebaseEventLogger.getInstance().miniGameVideoCancelEvent(this)
                FirebaseEventLogger.getInstance().miniGameVideoCancelEvent()
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                dialog.dismiss()
            }
        }

        // Upload opens UploadVideoActivity with the game and video path, then clears the stored
        // path; a vanished file only shows a long toast, and the dialog closes in every case.
        dialog.findViewById<CustomButton>(R.id.btnYes)!!.setOnClickListener { view: View? ->
            if (recordedVideoPath.isNotEmpty()) {
                val selectedVideoFile = File(recordedVideoPath)
                if (selectedVideoFile.exists()) {
                    FirebaseEventLogger.getInstance().miniGameVideoUploadEvent(this)
                    FirebaseEventLogger.getInstance().miniGameVideoUploadEvent()
                    val intent = Intent(this, UploadVideoActivity::class.java)
                    intent.putExtra(Constants.INTENT_EXTRA, gameObj)
                    intent.putExtra(Constants.INTENT_KEY, recordedVideoPath)
                    startActivity(intent)
                    recordedVideoPath = ""
                } else {
                    ToastUtils.longToast(getString(R.string.selected_file_not_available_anymore))
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun playGame(gameObj: Game) {
        FirebaseEventLogger.getInstance().miniGameSelectEvent(this, gameObj.game_id.toString())
        FirebaseEventLogger.getInstance().miniGameSelectEvent(gameObj.game_id.toString())

        // This static flag on HtmlGamesActivity is set before each launch.
        HtmlGamesActivity.isMiniGamePlayed = true

        val intent = Intent(this, PlayGameActivity::class.java)
        intent.putExtra(Constants.INTENT_EXTRA, gameObj)
        // The RECORD flag is sent as true, and the session's result comes back under request code
        // 104 to the upload flow above.
        intent.putExtra(Constants.RECORD, true)
        startActivityForResult(intent, 104)
    }
}
