/*
 * Shows a streamer's items as horizontal cards, each as wide as the screen less 150 px. The
 * video_type value splits each bind into two branches. Constants.VIDEO items show a thumbnail, a
 * duration, a view count and a time-ago text, and open the video screen. Every other type is drawn
 * as live, with a badge style read from SharedPrefUtil.liveBackColor, and opens the live screen.
 * getDisplayTime turns a duration in seconds into the clock text used by the recorded branch.
 */
package tv.galterio.ui.home.adapter

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.view_home_streamer_item.view.*
import tv.galterio.R
import tv.galterio.data.response.homeFragResponse.StreamerData
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

class HomeStreamerItemAdapter (
    private val context: Activity,
    private val homeGames: List<StreamerData>
) : RecyclerView.Adapter<HomeStreamerItemAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return homeGames.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_home_streamer_item, parent, false)
        return MyViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The display width is read on every bind. For example, a 1080 px wide screen gives each
        // card a width of 930 px.
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        holder.itemView.layoutParams.width = width - 150
        // Any video_type other than Constants.VIDEO takes the live branch.
        val isVideo = homeGames[position].video_type == Constants.VIDEO
        if (isVideo) {
            holder.itemView.layLive.visibility = View.GONE
            holder.itemView.tvTime.visibility = View.VISIBLE
            holder.itemView.tvAgo.visibility = View.VISIBLE
            // An empty thumbnail or game image URL sets the placeholder directly without a Glide
            // load.
            if (homeGames[position].video_image.isNotEmpty()) {
                Glide.with(context).load(homeGames[position].video_image)
                    .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivThumb)
            } else {
                holder.itemView.ivThumb.setImageResource(R.mipmap.ic_placeholder)
            }
            if (homeGames[position].game_image.isNotEmpty()) {
                Glide.with(context).load(homeGames[position].game_image)
                    .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivGame)
            } else {
                holder.itemView.ivGame.setImageResource(R.mipmap.ic_placeholder)
            }
            // Recorded items format watching_count with getCountDisplay and add the views label.
            holder.itemView.tvCount.text =
                CommonMethods.getCountDisplay(homeGames[position].watching_count) + " " + context.getString(
                    R.string.views
                )
            holder.itemView.tvTitle.text = homeGames[position].video_title
            // If the duration is empty or blank, the time text is cleared.
            if (homeGames[position].duration.isNotEmpty() && homeGames[position].duration.isNotBlank()) {
                // The duration string is parsed as a number of seconds. For example, "75" is shown
                // as "01:15".
                holder.itemView.tvTime.text = getDisplayTime(homeGames[position].duration.toLong())
            } else {
                holder.itemView.tvTime.text = ""
            }
            holder.itemView.tvAgo.text =
                CommonMethods.getTimeAgoStatus(homeGames[position].created_time)
            holder.itemView.tvGame.text = homeGames[position].game_name
            // A tap opens the video screen for this item's video_id, checked against the list
            // being non-empty and the position not being NO_POSITION.
            holder.itemView.setOnClickListener {
                if (!homeGames.isNullOrEmpty() && position != RecyclerView.NO_POSITION) {
                    CommonMethods.openVideoScreenActivity(context, homeGames[position].video_id)
                }
            }
        } else {
            // Live Video
            holder.itemView.layLive.visibility = View.VISIBLE
            holder.itemView.tvTime.visibility = View.GONE
            holder.itemView.tvAgo.visibility = View.GONE
            // The live thumbnail is loaded from video_link with dontTransform, and no empty-URL
            // check is made in this branch.
            Glide.with(context).load(homeGames[position].video_link).dontTransform()
                .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivThumb)
            Glide.with(context).load(homeGames[position].game_image).dontTransform()
                .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivGame)
            holder.itemView.tvTitle.text = homeGames[position].video_title
            holder.itemView.tvGame.text = homeGames[position].game_name
            // Live items show the raw watching_count, unformatted, with the watching label.
            holder.itemView.tvCount.text =
                homeGames[position].watching_count.toString() + " " + context.getString(
                    R.string.watching
                )
            setLiveBackground(holder)
            holder.itemView.setOnClickListener {
                // The live screen receives video_id converted to an Int, along with the streamkey.
                CommonMethods.openLiveScreenActivity(
                    context,
                    homeGames[position].video_id.toInt(),
                    homeGames[position].streamkey,
                )
            }
        }
    }

    /**
     * Each matching constant makes exactly one of the three badge views visible. A value matching
     * none of them leaves visibility as the layout or the previous bind set it. Any exception is
     * printed and does not stop the bind.
     */
    private fun setLiveBackground(holder: MyViewHolder) {
        try {
            when (SharedPrefUtil.getInstance().liveBackColor) {
                Constants.LIVE_RED_DOT -> {
                    holder.itemView.tvLiveLabel.visibility = View.GONE
                    holder.itemView.layRedDot.visibility = View.VISIBLE
                    holder.itemView.tvLiveRed.visibility = View.GONE
                }
                Constants.LIVE_BOX_PRIMARY -> {
                    holder.itemView.tvLiveLabel.visibility = View.VISIBLE
                    holder.itemView.layRedDot.visibility = View.GONE
                    holder.itemView.tvLiveRed.visibility = View.GONE
                }
                Constants.LIVE_BOX_RED -> {
                    holder.itemView.tvLiveLabel.visibility = View.GONE
                    holder.itemView.layRedDot.visibility = View.GONE
                    holder.itemView.tvLiveRed.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Splits the total into hours, minutes within the hour, and seconds. For example, 3725 gives
     * minutes 62, seconds 5 and hour 1.
     */
    fun getDisplayTime(totalSeconds: Long): String {
        // whole minutes
        var minutes = totalSeconds / 60
        // remaining seconds
        var seconds = totalSeconds % 60
        var hour = minutes / 60
        if (seconds > 59) {
            seconds -= minutes * 60
        }
        // keep only the minutes within the hour
        if (minutes > 59) {
            // Minutes are reduced to those within the hour, for example 62 becomes 2 when hour is
            // 1.
            minutes -= hour * 60
        }

        var preStr = ""
        // Zero padding depends on the range. 5 gives "0:05", 45 gives "0:45", 65 gives "01:05",
        // and 600 gives "10:00". With hours present, no part is padded, so 3725 gives "1:2:5".
        preStr = if (hour == 0L && minutes == 0L && seconds < 10) {
            "0:0$seconds"
        } else if (hour == 0L && minutes == 0L) {
            "0:$seconds"
        } else if (hour == 0L && minutes < 10 && seconds < 10) {
            "0$minutes:0$seconds"
        } else if (hour == 0L && minutes < 10 && seconds >= 10) {
            "0$minutes:$seconds"
        } else {
            if (hour == 0L) {
                "$minutes:${if (seconds < 10) "0$seconds" else "$seconds"}"
            } else {
                "$hour:$minutes:$seconds"
            }
        }
        return preStr
    }
}
