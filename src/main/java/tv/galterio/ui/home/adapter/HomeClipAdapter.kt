/*
 * Shows a horizontal list of clip cards, each with game, uploader, thumbnail and age, and plays a
 * muted inline HLS preview in whichever card's clip has playWhenReady set. pausePreviousPlayer and
 * playCurrentPlayer flip that flag and call notifyItemChanged, so the rebind runs playerHandler,
 * which builds or releases the one ExoPlayer the adapter shares across cards. Taps on the card
 * open other screens, and the menu tap and the end of playback are reported to the
 * MenuListCallback. The Clip objects are mutated in place, so the caller's list holds the playback
 * state.
 */
package tv.galterio.ui.home.adapter

import android.app.Activity
import android.content.Intent
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.MimeTypes
import tv.galterio.R
import tv.galterio.data.response.newHomeRepsonse.Clip
import tv.galterio.databinding.ItemHomeClipsBinding
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.ui.shots.activities.ShotsPlayerActivity
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

class HomeClipAdapter(
    private val context: Activity, private val clips: List<Clip>,
    private val listener: MenuListCallback<Clip>
) :
    RecyclerView.Adapter<HomeClipAdapter.MyViewHolder>() {
    /**
     * The single player shared by all cards. It is rebuilt on every bind of a playing clip and
     * released only when no clip in the list wants playback.
     */
    var player: SimpleExoPlayer? = null
    /**
     * The adapter position whose player last reached STATE_READY. It is only written from the
     * player listener.
     */
    var currentPlayerPosition = 0
        private set

    inner class MyViewHolder(val view: ItemHomeClipsBinding) : RecyclerView.ViewHolder(view.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemHomeClipsBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return clips.size
    }

    /**
     * Each call re-sets every view and listener, because holders are recycled. The click lambdas
     * capture the bind-time position rather than reading the holder's current position.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Each card is made 150 pixels narrower than the screen. On a screen 1080 pixels wide, a
        // card is 930 pixels.
        holder.itemView.layoutParams.width = width - 150
        holder.view.tvGame.text = clips[position].game_details.game_name
        if (!clips[position].game_details.game_image.isNullOrEmpty())
            Glide.with(context).load(clips[position].game_details.game_image)
                .placeholder(R.mipmap.ic_search_games).into(holder.view.ivGame)
        else
            holder.view.ivGame.setImageResource(R.mipmap.ic_search_games)

        if (!clips[position].trimUserData.user_image.isNullOrEmpty())
            Glide.with(context).load(clips[position].trimUserData.user_image)
                .placeholder(R.mipmap.ic_search_streamer)
                .into(holder.view.ivUser)
        else
            holder.view.ivUser.setImageResource(R.mipmap.ic_search_streamer)

        if (!clips[position].clipData.thumbnail.isNullOrEmpty())
            Glide.with(context).load(clips[position].clipData.thumbnail)
                .placeholder(R.mipmap.ic_placeholder)
                .into(holder.view.ivThumb)
        else
            holder.view.ivThumb.setImageResource(R.mipmap.ic_placeholder)


        holder.view.tvAgo.text = CommonMethods.getTimeAgoStatus(clips[position].clipData.created_time)
        holder.view.tvTrimName.text = clips[position].trimUserData.user_fullname
        holder.view.tvTitle.text = clips[position].clipData.trim_video_title

        playerHandler(position, holder)

        holder.view.ivMenu.setOnClickListener {
            // Guards against an empty list or a -1 position before handing the clip to the menu
            // callback.
            if (clips.isNotEmpty() && position!=-1) {
                listener.onItemMenuClick(position, clips[position])
            }
        }
        holder.view.tvGame.setOnClickListener {
            val intent = Intent(context, GameDetailsActivity::class.java)
            // Prefixing with "" turns the game id into a String extra, whatever its type.
            intent.putExtra(Constants.INTENT_KEY, "" + clips[position].game_details.game_id)
            context.startActivity(intent)
        }
        holder.view.ivGame.setOnClickListener {
            val intent = Intent(context, GameDetailsActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, "" + clips[position].game_details.game_id)
            context.startActivity(intent)
        }
        holder.view.layNames.setOnClickListener {
            val intent = Intent(context, OtherProfileActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, clips[position].trimUserData.user_id)
            // The profile screen is started for a result, so the hosting Activity receives its
            // outcome with request code 100.
            context.startActivityForResult(intent,100)
        }
        holder.view.ivUser.setOnClickListener {
            val intent = Intent(context, OtherProfileActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, clips[position].trimUserData.user_id)
            context.startActivityForResult(intent,100)
        }

        // Opens the full shots player for this clip. Before that, it records a home-section visit
        // and broadcasts "dismissPip" locally so that any listening receiver can close its
        // picture-in-picture view.
        holder.itemView.setOnClickListener{
            if (position!=-1 && clips.isNotEmpty()){
                PersonalizeHelper(context).increaseHomeSectionVisit(9)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("dismissPip"))
                val intent = Intent(context, ShotsPlayerActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, clips[position].clipData.trim_video_id)
                intent.putExtra(Constants.INTENT_SCREEEN_MODE, 0)
                context.startActivity(intent)
            }
        }

    }

    /**
     * Either attaches a fresh player to this card's PlayerView, or shows the static thumbnail.
     * Both paths hang off the clip's playWhenReady flag.
     */
    private fun playerHandler(position: Int, holder: MyViewHolder) {
        if (clips[position].playWhenReady) {
            holder.view.pbPlayer.visibility = View.VISIBLE
            // Any existing player is released before a new one is built, so only one decoder is
            // alive at a time. A card that was playing before keeps a PlayerView bound to a
            // released player until it is rebound.
            if (player == null)
                player=SimpleExoPlayer.Builder(context).build()
            else{
                player!!.release()
                player=null
                player=SimpleExoPlayer.Builder(context).build()
            }

            // The listener captures this holder and position. Buffering and idle show the spinner,
            // ready hides the spinner and the thumbnail, and ended notifies the listener through
            // onItemClick.
            player!!.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    val stateString: String
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            stateString = "ExoPlayer.STATE_IDLE      -"
                            holder.view.pbPlayer.visibility = View.VISIBLE
                        }
                        Player.STATE_BUFFERING -> {
                            stateString = "ExoPlayer.STATE_BUFFERING -"
                            holder.view.pbPlayer.visibility = View.VISIBLE
                        }
                        Player.STATE_READY -> {
                            currentPlayerPosition = position
                            stateString = "ExoPlayer.STATE_READY     -"
                            holder.view.pbPlayer.visibility = View.GONE
                            holder.view.ivThumb.visibility = View.GONE
                        }
                        Player.STATE_ENDED -> {
                            stateString = "ExoPlayer.STATE_ENDED     -"
                            holder.view.pbPlayer.visibility = View.GONE
                            listener.onItemClick(clips[position])

                        }
                        else -> stateString = "UNKNOWN_STATE             -"
                    }
                    Log.d(
                        "Player",
                        "changed state to " + stateString
                                + " playWhenReady: " + playWhenReady
                    )
                }
            })


            holder.view.playerView.setPlayer(player)
            // Starts from the beginning and muted. The play flag here is always true, because this
            // branch is entered only when it is set.
            player!!.setPlayWhenReady(clips[position].playWhenReady)
            player!!.seekTo(0, 0)
            player!!.volume = 0f
            try {
                // The URL is declared as an HLS playlist (M3U8), so ExoPlayer picks its HLS
                // source. Any exception while building or preparing is printed and swallowed.
                val mediaItem: MediaItem = MediaItem.Builder()
                    .setUri(clips[position].clipData.clipsUrl)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()

                player!!.addMediaItem(mediaItem)
                player!!.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            holder.view.pbPlayer.visibility = View.INVISIBLE
            // The player is released here only if no clip is flagged to play. Otherwise it may
            // belong to another card that is currently playing, and releasing it would stop that
            // preview.
            if (player != null && clips.none { it.playWhenReady }) {
                holder.view.playerView.setPlayer(null)
                player!!.release()
                player = null
            }
            holder.view.ivThumb.visibility = View.VISIBLE
            // Falls back to the game image when the clip has no thumbnail. Glide then gets the
            // placeholder if that image is empty too.
            if (!clips[position].clipData.thumbnail.isNullOrEmpty())
                Glide.with(context).load(clips[position].clipData.thumbnail)
                    .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)
            else
                Glide.with(context).load(clips[position].game_details.game_image)
                    .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)

        }

    }

    /**
     * Writes the time left in the clip into the age label, but only while the player is set to
     * play and is in none of buffering, idle or ended, which leaves ready. If reading the state
     * throws, it counts as idle, so nothing is shown.
     */
    private fun handlePlayerTimer(holder: MyViewHolder, player: SimpleExoPlayer) {
        var playbackState: Int
        try {
            playbackState=player.playbackState
        }catch (ex:Exception){
            playbackState=Player.STATE_IDLE
        }
        if (player.playWhenReady && playbackState != Player.STATE_BUFFERING && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            val remaining: Long =
                player.getDuration() - player.getCurrentPosition()
            holder.view.tvAgo.visibility = View.VISIBLE
            holder.view.tvAgo.text = CommonMethod.getDisplayTime(remaining)

        }

    }

    /**
     * A position of -1 is ignored. Otherwise the clip is cleared and rebound, which sends
     * playerHandler into its thumbnail branch.
     */
    fun pausePreviousPlayer(previousPosition: Int) {
        if (previousPosition!=-1) {
            clips[previousPosition].playWhenReady = false
            notifyItemChanged(previousPosition)
        }
    }


    /**
     * A position of -1 is ignored. Otherwise the clip is flagged and rebound, so playerHandler
     * builds a new player for it.
     */
    fun playCurrentPlayer(selectedPosition: Int) {
        if (selectedPosition!=-1) {
            clips[selectedPosition].playWhenReady = true
            notifyItemChanged(selectedPosition)
        }
    }



    /**
     * Formats a count as two fields joined by a colon, with a third leading field when the top
     * quotient is nonzero. The value named seconds holds duration / 60. For 125, seconds is 2,
     * minutes is 5 and hours is 0, so the result is "02:05". A duration under 60 gives "0:0x" or
     * "0:xx".
     */
    fun getDisplayTime(duration: Long): String {
        var seconds = duration / 60
        var minutes = duration % 60
        var hours = seconds / 60
        if (minutes > 59) minutes -= 60 * seconds
        if (seconds > 59) seconds -= 60 * hours
        if (hours == 0L && seconds == 0L && minutes < 10) return "0:0$minutes"
        if (hours == 0L && seconds == 0L) return "0:$minutes"
        if (hours == 0L && seconds < 10 && minutes < 10) return "0$seconds:0$minutes"
        if (hours == 0L && seconds < 10 && minutes >= 10) return "0$seconds:$minutes"
        return if (hours == 0L) "$seconds:$minutes" else "$hours:$seconds:$minutes"
    }

}
