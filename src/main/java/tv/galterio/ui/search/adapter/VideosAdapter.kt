/*
 * Binds top video search results into item_recommended rows, while any entry flagged isLastIndex
 * shows a refine_search_item row that gets no binding. For normal rows, video_type picks the
 * variant. A recorded video shows its duration and a views count and opens the video screen. Any
 * other type is treated as live: it shows a live label and a watching count and opens the live
 * screen. Both kinds of tap bump the personalization counter and log the same two play events.
 */
package tv.galterio.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.searchResponse.TopVideo
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

class VideosAdapter(
    val context: Context,
    private val videoList: ArrayList<TopVideo>
) : RecyclerView.Adapter<VideosAdapter.MyViewHolder>() {
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // View type 0 is a video row, 1 is the trailing refine-search row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return if (viewType == 0) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_recommended, parent, false)
            MyViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.refine_search_item, parent, false)
            MyViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 depends on the entry's flag, not on its being the final position.
        return if (videoList[position].isLastIndex) 1 else 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (holder.itemViewType == 0) {
            if (!videoList[position].video_image.isNullOrEmpty()) {
                // dontTransform loads the thumbnail without applying any Glide transformation.
                Glide.with(context).load(videoList[position].video_image)
                    .dontTransform()
                    .placeholder(R.mipmap.ic_placeholder).into(
                        holder.itemView.findViewById<ImageView>(
                            R.id.ivThumb
                        )
                    )
            } else {
                val ivThumb = holder.itemView.findViewById<ImageView>(R.id.ivThumb)
                // Clearing first cancels any Glide load still pending for this recycled view, so
                // an older thumbnail cannot replace the placeholder later.
                Glide.with(context).clear(ivThumb)
                ivThumb.setImageResource(R.mipmap.ic_placeholder)
            }

            holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text =
                videoList[position].user_name

            // Any video_type other than Constants.VIDEO falls to the live branch.
            if (videoList[position].video_type == Constants.VIDEO) {
                holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility =
                    View.GONE
                // Shown again on every bind because the catch below may have hidden it on this
                // recycled view.
                holder.itemView.findViewById<TextViewMedium>(R.id.tvDuration).visibility =
                    View.VISIBLE
                // If duration does not convert to an Int, or the formatting throws, the duration
                // is hidden and the bind goes on.
                try {
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvDuration).text =
                        CommonMethod.getPlayerTimeFromSeconds(videoList[position].duration.toInt())
                } catch (e: Exception) {
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvDuration).visibility =
                        View.GONE
                }
                holder.itemView.findViewById<TextViewMedium>(R.id.tvView).text =
                    "${videoList[position].watching_count} " + context.getString(R.string.views)

                // The listener replaces any earlier one and reads videoList[position] with the
                // position captured at this bind.
                holder.itemView.setOnClickListener {

                    FirebaseEventLogger.getInstance().recommendedVidPlayEvent(context)
                    FirebaseEventLogger.getInstance().recommendedVidPlayEvent()

                    PersonalizeHelper(context).increaseHomeSectionVisit(4)
                    CommonMethods.openVideoScreenActivity(context, videoList[position].video_id)
                }
            } else {
                holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextViewMedium>(R.id.tvDuration).visibility =
                    View.GONE
                holder.itemView.findViewById<TextViewMedium>(R.id.tvView).text =
                    "${videoList[position].watching_count} " + context.getString(R.string.watching)

                holder.itemView.setOnClickListener {
                    PersonalizeHelper(context).increaseHomeSectionVisit(4)
                    FirebaseEventLogger.getInstance().recommendedVidPlayEvent(context)
                    FirebaseEventLogger.getInstance().recommendedVidPlayEvent()
                    // The live screen takes video_id converted to an Int plus the streamkey, while
                    // recorded videos pass video_id unchanged.
                    CommonMethods.openLiveScreenActivity(
                        context,
                        videoList[position].video_id.toInt(),
                        videoList[position].streamkey
                    )
                }
            }
            // Set after the branch, so both recorded and live rows show video_title.
            holder.itemView.findViewById<TextViewMedium>(R.id.tvTitle).text =
                videoList[position].video_title

        }
    }
}
