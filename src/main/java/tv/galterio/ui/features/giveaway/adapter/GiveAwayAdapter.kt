/*
 * Shows a list of giveaways as cards, each in one of three states: a coming-soon placeholder, an
 * ongoing card with a countdown, leaderboard and interest prompt, or an ended card with winner,
 * claim and video actions. The adapter keeps a single CountDownTimer and the holder it writes
 * into, so binding an ongoing row takes the countdown over from any earlier row, and a lifecycle
 * observer cancels it when the screen is destroyed. Leaderboards load lazily: a bind that finds no
 * leaderboard asks the listener to fetch one, and the host hands the result back through
 * updateLeaderBoard, which stores it and rebinds that row. Feedback, claim and timer-finished
 * events go out through the listener, and updateAfterFeedback marks a row as answered so its
 * prompt hides on the next bind.
 */
package tv.galterio.ui.features.giveaway.adapter

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.giveawayResponse.GiveAwayDataItem
import tv.galterio.data.response.giveawayResponse.LeaderBoardItem
import tv.galterio.databinding.ItemGiveawayBinding
import tv.galterio.ui.features.giveaway.activity.ClaimRewardActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.listener.GiveAwayListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

/**
 * The init block casts context to LifecycleOwner, so the Activity passed in must implement it or
 * construction throws ClassCastException. The data list is changed in place by updateLeaderBoard
 * and updateAfterFeedback, which then rebind the affected row.
 */
