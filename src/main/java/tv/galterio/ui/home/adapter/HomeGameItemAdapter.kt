/*
 * Shows a list of game entries, each either a recorded video or a live stream, and plays a muted
 * preview for the one entry whose playWhenReady flag is set. onBindViewHolder fills each card's
 * text, images and click handlers by video type, then calls playerHandling. playerHandling either
 * builds a new player for a flagged row or shows a still thumbnail for the others. The adapter
 * keeps one player and one countdown across all rows, so starting playback in one row releases the
 * previous player. pausePreviousPlayer and playCurrentPlayer change the selection by flipping
 * flags in the GameData list and requesting a rebind.
 */
package tv.galterio.ui.home.adapter

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.MimeTypes
import tv.galterio.R
import tv.galterio.data.response.newHomeRepsonse.GameData
import tv.galterio.data.response.newHomeRepsonse.GameDetails
import tv.galterio.databinding.ViewHomeGameItemBinding
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.listener.HomeGameListener
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Rows belong to one game: gameDetails supplies the live thumbnail and the fallback image for
 * every row, and it is passed back to the listener with the clicked item.
 */
class HomeGameItemAdapter(private val context: Activity, private val homeGames: List<GameData>, private val gameDetails: GameDetails, private val listener: HomeGameListener<GameDetails, GameData>) : RecyclerView.Adapter<HomeGameItemAdapter.MyViewHolder>() {

    /**
     * The single player shared by all rows. It is rebuilt each time a flagged row is bound and is
     * handed to that row's playerView.
     */
    var player: SimpleExoPlayer? = null
    /**
     * One countdown for the whole adapter. It is cancelled before a new one starts, so only the
     * most recently readied video updates its remaining time.
     */
    private var counter: CountDownTimer? = null
    val timer = Handler(Looper.getMainLooper())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(ViewHomeGameItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return homeGames.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Each card is 100 px narrower than the screen, so a 1080 px wide display gives 980 px
        // cards.
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        holder.itemView.layoutParams.width = width - 100

        // Rows matching Constants.VIDEO are treated as recorded videos. Every other type takes the
        // live branch below, which shows the live badge and hides the duration.
        if (homeGames[position].video_type == Constants.VIDEO)
            {
                holder.view.layLive.visibility = View.GONE
                holder.view.tvTime.visibility = View.VISIBLE
                if (homeGames[position].user_image.isEmpty())
                    holder.view.ivUser.setImageResource(R.mipmap.ic_default_profile)
                else
                    Glide.with(context).load(homeGames[position].user_image).placeholder(R.mipmap.ic_default_profile).into(holder.view.ivUser)
                if (homeGames[position].video_image.isNotEmpty())
                    Glide.with(context).load(homeGames[position].video_image).placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)
                else
                    holder.view.ivThumb.setImageResource(R.mipmap.ic_placeholder)
                // Recorded rows pass the count through CommonMethods.getCountDisplay and label it
                // as views. Live rows print the raw number with the watching label.
                holder.view.tvCount.text = CommonMethods.getCountDisplay(homeGames[position].watching_count) + " " + context.getString(R.string.views)
                holder.view.tvUserName.text = homeGames[position].user_name
                holder.view.tvTitle.text = homeGames[position].video_title
                // duration is text, and toInt throws on an empty or non-numeric value. In that
                // case the duration label is hidden instead of shown.
                try {
                    holder.view.tvTime.text = CommonMethod.getPlayerTimeFromSeconds(homeGames[position].duration.toInt())
                } catch (e: Exception) {
                    holder.view.tvTime.visibility = View.GONE
                }

                // This runs after the thumbnail is set, so for a row that isn't playing,
                // playerHandling's image load replaces the one above.
                playerHandling(position, holder)
                holder.view.ivMenu.setOnClickListener {
                    if (homeGames.isNotEmpty() && position != -1) {
                        // The listener receives the position captured at bind time, together with
                        // the shared game details and the row's item.
                        listener.onMenuIconClicked(position, gameDetails, homeGames[position])
                    }
                }
                holder.view.layNames.setOnClickListener {
                    val intent = Intent(context, OtherProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, homeGames[position].user_id)
                    // Request code 100 returns the result to the hosting activity's
                    // onActivityResult.
                    context.startActivityForResult(intent, 100)
                }
                holder.view.ivUser.setOnClickListener {
                    val intent = Intent(context, OtherProfileActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, homeGames[position].user_id)
                    context.startActivityForResult(intent, 100)
                }
                holder.itemView.setOnClickListener {
                    if (homeGames[position].video_type == Constants.VIDEO) {
                        if (homeGames.isNotEmpty() && position != -1) {
                            CommonMethods.openVideoScreenActivity(context, homeGames[position].video_id)

                        }
                    }
                }

            }

