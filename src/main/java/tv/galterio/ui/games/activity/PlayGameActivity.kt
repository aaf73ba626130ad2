/*
 * Runs a web game in a full-screen WebView and pays coin rewards for time spent playing. onCreate
 * calls initializer, which reads either a URL extra or a Game parcelable, sets up the WebView and
 * its "android" script bridge, and records the game with the view model. onResume loads the page
 * and shows PlayEarnInfoDialog, which hands back the reward tiers through getEarnCoinList. Once
 * the page finishes loading, a main-thread handler ticks once per second; each tick either claims
 * a tier through the view model or shows a reminder. receivedCoinIndex is the shared state that
 * allows only one claim in flight at a time, and onStop halts the ticking.
 */
package tv.galterio.ui.games.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider

import java.util.ArrayList

import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.htmlGamesResponse.GetGamesCoins
import tv.galterio.databinding.ActivityPlayGameBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.games.dialog.PlayEarnInfoDialog
import tv.galterio.ui.games.mvvm.GamesViewModel
import tv.galterio.utils.helper.VideoRecorder
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Implements PlayEarnCallback so the info dialog can pass the reward tiers back to this screen.
 */
class PlayGameActivity : BaseActivity<ActivityPlayGameBinding>(), PlayEarnInfoDialog.PlayEarnCallback {

    /**
     * URL that loadWebView opens. It stays empty when neither launch extra was present, and
     * loadWebView then finishes the screen.
     */
    private var link: String = "";
    /**
     * Reward tiers, null until the dialog delivers them; while null, ticks check nothing.
     */
    private var playEarnInfoList: ArrayList<GetGamesCoins>? = null
    /**
     * Seconds since the current page load finished. startCounter resets it to zero.
     */
    private var counter: Int = 0

    /**
     * Set in onStop and cleared in onResume; while true, incrementCounter schedules no further
     * tick.
     */
    private var isStopped: Boolean = false;
    private var playEarnInfoDialog : PlayEarnInfoDialog? = null

    /**
     * Index of the tier whose claim has been sent and not yet confirmed, or -1 when no claim is in
     * flight.
     */
    private var receivedCoinIndex = -1

    private lateinit var viewModel: GamesViewModel
    private lateinit var counterHandler: Handler
    /**
     * Set only on the Game-parcelable launch path, so every read first checks isInitialized.
     */
    private lateinit var selectedGame: Game


