/*
 * Shows a paged list of events in a RecyclerView, drawing each event as a card with a game name, a
 * title, the organizer, images, a status tag and a time line. Pages come in through add(), which
 * keeps one blank entry at the end of the shared list while more pages are expected and removes it
 * on the last page. Each row type comes from the item's isLoader flag. Bound rows with an upcoming
 * event less than an hour away run a per-holder CountDownTimer, which is cancelled whenever that
 * holder is bound again. Row taps open event details or the organizer's profile through the host
 * fragment.
 */
package tv.galterio.ui.event.adapter

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import tv.galterio.R
import tv.galterio.data.response.createEventResponse.AllUpcomingEventDetail
import tv.galterio.data.response.createEventResponse.EventDetails
import tv.galterio.data.response.createEventResponse.GameDetails
import tv.galterio.data.response.createEventResponse.UserDetails
import tv.galterio.databinding.ItemLoaderBinding
import tv.galterio.databinding.ItemStreamerEventsBinding
import tv.galterio.ui.event.activity.NewEventDetailsActivity
import tv.galterio.ui.event.fragments.EventsMainFragment
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

/**
 * The list is changed in place by add(), setLoader(), clearList() and updateTournamentsStatus().
 * showMenu and showDiscordId are passed on to the details screen. isPrevious changes how the time
 * line and the tag are drawn.
 */
