/*
 * Binds SuggestionVideo items into view_home_game_item cards for a landscape list hosted by an
 * Activity, which it needs in order to read display metrics. Each bind resizes the card from the
 * display height, loads the user avatar and thumbnail with Glide or a default image, sets the user
 * name, and hides the live block, counter, title and time views of the shared layout. Taps on the
 * menu icon go to the MenuListCallback with the position and item. Taps on the card open either
 * the video screen or the live screen depending on video_type, and the list is never changed here.
 */
package tv.galterio.ui.player.adapter

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import tv.galterio.R
import tv.galterio.data.response.commonResponse.SuggestionVideo
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

class VideoRecomndLandAdapter(
    private val context: Activity,
    private val videoList: List<SuggestionVideo>,
    private val listener: MenuListCallback<SuggestionVideo>
) :
    RecyclerView.Adapter<VideoRecomndLandAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.view_home_game_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val height: Int
        val metrics = DisplayMetrics()
        // Reading metrics goes through the Activity's windowManager, which is why the constructor
        // takes an Activity instead of a plain Context.
        context.windowManager.defaultDisplay.getMetrics(metrics)

        // Item width is derived from the display height
        height = metrics.heightPixels
        // For example, a display 1080 pixels tall gives cards 980 pixels wide; the existing
        // layoutParams object is changed in place rather than replaced.
        holder.itemView.layoutParams.width = (height - 100)

        holder.itemView.findViewById<View>(R.id.layLive).visibility = View.GONE

        holder.itemView.findViewById<TextViewMedium>(R.id.tvTime).visibility = View.VISIBLE

        // An empty user_image skips Glide and shows the default profile image directly; otherwise
        // the same image serves as the placeholder while the avatar loads.
        if (videoList[position].user_details.user_image.isEmpty())
            holder.itemView.findViewById<CircleImageView>(R.id.ivUser)
                .setImageResource(R.mipmap.ic_default_profile)
        else {
            Glide.with(context).load(
                videoList[position].user_details.user_image
            ).placeholder(R.mipmap.ic_default_profile)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.ivUser))
        }

        // The thumbnail follows the same pattern: a non-empty URL is loaded with the placeholder,
        // an empty one sets the placeholder resource directly.
        if (videoList[position].video_details.video_image.length > 0) {
            Glide.with(context).load(
                videoList[position].video_details.video_image
            ).placeholder(R.mipmap.ic_placeholder)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivThumb))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivThumb)
                .setImageResource(R.mipmap.ic_placeholder)
        }

        holder.itemView.findViewById<TextViewMedium>(R.id.tvCount).visibility = View.GONE
        holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text =
            videoList[position].user_details.user_name
        holder.itemView.findViewById<TextViewMedium>(R.id.tvTitle).visibility = View.GONE

        holder.itemView.findViewById<TextViewMedium>(R.id.tvTime).visibility = View.GONE

        // The menu tap reports the position captured at this bind, and is ignored when the list is
        // empty or the position equals RecyclerView.NO_POSITION.
        holder.itemView.findViewById<ImageView>(R.id.ivMenu).setOnClickListener {
            if (!videoList.isEmpty() && position != RecyclerView.NO_POSITION) {
                listener.onItemMenuClick(position, videoList[position])
            }
        }
        // Only a video_type equal to Constants.VIDEO hides the live label and opens the video
        // screen; every other value is treated as live.
        if (videoList[position].video_details.video_type == Constants.VIDEO) {
            holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.GONE
            holder.itemView.setOnClickListener {
                if (!videoList.isEmpty() && position != RecyclerView.NO_POSITION) {
                    CommonMethods.openVideoScreenActivity(
                        context,
                        videoList[position].video_details.video_id
                    )
                }
            }

        } else {
            holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.VISIBLE
            holder.itemView.setOnClickListener {
                // Opens the live screen with video_id converted to Int and the item's stream key.
                CommonMethods.openLiveScreenActivity(
                    context, videoList[position].video_details.video_id.toInt(),
                    videoList[position].video_details.streamkey
                )
            }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
