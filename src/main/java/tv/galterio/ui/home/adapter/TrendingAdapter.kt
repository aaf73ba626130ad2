/*
 * Binds each trending live stream row: game art, streamer avatar, video thumbnail, watcher count
 * and titles, plus a muted ExoPlayer preview of the stream. Playback follows each item's
 * playWhenReady flag: the host calls pausePreviousPlayer and playCurrentPlayer, which flip flags
 * and call notifyItemChanged, so onBindViewHolder runs again and builds a fresh player for that
 * row. Each bind releases whatever player the recycled PlayerView held before attaching a new one.
 * Game taps open game details, user taps open another profile for a result, and menu or row taps
 * reach the listener only outside guest login, which gets a login dialog instead.
 */
package tv.galterio.ui.home.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import tv.galterio.R
import tv.galterio.data.response.newHomeRepsonse.Trending
import tv.galterio.databinding.ViewTrendingBinding
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

/**
 * The list is held by reference, so the playWhenReady changes made here are visible to whoever
 * passed it in, and the item at position is read again on every bind.
 */
class TrendingAdapter(
    val context: Activity,
    private val trending: MutableList<Trending>,
    private val listener: MenuListCallback<Trending>
) :
    RecyclerView.Adapter<TrendingAdapter.MyViewHolder>() {

    /**
     * currentWindow and playbackPosition are only read in this adapter, so every new player seeks
     * to window 0 at position 0.
     */
    private var currentWindow = 0
    private var playbackPosition = 0L
    /**
     * Shared by all rows and overwritten on each bind; it holds the link of the row bound most
     * recently and is read right away when building that row's media item.
     */
    private var streamLink: String = ""

    inner class MyViewHolder(val view: ViewTrendingBinding) : RecyclerView.ViewHolder(view.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ViewTrendingBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return trending.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The thumbnail is reset to visible because a recycled view may have had it hidden when
        // its earlier player reached STATE_READY.
        holder.view.ivThumb.visibility = View.VISIBLE
        // Null or empty image URLs get the placeholder set directly instead of a Glide load, so a
        // reused view never keeps the previous row's image.
        if (!trending[position].game_details.game_image.isNullOrEmpty()) {
            Glide.with(context).load(trending[position].game_details.game_image).placeholder(R.mipmap.ic_placeholder).into(
                holder.view.ivGame)
        }else{
            holder.view.ivGame.setImageResource(R.mipmap.ic_placeholder)
        }
        if (!trending[position].user_details.user_image.isNullOrEmpty()) {
            Glide.with(context).load(trending[position].user_details.user_image).placeholder(R.mipmap.ic_default_profile)
                .into(holder.view.ivUser)
        }else{
            holder.view.ivUser.setImageResource(R.mipmap.ic_default_profile)
        }

        if (!trending[position].video_details.video_image.isNullOrEmpty()) {
            Glide.with(context)
                .load(trending[position].video_details.video_image)
                .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)
        } else {
            holder.view.ivThumb.setImageResource(R.mipmap.ic_placeholder)
        }
        holder.view.tvGame.text = trending[position].game_details.game_name
        holder.view.tvLive.text =
            "${trending[position].video_details.watching_count} ${context.getString(R.string.watching)}"
        // Applied on every bind because the preference can change and recycled rows keep their
        // last badge visibility.
        setLiveBackground(holder)
        holder.view.tvUserName.text = trending[position].user_details.user_name

        holder.view.tvUserTitle.text = trending[position].video_details.video_title
        streamLink = trending[position].video_details.video_link
        // The recycled view may still hold a player from an earlier bind; releasing it first frees
        // its resources, since a new player is built in both branches below.
        holder.view.playerView.player?.release()

        // Only the item flagged by playCurrentPlayer streams; all others fall through to a still
        // thumbnail.
        if (trending[position].playWhenReady) {
            holder.view.pbPlayer.visibility = View.VISIBLE
            val player = SimpleExoPlayer.Builder(context).build()
            // The progress bar tracks buffering, and the thumbnail is removed only once
            // STATE_READY shows the first frames can play, so the row never goes blank while
            // loading.
            player.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean, playbackState: Int
                ) {
                    val stateString: String = when (playbackState) {
                        Player.STATE_IDLE -> {
                            holder.view.pbPlayer.visibility = View.VISIBLE
                            "ExoPlayer.STATE_IDLE      -"
                        }
                        Player.STATE_BUFFERING -> {
                            holder.view.pbPlayer.visibility = View.VISIBLE
                            "ExoPlayer.STATE_BUFFERING -"
                        }
                        Player.STATE_READY -> {
                            holder.view.pbPlayer.visibility = View.GONE
                            holder.view.ivThumb.visibility = View.GONE
                            "ExoPlayer.STATE_READY     -"
                        }
                        // At the end of a stream the spinner comes back, but the thumbnail stays
                        // hidden and the last frame remains visible.
                        Player.STATE_ENDED -> {
                            holder.view.pbPlayer.visibility = View.VISIBLE
                            "ExoPlayer.STATE_ENDED     -"
                        }
                        else -> "UNKNOWN_STATE             -"
                    }
                    Log.d("Player", "changed state to " + stateString + " playWhenReady: " + playWhenReady
                    )
                }
            })
            holder.view.playerView.player = player
            // Always true in this branch, so playback starts by itself as soon as prepare finishes
            // buffering.
            player.playWhenReady = trending[position].playWhenReady
            player.seekTo(currentWindow, playbackPosition)
            // Volume 0 keeps the list preview silent.
            player.volume = 0f
            try {
                // The MIME type marks the URI as an HLS playlist so ExoPlayer picks its HLS source
                // rather than guessing from the URL.
                val mediaItem = MediaItem.Builder()
                    .setUri(streamLink)
                    .setMimeType("application/x-mpegURL")
                    .build()
                player.addMediaItem(mediaItem)
                // A failure while building or adding the item is only logged; the row then keeps
                // its spinner and thumbnail.
                player.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // INVISIBLE rather than GONE keeps the progress bar's space in the layout for when
            // this row is played.
            holder.view.pbPlayer.visibility = View.INVISIBLE
            // This player is attached with playWhenReady false and gets no media item, so nothing
            // loads; it gives the next bind a player to release.
            val player = SimpleExoPlayer.Builder(context).build()
            holder.view.playerView.player = player
            player.playWhenReady = trending[position].playWhenReady
            holder.view.ivThumb.visibility = View.VISIBLE
            // A paused row shows the game image in the thumbnail slot, not the video thumbnail
            // loaded above, so it replaces that earlier load.
            Glide.with(context).load(trending[position].game_details.game_image).placeholder(R.mipmap.ic_placeholder)
                .into(holder.view.ivThumb)
        }


        // The game image and the game name both open game details with the game id sent as a
        // string.
        holder.view.ivGame.setOnClickListener {
            val intent = Intent(context, GameDetailsActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, trending[position].game_details.game_id.toString())
            context.startActivity(intent)
        }

        holder.view.tvGame.setOnClickListener {
            val intent = Intent(context, GameDetailsActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, trending[position].game_details.game_id.toString())
            context.startActivity(intent)
        }

        holder.view.layTrendUser.setOnClickListener {
            val intent = Intent(context, OtherProfileActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, trending[position].user_details.user_id)
            // Started for a result with request code 100, so the result comes back to the hosting
            // activity's onActivityResult.
            context.startActivityForResult(intent, 100)
        }

        holder.view.ivMenu.setOnClickListener {
            if (!SharedPrefUtil.getInstance().isGuestLogin()) {
                // The position captured at bind time is checked against -1 and an empty list
                // before the item is read.
                if (trending.isNotEmpty() && position != -1)
                    listener.onItemMenuClick(position, trending[position])
            } else {
                CommonMethod.showLoginDialog(context)
            }
        }
        holder.itemView.setOnClickListener {
            if (!SharedPrefUtil.getInstance().isGuestLogin()) {
                if (trending.isNotEmpty() && position != -1)
                    listener.onItemClick(trending[position])
            } else {
                CommonMethod.showLoginDialog(context)
            }
        }
    }

    // Live indicator style: 0 = live label, 1 = red live label, 2 = red dot
    private fun setLiveBackground(holder: MyViewHolder) {
        try {
            // Any exception while reading the preference or changing views is caught and logged,
            // leaving the badge as it was.
            val liveBackColor = SharedPrefUtil.getInstance().getLiveBackColor()
            if (liveBackColor != 0) {

                // Values other than 1 and 2 match no branch here, so a recycled row keeps its
                // previous badge visibility.
                when (liveBackColor) {
                    1 -> {
                        holder.view.tvLiveLabel.visibility = View.GONE
                        holder.view.layRedDot.visibility = View.GONE
                        holder.view.tvLiveRed.visibility = View.VISIBLE
                    }
                    2 -> {
                        holder.view.tvLiveLabel.visibility = View.GONE
                        holder.view.layRedDot.visibility = View.VISIBLE
                        holder.view.tvLiveRed.visibility = View.GONE
                    }
                }

            } else {
                holder.view.tvLiveLabel.visibility = View.VISIBLE
                holder.view.layRedDot.visibility = View.GONE
                holder.view.tvLiveRed.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Setting the flag and calling notifyItemChanged makes the row rebind, which releases its
     * player and shows the thumbnail; -1 or an index past the end is ignored.
     */
    fun pausePreviousPlayer(previousPosition: Int) {
        if (previousPosition != -1 && trending.size > previousPosition) {
            trending[previousPosition].playWhenReady = false
            notifyItemChanged(previousPosition)
        }
    }

    /**
     * Same pattern in reverse: scrolling from row 2 to 3, the host calls pausePreviousPlayer(2)
     * then playCurrentPlayer(3), and row 3 rebinds into the streaming branch. Only -1 is skipped
     * here.
     */
    fun playCurrentPlayer(selectedPosition: Int) {
        if (selectedPosition != -1) {
            trending[selectedPosition].playWhenReady = true
            notifyItemChanged(selectedPosition)
        }
    }

    /**
     * findViewByPosition returns null for rows not currently laid out, and the !! turns that into
     * a NullPointerException, so callers should pass only visible positions.
     */
    fun preparePlayer(position: Int, layoutManager: LinearLayoutManager) {
        val simpleExoPlayerView: PlayerView =
            layoutManager.findViewByPosition(position)!!.findViewById(R.id.playerView)
        // The cast needs the attached player to be a SimpleExoPlayer, which onBindViewHolder
        // guarantees in both branches; the result is not used afterwards.
        val player = simpleExoPlayerView.player as SimpleExoPlayer


    }


}
