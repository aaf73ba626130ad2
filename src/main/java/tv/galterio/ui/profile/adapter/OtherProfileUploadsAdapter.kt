/*
 * Feeds a profile's uploads into a RecyclerView, where each item is a recorded video, a live
 * stream or a loader row shown while further pages are fetched. getItemViewType marks loader items
 * as type 0, so onCreateViewHolder inflates the loader layout for them, and every other item gets
 * the shared item layout. For content rows, onBindViewHolder fills the same views in one of two
 * ways depending on video_type. Tapping a row opens the video or live screen, and the menu icon
 * hands the item to the listener. add, clearList and filterList change the backing list, then
 * refresh all rows with notifyDataSetChanged.
 */
package tv.galterio.ui.profile.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import kotlinx.android.synthetic.main.view_home_game_item.view.*

import tv.galterio.R
import tv.galterio.data.response.profileResponse.ProfileUploadsData
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

class OtherProfileUploadsAdapter(
    val context: Activity, private var list: ArrayList<ProfileUploadsData>,
    private val listener: ListClickListener<ProfileUploadsData>,
) : RecyclerView.Adapter<OtherProfileUploadsAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        when (viewType) {
            0 -> {
                return MyViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_loader, parent, false)
                )
            }
            else -> {
                return MyViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_home_game_item, parent, false)
                )
            }
        }
    }

    /**
     * Type 0 is the loader row and 1 is a content row; onCreateViewHolder relies on this mapping.
     */
    override fun getItemViewType(position: Int): Int {
        if (list[position].isLoader) {
            return 0
        } else {
            return 1
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Loader rows get nothing bound; their layout shows as inflated.
        if (list[position] != null && !list[position].isLoader) {
            if (list[position].video_type == Constants.VIDEO) {
                holder.itemView.layLive.visibility = View.GONE
                holder.itemView.tvTime.visibility = View.VISIBLE
                // A fresh timestamp signature plus no disk cache gives each bind a new cache key,
                // so the game image is fetched again every time the row is bound instead of being
                // reused.
                Glide.with(context).load(list[position].game_image).apply(
                    RequestOptions().signature(
                        ObjectKey(
                            System.currentTimeMillis()
                        )
                    )
                ).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.ic_default_profile).into(holder.itemView.ivUser)
                // The thumbnail falls back from the video image to the game image, then to the
                // placeholder when both are empty.
                if (list[position].video_image.isNotEmpty()) {
                    Glide.with(context).load(list[position].video_image)
                        .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivThumb)
                } else if (list[position].game_image != null && list[position].game_image.isNotEmpty()) {
                    Glide.with(context).load(list[position].game_image)
                        .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivThumb)
                } else {
                    holder.itemView.ivThumb.setImageResource(R.mipmap.ic_placeholder)
                }
                // Video rows show a formatted view count, while live rows below show the raw
                // watching number.
                holder.itemView.tvCount.text =
                    CommonMethods.getCountDisplay(list[position].watching_count) + " " + context.getString(
                        R.string.views
                    )
                holder.itemView.tvUserName.text = list[position].game_name
                holder.itemView.tvTitle.text = list[position].video_title
                holder.itemView.tvTime.text =
                    CommonMethods.getTimeAgoStatus(list[position].created_time)

                holder.itemView.setOnClickListener {
                    if (list.isNotEmpty() && position != -1) {
                        CommonMethods.openVideoScreenActivity(context, list[position].video_id)
                    }
                }
                holder.itemView.ivMenu.setOnClickListener {
                    listener.onItemClick(list[position])
                }
            } else {
                // Live rows swap the text slots: the title goes in tvUserName and the game name in
                // tvTitle, the reverse of video rows. setLiveBackground then picks the live
                // indicator style.
                holder.itemView.layLive.visibility = View.VISIBLE
                holder.itemView.tvTime.visibility = View.GONE
                Glide.with(context).load(list[position].game_image)
                    .placeholder(R.mipmap.ic_default_profile)
                    .into(holder.itemView.ivUser)
                Glide.with(context).load(list[position].video_image)
                    .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivThumb)
                holder.itemView.tvCount.text =
                    list[position].watching_count.toString() + " " + context.getString(R.string.watching)
                holder.itemView.tvUserName.text = list[position].video_title
                holder.itemView.tvTitle.text = list[position].game_name

                setLiveBackground(holder)

                holder.itemView.setOnClickListener {
                    if (list.isNotEmpty() && position != -1) {
                        // The live screen takes the video id as an Int, so video_id is converted
                        // and passed along with the stream key.
                        CommonMethods.openLiveScreenActivity(
                            context,
                            list[position].video_id.toInt(),
                            list[position].streamkey
                        )
                    }
                }
                holder.itemView.ivMenu.setOnClickListener {
                    listener.onItemClick(list[position])
                }
            }
        }
    }

    private fun setLiveBackground(holder: MyViewHolder) {
        try {
            // The stored setting picks one of three live indicators: 0 shows the label, 1 the red
            // text and 2 the red dot. Any other value leaves the visibilities as they were, which
            // on a recycled row means the previous row's choice.
            when (SharedPrefUtil.getInstance().liveBackColor) {
                0 -> {
                    holder.itemView.tvLiveLabel.visibility = View.VISIBLE
                    holder.itemView.layRedDot.visibility = View.GONE
                    holder.itemView.tvLiveRed.visibility = View.GONE
                }
                1 -> {
                    holder.itemView.tvLiveLabel.visibility = View.GONE
                    holder.itemView.layRedDot.visibility = View.GONE
                    holder.itemView.tvLiveRed.visibility = View.VISIBLE
                }
                2 -> {
                    holder.itemView.tvLiveLabel.visibility = View.GONE
                    holder.itemView.layRedDot.visibility = View.VISIBLE
                    holder.itemView.tvLiveRed.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Any failure while reading the setting or changing the views is only logged, and the
            // row is left as it stands.
            e.printStackTrace()
        }
    }

    /**
     * While more pages remain, the list always ends with exactly one loader item. Each page strips
     * that trailing loader before appending, then adds it back unless this is the last page.
     * Example: 10 items plus loader is 11; a further page of 10 gives 10, then 20, then 21. Empty
     * results change nothing, except on the last page, where a trailing loader is dropped.
     */
    fun add(results: ArrayList<ProfileUploadsData>, mIsLastPage: Boolean) {
        if (results.isNullOrEmpty() && mIsLastPage && !list.isNullOrEmpty() && list[list.size - 1].isLoader) {
            list.removeAt(list.size - 1)
            notifyDataSetChanged()
        }
        if (!results.isNullOrEmpty()) {
            if (mIsLastPage) {
                // remove loader
                if (!list.isNullOrEmpty()) {
                    list.removeAt(list.size - 1)
                }
                list.addAll(results)
            } else {
                // A first page has no loader to strip yet, so it is appended directly and then
                // given one.
                if (list.size == 0) {
                    list.addAll(results)
                    setLoader()
                } else {
                    // remove loader
                    list.removeAt(list.size - 1)
                    list.addAll(results)
                    setLoader()
                }
            }
            // One full refresh covers the removal and the insertions together.
            notifyDataSetChanged()
        }
    }

    /**
     * Appends a placeholder item filled with zeros and empty strings. It serves as the trailing
     * loader row that add keeps at the end of the list while pages remain.
     */
    private fun setLoader() {
        var loader =
            ProfileUploadsData(
                0,
                "",
                0,
                0,
                "",
                "",
                0,
                0,
                "",
                0,
                "",
                "",
                0,
                "",
                "",
                "",
                "",
                "",
                0,
                false,
                true
            )
        list.add(loader)
    }

    /**
     * Also removes any loader, so the next add finds the list empty and takes the first-page path.
     */
    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the backing list with the caller's instance instead of copying it, so later add and
     * clearList calls change that same ArrayList.
     */
    fun filterList(filteredList: java.util.ArrayList<ProfileUploadsData>) {
        list = filteredList
        notifyDataSetChanged()
    }
}