    override fun getContentId(): ActivityPlayGameBinding {
        return ActivityPlayGameBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {

        // Immersive sticky mode hides both system bars, and they return only briefly on a swipe.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)



        super.onCreate(savedInstanceState)
        Log.i("galteRio", "FLAG_KEEP_SCREEN_ON")
        // Keeps the screen on during play. onStop clears the flag and onResume adds it back.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initializer()

    }

    override fun onResume() {
        super.onResume()
        isStopped = false
        Log.i("galteRio", "FLAG_KEEP_SCREEN_ON onResume")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Every resume reloads the page, so onPageFinished runs again and restarts the counter
        // from zero.
        loadWebView()
    }

    // Ticks once per second while the game is being played
    private val updateProgressAction = Runnable {
        Log.i("galteRio", "update Progress action")
        incrementCounter();
    }

    /**
     * Counts first, then checks tiers, then reschedules, so the first check sees counter 1 about
     * one second after load.
     */
    private fun incrementCounter() {
        counter++
        Log.i("galteRio", "PlayGame Counter :::: $counter")
        checkAvailableForCoins(counter)
        if (!isStopped) {
            counterHandler.postDelayed(updateProgressAction, 1000.toLong())
        }

    }

    /**
     * Walks the tiers in list order, skipping achieved ones. The first unachieved tier whose
     * duration has been reached is claimed, unless a claim is already in flight. Example with
     * durations 300 and 600: tick 120 shows the reminder for tier 0 and tick 300 claims tier 0.
     * Tick 301 then stops at tier 0 because it is still unachieved while the claim is pending.
     * Once tier 0 succeeds, tick 420 reminds about tier 1.
     */
    private fun checkAvailableForCoins(counter: Int) {
        Log.i("galteRio", "checkAvailableForCoins called")
        playEarnInfoList?.let {
            for (i in it.indices) {
                if (counter >= it[i].duration && !it[i].isAchieved) {
                    if (receivedCoinIndex != -1) break
                    receivedCoinIndex = i
                    unlockCoinAchievement();
                    break
                } else if (counter < it[i].duration && !it[i].isAchieved) {
                    // Remind the player three minutes before the next reward
                    if (it[i].duration - counter == 180) {
                        showPlayMore(it[i].coins)
                        break
                    }
                }
            }
        }


    }

    /**
     * The reminder text uses the tier's coins field. A count above 1 reads as plural, and any
     * other value reads as singular.
     */
    private fun showPlayMore(coin: Int) {
        Log.i("galteRio", "showPlayMore called")
        vb.tvPlayMore.text = if (coin > 1) {
            "Play 3 minutes more to earn $coin coins"
        } else {
            "Play 3 minutes more to earn $coin coin"
        }
        makeDeviceVibrate()
        vb.llPlayMore.visibility = View.VISIBLE
        vb.llPlayMore.startAnimation(
            AnimationUtils.loadAnimation(
                App.getInstance(),
                R.anim.popup_down
            )
        )

        // The exit animation starts at 4000 ms and the view is hidden at 4200 ms, so the slide-up
        // plays before the banner disappears.
        android.os.Handler(Looper.getMainLooper()).postDelayed({
            vb.llPlayMore.startAnimation(
                AnimationUtils.loadAnimation(
                    App.getInstance(),
                    R.anim.popup_up
                )
            )
        }, 4000);
        android.os.Handler(Looper.getMainLooper()).postDelayed({
            vb.llPlayMore.visibility = View.GONE
        }, 4200);

    }


    /**
     * Sends the claim for the tier at receivedCoinIndex, which the caller must set beforehand. The
     * result comes back through the receivePlayEarnCoinData observer.
     */
    private fun unlockCoinAchievement() {
        Log.i("galteRio", "unlockCoinAchievement called")
        playEarnInfoList?.let {
            // toInt throws NumberFormatException if the stored user id is not a decimal integer.
            val userId = SharedPrefUtil.instance.userId.toInt()
            // Prefers the Game's id and otherwise falls back to the game_id extra, which defaults
            // to 0.
            val gameId = if (this::selectedGame.isInitialized) selectedGame.game_id else intent.getIntExtra("game_id", 0)
            val achievementId = it[receivedCoinIndex].id
            val countryCode = CommonMethods.getCountryCode()
            val language = CommonMethods.getLanguageCode()
            viewModel.receivePlayEarnCoin(
                ApiModel.Companion.ReceivePlayEarnCoinModel(
                    userId,
                    gameId,
                    achievementId,
                    countryCode,
                    language,
                    "1150"
                )
            )
        }
    }

    /**
     * Two launch forms are accepted: a URL extra with game_id and orientation, or a Game
     * parcelable. Either one sets up the same WebView settings and script bridge, and the URL
     * itself is loaded later in onResume. With neither, the screen shows a toast and finishes.
     */
    private fun initializer() {
        Log.i("galteRio", "initializer called")
        counterHandler = Handler(Looper.getMainLooper())
        // The view model and its observer are created only once.
        if (!this::viewModel.isInitialized) {
            getMVVMObserver()
        }

        var gameId = 0

        if (intent.hasExtra(Constants.INTENT_EXTRA_2)) {
            // The !! throws if the extra key exists but holds null.
            link = intent.getStringExtra(Constants.INTENT_EXTRA_2)!!;
            gameId = intent.getIntExtra("game_id", 0)
            val orientation = intent.getIntExtra(Constants.INTENT_KEY, 1)

            // Orientation 0 gives portrait and anything else landscape. This matches the Game
            // branch, and the default of 1 gives landscape.
            requestedOrientation = if (orientation == 0) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            CommonMethods.showProgress(this)
            // JavaScript and DOM storage must be on for the web game to run and keep its state.
            vb.webView.settings.javaScriptEnabled = true
            vb.webView.settings.domStorageEnabled = true

            vb.webView.webChromeClient = object : WebChromeClient() {

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    Log.e("galterio", "onConsoleMessage: ${consoleMessage?.message()}")
                    return super.onConsoleMessage(consoleMessage)
                }
            }

            vb.webView.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    CommonMethods.hideProgress()
                    startCounter();
                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Log.i("galteRio", " ::: ${error!!.description}")
                    }
                }

            }



            // Exposes JavaScriptInterface to page scripts as window.android, so the page can call
            // android.onCallbackReceived to end the session.
            vb.webView.addJavascriptInterface(JavaScriptInterface(), "android")


        } else if ((intent.getParcelableExtra<Parcelable>(Constants.INTENT_EXTRA)) != null) {
            // The cast throws ClassCastException if the parcelable is not a Game.
            selectedGame = (intent.getParcelableExtra<Parcelable>(Constants.INTENT_EXTRA) as Game)

            requestedOrientation =
                if (selectedGame.orientation == 0) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            link = selectedGame.game_url

            // In this branch a failure to show the progress dialog is only logged.
            try {
                CommonMethods.showProgress(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            vb.webView.settings.javaScriptEnabled = true
            vb.webView.settings.domStorageEnabled = true

            vb.webView.webChromeClient = object : WebChromeClient() {

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    Log.e("galterio", "onConsoleMessage: ${consoleMessage?.message()}")
                    return super.onConsoleMessage(consoleMessage)
                }
            }




            vb.webView.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    CommonMethods.hideProgress()
                    // The counter starts only after the page has loaded, so loading time earns
                    // nothing.
                    startCounter();
                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                }
            }
            vb.webView.addJavascriptInterface(JavaScriptInterface(), "android")
        } else {
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            // Execution continues below after finish, but neither save condition holds, so nothing
            // is recorded.
            finish()
        }

        // Records the played game once per onCreate. The Game's id wins, and an extra id of 0 is
        // skipped.
        if (this::selectedGame.isInitialized) {
            viewModel.saveMiniGameData(selectedGame.game_id)
        } else if (gameId != 0) {
            viewModel.saveMiniGameData(gameId)
        }


    }

    /**
     * Removing any pending tick before posting a new one keeps repeated onPageFinished calls, such
     * as reloads on resume, from running parallel tick chains.
     */
    private fun startCounter() {
        counter = 0
        counterHandler.removeCallbacks(updateProgressAction)
        counterHandler.postDelayed(updateProgressAction, 1000.toLong())
    }

    private fun getMVVMObserver() {
        // Tied to this activity, so the observer below follows its lifecycle.
        viewModel = ViewModelProvider(this).get(GamesViewModel::class.java)

        viewModel.apply {
            // The index is cleared only on success, so a failed request leaves it pointing at the
            // entry that was claimed, and no later tick claims again.
            receivePlayEarnCoinData.observe(this@PlayGameActivity) {
                // The !! throws if the response carries a null success flag.
                if (it.isSuccessful!!) {
                    Log.i("PlayGame", " ::: ${receivedCoinIndex}")
                    // The banner reads receivedCoinIndex, so it runs before the index is reset.
                    showCoinReceivedLay()
                    receivedCoinIndex = -1
                }
            }
        }
    }

    /**
     * Marks the claimed tier achieved so later ticks skip it, then shows the reward earned. If a
     * later tier exists, it also shows that tier's time_spent and reward. Example: with three
     * tiers, index 1 shows tier 2's details, and index 2 hides the next-tier row.
     */
    private fun showCoinReceivedLay() {
        if (receivedCoinIndex != -1) {
            vb.layCoinReceived.visibility = View.VISIBLE

            playEarnInfoList!![receivedCoinIndex].isAchieved = true;
            vb.tvCoinReceived.text = "Earned +${playEarnInfoList!![receivedCoinIndex].coin_rewards}"

            if (receivedCoinIndex < playEarnInfoList!!.size - 1) {
                vb.layNextCoin.visibility = View.VISIBLE
                vb.tvNextCoinReceived.text = "Next play for ${playEarnInfoList!![receivedCoinIndex + 1].time_spent}. +${playEarnInfoList!![receivedCoinIndex + 1].coin_rewards}"
            } else {
                vb.layNextCoin.visibility = View.GONE
            }



            makeDeviceVibrate()
            vb.layCoinReceived.startAnimation(
                AnimationUtils.loadAnimation(
                    App.getInstance(),
                    R.anim.popup_down
                )
            );

            // Uses the same 4000 ms and 4200 ms exit timing as the reminder banner.
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                vb.layCoinReceived.startAnimation(
                    AnimationUtils.loadAnimation(
                        App.getInstance(),
                        R.anim.popup_up
                    )
                )
            }, 4000);
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                vb.layCoinReceived.visibility = View.GONE
            }, 4200);


        }
    }


    /**
     * Runs on every resume. An empty link shows a toast and finishes the screen.
     */
    private fun loadWebView() {

        if (link.isEmpty()) {
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            finish()
        } else {
            Log.e("galteRio", "loadWebView: game Loaded with map : $link")
            vb.webView.loadUrl(link)
            // Dismisses the dialog if it is showing, then opens a new one, so each resume shows
            // the info dialog again.
            if (playEarnInfoDialog != null && playEarnInfoDialog!!.isVisible) {
                playEarnInfoDialog!!.dismiss()
            }

            playEarnInfoDialog = PlayEarnInfoDialog.newInstance()
            playEarnInfoDialog!!.show(supportFragmentManager, "dialog")

            // Hides the progress dialog shown in initializer. onPageFinished hides it as well.
            CommonMethods.hideProgress()
        }

    }

    /**
     * When launched with RECORD, stops the recorder and returns the Game, if one exists, as
     * RESULT_OK before the default back handling finishes the screen.
     */
    override fun onBackPressed() {


        if (intent.getBooleanExtra(Constants.RECORD, false)) {
            val videoRecorder = VideoRecorder.getInstance()
            if (videoRecorder != null) {
                videoRecorder.stopRecording();
            }
            val returnIntent = Intent()
            if (this::selectedGame.isInitialized) returnIntent.putExtra(Constants.INTENT_EXTRA, selectedGame)
            setResult(RESULT_OK, returnIntent);
        }


        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()

        // Blocks incrementCounter from rescheduling if a tick is already running.
        isStopped = true

        Log.i("galterio", "FLAG_KEEP_SCREEN_ON onStop")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Drops pending ticks. The banner timers use their own Handler instances, so they are not
        // removed here.
        counterHandler.removeCallbacksAndMessages(null)

        val videoRecorder = VideoRecorder.getInstance()
        // Recording is stopped only when it was requested and the stream is started or resumed.
        if (intent.getBooleanExtra(Constants.RECORD, false) && videoRecorder != null) {
            val liveStreamingStatus: Int = videoRecorder.liveStreamingStatus
            if (liveStreamingStatus == VideoRecorder.STREAM_STARTED || liveStreamingStatus == VideoRecorder.STREAM_RESUMED) {
                videoRecorder.stopRecording()
            }
        }

        try {
            // Loading an empty URL replaces the game page; errors are only logged.
            vb.webView.loadUrl("")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first list is kept, so the dialog reopening on each resume cannot reset the
     * achieved flags.
     */
    override fun getEarnCoinList(list: ArrayList<GetGamesCoins>) {
        if (playEarnInfoList == null) {
            this.playEarnInfoList = list;
            Log.e("galterio","getEarnCoinList: $playEarnInfoList")
        }
    }

    private inner class JavaScriptInterface {
        @JavascriptInterface
        fun onCallbackReceived(message: String) {
            Log.e("galteRio", "   :::  fromWeb  $message")

            if (intent.getBooleanExtra(Constants.RECORD, false)) {
                val videoRecorder = VideoRecorder.getInstance()
                if (videoRecorder != null) {
                    videoRecorder.stopRecording()
                }
                val returnIntent = Intent()
                if (this@PlayGameActivity::selectedGame.isInitialized) returnIntent.putExtra(Constants.INTENT_EXTRA, selectedGame)
                setResult(RESULT_OK, returnIntent)
            }
            // Finishes whether or not a recording result was set. The message content only appears
            // in the log.
            finish()
        }
    }

}
