/*
 * Binds a list of SuggestionVideo items into item_recommended rows for a RecyclerView, each
 * showing a thumbnail, game name, title and viewer count. Every bind branches on video_type.
 * Entries equal to Constants.VIDEO show a formatted duration and a views count and open the video
 * screen by video_id. All other types show the live label and a watching count and open the live
 * screen with an integer id and the stream key. Both tap handlers log a recommended-play event
 * through FirebaseEventLogger, once with the context and once without, and call PersonalizeHelper
 * before navigating; the list itself is only read.
 */
package tv.galterio.ui.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.commonResponse.SuggestionVideo
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

class VideoRecomndAdapter(
    private val context: Context,
    private val videoList: List<SuggestionVideo>
) :
    RecyclerView.Adapter<VideoRecomndAdapter.MyViewHolder>() {

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the row itself when it lays it
     * out.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_recommended, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    /**
     * The label and duration visibilities are set in both branches, so a recycled holder never
     * keeps the live label or duration of the item it showed before.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Without a video thumbnail, fall back to the game image
        if (videoList[position].video_details.video_image.isNullOrEmpty()) {
            // dontTransform drops any transformation Glide would otherwise apply, so the fallback
            // game image and the video thumbnail are both shown untransformed.
            Glide.with(context)
                .load(videoList[position].game_details.game_image)
                .dontTransform()
                .placeholder(R.mipmap.ic_placeholder)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivThumb))
        } else {
            Glide.with(context)
                .load(videoList[position].video_details.video_image)
                .dontTransform()
                .placeholder(R.mipmap.ic_placeholder)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivThumb))
        }
        holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text =
            videoList[position].game_details.game_name

        if (videoList[position].video_details.video_type == Constants.VIDEO) {
            holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.GONE
            holder.itemView.findViewById<TextViewMedium>(R.id.tvDuration).visibility = View.VISIBLE

            // The duration is made visible just before this block, and the catch hides it again
            // when converting or formatting the value throws, so a bad duration leaves no text
            // behind instead of failing the whole bind.
            try {
                holder.itemView.findViewById<TextViewMedium>(R.id.tvDuration).text =
                    CommonMethod.getPlayerTimeFromSeconds(
                        videoList[position].video_details.duration.toInt()
                    )
            } catch (e: Exception) {
                holder.itemView.findViewById<TextViewMedium>(R.id.tvDuration).visibility =
                    View.GONE
            }
            // The text is the count, a space, then the localized views string, for example 42
            // gives "42 " followed by R.string.views.
            holder.itemView.findViewById<TextViewMedium>(R.id.tvView).text =
                videoList[position].video_details.watching_count.toString() + " " + context.getString(
                    R.string.views
                )
            // The listener is replaced on every bind and captures this bind's position, so a tap
            // opens the video_id of the item the row currently shows.
            holder.itemView.setOnClickListener {
                FirebaseEventLogger.getInstance().recommendedVidPlayEvent(context)
                FirebaseEventLogger.getInstance().recommendedVidPlayEvent()

                // Both branches pass the same value 4 to increaseHomeSectionVisit; only its order
                // relative to the logging calls differs.
                PersonalizeHelper(context).increaseHomeSectionVisit(4)
                CommonMethods.openVideoScreenActivity(
                    context,
                    videoList[position].video_details.video_id
                )
            }
        } else {
            holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.VISIBLE
            holder.itemView.findViewById<TextViewMedium>(R.id.tvDuration).visibility = View.GONE
            holder.itemView.findViewById<TextViewMedium>(R.id.tvView).text =
                videoList[position].video_details.watching_count.toString() + " " + context.getString(
                    R.string.watching
                )
            holder.itemView.setOnClickListener {
                PersonalizeHelper(context).increaseHomeSectionVisit(4)
                FirebaseEventLogger.getInstance().recommendedVidPlayEvent(context)
                FirebaseEventLogger.getInstance().recommendedVidPlayEvent()

                // Here video_id is converted to Int for the live screen, while the video branch
                // passes it as it stands.
                CommonMethods.openLiveScreenActivity(
                    context, videoList[position].video_details.video_id.toInt(),
                    videoList[position].video_details.streamkey
                )
            }
        }
        // Set after the branch, so the title applies to both video and live rows.
        holder.itemView.findViewById<TextViewMedium>(R.id.tvTitle).text =
            videoList[position].video_details.video_title
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
