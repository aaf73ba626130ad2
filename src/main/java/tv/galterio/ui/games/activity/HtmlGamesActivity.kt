/*
 * Lists HTML mini-games and runs a record-while-playing flow for them. Observers on GamesViewModel
 * fill a slider carousel, category rows and a recent-games row, while a self-rescheduling handler
 * alternates a two-page banner. Play starts at requestLayOverPermission, which stores the game and
 * goes through the microphone screen (result 6) and the MediaCapture screen-capture prompt (result
 * 1). On success it starts VideoRecorderService and opens PlayGameActivity (result 104). When that
 * returns, a thumbnail is built from recordedVideoPath and a bottom sheet offers to upload or
 * delete the recording.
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
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlin.math.abs
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.NewThing
import tv.galterio.databinding.ActivityHtmlGamesBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.games.adapter.GamesAdapter
import tv.galterio.ui.games.adapter.HtmlGamesAdapter
import tv.galterio.ui.games.adapter.SliderAdapter
import tv.galterio.ui.games.mvvm.GamesViewModel
import tv.galterio.ui.home.adapter.BannerViewPagerAdapter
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

class HtmlGamesActivity : BaseActivity<ActivityHtmlGamesBinding>() {

    /**
     * Set by requestLayOverPermission; playGame reads it to choose between the leaderboard and
     * plain analytics events.
     */
    private var isLeaderboardContain = false
    /**
     * Needed when the capture-permission result (request code 1) arrives, so it is saved and
     * restored across recreation.
     */
    private lateinit var selectedGame: Game
    private lateinit var viewModel: GamesViewModel
    /**
     * Main-looper handler that carries the recursive banner rotation; onDestroy clears it.
     */
    private val bannerHandler = Handler(Looper.getMainLooper())

    companion object {
        // Shared by every instance; onResume clears it and reloads recent games when it is true.
        var isMiniGamePlayed = false
    }

    override fun getContentId() = ActivityHtmlGamesBinding.inflate(layoutInflater)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A lateinit property throws UninitializedPropertyAccessException if read before
        // assignment, so it is saved only once a game was chosen.
        if (::selectedGame.isInitialized) outState.putParcelable("selectedGame", selectedGame)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getParcelable<Game>("selectedGame")?.let { selectedGame = it }

        // The category screen opens only with network; otherwise a no-internet toast is shown.
        vb.tvViewAll.setOnClickListener {
            if (App.hasNetwork()) {
                startActivity(Intent(this, GamesCategoryActivity::class.java))
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }
        }

        initializer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 104 comes from PlayGameActivity launched in playGame, and only an OK result
        // carrying a Game extra is handled.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            //Create thumb path
            if (data != null && data.getParcelableExtra<Game>(Constants.INTENT_EXTRA) != null) {
                CommonMethods.showProgress(this)
                // The thumbnail is built 500 ms later while a progress dialog shows. An empty
                // recordedVideoPath or an empty thumb path gives the too-short toast instead of
                // the upload dialog.
                Handler(Looper.getMainLooper()).postDelayed({
                    CommonMethods.hideProgress()
                    var thumbPath = ""
                    if (recordedVideoPath.length > 0) {
                        thumbPath = CommonMethod.createThumbFromVideoPath(recordedVideoPath)
                    }
                    //Show dialog which ask for upload video
                    if (thumbPath.isNotEmpty()) {
                        val gameObj: Game =
                            data.getParcelableExtra(Constants.INTENT_EXTRA)!!
                        askUploadVideoDialog(gameObj, thumbPath)
                    } else {
                        ToastUtils.shortToast(getString(R.string.recorded_video_is_too_short))
                    }
                }, 500)
                // Progress is shown again and recent games are refreshed at once; the
                // recentGamesData observer hides the progress when the data arrives.
                CommonMethods.showProgress(this)
                viewModel.getRecentPlayGames()
            }
        } else if (requestCode == 1) {
            // A successful result Intent is handed to VideoRecorderService in the start action,
            // and only then does the game open with recording on. selectedGame must already be set
            // by requestLayOverPermission or restored from saved state. Any other result is passed
            // back to MediaCapture.
            if (resultCode == RESULT_OK) {
                try {
                    //start foreground service
                    val intent = Intent(this, VideoRecorderService::class.java)
                    intent.action = Constants.ACTION_START_FOREGROUND_SERVICE
                    intent.putExtra(Constants.INTENT_EXTRA, data)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent)
                    } else {
                        startService(intent)
                    }
                    // If selectedGame was never set, this read throws, and the catch below shows
                    // the generic error toast.
                    playGame(selectedGame)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.shortToast(R.string.some_error_occurred)
                }
            } else {
                MediaCapture.SetPermissionRequestResults(resultCode, data)
            }
        } else if (requestCode == 202) {
            askStartStreamPermission()
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            askStartStreamPermission()
        }
    }

    /**
     * Each branch logs its event twice, once with a context and once without. It then opens
     * PlayGameActivity with recording on, and onActivityResult handles the result under 104.
     */
    private fun playGame(gameObj: Game) {
        if (!isLeaderboardContain) {
            FirebaseEventLogger.getInstance().miniGameSelectEvent(
                this@HtmlGamesActivity, gameObj.game_id.toString()
            )
            FirebaseEventLogger.getInstance().miniGameSelectEvent(
                gameObj.game_id.toString()
            )
        } else {
            FirebaseEventLogger.getInstance().miniGameSelectLeaderboardEvent(
                this@HtmlGamesActivity, gameObj.game_id.toString()
            )
            FirebaseEventLogger.getInstance().miniGameSelectLeaderboardEvent(
                gameObj.game_id.toString()
            )
        }
        val intent = Intent(this@HtmlGamesActivity, PlayGameActivity::class.java)
        intent.putExtra(Constants.INTENT_EXTRA, gameObj)
        intent.putExtra(Constants.RECORD, true)
        startActivityForResult(intent, 104)
    }

    /**
     * The recorded video's thumbnail is shown when present, otherwise the game icon. No deletes
     * the recording and thumbnail files. Yes passes the path to UploadVideoActivity, and both
     * buttons close the sheet.
     */
    private fun askUploadVideoDialog(gameObj: Game, videoThumb: String) {
        val dialog = BottomSheetDialog(this, R.style.MyDialog)
        dialog.setContentView(R.layout.dialog_ask_upload_video)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (videoThumb.isNotEmpty()) {
            Glide.with(this).load(videoThumb).placeholder(R.mipmap.ic_mini_games_default)
                .into(dialog.findViewById<View>(R.id.ivGameIcon) as ImageView)
        } else {
            Glide.with(this).load(gameObj.game_icon).placeholder(R.mipmap.ic_mini_games_default)
                .into(dialog.findViewById<View>(R.id.ivGameIcon) as ImageView)
        }
        dialog.findViewById<CustomButton>(R.id.btnNo)!!.setOnClickListener {
            try {
                val file = File(recordedVideoPath)
                val thumbFile = File(videoThumb)
                // Each delete runs only if the file still exists; any exception still dismisses
                // the dialog.
                if (file.exists()) file.delete()
                if (thumbFile.exists()) thumbFile.delete()

                FirebaseEventLogger.getInstance().miniGameVideoCancelEvent(this)
                FirebaseEventLogger.getInstance().miniGameVideoCancelEvent()
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                dialog.dismiss()
            }
        }
        dialog.findViewById<CustomButton>(R.id.btnYes)!!.setOnClickListener {
            if (recordedVideoPath.length > 0) {
                val videoFile = File(recordedVideoPath)
                if(videoFile.exists()){
                    FirebaseEventLogger.getInstance().miniGameVideoUploadEvent(this@HtmlGamesActivity)
                    FirebaseEventLogger.getInstance().miniGameVideoUploadEvent()
                    val intent = Intent(this@HtmlGamesActivity, UploadVideoActivity::class.java)
                    intent.putExtra(Constants.INTENT_EXTRA, gameObj)
                    intent.putExtra(Constants.INTENT_KEY, recordedVideoPath)
                    startActivity(intent)

                    // Clearing the path makes a later 104 result with no new recording produce no
                    // thumb, which shows the too-short toast.
                    recordedVideoPath = ""
                }else{
                    // The dialog still closes after this toast, so the user must record again.
                    ToastUtils.longToast(getString(R.string.selected_file_not_available_anymore))
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }

     /**
      * Game and leaderboard flag are stored before any permission screen opens, because the later
      * onActivityResult branches read them. The mic check result is force-unwrapped, so a null
      * from it throws here.
      */
     fun requestLayOverPermission(gameObj: Game, leaderboardValue: Boolean) {
        selectedGame = gameObj
        isLeaderboardContain = leaderboardValue

        if (PermissionManager(this@HtmlGamesActivity).checkPermissionForMic()!!) {
            askStartStreamPermission()
        } else {
            startActivityForResult(
                Intent(this, MicrophonePermissionActivity::class.java), 6
            )
        }
    }

    private fun askStartStreamPermission() {
        try {
            if (App.hasNetwork()) {
                // The capture permission is requested only with network; without it a toast is
                // shown and the flow stops.
                MediaCapture.RequestPermission(
                    this,
                    MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`()
                )
            } else {
                ToastUtils.shortToast(getString(R.string.no_internet))
            }

        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught here; other exceptions from MediaCapture
            // propagate.
            ToastUtils.shortToast(R.string.some_error_occurred)
        }
    }

    /**
     * Every 3000 ms this flips the pager between pages 0 and 1 with animation and then schedules
     * itself again. Any page other than 1 goes to 1, so the sequence is 0→1→0→1. The try only
     * covers posting; the runnable body runs outside it.
     */
    private fun loadBannerItems(viewPager: ViewPager) {
        try {
            bannerHandler.postDelayed({
                if (viewPager.currentItem == 1) {
                    viewPager.setCurrentItem(0, true)
                } else {
                    viewPager.setCurrentItem(1, true)
                }

                loadBannerItems(viewPager)
            }, 3000)
        } catch (e: Exception) {
            Log.e("homeAdapter", "loadBannerItems: " + e.message)
        }
    }

    /**
     * getMVVMObserver must run before fetchScreenData because that method calls the viewModel.
     */
    private fun initializer() {
        vb.ivBack.setOnClickListener { onBackPressed() }

        vb.viewPagerBanners.adapter = BannerViewPagerAdapter(this)
        loadBannerItems(vb.viewPagerBanners)
        // The guard keeps observers from being attached twice when initializer runs on an instance
        // that already has a viewModel.
        if (!::viewModel.isInitialized) getMVVMObserver()
        fetchScreenData()
        if (!App.isAdFree) {
            loadAdsOnBackPress(
                getString(R.string.MINI_GAME_ADS_ID),
                Constants.MINI_GAMES_ADS_COUNTER,
                Constants.MINI_GAMES_ADS_FREQUENCY
            )
        }
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(GamesViewModel::class.java)

        viewModel.recentGamesData.observe(this) { response ->
            CommonMethods.hideProgress()
            // A null or empty list hides both the recent-games title and its row.
            val games = response.data.games
            if (games != null && games.isNotEmpty()) {
                vb.tvRecentGames.visibility = View.VISIBLE
                vb.rvRecentGames.visibility = View.VISIBLE
                // The list is cast to ArrayList for the adapter, so another List implementation
                // from the response would throw ClassCastException.
                vb.rvRecentGames.adapter = HtmlGamesAdapter(
                    this, response.data.games as ArrayList<Game>,
                    javaClass.simpleName, null, ""
                )
                vb.rvRecentGames.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            } else {
                vb.rvRecentGames.visibility = View.GONE
                vb.tvRecentGames.visibility = View.GONE
            }
        }

        viewModel.htmlGamesData.observe(this) { response ->
            CommonMethods.hideProgress()
            // The slider is built only for a non-empty list; an empty newthing list swaps the
            // category rows for the no-result text.
            if (response.data.slider_games.isNotEmpty()){
                showViewPager(response.data.slider_games)
            }
            if (response.data.newthing.isNotEmpty()) {
                setAdapter(response.data.newthing)
            } else {
                vb.rvHtml.visibility = View.GONE
                vb.tvNoResult.visibility = View.VISIBLE
            }
        }
    }

    private fun fetchScreenData() {
      // Without network no progress is shown, but both requests are still made.
      if (App.hasNetwork()) CommonMethods.showProgress(this)
        viewModel.getHtmlGames()
        viewModel.getRecentPlayGames()
    }

    override fun onResume() {
        super.onResume()
        Log.e("inj", "onResume: called ")
        // The flag is cleared before the reload, so a single play refreshes recent games once.
        if(isMiniGamePlayed){
            isMiniGamePlayed = false
            CommonMethods.showProgress(this)
            viewModel.getRecentPlayGames()
        }
    }

    override fun onDestroy() {
        // Removing the pending banner runnable stops the recursion from posting again after the
        // activity is gone.
        bannerHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Only categories with more than three games are kept; sizes [2, 4, 0, 5] keep the second and
     * fourth.
     */
    private fun setAdapter(games: List<NewThing>) {
        val newThing = ArrayList<NewThing>()
        val size = games.size
        for (i in 0 until size) {
            if (!games[i].games.isEmpty() && games[i].games.size >3) {
                newThing.add(games[i])
            }
        }
        vb.rvHtml.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        vb.rvHtml.adapter = GamesAdapter(this, newThing, javaClass.simpleName)
    }
    /**
     * Carousel setup: turning clipping off with three offscreen pages lets neighbours show beside
     * the current page, and MarginPageTransformer adds 40 px between pages.
     */
    private fun showViewPager(list: List<Game>) {
        vb.testVp.adapter = SliderAdapter(
            this,
            list,
            javaClass.getSimpleName()
        )
        vb.testVp.clipToPadding = false
        vb.testVp.clipChildren = false
        vb.testVp.offscreenPageLimit = 3
        // Child 0 of a ViewPager2 is its inner RecyclerView, which gets overscroll turned off.
        vb.testVp.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(MarginPageTransformer(40))
        compositePageTransformer.addTransformer { page, position ->
            val r = 1 - abs(position)
            // Page height scales with distance from centre: position 0 gives 1.0, ±0.5 gives
            // 0.925, and ±1 gives 0.85.
            page.scaleY = 0.85f + r * 0.15f
        }
        vb.testVp.setPageTransformer(compositePageTransformer)
        vb.testVp.currentItem = 1
        // Starting at item 1 and passing list.size + 2 treats items 0 and the last index as wrap
        // positions; for three games listSize is 5.
        onInfinitePageChangeCallback(list.size+2)

    }

    /**
     * After scrolling settles, the last index jumps to 1 and index 0 jumps to listSize - 2,
     * without animation. With listSize 5, idle at 4 moves to 1 and idle at 0 moves to 3.
     */
    private fun onInfinitePageChangeCallback(listSize: Int) {
        vb.testVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val position: Int = vb.testVp.getCurrentItem()
                    if (position == listSize - 1) {
                        vb.testVp.setCurrentItem(1, false)
                    } else if (position == 0) {
                        vb.testVp.setCurrentItem(listSize - 2, false)
                    }
                }
            }
        })
    }


}