class StreamerEventAdapterV2(
    val context: Activity,
    val fragmentContext: Fragment,
    private val list: ArrayList<AllUpcomingEventDetail>,
    private val listener: ListClickListener<AllUpcomingEventDetail>,
    private val showMenu: Boolean,
    private val showDiscordId: Boolean,
    private val isPrevious: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the view type codes that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder check; any code other than loader gets the event card layout.
     */
    private var loader = 0
    private val item = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == loader) {
            val itemLoader = ItemLoaderBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = LoaderHolder(itemLoader)
        } else {
            val itemView =
                ItemStreamerEventsBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = MyViewHolder(itemView)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position].isLoader) loader else item
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only event cards are bound; loader holders have nothing to fill. Any exception is only
     * printed, so a recycled card can keep views set by its last binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == item) {
            holder as MyViewHolder
            try {
                if (!list[position].game_details.game_name.isNullOrEmpty()) {
                    holder.view.tvGameName.text = list[position].game_details.game_name
                } else {
                    holder.view.tvGameName.text = context.getString(R.string.not_available)
                }
                holder.view.tvTitle.text = list[position].event_details.event_title
                holder.view.tvOrganizer.text = list[position].user_details.user_name
                if (list[position].event_details.is_joined) {
                    holder.view.ivJoined.visibility = View.VISIBLE
                } else {
                    holder.view.ivJoined.visibility = View.GONE
                }
                try {
                    // Holders are recycled, so a countdown started for an earlier event must be
                    // stopped here. If it kept running, it would go on writing into this card's
                    // tvTime.
                    holder.timer?.cancel()
                    holder.timer = null
                    holder.view.tvTime.visibility = View.VISIBLE
                    val timestamp = list[position].event_details.event_timestamp
                    // A timestamp that is not a number makes toLong() throw. The inner catch
                    // handles this, and the rest of the card still binds.
                    if (!timestamp.isNullOrEmpty() && !timestamp.isBlank()) {
                        holder.view.tvTime.text =
                            CommonMethods.utcLongToNormal(timestamp.toLong(), "hh:mm a")
                        // Shown by default; the under-an-hour branch and other statuses hide it again.
                        // Recycled rows need it reset here.
                        holder.view.tvToGo.visibility = View.VISIBLE
                        // Rows from a previous-events list never count down and always show the
                        // time-ago text.
                        if (!isPrevious) {
                            if (list[position].event_details.event_status == Constants.EVENT_UPCOMING) {
                                val toGoStatus =
                                    CommonMethods.getToGoStatus(timestamp.toLong())
                                // A live countdown replaces the to-go text only when getToGoStatus
                                // returns text containing "minutes"; other upcoming events show
                                // that text as it is.
                                if (toGoStatus.contains("minutes")) {
                                    holder.view.tvToGo.visibility = View.GONE
                                    holder.view.tvTime.visibility = View.VISIBLE
                                    val millis =
                                        CommonMethods.utcTimestampToLocalTimestampConverter(timestamp.toLong())
                                            .time
                                    val currentDate = Date()
                                    val cal = Calendar.getInstance()
                                    cal.timeInMillis = millis
                                    // The duration is the whole minutes left until the local start
                                    // time, in milliseconds; leftover seconds are dropped. For
                                    // example, 754,000 ms away gives 12 minutes, so the timer runs
                                    // for 720,000 ms.
                                    val milliSeconds =
                                        1000 * 60 * TimeUnit.MILLISECONDS.toMinutes(millis - currentDate.time)
                                    // Start Count Down Timer
                                    holder.timer = object :
                                        CountDownTimer(milliSeconds, 1000) {
                                        override fun onTick(millisUntilFinished: Long) {
                                            // The minutes part is taken within the hour and the
                                            // seconds part within the minute. For example, 125,000
                                            // ms gives 2 - 0 = 2 minutes and 125 - 120 = 5
                                            // seconds, shown without padding as "2:5".
                                            val minutes: Long =
                                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                                                )
                                            val seconds: Long =
                                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                                )
                                            holder.view.tvTime.text = "$minutes:$seconds"
                                        }

                                        // The time view stays hidden after the countdown ends
                                        // until the holder is bound again, because binding sets it
                                        // back to visible first.
                                        override fun onFinish() {
                                            holder.view.tvTime.visibility = View.GONE
                                        }
                                    }.start()

                                } else {
                                    holder.view.tvToGo.text =
                                        CommonMethods.getToGoStatus(timestamp.toLong()) ?: ""
                                }
                            } else if (list[position].event_details.event_status == Constants.EVENT_ONGOING) {
                                // Ongoing events show how long ago they started, or an empty
                                // string if the helper returns null.
                                holder.view.tvToGo.text =
                                    CommonMethods.getTimeAgoStatus(timestamp.toLong())
                                        ?: ""
                            } else {
                                // Events that are neither upcoming nor ongoing show no relative
                                // time.
                                holder.view.tvToGo.visibility = View.GONE
                            }
                        } else {
                            holder.view.tvToGo.text =
                                CommonMethods.getTimeAgoStatus(timestamp.toLong()) ?: ""
                        }
                    } else {
                        // With no usable timestamp, the raw event_time text is shown and the
                        // relative-time view is hidden.
                        holder.view.tvToGo.visibility = View.GONE
                        holder.view.tvTime.text = list[position].event_details.event_time
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val userImage = list[position].user_details.user_image
                val eventImage = list[position].event_details.event_image
                val gameImage = list[position].game_details.game_image

                // The organizer avatar falls back to the default profile image when no URL is set.
                if (!userImage.isNullOrEmpty()) {
                    Glide.with(context).load(userImage).placeholder(R.mipmap.ic_placeholder).into(
                        holder.view.ivOrganizer
                    )
                } else {
                    holder.view.ivOrganizer.setImageResource(R.mipmap.ic_default_profile)
                }
                // The thumbnail uses the event image first, then the game image, then the plain
                // placeholder.
                if (!eventImage.isNullOrEmpty()) {
                    Glide.with(context).load(eventImage).placeholder(R.mipmap.ic_placeholder)
                        .into(holder.view.ivThumb)
                } else if (!gameImage.isNullOrEmpty()) {
                    Glide.with(context).load(gameImage).placeholder(R.mipmap.ic_placeholder)
                        .into(holder.view.ivThumb)
                } else {
                    holder.view.ivThumb.setImageResource(R.mipmap.ic_placeholder)
                }
                if (showMenu) {
                    holder.view.ivMenu.visibility = View.VISIBLE
                    holder.view.ivMenu.setOnClickListener {
                        // The click uses the position captured when this card was bound. It does
                        // not look it up again when tapped.
                        if (position != -1 && list.isNotEmpty()) {
                            listener.onItemClick(list[position])
                        }
                    }
                } else {
                    holder.view.ivMenu.visibility = View.GONE
                }

                // Inside EventsMainFragment, cards always show the joining fee and the status tag.
                // Other hosts hide the fee, and they hide the tag for previous events.
                if (fragmentContext is EventsMainFragment) {
                    holder.view.layEntryCoins.visibility = View.VISIBLE
                    holder.view.tvEntryCoins.text =
                        list[position].event_details.joining_fee.toString()
                    holder.view.tvTag.visibility = View.VISIBLE
                    setTagStatus(holder.view.tvTag, list[position].event_details.event_status)
                } else {
                    holder.view.layEntryCoins.visibility = View.GONE
                    if (isPrevious) {
                        holder.view.tvTag.visibility = View.GONE
                    } else {
                        holder.view.tvTag.visibility = View.VISIBLE
                        setTagStatus(holder.view.tvTag, list[position].event_details.event_status)
                    }
                }

                // The details screen is started through the fragment with request code 100, so its
                // result goes to that fragment rather than to the activity. The organizer's
                // user_id is sent under INTENT_KEY, and showDiscordId is sent as "fromProfile".
                holder.itemView.setOnClickListener {
                    val intent = Intent(context, NewEventDetailsActivity::class.java)
                    intent.putExtra(
                        Constants.INTENT_KEY,
                        list[position].user_details.user_id
                    )
                    intent.putExtra("eventId", list[position].event_details.event_id)
                    intent.putExtra("fromProfile", showDiscordId)
                    intent.putExtra(Constants.SHOW_MENU, showMenu)
                    fragmentContext.startActivityForResult(intent, 100)
                }
                // Tapping the organizer area opens that user's profile, keyed by user_id under
                // INTENT_KEY.
                holder.view.layOrganizer.setOnClickListener {
                    val intent = Intent(context, OtherProfileActivity::class.java)
                    intent.putExtra(
                        Constants.INTENT_KEY,
                        list[position].user_details.user_id
                    )
                    fragmentContext.startActivity(intent)
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Upcoming and ongoing get their own text and background with white text. Any other status
     * hides the tag, overriding the VISIBLE that callers set just before. requireContext() throws
     * if the fragment is no longer attached.
     */
    private fun setTagStatus(tvTag: TextViewMedium, eventStatus: Int) {
        if (eventStatus == Constants.EVENT_UPCOMING) {
            tvTag.text = fragmentContext.getString(R.string.upcoming)
            tvTag.setTextColor(
                ContextCompat.getColor(
                    fragmentContext.requireContext(),
                    R.color.colorWhite
                )
            )
            tvTag.background = ContextCompat.getDrawable(
                fragmentContext.requireContext(),
                R.drawable.back_upcoming_event
            )
        } else if (eventStatus == Constants.EVENT_ONGOING) {
            tvTag.text = fragmentContext.getString(R.string.ongoing)
            tvTag.setTextColor(
                ContextCompat.getColor(
                    fragmentContext.requireContext(),
                    R.color.colorWhite
                )
            )
            tvTag.background = ContextCompat.getDrawable(
                fragmentContext.requireContext(),
                R.drawable.back_ongoing_event
            )
        } else {
            tvTag.visibility = View.GONE
        }
    }

    /**
     * Null or empty results change nothing, so the trailing blank entry stays and no refresh
     * happens. In the other cases the trailing entry is swapped out for the new page. For example,
     * [A, B, P] plus a non-last page [C] becomes [A, B, C, P]. A last page [D] then makes it [A,
     * B, C, D].
     */
    fun add(
        results: ArrayList<AllUpcomingEventDetail>,
        mIsLastPage: Boolean
    ) {
        val isAllData = results as Collection<AllUpcomingEventDetail>?
        if (isAllData != null && isAllData.isNotEmpty()) {
            // On the last page no new blank entry is added, so the list ends with real events.
            if (mIsLastPage) {
                if (list.isNotEmpty()) list.removeAt(list.size - 1)
                list.addAll(results)
            } else if (list.size == 0) {
                list.addAll(results)
                setLoader()
            } else {
                list.removeAt(list.size - 1)
                list.addAll(results)
                setLoader()
            }
            // The whole list is refreshed, because both items and the trailing entry may have
            // moved.
            notifyDataSetChanged()
        }
    }

    /**
     * Only the first event with a matching id is marked joined, and only that row is refreshed so
     * its joined icon shows. If no id matches, nothing changes.
     */
    fun updateTournamentsStatus(id: Int) {
        for (i in 0 until list.size) {
            if (list[i].event_details.event_id == id) {
                list[i].event_details.is_joined = true
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Each holder owns its own timer, so that onBindViewHolder can cancel the countdown of a
     * recycled card.
     */
    inner class MyViewHolder(val view: ItemStreamerEventsBinding) :
        RecyclerView.ViewHolder(view.root) {
        var timer: CountDownTimer? = null
    }

    inner class LoaderHolder(itemLoader: ItemLoaderBinding) :
        RecyclerView.ViewHolder(itemLoader.root)

    /**
     * This builds the blank trailing entry with empty strings, zeros and false. It does not notify
     * the adapter; add() refreshes the list after calling it.
     */
    private fun setLoader() {
        val empty = AllUpcomingEventDetail(
            EventDetails(
                "",
                "",
                "",
                "",
                "",
                false,
                0,
                0,
                0
            ),
            GameDetails(0, "", ""),
            UserDetails("", 0, "", "")
        )
        list.add(empty)
    }

    /**
     * This also removes any trailing blank entry, and then redraws the whole list.
     */
    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }
}
