/*
 * Shows a mini game's leaderboard in a dialog fragment and lets the user start the game, with or
 * without recording, or add it as a home-screen shortcut. onViewCreated wires the buttons,
 * observes two HomeViewModel streams and calls hitApi, which requests the current board when
 * leaderboard_id is 0 and a past board otherwise. Current-board responses fill the main view, set
 * up the pinned rank row through setAdapter and start a countdown whose end requests the board
 * again ten seconds later. Past-board responses either fill the main view or open a separate
 * popup, depending on whether an earlier current-board response has set prevLeaderboard. Starting
 * a game hands control to the hosting activity and dismisses the dialog.
 */
package tv.galterio.ui.home.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.data.response.homeResponse.Data
import tv.galterio.data.response.homeResponse.LeaderboardRank
import tv.galterio.databinding.LeaderBoardDialogViewBinding
import tv.galterio.ui.event.adapter.TournamentMiniGamesAdapter
import tv.galterio.ui.games.activity.GamesCategoryActivity
import tv.galterio.ui.games.activity.HtmlGamesActivity
import tv.galterio.ui.games.activity.PlayGameActivity
import tv.galterio.ui.games.adapter.GamesCategoryAdapter
import tv.galterio.ui.games.fragment.HtmlGameFragment
import tv.galterio.ui.home.adapter.MiniGamesAdapter
import tv.galterio.ui.home.dialog.adapter.LeaderBoardsAdapter
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.player.activityV2.LivePlayerActivity
import tv.galterio.ui.player.activity.VideoPlayerActivity
import tv.galterio.ui.profile.activities.LeaderboardHistoryActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.GameShortcuts
import tv.galterio.utils.others.ImageHelper
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * This dialog shows a mini game's current or previous leaderboard with play and record actions.
 * context is the hosting Activity, taken in onCreate, since results and intents go through it.
 * leaderboard_id 0 means the current board. The game, fragName and leaderboard_id are kept in the
 * arguments and read back in onCreate, so a dialog the framework recreates after a rotation or a
 * process restore (through the no-argument constructor) has them and its new host activity.
 */
class LeaderboardDialog() : DialogFragment() {

    private lateinit var context: Activity
    /**
     * playGame and generateShortcut rewrite game_url on this same object in place, so the
     * rewritten URL is what later taps see.
     */
    lateinit var miniGameData: HtmlGameData
    /**
     * Names the screen that opened the dialog. playGame matches it against simple class names to
     * choose the host activity that starts a recorded game, so it has to correspond to the real
     * host activity type.
     */
    private var fragName = ""
    var leaderboard_id = 0