class GiveAwayAdapter(
    private val context: Activity,
    private val data: ArrayList<GiveAwayDataItem>,
    private val listener: GiveAwayListener
) :
    RecyclerView.Adapter<GiveAwayAdapter.MyViewHolder>() {

    /**
     * The one countdown shared by all rows, null when none is running; each new ongoing bind
     * cancels and replaces it.
     */
    private var timer: CountDownTimer? = null
    /**
     * The holder the current timer writes into, kept so a later bind of the same holder can stop
     * the countdown first.
     */
    private var timerHolder: MyViewHolder? = null

    init {
        // Ends the countdown with the screen, so it never ticks on or reports to a destroyed screen.
        (context as LifecycleOwner).lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) timer?.cancel()
        })
    }

    class MyViewHolder(val view: ItemGiveawayBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = ItemGiveawayBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Holders are recycled, so this holder may now be bound to another item; stopping its
        // countdown here keeps old ticks from overwriting the new item's views.
        if (timerHolder === holder) {
            timer?.cancel()
            timer = null
            timerHolder = null
        }
        // Placeholder rows only reveal the coming-soon layer; the other views keep whatever an
        // earlier bind left in them.
        if (data[position].dummyModel) {
            holder.view.layComingSoon.visibility = VISIBLE
        } else {
            holder.view.layComingSoon.visibility = GONE
            // Ongoing versus ended is decided from the end date alone; the start date is used only
            // for display.
            val isOngoing = CommonMethods.isGiveAwayOngoing(data[position].giveawayDetails.giveaway_enddate)
            if (isOngoing) {
                val endsIn = CommonMethods.getEndsIn(data[position].giveawayDetails.giveaway_enddate)
                // Sets the layout before the first tick so the right one shows at once: for
                // example 30 hours left shows days, hours and minutes, while 5 hours left shows
                // hours, minutes and seconds.
                if (endsIn.getTotalHrs() > 23) {
                    holder.view.layDays.visibility = VISIBLE
                    holder.view.laySec.visibility = GONE
                } else {
                    holder.view.layDays.visibility = GONE
                    holder.view.laySec.visibility = VISIBLE
                }
                // Cancels the countdown of whatever row held it, so only the row bound most
                // recently keeps ticking.
                if (timer != null) {
                    timer!!.cancel()
                    timer = null
                }
                // Runs for the remaining time with a tick every 1000 ms; each tick recomputes the
                // remaining time from the end date instead of using millisUntilFinished, so the
                // text follows the clock.
                timer = object : CountDownTimer(endsIn!!.getDiff()!!, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        Log.e("Galterio", "::: $position ::: $millisUntilFinished")
                        val endsInModel =
                            CommonMethods.getEndsIn(data[position].giveawayDetails.giveaway_enddate)
                        // Same 23-hour threshold as at bind time, so a card switches from the days
                        // layout to the seconds layout while counting down once it drops to 23
                        // hours or less.
                        if (endsInModel.getTotalHrs() > 23L) {
                            holder.view.layDays.visibility = VISIBLE
                            holder.view.laySec.visibility = GONE
                            holder.view.tvDays.text = endsInModel.getDays().toString()
                            holder.view.tvHrs.text = endsInModel.getHrs().toString()
                            holder.view.tvMin.text = endsInModel.getMin().toString()
                        } else {
                            holder.view.layDays.visibility = GONE
                            holder.view.laySec.visibility = VISIBLE
                            holder.view.tvSec.text = endsInModel.getSec().toString()
                            holder.view.tvHrs.text = endsInModel.getHrs().toString()
                            holder.view.tvMin.text = endsInModel.getMin().toString()
                        }
                    }

                    // Reports the position captured at bind time; the listener decides what
                    // happens to the ended row.
                    override fun onFinish() {
                        listener.onTimerFinished(position)
                    }
                }
                timer!!.start()
                // Recorded after start so the guard at the top of onBindViewHolder can find and
                // stop this countdown when the holder is reused.
                timerHolder = holder

                holder.view.ivInfo.visibility = VISIBLE

                holder.view.layOngoing.visibility = VISIBLE
                holder.view.layEnded.visibility = GONE
                Glide.with(context)
                    .load(data[position].giveawayDetails.giveaway_image)
                    .placeholder(R.mipmap.ic_placeholder)
                    .into(holder.view.ivWallpaper)
                holder.view.tvTitle.text = data[position].giveawayDetails.giveaway_title

                // Both ends are formatted with the pattern "MMM dd, yyyy" and joined with " to "
                // into one range line.
                holder.view.tvEdDate.text = ((CommonMethods.getDisplayTime(
                    data[position].giveawayDetails.giveaway_startdate,
                    "MMM dd, yyyy"
                ) + " to ") +
                        CommonMethods.getDisplayTime(
                            data[position].giveawayDetails.giveaway_enddate,
                            "MMM dd, yyyy"
                        ))

                Log.i(
                    "Galterio",
                    "onBindViewHolder: " + data[position].giveawayDetails.giveaway_title
                )
                Log.i("Galterio", "onBindViewHolder: " + data[position].giveawayDetails.giveaway_enddate)

                // Null counts as not loaded. The listener is asked to fetch, and
                // updateLeaderBoard stores the result for this position and rebinds it.
                if (data[position].leaderBoard != null) {
                    holder.view.tvLoading.visibility = GONE
                    holder.view.rvParticipant.layoutManager = LinearLayoutManager(context)
                    holder.view.rvParticipant.adapter = GiveAwayParticipantAdapter(
                        context,
                        data[position].leaderBoard!!
                    )
                } else {
                    holder.view.tvLoading.visibility = VISIBLE
                    listener.getLeaderBoard(
                        data[position].giveawayDetails.id,
                        data[position].giveawayDetails.giveaway_id,
                        position
                    )
                }

                holder.view.ivInfo.setOnClickListener {
                    listener.onInfoClicked(data[position].giveawayDetails.giveaway_description)
                }

                // Status 0 means the user has not answered yet; Yes sends 1 and No sends 2 to
                // onGiveawayFeedback together with the giveaway id and row position, and Yes also
                // sets the tournamentJoined preference.
                if (data[position].userFeedback.status == 0) {
                    holder.view.layConfirmIntrested.visibility = VISIBLE
                    holder.view.btnYes.setOnClickListener {
                        FirebaseEventLogger.getInstance().giveawayConfirmYesEvent(
                            context,
                            data[position].giveawayDetails.id.toString()
                        )
                        FirebaseEventLogger.getInstance().giveawayConfirmYesEvent(
                            data[position].giveawayDetails.id.toString()
                        )
                        listener.onGiveawayFeedback(
                            1,
                            data[position].giveawayDetails.id,
                            position
                        )
                        SharedPrefUtil.getInstance().tournamentJoined = true
                    }
                    holder.view.btnNo.setOnClickListener {
                        FirebaseEventLogger.getInstance().giveawayConfirmNoEvent(
                            context,
                            data[position].giveawayDetails.id.toString()
                        )
                        FirebaseEventLogger.getInstance().giveawayConfirmNoEvent(
                            data[position].giveawayDetails.id.toString()
                        )
                        listener.onGiveawayFeedback(2, data[position].giveawayDetails.id, position)
                    }
                } else {
                    holder.view.layConfirmIntrested.visibility = GONE
                }
            } else {
                holder.view.layOngoing.visibility = GONE
                holder.view.layEnded.visibility = VISIBLE
                var canClaim = false
                // An empty stored id becomes -1, while winId stays 0 when there is no winner;
                // these two values are compared in the claim check below. A stored id that is not
                // a number makes toInt throw.
                val userId =
                    if (SharedPrefUtil.getInstance().userId.isEmpty()) {
                        -1
                    } else {
                        SharedPrefUtil.getInstance().userId.toInt()
                    }
                var winId = 0
                Glide.with(context)
                    .load(data[position].giveawayDetails.giveaway_image)
                    .placeholder(R.mipmap.ic_placeholder)
                    .into(holder.view.ivWallpaperEnded)
                holder.view.layInfoEnd.setOnClickListener {
                    listener.onInfoClicked(data[position].giveawayDetails.giveaway_description)
                }
                holder.view.tvTitleEnded.text = data[position].giveawayDetails.giveaway_title
                Log.i("Galterio", "onBindViewHolder: " + data[position].giveawayDetails.giveaway_title)

                holder.view.tvWendDate.text = ((CommonMethods.getDisplayTime(
                    data[position].giveawayDetails.giveaway_startdate,
                    "MMM dd, yyyy"
                ) + " to ") +
                        CommonMethods.getDisplayTime(
                            data[position].giveawayDetails.giveaway_enddate,
                            "MMM dd, yyyy"
                        ))
                // Only the first entry of selectwinner is shown, and its user_id becomes winId for
                // the claim check.
                if (data[position].selectwinner.isEmpty()) {
                    holder.view.layUser.visibility = GONE
                } else {
                    holder.view.layUser.visibility = View.VISIBLE
                    winId = data[position].selectwinner[0].user_id
                    holder.view.tvWinner.text = data[position].selectwinner.get(0).user_name

                    Glide.with(context)
                        .load(data[position].selectwinner.get(0).user_gcm)
                        .placeholder(R.mipmap.ic_default_profile)
                        .into(holder.view.ivWinner)
                    // claim_status 0 can be claimed, 1 is under review, 2 is already claimed, and
                    // 3 can be claimed again with the claim message shown; any other value leaves
                    // canClaim false and the button text unchanged from the earlier bind.
                    when (data[position].selectwinner[0].claim_status) {
                        0 -> {
                            holder.view.btnClaim.text = context.getString(R.string.claim_reward)
                            holder.view.tvClaimMessage.visibility = GONE
                            canClaim = true
                        }

                        2 -> {
                            holder.view.btnClaim.text = context.getString(R.string.claimed)
                            holder.view.tvClaimMessage.visibility = GONE
                            canClaim = false
                        }

                        1 -> {
                            holder.view.btnClaim.text = context.getString(R.string.under_review)
                            holder.view.tvClaimMessage.visibility = GONE
                            canClaim = false
                        }

                        3 -> {
                            holder.view.btnClaim.text = context.getString(R.string.claim_reward)
                            holder.view.tvClaimMessage.visibility = VISIBLE
                            canClaim = true
                        }
                    }
                    holder.view.layUser.setOnClickListener {
                        val intent = Intent(context, OtherProfileActivity::class.java)
                        intent.putExtra(Constants.INTENT_KEY, data[position].selectwinner.get(0).user_id);
                        context.startActivity(intent);
                    }
                }

                // The video button is hidden when there is no winner, when giveaway_id is 2, when
                // there are no winner videos, or when giveaway_id is 1 and the stored user is the
                // winner (compared as strings); otherwise it opens the first winner video.
                if (data[position].selectwinner.isEmpty() ) {
                    holder.view.btnWatchVideo.visibility = GONE
                } else if (data[position].giveawayDetails.giveaway_id == 2 ) {
                    holder.view.btnWatchVideo.visibility = GONE
                }
                else if (data[position].selectWinnerVideos.isNullOrEmpty()) {
                    holder.view.btnWatchVideo.visibility = GONE
                }
                else if(data[position].giveawayDetails.giveaway_id ==1 &&
                    SharedPrefUtil.getInstance().userId ==  data[position].selectwinner[0].user_id.toString()){
                    holder.view.btnWatchVideo.visibility = GONE
                }else{
                    holder.view.btnWatchVideo.visibility = VISIBLE
                    holder.view.btnWatchVideo.setOnClickListener {
                            if (position != RecyclerView.NO_POSITION) {
                                // Failures while logging or opening the video are logged and
                                // printed, so the click does not crash the screen.
                                try {
                                    FirebaseEventLogger.getInstance()
                                        .giveawayWatchVideoEvent(context)
                                    FirebaseEventLogger.getInstance().giveawayWatchVideoEvent()
                                    CommonMethods.openVideoScreenActivity(
                                        context,
                                        data[position].selectWinnerVideos[0].video_id
                                    )
                                } catch (e: Exception) {
                                    Log.e("giveAway", "onBindViewHolder: ${e.message}")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                // The claim row appears only if isDatePassedThisRange with range 8 is false for
                // the end date and the stored user id equals the first winner's id. A click acts
                // only when canClaim is set, opening ClaimRewardActivity with request code 100,
                // giveaway_id under INTENT_KEY and id under INTENT_EXTRA, then passing the
                // position to updateEndedPosition.
                if (!CommonMethods.isDatePassedThisRange(data[position].giveawayDetails.giveaway_enddate, 8) && userId == winId) {
                    holder.view.layClaim.visibility = VISIBLE
                    holder.view.btnClaim.setOnClickListener {
                        if (canClaim) {
                            try {
                                // Event logging is wrapped so a failure there still lets the claim
                                // screen open.
                                if (!data[position].selectwinner.isEmpty())
                                    setFirebaseEventLogger(data[position].selectwinner[0].claim_status)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val intent = Intent(context, ClaimRewardActivity::class.java)
                            intent.putExtra(
                                Constants.INTENT_KEY,
                                data[position].giveawayDetails.giveaway_id
                            )
                            intent.putExtra(Constants.INTENT_EXTRA, data[position].giveawayDetails.id)
                            context?.startActivityForResult(intent, 100)
                            listener.updateEndedPosition(position)
                        }
                    }
                } else {
                    holder.view.layClaim.visibility = GONE
                }
            }
        }
    }

    /**
     * Only statuses 0 (claim reward) and 3 (re-verify) log anything, each through two calls, one
     * with the context and one without; other statuses log nothing.
     */
    private fun setFirebaseEventLogger(claimStatus: Int) {
        when (claimStatus) {

            0 -> {
                FirebaseEventLogger.getInstance().giveawayClaimRewardEvent(context)
                FirebaseEventLogger.getInstance().giveawayClaimRewardEvent()
            }

            3 -> {
                FirebaseEventLogger.getInstance().giveawayReVerifyEvent(context)
                FirebaseEventLogger.getInstance().giveawayReVerifyEvent()
            }
        }
    }

    /**
     * Answers a getLeaderBoard request made during bind. Storing the list makes the next bind show
     * it instead of requesting again, and position must be a valid index or the assignment throws.
     */
    fun updateLeaderBoard(leaderboard: List<LeaderBoardItem>, position: Int) {
        data[position].leaderBoard = leaderboard
        notifyItemChanged(position)
    }

    /**
     * Sets status to 1 whatever the answer was, so on rebind the status is no longer 0 and the
     * interest prompt hides. An index of -1 or one past the end skips the update but is still
     * passed to notifyItemChanged.
     */
    fun updateAfterFeedback(selectedPosition: Int) {
        if (selectedPosition != -1 && selectedPosition < data.size)
            data[selectedPosition].userFeedback.status = 1

        notifyItemChanged(selectedPosition)
    }
}
