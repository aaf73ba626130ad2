/*
 * Shows a streamer's clips as a paged list whose last row may be a loading spinner instead of a
 * clip. getItemViewType picks the loader layout for entries whose isLoader flag is set, and
 * onBindViewHolder fills only real clip rows with title, game, clipper name, relative time and two
 * images. Each page the caller passes to add replaces the trailing loader with the new clips and,
 * unless it is the last page, appends a fresh loader. Tapping a clip opens ShotsPlayerActivity for
 * that clip's trim_video_id.
 */
package tv.galterio.ui.profile.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import tv.galterio.R
import tv.galterio.data.response.profileResponse.ClipsData
import tv.galterio.ui.shots.activities.ShotsPlayerActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

/**
 * mList starts as the caller's own list. add later swaps in a new list, while clear empties
 * whichever list is current at that moment.
 */
class StreamerClipAdapter(
    private val context: Activity,
    private var mList: ArrayList<ClipsData>,
    private val listener: ListClickListener<ClipsData>
) : RecyclerView.Adapter<StreamerClipAdapter.MyViewHolder>() {

    /**
     * View type 0 gets the loader layout and any other type gets the clip row. Both use
     * MyViewHolder, which caches no views, so binding looks up each view with findViewById.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        return if (viewType == 0) {     // ViewType 0 for Loader
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loader, parent, false))
        } else {
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_streamer_clip, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Only the isLoader flag decides the type. add places a loader only as the final entry.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!mList[position].isLoader)
            1   // Data row (Pagination Scroll Loader = 0, Data = 1)
        else
            0   // Loader row (Pagination Scroll Loader = 0, Data = 1)
    }

    /**
     * Binds only clip rows; a loader row keeps its inflated layout as it is, since it shows no
     * data.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (!mList[position].isLoader) {    // set clip data
            holder.itemView.findViewById<TextViewMedium>(R.id.tvClipTitle).text = mList[position].trim_video_title
            holder.itemView.findViewById<TextViewMedium>(R.id.tvGame).text = mList[position].game_name
            holder.itemView.findViewById<TextViewMedium>(R.id.tvGame).text = mList[position].game_name
            holder.itemView.findViewById<TextViewMedium>(R.id.tvClippedBy).text = mList[position].trimUserName
            // created_time is turned into a relative label by CommonMethods.getTimeAgoStatus.
            holder.itemView.findViewById<TextViewMedium>(R.id.tvAgo).text = CommonMethods.getTimeAgoStatus(mList[position].created_time)
            // A null or empty thumbnail URL shows the placeholder image instead of starting a
            // Glide load.
            if (mList[position].thumbnail != null && mList[position].thumbnail!!.isNotEmpty()) {
                Glide.with(context).load(mList[position].thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.ivThumb))
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivThumb).setImageResource(R.mipmap.ic_placeholder)
            }

            // Same rule for the clipper's avatar: no URL means the placeholder.
            if (mList[position].trim_user_image != null && mList[position].trim_user_image.isNotEmpty()) {
                Glide.with(context).load(mList[position].trim_user_image).into(holder.itemView.findViewById<CircleImageView>(R.id.ivClippedBy))
            } else {
                holder.itemView.findViewById<CircleImageView>(R.id.ivClippedBy).setImageResource(R.mipmap.ic_placeholder)
            }

            // The click handler captures the position from this bind. The player gets the clip's
            // trim_video_id under Constants.INTENT_KEY along with screen mode 0.
            holder.itemView.setOnClickListener {
                if (position == -1 || mList.isEmpty())
                    return@setOnClickListener

                val intent = Intent(context, ShotsPlayerActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, mList[position].trim_video_id)
                intent.putExtra(Constants.INTENT_SCREEEN_MODE, 0)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Copies the current rows, edits the copy and assigns it back, so mList is replaced whole
     * before one full notifyDataSetChanged. For example, rows [a, b, loader] with results [c, d]
     * become [a, b, c, d, loader] for a middle page and [a, b, c, d] for the last page.
     */
    fun add(results: List<ClipsData>, mIsLastPage: Boolean) {    // Add new data from page api result
        val list = ArrayList<ClipsData>()
        list.addAll(mList)

        if (mIsLastPage) {    // last page: drop the loader row and add no new one
            if (list.isNotEmpty())
                list.removeAt(list.size - 1)

            list.addAll(results)

        } else {
            // First page: there is no loader to strip, so [] plus [a, b] gives [a, b, loader].
            if (list.size == 0) {
                list.addAll(results)
                setLoader(list)
            } else {
                // On later pages the last row is the loader appended by the previous call, and it
                // is removed before the new results go in.
                if (list.isNotEmpty())
                    list.removeAt(list.size - 1)

                list.addAll(results)
                setLoader(list)
            }
        }
        mList = list
        notifyDataSetChanged()
    }

    /**
     * Appends a ClipsData with empty and zero fields and a final true argument. It exists only to
     * stand for the loader row.
     */
    private fun setLoader(list: ArrayList<ClipsData>) {
        list.add(ClipsData("", "", "", "", 0, "", "", "", "", 0, "", "", "", 0, "", "", "", 0, "", true))
    }

    /**
     * Empties the current list in place and redraws. The next add then takes the first-page branch
     * again.
     */
    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * Plain holder with no cached views; binding finds each view on every call.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