    /**
     * Only writes the values into the arguments bundle. The fields themselves stay unset until
     * onCreate reads them back.
     */
    constructor(
        context: Activity,
        miniGameData: HtmlGameData,
        fragName: String,
        leaderboard_id: Int = 0
    ) : this() {
        arguments = Bundle().apply {
            putParcelable("item_count", miniGameData)
            putString("item_count2", fragName)
            putInt("dialog_key_id", leaderboard_id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = requireActivity()
        // The !! calls throw if the fragment is created without these arguments, for example
        // through the no-argument constructor with no bundle supplied.
        miniGameData = requireArguments().getParcelable("item_count")!!
        fragName = requireArguments().getString("item_count2")!!
        leaderboard_id = requireArguments().getInt("dialog_key_id")
    }

    /**
     * Scoped to this fragment, so the leaderboard LiveData belongs to the dialog and is not shared
     * with the host activity.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }

    /**
     * Id of the board before the current one, taken from a current-board response. It stays 0
     * until a response arrives with previous_leaderbord_exists set, and whether it is 0 decides
     * how past-board results are shown.
     */
    var prevLeaderboard = 0
    /**
     * Popup title for the previous board, chosen from the current board's contest_type.
     */
    var lastLeaderboardType = ""

    /**
     * HTML rules text from the last current-board response, rendered by showScoreCalculateDialog.
     * It is empty until that response arrives.
     */
    var scoreText = ""
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the first play or record tap and never cleared in this class, so one dialog instance
     * starts at most one game, even on fast double taps.
     */
    private var isClicked: Boolean = false
    /**
     * Kept so that a play or record tap can close the rules popup before the game starts.
     */
    private var scoreRulesDialog: Dialog? = null

    // View Binding
    internal val vb by lazy {
        // Inflated once, on first access, and then reused. onCreateView returns this root, and
        // every helper writes through the same binding.
        LeaderBoardDialogViewBinding.inflate(layoutInflater)
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.run {
            // Each close path clears LeaderboardHistoryActivity.isClickable when the dialog was
            // shown with the history tag. onDismiss repeats this for closes that don't go through
            // these buttons.
            ivBack.setOnClickListener {
                if (tag == LeaderboardHistoryActivity::class.java.simpleName)
                    LeaderboardHistoryActivity.isClickable = false
                dialog?.dismiss()
            }
            tvCancelOld.setOnClickListener {
                if (tag == LeaderboardHistoryActivity::class.java.simpleName)
                    LeaderboardHistoryActivity.isClickable = false
                dialog?.dismiss()
            }
            addShortcut.setOnClickListener {
                generateShortcut()
            }
            tvAddShortcut.setOnClickListener {
                generateShortcut()
            }
            // The Old-suffixed buttons belong to the layout shown when the game has no
            // leaderboard. Both layouts lead to the same two actions.
            btnPlay.setOnClickListener {
                if (!isClicked) {
                    isClicked = true
                    scoreRulesDialog?.dismiss()
                    playGame(miniGameData, false)
                }
            }
            btnPlayOld.setOnClickListener {
                if (!isClicked) {
                    isClicked = true
                    scoreRulesDialog?.dismiss()
                    playGame(miniGameData, false)
                }
            }
            btnRecordOld.setOnClickListener {
                if (!isClicked) {
                    isClicked = true
                    scoreRulesDialog?.dismiss()
                    playGame(miniGameData, true)
                }
            }
            btnPlayRecord.setOnClickListener {
                if (!isClicked) {
                    isClicked = true
                    scoreRulesDialog?.dismiss()
                    playGame(miniGameData, true)
                }
            }
            ivPrevLeaderboard.setOnClickListener {

                // Stays disabled until the past-board observer enables it again, so taps made
                // while a request is in flight are ignored.
                ivPrevLeaderboard.isClickable = false
                FirebaseEventLogger.getInstance().previousLeaderboard(requireActivity())
                FirebaseEventLogger.getInstance().previousLeaderboard()
                // leaderboard_id holds the past id only during the synchronous hitApi call, which
                // uses it to choose the past-board request. Resetting it to 0 keeps retries and
                // timer refreshes on the current board.
                leaderboard_id = prevLeaderboard
                hitApi()
                leaderboard_id = 0
            }
            // Retry repeats whichever request the current leaderboard_id selects.
            errorLeaderboard.btnRetry.setOnClickListener {
                hitApi()
            }
            tvScoreCalculated.setOnClickListener {
                showScoreCalculateDialog()
            }
        }

        viewModel.leaderBoardData.observe(viewLifecycleOwner) {
            vb.run {
                // A success value other than 1 or 0 leaves the views unchanged.
                if (it.success == 1) {
                    // Any is_leaderboard_contain value other than 1 switches to the simpler
                    // layout, which shows only the game icon and the play and record buttons.
                    if (it.data.is_leaderboard_contain != 1) {
                        clNewView.visibility = View.GONE
                        flOldView.visibility = View.VISIBLE
                        Glide.with(requireActivity()).load(miniGameData.game_icon).into(ivGameIconOld)
                    } else {
                        flOldView.visibility = View.GONE
                        clNewView.visibility = View.VISIBLE
                        ivCoin.visibility = View.VISIBLE

                        if (it.data.previous_leaderbord_exists == 0) {
                            ivPrevLeaderboard.visibility = View.GONE
                        } else {
                            ivPrevLeaderboard.visibility = View.VISIBLE
                            // The match ignores case, so a contest_type such as "Daily Contest"
                            // gives "Yesterday result", and any other type gives the weekly title.
                            lastLeaderboardType = if (it.data.contest_type.contains("daily", true)) {
                                "Yesterday result"
                            } else {
                                "Last week result"
                            }
                            // The arrow tap loads the board before the current one, e.g.
                            // currentLeaderboardCount 5 gives id 4. Only the arrow tap passes it
                            // as leaderboard_id, so later hitApi calls still request the current
                            // board.
                            prevLeaderboard = it.data.currentLeaderboardCount - 1
                        }
                        tvCoins.text = it.data.total_coins.toString()
                        tvContestType.text = it.data.contest_type
                        scoreText = it.data.rules
                        tvGameName.text = it.data.mini_game_name
                        Glide.with(context).load(it.data.mini_game_icon).into(ivGameIcon)
                        Glide.with(context).load(it.data.mini_game_icon).into(ivCover)

                        // The three prize labels need at least three coins_list entries. With
                        // fewer, they keep whatever text they already had.
                        if (it.data.coins_list.isNotEmpty() && it.data.coins_list.size > 2) {
                            tvFirstAmount.text = it.data.coins_list[0].coins_given.toString()
                            tvSecondAmount.text = it.data.coins_list[1].coins_given.toString()
                            tvRemainAmount.text = it.data.coins_list[2].coins_given.toString()
                        }
                        setAdapter(it.data.leaderboard_rank)
                        // res is the number of seconds left in the contest.
                        setTimer(it.data.res)
                    }
                } else if (it.success == 0) {
                    ToastUtils.shortToast(it.error.error_message)
                }
            }
        }

        // Past-board results arrive here both when the dialog is opened directly on a past board
        // and after an arrow tap.
        viewModel.previousLeaderBoardData.observe(viewLifecycleOwner) {
            vb.run {
                // Enabled again on every response, successful or not, which undoes the lock set by
                // the arrow tap.
                ivPrevLeaderboard.isClickable = true
                if (it.success == 1) {
                    // prevLeaderboard is still 0 when no current-board response has set it, that
                    // is, when the dialog was opened directly on a past board. In that case the
                    // result takes over the main view with the timer, rules link and play row
                    // hidden. Otherwise it opens in a separate popup over the current board.
                    if (prevLeaderboard == 0) {
                        flOldView.visibility = View.GONE
                        ivPrevLeaderboard.visibility = View.GONE
                        clNewView.visibility = View.VISIBLE
                        ivCoin.visibility = View.VISIBLE

                        tvCoins.text = it.data.total_coins.toString()
                        tvContestType.text = it.data.contest_type
                        tvScoreCalculated.visibility = View.GONE
                        tvEndIn.visibility = View.GONE
                        llPlay.visibility = View.GONE
                        tvGameName.text = it.data.mini_game_name
                        Glide.with(context).load(it.data.mini_game_icon).into(ivGameIcon)
                        Glide.with(context).load(it.data.mini_game_icon).into(ivCover)
                        if (it.data.coins_list.isNotEmpty() && it.data.coins_list.size > 2) {
                            tvFirstAmount.text = it.data.coins_list[0].coins_given.toString()
                            tvSecondAmount.text = it.data.coins_list[1].coins_given.toString()
                            tvRemainAmount.text = it.data.coins_list[2].coins_given.toString()

                        }
                        setAdapter(it.data.leaderboard_rank)
                    } else {
                        showPreviousDialog(it.data)
                    }
                } else if (it.success == 0) {
                    ToastUtils.shortToast(it.error.error_message)
                }
            }
        }
        Log.e(Constants.LOG_KEY, ": api hit create view")
        // Loads the board that leaderboard_id selects as soon as the buttons and observers are set
        // up.
        hitApi()
    }

    /**
     * Builds a plain Dialog on the host activity, separate from this fragment, so it opens over
     * the current board. Its title comes from lastLeaderboardType, which the last current-board
     * response set.
     */
    internal fun showPreviousDialog(data: Data) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.previous_leaderboard_view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }
        Glide.with(context).load(data.mini_game_icon).into(dialog.findViewById(R.id.ivGameIconD))
        Glide.with(context).load(data.mini_game_icon).into(dialog.findViewById(R.id.ivCoverD))

        if (data.coins_list.isNotEmpty() && data.coins_list.size > 2) {
            dialog.findViewById<TextViewMedium>(R.id.tvFirstAmountD).text =
                data.coins_list[0].coins_given.toString()
            dialog.findViewById<TextViewMedium>(R.id.tvSecondAmountD).text =
                data.coins_list[1].coins_given.toString()
            dialog.findViewById<TextViewMedium>(R.id.tvRemainAmountD).text =
                data.coins_list[2].coins_given.toString()
        }
        dialog.findViewById<TextViewMedium>(R.id.tvContestTypeD).text = lastLeaderboardType
        dialog.findViewById<TextViewMedium>(R.id.tvGameNameD).text = data.mini_game_name

        // An empty rank list shows the no-data text in place of the list.
        if (data.leaderboard_rank.isEmpty()) {
            dialog.findViewById<TextViewMedium>(R.id.tvNoDataFoundD).visibility = View.VISIBLE
            dialog.findViewById<RecyclerView>(R.id.rvLeaderboardD).visibility = View.GONE
        } else {
            dialog.findViewById<TextViewMedium>(R.id.tvNoDataFoundD).visibility = View.GONE
            dialog.findViewById<RecyclerView>(R.id.rvLeaderboardD).visibility = View.VISIBLE
            dialog.findViewById<RecyclerView>(R.id.rvLeaderboardD).adapter =
                LeaderBoardsAdapter(context, data.leaderboard_rank)
            dialog.findViewById<RecyclerView>(R.id.rvLeaderboardD).layoutManager =
                LinearLayoutManager(requireActivity())
        }
        dialog.show()
    }