        else

        {
            holder.view.layLive.visibility = View.VISIBLE
            holder.view.tvTime.visibility = View.GONE
            if (homeGames[position].user_image.isEmpty())
                holder.view.ivUser.setImageResource(R.mipmap.ic_default_profile)
            else
                Glide.with(context).load(homeGames[position].user_image).placeholder(R.mipmap.ic_default_profile).into(holder.view.ivUser)

            // A live row shows the game image, or the search-games icon when there is none, rather
            // than the video's own thumbnail.
            if (gameDetails.game_image.isNullOrEmpty())
                holder.view.ivThumb.setImageResource(R.mipmap.ic_search_games)
            else
                Glide.with(context).load(gameDetails.game_image).placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)
            holder.view.tvCount.text = homeGames[position].watching_count.toString() + " " + context.getString(R.string.watching)
            holder.view.tvUserName.text = homeGames[position].user_name
            holder.view.tvTitle.text = homeGames[position].video_title
            // Only live rows get a badge style, and it is chosen from a saved preference.
            setLiveBackground(holder = holder)
            playerHandling(position, holder)
            holder.view.ivMenu.setOnClickListener {
                if (homeGames.isNotEmpty() && position != -1) {
                    listener.onMenuIconClicked(position, gameDetails, homeGames[position])
                }
            }
            holder.itemView.setOnClickListener {
                if (homeGames.isNotEmpty() && position != -1)
                    // Live rows open the live screen with the video id converted to Int and the
                    // row's stream key.
                    CommonMethods.openLiveScreenActivity(context, homeGames[position].video_id.toInt(), homeGames[position].streamkey)
            }

        }

    }

    private fun playerHandling(position: Int, holder: MyViewHolder) {
        // The flagged row always gets a new player. Any existing one is released first, so at most
        // one player instance is held.
        if (homeGames[position].playWhenReady) {
            holder.view.pbPlayer.visibility = View.VISIBLE
            if (player == null)
                player = SimpleExoPlayer.Builder(context).build()
            else {
                player!!.release()
                player = null
                player = SimpleExoPlayer.Builder(context).build()

            }
            // The listener captures this holder and position. State changes show or hide the
            // spinner and thumbnail and report the end of playback to the listener.
            player!!.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    var stateString: String = "UNKNOWN_STATE             -"
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            stateString = "ExoPlayer.STATE_IDLE      -"
                            holder.view.pbPlayer.visibility = View.VISIBLE
                        }
                        Player.STATE_BUFFERING -> {
                            stateString = "ExoPlayer.STATE_BUFFERING -"
                            holder.view.pbPlayer.visibility = View.VISIBLE
                        }
                        // READY can fire more than once, for example after buffering. Each time,
                        // the countdown restarts from the full duration but counts only ticks,
                        // while the displayed time is read from the player.
                        Player.STATE_READY -> {

                            // Recorded videos show a countdown of the remaining playback time
                            if (homeGames[position].video_type == Constants.VIDEO) {
                                counter?.cancel()
                                val timerTime = player!!.duration
                                // The timer ticks every 1000 ms for player.duration milliseconds,
                                // and each tick recomputes the label from the player's real
                                // position.
                                counter = object : CountDownTimer(timerTime, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        if (player != null) {
                                            handlePlayerTimer(holder,player!!)
                                        }
                                    }

                                    override fun onFinish() {

                                    }

                                }
                                counter!!.start()
                            }
                            holder.view.pbPlayer.visibility = View.GONE
                            // Hiding the thumbnail reveals the playerView underneath, now that
                            // frames are available.
                            holder.view.ivThumb.visibility = View.GONE
                            stateString = "ExoPlayer.STATE_READY     -"
                        }
                        Player.STATE_ENDED -> {
                            stateString = "ExoPlayer.STATE_ENDED     -"
                            holder.view.pbPlayer.visibility = View.GONE
                            if (!homeGames[position].duration.isNullOrEmpty())
                             // When playback ends, the label returns to the full duration from the
                             // data. A duration that isn't numeric leaves the last countdown text
                             // in place.
                             homeGames[position].duration.toIntOrNull()?.let { holder.view.tvTime.text=CommonMethod.getPlayerTimeFromSeconds(it) }

                            // The listener gets the row's position, for instance to move playback
                            // to another entry.
                            listener.onPlayerStateEnded(position)
                        }
                    }
                    Log.d("Player", "changed state to $stateString playWhenReady: $playWhenReady")
                }
            })
            holder.view.playerView.setPlayer(player)
            // This is always true here, because this branch only runs for flagged rows.
            player!!.playWhenReady = homeGames[position].playWhenReady
            // Playback starts at position 0 of the first window and the volume is 0, so previews
            // always begin from the start and make no sound.
            player!!.seekTo(0, 0)
            player!!.volume = 0F
            try {
                // The link is declared as HLS (M3U8). Because the player is new, the added item is
                // its only one, and prepare starts loading it, which drives the state callbacks
                // above.
                var mediaItem = MediaItem
                        .Builder()
                        .setUri(homeGames[position].video_link)
                        .setMimeType(MimeTypes.APPLICATION_M3U8)
                        .build()
                player!!.addMediaItem(mediaItem)
                player!!.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A row that is not selected shows a still image; the player is released once no row
            // is selected.
            holder.view.pbPlayer.visibility = View.INVISIBLE
            // The player is released only when no row in the list is flagged. While another row is
            // still selected, that row's player keeps running.
            if (player != null && homeGames.none { it.playWhenReady })
                player!!.release()
           holder.view.ivThumb.visibility = View.VISIBLE

                // Fall back to the game image when the video has no thumbnail
                var url = if (homeGames[position].video_image.isNullOrEmpty()) {
                    gameDetails.game_image
                } else {
                    homeGames[position].video_image
                }

                if (!url.isNullOrEmpty()) {
                    Glide.with(context).load(url).placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)
                } else {
                    holder.view.ivThumb.setImageResource(R.mipmap.ic_placeholder)
                }

        }
    }

    private fun handlePlayerTimer(holder: MyViewHolder, player: SimpleExoPlayer) {
        // This defaults to IDLE if reading the state throws, which suppresses the update for that
        // tick.
        var currentPlaybackState = Player.STATE_IDLE
        try {
            currentPlaybackState = player.playbackState
        } catch (e: Exception) {

        }
        // The label updates only while the player is READY and set to play. For example, a
        // duration of 90000 ms at position 30000 ms shows 60000 ms remaining through
        // getDisplayTime.
        if (player.playWhenReady && currentPlaybackState != Player.STATE_BUFFERING
                && currentPlaybackState != Player.STATE_IDLE
                && currentPlaybackState != Player.STATE_ENDED) {
            val millisecond = player.duration - player.currentPosition
            holder.view.tvTime.visibility = View.VISIBLE
            holder.view.tvTime.text = CommonMethod.getDisplayTime(millisecond)
        }
    }

    private fun setLiveBackground(holder: MyViewHolder) {
        try {
            // Preference 0 shows the plain label, 1 the red text and 2 the red dot. Any other
            // value leaves the visibilities as a recycled holder last had them.
            when (SharedPrefUtil.getInstance().getLiveBackColor()) {
                0 -> {
                    holder.view.tvLiveLabel.visibility = View.VISIBLE
                    holder.view.layRedDot.visibility = View.GONE
                    holder.view.tvLiveRed.visibility = View.GONE
                }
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * -1 means there is no previous selection. Any other index must be inside the list. The rebind
     * shows the thumbnail, and it releases the player if no row is flagged any more.
     */
    fun pausePreviousPlayer(previousPosition: Int) {
        if(previousPosition != -1) {
                homeGames[previousPosition].playWhenReady = false
                notifyItemChanged(previousPosition)

        }
    }

    /**
     * Setting the flag and rebinding makes playerHandling build a new player for this row. The
     * flag stays set until pausePreviousPlayer clears it.
     */
    fun playCurrentPlayer(selectedPosition: Int) {
        if (selectedPosition != -1) {
            homeGames[selectedPosition].playWhenReady = true
            notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Holds the row's view binding, so bind code reaches each child view through view.
     */
    inner class MyViewHolder(val view: ViewHomeGameItemBinding) : RecyclerView.ViewHolder(view.root)
}
