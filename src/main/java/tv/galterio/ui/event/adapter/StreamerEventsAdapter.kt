/*
 * Renders a paged list of event cards in a RecyclerView, where a row whose isLoader flag is set is
 * drawn as a loading indicator instead of a card. add appends each fetched page and, while more
 * pages may follow, keeps a loader row created by setLoader at the end; clearList empties the list
 * before a fresh load. onBindViewHolder fills each card from its NewEventDetailsData, picking the
 * date text, countdown or elapsed text and status tag from event_status, isPrevious and whether
 * the host fragment is an EventsMainFragment. Tapping a card opens the event details for a result,
 * and tapping the organizer opens that user's profile.
 */
package tv.galterio.ui.event.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.createEventResponse.NewEventDetailsData
import tv.galterio.databinding.ItemLoaderBinding
import tv.galterio.databinding.ItemStreamerEventsBinding
import tv.galterio.ui.event.activity.NewEventDetailsActivity
import tv.galterio.ui.event.fragments.EventsMainFragment
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

class StreamerEventsAdapter(
    val context: Activity,
    val fragmentContext: Fragment,
    private val list: ArrayList<NewEventDetailsData>,
    private val listener: ListClickListener<NewEventDetailsData>,
    private val showMenu: Boolean,
    private val showDiscordId: Boolean,
    private val isPrevious: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes, 0 for the loader row and 1 for an event card, returned by getItemViewType
     * and matched in onCreateViewHolder and onBindViewHolder.
     */
    private var loader = 0
    private val item = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == loader) {
            LoaderHolder(ItemLoaderBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            MyViewHolder(ItemStreamerEventsBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the isLoader flag decides the type, so a loader row never receives event binding.
        return if (list[position].isLoader) loader else item
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows need no data, so only event cards are filled in.
        if (holder.itemViewType == item) {
            holder as MyViewHolder
            // Any exception while binding is only logged, so views after the failing step are left
            // as this call found them, which for a recycled holder means the previous row's
            // content.
            try {
                // A null game name and an empty one both show the not-available string.
                if (list[position].game_name != null) {
                    if (list[position].game_name?.isNotEmpty() == true) {
                        holder.view.tvGameName.text = list[position].game_name
                    } else {
                        holder.view.tvGameName.text = context.getString(R.string.not_available)
                    }
                } else {
                    holder.view.tvGameName.text = context.getString(R.string.not_available)
                }
                holder.view.tvTitle.text = list[position].event_name
                holder.view.tvOrganizer.text = list[position].organiserUserName
                try {

                    val time = list[position].event_datetime

                    // event_datetime must be a numeric timestamp string; text such as "abc" makes
                    // toLong throw before tvToGo is touched, and the inner catch then shows not
                    // available for the date.
                    if (time != null && time.isNotEmpty() && time.isNotBlank()) {
                        holder.view.tvDate.text = CommonMethods.utcLongToNormal(time.toLong(), "dd MMM, yyyy")
                        holder.view.tvTime.text = CommonMethods.utcLongToNormal(time.toLong(), "hh:mm a")
                        holder.view.tvToGo.visibility = View.VISIBLE
                        // In previous lists, tvToGo always shows elapsed time. Otherwise an
                        // upcoming event shows a countdown and an ongoing one shows elapsed time;
                        // any other status hides tvToGo.
                        if (!isPrevious) {
                            if (list[position].event_status == Constants.EVENT_UPCOMING) {
                                holder.view.tvToGo.text = CommonMethods.getToGoStatus(time.toLong())
                            } else if (list[position].event_status == Constants.EVENT_ONGOING) {
                                holder.view.tvToGo.text = CommonMethods.getTimeAgoStatus(time.toLong())
                            } else {
                                holder.view.tvToGo.visibility = View.GONE
                            }
                        } else {
                            holder.view.tvToGo.text = CommonMethods.getTimeAgoStatus(time.toLong())
                        }
                    } else {
                        // Without a timestamp the separate event_date and event_time fields are
                        // used, and no countdown or elapsed text is shown.
                        holder.view.tvToGo.visibility = View.GONE
                        if (list[position].event_date?.isNotEmpty() == true) {
                            holder.view.tvDate.text =
                                CommonMethods.getDisplayTime(list[position].event_date, "dd MMM, yyyy")
                        } else {
                            holder.view.tvDate.text = context.getString(R.string.not_available)
                        }
                        // event_time is shown exactly as received, with no formatting.
                        holder.view.tvTime.text = list[position].event_time
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Only the date is reset here; tvTime keeps any text it had before the
                    // failure.
                    holder.view.tvDate.text = context.getString(R.string.not_available)
                }
                if (list[position].organiserImage?.isNotEmpty() == true) {
                    Glide.with(context)
                        .load(list[position].organiserImage)
                        .placeholder(R.mipmap.ic_placeholder)
                        .into(holder.view.ivOrganizer)
                } else {
                    holder.view.ivOrganizer.setImageResource(R.mipmap.ic_default_profile)
                }
                // Thumbnail order: the event image, then the game image, then the placeholder
                // resource.
                if (list[position].event_image?.isNotEmpty() == true) {
                    Glide.with(context)
                        .load(list[position].event_image)
                        .placeholder(R.mipmap.ic_placeholder)
                        .into(holder.view.ivThumb)
                } else if (list[position].game_image?.isNotEmpty() == true) {
                    Glide.with(context)
                        .load(list[position].game_image)
                        .placeholder(R.mipmap.ic_placeholder)
                        .into(holder.view.ivThumb)
                } else {
                    holder.view.ivThumb.setImageResource(R.mipmap.ic_placeholder)
                }
                if (showMenu) {
                    holder.view.ivMenu.visibility = View.VISIBLE
                    // position is the value captured when this row was bound; the check passes
                    // that row's data to the listener only when it is not NO_POSITION and the list
                    // has rows.
                    holder.view.ivMenu.setOnClickListener {
                        if (position != RecyclerView.NO_POSITION && list.isNotEmpty()) {
                            listener.onItemClick(list[position])
                        }
                    }
                } else {
                    holder.view.ivMenu.visibility = View.GONE
                }

                // Inside EventsMainFragment every card gets a status tag; elsewhere the
                // entry-coins layout is hidden and previous events show no tag.
                if (fragmentContext is EventsMainFragment) {
                    holder.view.tvTag.visibility = View.VISIBLE
                    setTagStatus(holder.view.tvTag, list[position].event_status)
                } else {
                    holder.view.layEntryCoins.visibility = View.GONE
                    if (isPrevious) {
                        holder.view.tvTag.visibility = View.GONE
                    } else {
                        holder.view.tvTag.visibility = View.VISIBLE
                        setTagStatus(holder.view.tvTag, list[position].event_status)
                    }
                }

                // Started through the fragment with request code 100, so the result comes back to
                // that fragment's onActivityResult; showDiscordId travels as fromProfile, together
                // with the owner id, event id and the showMenu flag.
                holder.view.cvMain.setOnClickListener {
                    val intent = Intent(context, NewEventDetailsActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, list[position].user_id)
                    intent.putExtra("eventId", list[position].event_id)
                    intent.putExtra("fromProfile", showDiscordId)
                    intent.putExtra(Constants.SHOW_MENU, showMenu)
                    fragmentContext.startActivityForResult(intent, 100)
                }

                holder.view.layOrganizer.setOnClickListener {
                    val intent = Intent(context, OtherProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, list[position].user_id)
                    fragmentContext.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Upcoming gets white text on the upcoming background and ongoing gets black text on the
     * ongoing background; any other status hides the tag, even when the caller has just made it
     * visible. requireContext throws if the fragment is not attached.
     */
    private fun setTagStatus(tvTag: TextViewMedium, eventStatus: Int) {
        if (eventStatus == Constants.EVENT_UPCOMING) {
            tvTag.text = fragmentContext.getString(R.string.upcoming)
            tvTag.setTextColor(ContextCompat.getColor(fragmentContext.requireContext(), R.color.colorWhite))
            tvTag.background = ContextCompat.getDrawable(fragmentContext.requireContext(), R.drawable.back_upcoming_event)
        } else if (eventStatus == Constants.EVENT_ONGOING) {
            tvTag.text = fragmentContext.getString(R.string.ongoing)
            tvTag.setTextColor(ContextCompat.getColor(fragmentContext.requireContext(), R.color.button_text_black))
            tvTag.background = ContextCompat.getDrawable(fragmentContext.requireContext(), R.drawable.back_ongoing_event)
        } else {
            tvTag.visibility = View.GONE
        }
    }

    /**
     * Appends one page. When the list is not empty, its last row is assumed to be the loader and
     * is removed first. Empty results change nothing, except that on the last page a trailing
     * loader row is removed. Example: [a, b, L] plus
     * [c, d] becomes [a, b, c, d, L], or [a, b, c, d] on the last page.
     */
    fun add(results: ArrayList<NewEventDetailsData>, mIsLastPage: Boolean) {
        if (results.isNotEmpty()) {
            if (mIsLastPage) {
                if (list.isNotEmpty()) {
                    list.removeAt(list.size - 1)
                }
                list.addAll(results)
            } else {
                // First page: there is no loader row to remove yet.
                if (list.size == 0) {
                    list.addAll(results)
                    setLoader()
                } else {
                    list.removeAt(list.size - 1)
                    list.addAll(results)
                    setLoader()
                }
            }
            // A full refresh is used because one call both removes the old loader row and inserts
            // the new rows.
            notifyDataSetChanged()
        } else if (mIsLastPage && list.isNotEmpty() && list[list.size - 1].isLoader) {
            list.removeAt(list.size - 1)
            notifyDataSetChanged()
        }
    }

    // Appends a placeholder row that is shown as the loading indicator
    private fun setLoader() {
        // Every argument is zero or an empty string except the single true value; this adapter
        // reads nothing from this row except its isLoader flag, through getItemViewType.
        val nextPageObject = NewEventDetailsData(
            0, "", "", "", 0, 0, "", "",
            "", 0, "", "", "", "", "", 0, "", "",
            "", 0, "", "", "", "", true, "", "", 0
        )
        list.add(nextPageObject)
    }

    /**
     * Clearing also drops any loader row, so the next add takes the empty-list branch and appends
     * without removing.
     */
    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Card holder that exposes its binding so onBindViewHolder can reach each view by name.
     */
    inner class MyViewHolder(val view: ItemStreamerEventsBinding) : RecyclerView.ViewHolder(view.root)

    /**
     * Loader holder; nothing is bound to it.
     */
    inner class LoaderHolder(loaderView: ItemLoaderBinding) : RecyclerView.ViewHolder(loaderView.root)

}