    /**
     * Each call builds a new rules popup and replaces the stored reference, so a play tap
     * dismisses only the most recent one.
     */
    private fun showScoreCalculateDialog() {
        scoreRulesDialog = Dialog(context)
        scoreRulesDialog?.setContentView(R.layout.score_calculated_dialog_view)
        scoreRulesDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        scoreRulesDialog?.findViewById<TextViewMedium>(R.id.tvCancelDialog)?.setOnClickListener {
            scoreRulesDialog?.dismiss()
        }
        // The flag form of Html.fromHtml exists from API 24 (N). Older versions use the
        // one-argument call.
        scoreRulesDialog?.findViewById<TextView>(R.id.tvScoreText)?.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(scoreText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(scoreText)
            }

        scoreRulesDialog?.show()
    }


    /**
     * Fills the rank list and the pinned row for the signed-in user. The pinned row stays on
     * screen until the user's own row scrolls into view.
     */
    internal fun setAdapter(list: List<LeaderboardRank>) {
        vb.run {
            if (list.isNotEmpty()) {
                tvNoDataFound.visibility = View.GONE
                llUsersView.visibility = View.VISIBLE
                rvLeaderboard.visibility = View.VISIBLE
                val manager = LinearLayoutManager(requireActivity())
                rvLeaderboard.clearOnScrollListeners()

                // A past board opened directly (leaderboard_id set, prevLeaderboard still 0) shows
                // only the list, with no pinned row and no scroll tracking.
                if (leaderboard_id != 0 && prevLeaderboard == 0) {
                    llUsersView.visibility = View.GONE
                    rvLeaderboard.adapter = LeaderBoardsAdapter(context, list as ArrayList<LeaderboardRank>)
                    rvLeaderboard.layoutManager = manager
                    return
                }
                var myRank: LeaderboardRank? = null

                var myPosition = -1

                // Finds the first entry whose user_id equals the stored user id. myPosition stays
                // -1 when the user isn't on this board.
                for (i in list.indices) {
                    if (list[i].user_id == SharedPrefUtil.getInstance().userId.toInt()) {
                        myRank = list[i]
                        myPosition = i
                        break
                    }
                }
                // When the user is not ranked, the pinned row shows "-", the stored user name and
                // a score of 0. A blank entry is appended to the end of the same list object that
                // was passed in, before that list goes to the adapter.
                if (myRank == null) {
                    tvCurrentRank.text = "-"
                    Glide.with(requireActivity())
                        .load("profileImage")
                        .placeholder(R.mipmap.ic_default_profile)
                        .circleCrop()
                        .into(ivCurrentUser)

                    tvCurrentUserName.text = SharedPrefUtil.getInstance().userName
                    tvCurrentUserScore.text = "0"
                    (list as ArrayList).add(LeaderboardRank("", "", "", "", 0, 0, "", 0, "", 0))
                    rvLeaderboard.adapter = LeaderBoardsAdapter(context, list)
                    rvLeaderboard.layoutManager = manager
                } else {
                    tvCurrentRank.text = myRank.newrank.toString()

                    Glide.with(requireActivity())
                        .load(myRank.user_gcm)
                        .placeholder(R.mipmap.ic_default_profile)
                        .circleCrop()
                        .into(ivCurrentUser)

                    // Falls back to the stored user name when the entry has no user_name.
                    tvCurrentUserName.text = myRank.user_name
                        ?: SharedPrefUtil.getInstance().userName

                    tvCurrentUserScore.text = myRank.score.toString()
                    rvLeaderboard.adapter = LeaderBoardsAdapter(context, list as ArrayList<LeaderboardRank>)
                    rvLeaderboard.layoutManager = manager
                    // Hides the pinned row once a downward scroll brings the user's row fully into
                    // view, and shows it again when an upward scroll moves it back out. For
                    // example, with myPosition 12, a downward scroll that leaves item 12 as the
                    // last fully visible one hides the row, and an upward scroll that leaves item
                    // 11 last shows it.
                    rvLeaderboard.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            if (myPosition != -1) {
                                if (dy > 0) {
                                    if (manager.findLastCompletelyVisibleItemPosition() >= myPosition) {
                                        llUsersView.visibility = View.GONE
                                    }
                                } else if (dy < 0) {
                                    if (manager.findLastCompletelyVisibleItemPosition() < myPosition) {
                                        llUsersView.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    })
                }
                // Posted 10 ms later because visible positions are only known after the new
                // adapter has been laid out. For example, myPosition 20 with item 8 last visible
                // shows the pinned row, and myPosition 3 hides it. An unranked user always sees
                // the pinned row.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (myPosition != -1) {
                        if (myPosition > manager.findLastVisibleItemPosition()) {
                            llUsersView.visibility = View.VISIBLE
                        } else {
                            llUsersView.visibility = View.GONE
                        }
                    } else {
                        llUsersView.visibility = View.VISIBLE
                    }
                }, 10)
            } else {
                tvNoDataFound.visibility = View.VISIBLE
                llUsersView.visibility = View.GONE
                rvLeaderboard.visibility = View.GONE
            }
        }
    }

    /**
     * timeRemaining is in seconds. For example, 90.5 gives a 90500 ms timer that ticks every
     * second. Zero or a negative value skips the timer and shows the refresh text at once.
     */
    internal fun setTimer(timeRemaining: Double) {
        if (timeRemaining > 0) {

            countDownTimer = object : CountDownTimer((timeRemaining * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    vb.tvEndIn.text = "End in : ${getEndTime(millisUntilFinished)}"
                }

                override fun onFinish() {
                    val handler = Handler(Looper.getMainLooper())
                    // Waits 10 seconds after the countdown ends before requesting the board again.
                    // It skips the request if the fragment has been removed by then, since hitApi
                    // uses the binding and the view model.
                    handler.postDelayed({
                        if (!isAdded) return@postDelayed
                        Log.e(Constants.LOG_KEY, "onFinish: api hit inside looper")
                        hitApi()
                    }, 10000)
                    vb.tvEndIn.text = "Leaderboard will be refreshed soon"
                }
            }
            countDownTimer!!.start()
        } else {
            vb.tvEndIn.text = "Leaderboard will be refreshed soon"
        }
    }

    /**
     * Splits milliseconds into whole units, and a value of 0 or 1 takes the singular word. For
     * example, 93784000 ms gives seconds 93784, minutes 1563, hours 26 and days 1, which yields "1
     * Day 2 Hours 3 mins " with the seconds dropped. 3725000 ms gives "1 Hour 2 mins 5 secs", and
     * 45000 ms gives "45 secs".
     */
    internal fun getEndTime(timeInMilliSeconds: Long): String {
        val seconds = timeInMilliSeconds / 1000

        val minutes: Long = seconds / 60
        val hours: Long = minutes / 60
        val days: Long = hours / 24

        val dayText = if (days > 1) "$days Days " else "$days Day "
        val hourText = if (hours % 24 > 1) "${hours % 24} Hours " else "${hours % 24} Hour "
        val minText = if (minutes % 60 > 1) "${minutes % 60} mins " else "${minutes % 60} min "
        var finalTime = if (seconds % 60 > 1) "${seconds % 60} secs" else "${seconds % 60} sec"

        // Show only the largest non-zero units: days with hours and minutes, otherwise down to seconds
        if (days < 1) {
            // Under a day and under an hour, minutes are added only when they are not zero. For
            // example, 60000 ms gives "1 min 0 sec".
            if (hours % 24 < 1) {
                if (minutes % 60 >= 1) {
                    finalTime = minText + finalTime
                }
            } else {
                finalTime = hourText + minText + finalTime
            }
        } else {
            finalTime = dayText + hourText + minText
        }
        return finalTime
    }

    /**
     * With no network, it shows the no-internet error layout, whose retry button calls this method
     * again. With a network, it hides that layout and calls the view model, whose LiveData
     * observers then update the views.
     */
    internal fun hitApi() {
        if (App.hasNetwork()) {
            vb.run {
                flOldView.visibility = View.GONE
                errorLeaderboard.layError.visibility = View.GONE
                // A leaderboard_id of 0 selects the current-board request. Any other value
                // requests that past board for the same game.
                if (leaderboard_id == 0) {
                    viewModel.hitLeaderBoardApi(miniGameData.game_id)
                } else {
                    viewModel.hitPreviousLeaderBoardApi(leaderboard_id, miniGameData.game_id)
                }
            }
        } else {
            vb.run {
                flOldView.visibility = View.GONE
                errorLeaderboard.layError.visibility = View.VISIBLE
                errorLeaderboard.tvErrorLay.text = getString(R.string.no_internet)
            }
        }
    }


    /**
     * Cancels the countdown so that its ticks and its end-of-timer refresh no longer run after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Adds the user id, tracking parameters and game id to the game URL, writes the result back to
     * gameObj, and hands control to the host activity.
     */
    private fun playGame(
        gameObj: HtmlGameData, canRecord: Boolean,
    ) {
        val url = gameObj.game_url
        // A URL that already contains user_id= is kept as it is. Because the result is written
        // back to the shared object, repeated calls add nothing more. A URL without utm_source
        // gets a query starting with "?" appended, and one with utm_source gets
        // "&user_id=…&game_id=…" appended.
        gameObj.game_url = if (url.contains("user_id=")) {
            url
        } else if (!gameObj.game_url.contains("utm_source")) {
            "$url?user_id=${SharedPrefUtil.getInstance().userId}&utm_source=gs&utm_medium=android&utm_campaign=gs_android&game_id=${gameObj.game_id}"
        } else {
            "$url&user_id=${SharedPrefUtil.getInstance().userId}&game_id=${gameObj.game_id}"

        }
        Log.e("galteRio", "playGame: ${gameObj.game_url}")
        // A tag containing "Compete" marks a launch from a competition. It chooses the analytics
        // event and is passed on when recording.
        val isCompete = !tag.isNullOrEmpty() && tag!!.contains("Compete")
        // Builds the Game object that the player screens take, from the HtmlGameData fields plus
        // fixed values.
        val game = Game(
            gameObj.bundle, "", gameObj.cover_image, 1, 0, gameObj.game_icon,
            gameObj.game_id, gameObj.game_name, gameObj.game_slug,
            gameObj.game_url, "", gameObj.orientation
        )

        if (!canRecord) {
            //play without record
            if (!isCompete) {
                FirebaseEventLogger.getInstance()
                    .miniGameSelectEvent(requireActivity(), gameObj.game_id.toString())
            } else {
                FirebaseEventLogger.getInstance()
                    .miniGameSelectLeaderboardEvent(requireActivity(), gameObj.game_id.toString())
            }

            // Started through the host activity with request code 104, so the result goes to that
            // activity's onActivityResult and not to this dialog.
            val intent = Intent(context, PlayGameActivity::class.java)
            intent.putExtra(Constants.INTENT_EXTRA, game)
            intent.putExtra(Constants.RECORD, false)
            context.startActivityForResult(intent, 104)
            if (tag == LeaderboardHistoryActivity::class.java.simpleName)
                LeaderboardHistoryActivity.isClickable = false
            dialog?.dismiss()

        } else {    //play with record
            FirebaseEventLogger.getInstance().miniGamesRecAndPlayEvent(context, gameObj.game_id)
            FirebaseEventLogger.getInstance().miniGamesRecAndPlayEvent(gameObj.game_id)
            // Each branch casts requireActivity() to the activity that fragName names, so fragName
            // must match the real host or the cast throws ClassCastException. A fragName that
            // isn't listed starts nothing, but the dialog is still dismissed below.
            when (fragName) {
                TournamentMiniGamesAdapter::class.java.simpleName,//from tournament fragment
                HomeActivity::class.java.simpleName,
                MiniGamesAdapter::class.java.simpleName,
                HtmlGameFragment::class.java.simpleName,//from mini games page
                -> (requireActivity() as HomeActivity).onStartVideoRecording(gameObj, isCompete)

                LivePlayerActivity::class.java.simpleName,//from live player
                -> (requireActivity() as LivePlayerActivity).requestLayOverPermission(
                    game,
                    isCompete
                )

                VideoPlayerActivity::class.java.simpleName,//from VOD player
                -> (requireActivity() as VideoPlayerActivity).requestLayOverPermission(
                    game,
                    isCompete
                )

                HtmlGamesActivity::class.java.simpleName,//from single Html game
                -> (requireActivity() as HtmlGamesActivity).requestLayOverPermission(
                    game,
                    isCompete
                )

                GamesCategoryAdapter::class.java.simpleName,
                -> (requireActivity() as GamesCategoryActivity).requestLayOverPermission(
                    game,
                    isCompete
                )

                LeaderboardHistoryActivity::class.java.simpleName
                -> (requireActivity() as LeaderboardHistoryActivity).requestLayOverPermission(
                    game,
                    isCompete
                )
            }
            if (tag == LeaderboardHistoryActivity::class.java.simpleName)
                LeaderboardHistoryActivity.isClickable = false
            dialog?.dismiss()
        }
    }

    /**
     * Applies the same URL rewrite as playGame to miniGameData, then loads the game icon and asks
     * GameShortcuts to create a shortcut with it.
     */
    private fun generateShortcut() {
        val shortcuts = GameShortcuts()
        val url = miniGameData.game_url
        miniGameData.game_url = if (url.contains("user_id=")) {
            url
        } else if (!miniGameData.game_url.contains("utm_source")) {
            "$url?user_id=${SharedPrefUtil.getInstance().userId}&utm_source=gs&utm_medium=android&utm_campaign=gs_android&game_id=${miniGameData.game_id}"
        } else {
            "$url&user_id=${SharedPrefUtil.getInstance().userId}&game_id=${miniGameData.game_id}"
        }
        // If the icon can't be loaded, the view_red_dot drawable is decoded and used in its place,
        // so a shortcut is still requested.
        ImageHelper.displayImage(miniGameData.game_icon, object : ImageHelper.ImageCallback {
            override fun onBitmapLoaded(resource: Bitmap) {
                if (resource != null) {
                    Log.e(Constants.LOG_KEY, "onBitmapLoaded: resource not null")
                    shortcuts.createShortcut(
                        requireActivity(),
                        miniGameData.game_id.toString(),
                        miniGameData.game_name,
                        miniGameData.game_url,
                        miniGameData.orientation,
                        resource
                    )
                } else {
                    Log.e(Constants.LOG_KEY, "onBitmapLoaded: resource  null")
                    val icon = BitmapFactory.decodeResource(resources, R.drawable.view_red_dot)
                    shortcuts.createShortcut(
                        requireActivity(),
                        miniGameData.game_id.toString(),
                        miniGameData.game_name,
                        miniGameData.game_url,
                        miniGameData.orientation,
                        icon
                    )
                }
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {
                Log.e(Constants.LOG_KEY, "onBitmapFailed: resource not null")
                val icon = BitmapFactory.decodeResource(resources, R.drawable.view_red_dot)
                shortcuts.createShortcut(
                    requireActivity(),
                    miniGameData.game_id.toString(),
                    miniGameData.game_name,
                    miniGameData.game_url,
                    miniGameData.orientation,
                    icon
                )
            }

        })

    }

    /**
     * Runs for every dismissal, including ones that don't go through the close buttons, so the
     * history-activity flag is cleared however the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (tag == LeaderboardHistoryActivity::class.java.simpleName)
            LeaderboardHistoryActivity.isClickable = false
        super.onDismiss(dialog)
    }
}
