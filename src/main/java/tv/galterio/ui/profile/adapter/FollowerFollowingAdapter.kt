/*
 * Shows follower or following users one page at a time, with a placeholder row at the end while
 * more pages remain. add() swaps that placeholder for each new page and appends a new one unless
 * it is the last page. getItemViewType gives the placeholder the loader layout, and binding leaves
 * it empty. Tapping a row opens OtherProfileActivity. Tapping the follow button shows a spinner
 * and passes the row to HomeStreamerListener. updateFollow then flips the row's follow state,
 * adjusts the counts, logs the event and rebinds the row.
 */
package tv.galterio.ui.profile.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.data.response.followerFollowingResponse.FollowerFollowingData
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.listener.HomeStreamerListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class FollowerFollowingAdapter(
    private val context: Activity,
    private val mList: ArrayList<FollowerFollowingData>,
    private val listener: HomeStreamerListener<FollowerFollowingData>
) :
    RecyclerView.Adapter<FollowerFollowingAdapter.MyViewHolder>() {


    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder.
     */
    private var LOADER: Int = 0
    private val ITEM: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return if (viewType == LOADER) {
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loader, parent, false))
        } else {
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_followers, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mList[position].isLoader) LOADER else ITEM
    }

    /**
     * removeAt drops whatever row is last, so this relies on the last row being the placeholder
     * whenever the list is not empty. For example, 10 users plus the placeholder (11 rows) plus a
     * 10-row page that is not the last gives 21 rows, ending in a new placeholder. The same page
     * as the last one gives 20 rows.
     */
    fun add(results: List<FollowerFollowingData>, mIsLastPage: Boolean) {
        if (mIsLastPage) {
            if (mList.isNotEmpty()) mList.removeAt(mList.size - 1)
            mList.addAll(results)
        } else {
            if (mList.size == 0) {
                mList.addAll(results)
                setLoader()
            } else {
                mList.removeAt(mList.size - 1)
                mList.addAll(results)
                setLoader()
            }
        }
        // Rows are both removed and inserted, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    fun clearList() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends a blank row at the end. The next add() removes it as the last row.
     */
    private fun setLoader() {
        mList.add(FollowerFollowingData(
            0,
            0,
            "",
            "",
            0,
            false,
            false,
            true
        ))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        // Placeholder rows skip all binding and just show the loader layout.
        if (!mList[position].isLoader) {
            holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).visibility = View.GONE
            if (mList[position].user_image.isNotEmpty()) {
                Glide.with(context).load(mList[position].user_image)
                    .placeholder(R.mipmap.ic_default_profile)
                    .into(holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage))
            } else {
                holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage)
                    .setImageResource(R.mipmap.ic_search_streamer)
            }
            // Only counts above 1 use the plural label, so 0 and 1 both get the singular string.
            var count = if (mList[position].followers > 1) {
                CommonMethods.getCountDisplay(mList[position].followers) + " " + context.getString(
                    R.string.followers
                )
            } else {
                CommonMethods.getCountDisplay(mList[position].followers) + " " + context.getString(
                    R.string.follower
                )
            }
            holder.itemView.findViewById<TextViewMedium>(R.id.tvCounts).text = count

            // A null or empty name shows "N/A".
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName).text =
                if (mList[position].user_name.isNullOrEmpty()) "N/A" else mList[position].user_name

            // The ids are compared as strings. The user's own row hides the follow button.
            if (mList[position].user_id.toString() == SharedPrefUtil.getInstance().userId) {
                holder.itemView.findViewById<LinearLayout>(R.id.btnUnblock).visibility = View.GONE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.btnUnblock).visibility = View.VISIBLE
                if (mList[position].isFollow) {
                    holder.itemView.findViewById<TextViewSemiBold>(R.id.tvFollowText).text = context.getString(
                        R.string.unfollow
                    )
                } else {
                    holder.itemView.findViewById<TextViewSemiBold>(R.id.tvFollowText).text = context.getString(
                        R.string.follow
                    )
                }
                // The spinner follows inProgress on every rebind, so a recycled view does not keep
                // a stale spinner.
                if (mList[position].inProgress) {
                    holder.itemView.findViewById<ProgressBar>(R.id.pbFollow).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<ProgressBar>(R.id.pbFollow).visibility = View.GONE
                }

            }

            // position is captured when the row is bound and is used as-is when tapped.
            holder.itemView.setOnClickListener {
                if (mList.size == 0 || position == -1) {
                    return@setOnClickListener
                }
                val intent = Intent(context, OtherProfileActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, mList[position].user_id)
                // Request code 100 is what the activity receives back in onActivityResult.
                context.startActivityForResult(intent,100)
            }

            // btnUnblock acts as the follow/unfollow button here. The spinner is shown before the
            // listener runs. With no network, only a toast appears and the listener is not called.
            holder.itemView.findViewById<LinearLayout>(R.id.btnUnblock).setOnClickListener {
                if (mList.size == 0 || position == -1) {
                    return@setOnClickListener
                }
                if (App.hasNetwork()) {
                    holder.itemView.findViewById<ProgressBar>(R.id.pbFollow).visibility = View.VISIBLE
                    listener.onClick(mList[position], position)
                } else ToastUtils.shortToast(context.getString(R.string.no_internet))

            }
        }

    }

    class MyViewHolder(mView: View) : RecyclerView.ViewHolder(mView)
    /**
     * Does the same as clearList.
     */
    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * Picks the action from the current isFollow value. A followed row is unfollowed. An
     * unfollowed row is followed and first records a streamer visit, but only if the position is
     * in range and user_id is not 0.
     */
    fun updateFollow(position: Int) {
        if (mList[position].isFollow) {
            updateFollowingCount(Constants.DO_UNFOLLOW, position)
        } else {
            if (mList.isNotEmpty() && mList.size > position && mList[position].user_id != 0) {
                PersonalizeHelper(App.getInstance()).increaseStreamerVisit(mList[position].user_id)
            }
            updateFollowingCount(Constants.DO_FOLLOW, position)
        }
    }

    /**
     * This method is used to update follow unfollow count
     */
    private fun updateFollowingCount(status: String, position: Int) {
        // The stored following total is read once here and then written back as that value plus or
        // minus one.
        val following = SharedPrefUtil.getInstance().following
        if (status == Constants.DO_FOLLOW) {
            FirebaseEventLogger.getInstance().followEvent(context)
            FirebaseEventLogger.getInstance().followEventUX()
            mList[position].isFollow = true
            mList[position].followers += 1
            SharedPrefUtil.getInstance().following = following + 1
            notifyItemChanged(position)
        } else {
            FirebaseEventLogger.getInstance().unfollowEvent(context)
            FirebaseEventLogger.getInstance().unfollowEventUX()
            mList[position].isFollow = false
            // Both decrements run only when the value is positive, so neither count goes below 0.
            // The follow branch increments without any limit.
            if (following > 0) {
                SharedPrefUtil.getInstance().following = following - 1
            }
            if (mList[position].followers > 0) {
                mList[position].followers -= 1
            }
            notifyItemChanged(position)
        }
    }
}
