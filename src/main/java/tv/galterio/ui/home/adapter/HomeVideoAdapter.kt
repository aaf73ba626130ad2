/*
 * Feeds a RecyclerView with home video rows plus an optional trailing loader row used for paging,
 * and plays a muted HLS preview in whichever row is flagged to play. Callers switch playback by
 * calling pausePreviousPlayer and playCurrentPlayer, which flip a row's playWhenReady flag and
 * rebind it, so onBindViewHolder and playerHandler release the row's old player and build a new
 * one or show the thumbnail. When a player is ready, one shared CountDownTimer updates that row's
 * remaining-time label each second; when it ends, the row's video goes to listener.onItemClick.
 * add() appends each page and keeps the loader as the last row until the last page arrives.
 */
package tv.galterio.ui.home.adapter

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.MimeTypes

import kotlinx.android.synthetic.main.item_home_videos.view.*

import tv.galterio.R
import tv.galterio.data.response.newHomeRepsonse.GameDetails
import tv.galterio.data.response.newHomeRepsonse.UserDetails
import tv.galterio.data.response.newHomeRepsonse.Video
import tv.galterio.data.response.newHomeRepsonse.VideoDetails
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

class HomeVideoAdapter(
    val context: Context,
    var videos: ArrayList<Video>,
    val listener: MenuListCallback<Video>
) : RecyclerView.Adapter<HomeVideoAdapter.MyViewHolder>() {
    /**
     * Measured height of a row's layMain card, written 500 ms after a bind, so it holds the value
     * from whichever row bound last; read through itemViewHeight.
     */
    private var height = 0
    /**
     * One timer shared by all rows; a row reaching the ready state cancels and replaces it, so
     * only one row's time label is driven at a time.
     */
    var counter: CountDownTimer? = null
    /**
     * Position of the row whose player last reached the ready state, not of the row last flagged
     * to play.
     */
    private var currentPlayerPosition: Int = 0

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Loader rows get the item_loader layout; every other view type gets the full video row
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val holder: MyViewHolder
        if (viewType == Constants.LOADER) {
            holder = MyViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_loader, parent, false)
            )
        } else {
            holder = MyViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_home_videos, parent, false)
            )
        }
        return holder

    }

    override fun getItemCount() = videos.size

    override fun getItemViewType(position: Int): Int {
        return if (videos[position].isLoader) Constants.LOADER else Constants.ITEM

    }

    val itemViewHeight: Int
        get() = height

    /**
     * Loader rows are inflated but get no data, listeners or player.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (!videos[position].isLoader) {

            // The delay lets the row be laid out first, because the card's height is still 0
            // before layout.
            Handler().postDelayed(
                {
                    height = holder.itemView.findViewById<CardView>(R.id.layMain).height
                },
                500
            )

            if (!videos[position].user_details.user_image.isNullOrEmpty())
                Glide.with(context).load(videos[position].user_details.user_image)
                    .placeholder(R.mipmap.ic_default_profile).into(holder.itemView.ivUser)
            else
                holder.itemView.ivUser.setImageResource(R.mipmap.ic_default_profile)

            if (!videos[position].game_details.game_image.isNullOrEmpty())
                Glide.with(context).load(videos[position].game_details.game_image)
                    .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivGame)
            else holder.itemView.ivGame.setImageResource(R.mipmap.ic_placeholder)

            // With no video image the thumbnail falls back to the game image; dontTransform skips
            // Glide's scaling transformation.
            if (!videos[position].video_details.video_image.isNullOrEmpty())
                Glide.with(context).load(videos[position].video_details.video_image)
                    .dontTransform().placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivThumb)
            else Glide.with(context).load(videos[position].game_details.game_image)
                .dontTransform().placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivThumb)

            holder.itemView.tvGame.text = videos[position].game_details.game_name
            holder.itemView.tvLive.text =
                "${videos[position].video_details.watching_count} ${context.getString(R.string.watching)}"
            holder.itemView.tvUserName.text = videos[position].user_details.user_name
            holder.itemView.tvUserTitle.text = videos[position].video_details.video_title

            // The duration is a string parsed with toInt, so an empty or non-numeric value throws
            // and hides the label; only handlePlayerTimer makes it visible again on this view.
            try {
                holder.itemView.tvTime.text = CommonMethod.getPlayerTimeFromSeconds(videos[position].video_details.duration.toInt())
            } catch (e: Exception) {
                holder.itemView.tvTime.visibility = View.GONE
            }

            playerHandler(position, holder)

            // The listener gets the position captured when this row was bound.
            holder.itemView.ivMenu.setOnClickListener {
                if (videos.isNotEmpty() && position != -1) {
                    listener.onItemMenuClick(position, videos[position])
                }
            }

            // A tap first counts a visit to the home top-video section, then opens the video
            // screen by id.
            holder.itemView.setOnClickListener {
                PersonalizeHelper(context).increaseHomeSectionVisit(Constants.HOME_TOP_VIDEO)
                CommonMethods.openVideoScreenActivity(
                    context,
                    videos[position].video_details.video_id
                )
            }
        }
    }

    private fun playerHandler(
        position: Int,
        holder: MyViewHolder
    ) {
        // This player is local to the call, so each bind of a playing row builds a new one. The
        // one the row's view held from its last bind is released first.
        holder.itemView.playerView.player?.release()
        var player: SimpleExoPlayer? = null

        // Only a row flagged playWhenReady gets a player; the flag is set by playCurrentPlayer and
        // cleared by pausePreviousPlayer.
        if (videos[position].playWhenReady) {

            holder.itemView.pbPlayer.visibility = View.VISIBLE

            if (player == null) {
                player = SimpleExoPlayer.Builder(context).build()
                player.addListener(object : Player.EventListener {
                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                        val stateString: String
                        when (playbackState) {
                            Player.STATE_IDLE -> {
                                stateString = "ExoPlayer.STATE_IDLE      -"
                                holder.itemView.pbPlayer.visibility = View.VISIBLE
                            }

                            Player.STATE_BUFFERING -> {
                                stateString = "ExoPlayer.STATE_BUFFERING -"
                                holder.itemView.pbPlayer.visibility = View.VISIBLE
                            }

                            // Ready means playback can start, so the spinner and thumbnail are
                            // hidden and a countdown the length of the video begins.
                            Player.STATE_READY -> {
                                stateString = "ExoPlayer.STATE_READY     -"
                                currentPlayerPosition = position

                                // Cancelling the previous timer stops it from writing into another
                                // row's label.
                                if (counter != null) counter!!.cancel()
                                counter = object : CountDownTimer(player!!.duration, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        // Each one-second tick writes the remaining time into this
                                        // row's label.
                                        if (player != null) handlePlayerTimer(holder, player!!)
                                    }

                                    override fun onFinish() {}
                                }
                                counter!!.start()

                                holder.itemView.pbPlayer.visibility = View.GONE
                                holder.itemView.ivThumb.visibility = View.GONE
                            }

                            // On end the label returns to the full duration and the finished row's
                            // video is handed to listener.onItemClick.
                            Player.STATE_ENDED -> {
                                stateString = "ExoPlayer.STATE_ENDED     -"
                                try {
                                    holder.itemView.pbPlayer.visibility = View.GONE

                                    if (!videos[position].video_details.duration.isNullOrEmpty())
                                        holder.itemView.tvTime.text =
                                            CommonMethod.getPlayerTimeFromSeconds(videos[position].video_details.duration.toInt())

                                    listener.onItemClick(videos[position])
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }

                            else -> stateString = "UNKNOWN_STATE             -"
                        }
                        // Logs each state change with the player's playWhenReady value.
                        Log.d(
                            "Player",
                            "changed state to $stateString playWhenReady: $playWhenReady"
                        )
                    }
                })
                holder.itemView.playerView.player = player
                // This is true here, since this branch runs only for a playing row, so playback
                // starts once prepare() finishes buffering.
                player.playWhenReady = videos[position].playWhenReady
                // Starts from the beginning of the first media item.
                player.seekTo(0, 0)
                // Previews play muted.
                player.volume = 0f

                // The link is given the HLS MIME type explicitly; if adding or preparing throws,
                // the trace is printed and the player stays without media.
                try {
                    player.addMediaItem(
                        MediaItem
                            .Builder()
                            .setUri(videos[position].video_details.video_link)
                            .setMimeType(MimeTypes.APPLICATION_M3U8)
                            .build()
                    )
                    player.prepare()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // INVISIBLE hides the spinner but keeps its space in the layout.
            holder.itemView.pbPlayer.visibility = View.INVISIBLE
            if (player != null) {
                player.release()
            } else {
                // A row that does not play holds no player; the one its recycled view held was
                // released above.
                holder.itemView.playerView.player = null
            }
            // The thumbnail is shown again over the player view, using the video image or else the
            // game image.
            holder.itemView.ivThumb.visibility = View.VISIBLE
            val thumb: String = if (videos[position].video_details.video_image.isNullOrEmpty()) {
                videos[position].game_details.game_image
            } else {
                videos[position].video_details.video_image
            }
            Glide.with(context).load(thumb)
                .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivThumb)
        }
    }

    fun getCurrentPlayerPosition(): Int {
        return currentPlayerPosition
    }

    /**
     * Shows the remaining playback time, e.g. duration 90000 ms at position 30000 ms passes 60000
     * ms to CommonMethod.getDisplayTime.
     */
    fun handlePlayerTimer(holder: MyViewHolder, player: SimpleExoPlayer) {
        var playbackState: Int = Player.STATE_IDLE
        // If reading the state throws, it stays IDLE and no update is made.
        try {
            playbackState = player.playbackState
        } catch (ex: Exception) {
        }

        // Updates only while the player is actually playing, not buffering, idle, ended or paused.
        if (playbackState != Player.STATE_BUFFERING && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && player.playWhenReady) {
            val currentPosition = player.currentPosition
            val videoDuration = player.duration
            val remaining = videoDuration - currentPosition
            holder.itemView.tvTime.visibility = View.VISIBLE
            holder.itemView.tvTime.text = CommonMethod.getDisplayTime(remaining)
        }
    }

    /**
     * -1 means no previous row; otherwise the rebind releases that row's player and shows its
     * thumbnail.
     */
    fun pausePreviousPlayer(previousPosition: Int) {
        if (previousPosition != -1) {
            videos[previousPosition].playWhenReady = false
            notifyItemChanged(previousPosition)
        }
    }

    /**
     * -1 means no row; otherwise the rebind builds a fresh player for the row.
     */
    fun playCurrentPlayer(selectedPosition: Int) {
        if (selectedPosition != -1) {
            videos[selectedPosition].playWhenReady = true
            notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Builds a new list from the current rows; on the last page the trailing row is dropped and
     * results are appended with no loader, otherwise the old loader is replaced by the results
     * plus a new loader.
     */
    fun add(results: ArrayList<Video>, mIsLastPage: Boolean) {
        val list = ArrayList<Video>()
        list.addAll(videos)
        if (mIsLastPage) {
            if (list.isNotEmpty()) list.removeAt(videos.size - 1)
            list.addAll(results)
        } else {
            // The first page has no loader to remove, so the results are appended and a loader is
            // added.
            if (list.size == 0) {
                list.addAll(results)
                setLoader(list)
            } else {
                list.removeAt(list.size - 1)
                list.addAll(results)
                setLoader(list)
            }
        }
        // The old last row (the loader) is removed and every row from its place on is inserted;
        // e.g. 10 old + loader, then 10 new + loader, removes row 10 and inserts 11 rows at 10.
        val start = maxOf(videos.size - 1, 0)
        if (videos.isNotEmpty()) notifyItemRemoved(start)
        videos = list
        notifyItemRangeInserted(start, list.size - start)
    }

    /**
     * Empties the list in place, loader included, and redraws every row.
     */
    fun clear() {
        videos.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends a placeholder Video built from empty strings and zeros; add() treats the last row as
     * this loader and removes it before appending the next page.
     */
    private fun setLoader(list: ArrayList<Video>) {
        list.add(
            Video(
                GameDetails(0, "", "", 0, 0),
                UserDetails(0, 0, "", ""),
                VideoDetails("", "", 0, "", 0, "", "", "", "", 0),
                0,
                true,
                false
            )
        )
    }

    /**
     * Splits the value into hours, minutes and seconds by sixties, e.g. 125 gives 0, 2 and 5 and
     * returns "02:05".
     */
    fun getDisplayTime(millis: Long): String {
        var seconds: Long
        var minutes: Long
        val hours: Long
        minutes = millis / 60
        seconds = millis % 60
        hours = minutes / 60
        if (seconds > 59) {
            seconds -= minutes * 60
        }
        // e.g. 3725 gives minutes 62 and hours 1, so minutes drop to 2 and the result is "1:2:5",
        // with no zero padding once hours are present.
        if (minutes > 59) {
            minutes -= hours * 60
        }
        return if (hours.toInt() == 0 && minutes.toInt() == 0 && seconds.toInt() < 10) "0:0" + seconds else if (hours.toInt() == 0 && minutes.toInt() == 0) "0:$seconds" else if (hours.toInt() == 0 && minutes.toInt() < 10 && seconds.toInt() < 10) "0" + minutes + ":0" + seconds else if (hours.toInt() == 0 && minutes.toInt() < 10 && seconds.toInt() >= 10) "0" + minutes + ":" + seconds else if (hours.toInt() == 0) "$minutes:$seconds" else "$hours:$minutes:$seconds"
    }

}
