/*
 * Binds live streams to fixed-width cards showing the streamer's avatar, game art, a thumbnail,
 * the title and the watcher count, and plays a muted HLS preview through one shared player field.
 * Which row plays is set by each Live item's mutable playWhenReady flag. Callers flip flags with
 * pausePreviousPlayer and playCurrentPlayer, whose notifyItemChanged triggers a rebind that runs
 * playerHandling. Because there is only one player field, only the most recently bound playing row
 * holds a live player. Taps open game details, a profile, the menu callback or the live screen,
 * and guests get the login dialog instead of the menu or live screen.
 */
package tv.galterio.ui.home.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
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
import tv.galterio.data.response.newHomeRepsonse.Live
import tv.galterio.databinding.ViewLiveBinding
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

class LiveAdapter(
    private val context: Activity, private val lives: List<Live>,
    private val listener: MenuListCallback<Live>
) : RecyclerView.Adapter<LiveAdapter.MyViewHolder>() {

    /**
     * Shared by every row and null until the first playing bind; each playing bind releases it and
     * builds a new one.
     */
    var player: SimpleExoPlayer? = null

    inner class MyViewHolder(val view: ViewLiveBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ViewLiveBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return lives.size
    }

    /**
     * The click lambdas below capture this bind-time position and read lives[position] when
     * tapped.
     */
    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Holds the screen width in pixels, which sets the card width.
        val lpHeight = displayMetrics.widthPixels
        // Raw pixels, not dp: on a 1080 px wide screen the card becomes 1080 - 150 = 930 px.
        val padding: Int = 75 + 75
        // Changes the existing layout params in place, so the parent's params from inflation must
        // already be set.
        holder.itemView.layoutParams.width = lpHeight - padding

        if (lives[position].user_details.user_image.isNullOrEmpty()) {
            holder.view.ivUser.setImageResource(R.mipmap.ic_default_profile)
        } else {
            Glide.with(context).load(lives[position].user_details.user_image)
                .placeholder(R.mipmap.ic_default_profile).into(holder.view.ivUser)
        }

        if (lives[position].game_details.game_image.isNullOrEmpty()) {
            holder.view.ivGame.setImageResource(R.mipmap.ic_placeholder)
        } else {
            Glide.with(context).load(lives[position].game_details.game_image)
                .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivGame)
        }

        // With no video thumbnail, the game image is used instead; dontTransform skips Glide's
        // default fitting transformation.
        if (lives[position].video_details.video_image.isNullOrEmpty()) {
            Glide.with(context).load(lives[position].game_details.game_image)
                .dontTransform()
                .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)
        } else {
            Glide.with(context).load(lives[position].video_details.video_image).dontTransform()
                .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)
        }

        holder.view.tvGame.text = lives[position].game_details.game_name

        // Produces text such as "12 watching", with the word taken from the watching string
        // resource.
        holder.view.tvLive.text =
            "${lives[position].video_details.watching_count} ${context.getString(R.string.watching)}"
        holder.view.tvUserName.text = lives[position].user_details.user_name
        holder.view.tvUserTitle.text = lives[position].video_details.video_title

        // Reads the badge style from preferences on every bind, so a changed setting shows on the
        // next rebind.
        setLiveBackground(holder)

        // Runs on every bind, so the notifyItemChanged calls in pausePreviousPlayer and
        // playCurrentPlayer are what start and stop previews.
        playerHandling(position, holder)

        // Only logged-in users reach the menu callback, which receives both the index and the
        // item.
        holder.view.ivMenu.setOnClickListener {
            if (!SharedPrefUtil.getInstance().isGuestLogin()) {
                if (lives.isNotEmpty() && position != -1)
                    listener.onItemMenuClick(position, lives[position])
            } else {
                CommonMethod.showLoginDialog(context)
            }
        }

        holder.view.ivGame.setOnClickListener {
            val intent = Intent(context, GameDetailsActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, lives[position].game_details.game_id.toString())
            context.startActivity(intent)
        }
        holder.view.tvGame.setOnClickListener {
            val intent = Intent(context, GameDetailsActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, lives[position].game_details.game_id.toString())
            context.startActivity(intent)
        }
        holder.view.layNames.setOnClickListener {
            val intent = Intent(context, OtherProfileActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, lives[position].user_details.user_id)
            // Request code 100 lets the hosting activity receive a result when the profile screen
            // closes.
            context.startActivityForResult(intent, 100)
        }
        holder.view.ivUser.setOnClickListener {
            val intent = Intent(context, OtherProfileActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, lives[position].user_details.user_id)
            context.startActivityForResult(intent, 100)
        }
        // Tapping the card adds a home section visit with weight 5, then opens the live screen
        // with the video id and stream key.
        holder.itemView.setOnClickListener {
            if (!SharedPrefUtil.getInstance().isGuestLogin()) {
                if (lives.isNotEmpty() && position != -1) {
                    PersonalizeHelper(context).increaseHomeSectionVisit(5)
                    CommonMethods.openLiveScreenActivity(
                        context,
                        lives[position].video_details.video_id,
                        lives[position].video_details.streamkey
                    )
                }
            } else {
                CommonMethod.showLoginDialog(context)
            }
        }
    }

    /**
     * Either builds a fresh player for a row flagged to play or shows that row's thumbnail and may
     * release the shared player.
     */
    private fun playerHandling(
        position: Int,
        holder: MyViewHolder
    ) {
        if (lives[position].playWhenReady) {
            holder.view.pbPlayer.visibility = View.VISIBLE

            if (player == null) {
                player = SimpleExoPlayer.Builder(context).build()
            } else {
                // Releasing the old instance before replacing it frees its resources; the earlier
                // row's PlayerView keeps its reference to that released player.
                player!!.release()
                player = null
                player = SimpleExoPlayer.Builder(context).build()
            }
            // The listener updates this row's loader and thumbnail: READY hides both, while IDLE,
            // BUFFERING and ENDED show the loader. The thumbnail comes back only through a
            // non-playing bind.
            player!!.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    // Used only in the debug log line below.
                    var stateString: String? = "UNKNOWN_STATE             -"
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
                            stateString = "ExoPlayer.STATE_READY     -"
                            holder.view.pbPlayer.visibility = View.GONE
                            holder.view.ivThumb.visibility = View.GONE
                        }
                        Player.STATE_ENDED -> {
                            stateString = "ExoPlayer.STATE_ENDED     -"
                            holder.view.pbPlayer.visibility = View.VISIBLE
                        }
                    }
                    Log.d(
                        "Player",
                        "changed state to $stateString playWhenReady: $playWhenReady"
                    )
                }
            })
            holder.view.playerView.player = player

            // Always true in this branch, so playback starts as soon as preparation finishes; the
            // seek goes to window 0, position 0, and volume 0 mutes the preview.
            player!!.playWhenReady = lives[position].playWhenReady
            player!!.seekTo(0, 0)
            player!!.volume = 0f

            try {
                // Forcing the M3U8 MIME type makes ExoPlayer treat the link as HLS whatever the
                // URL ends with. Any exception is printed and swallowed, which leaves the loader
                // visible.
                val mediaItem = MediaItem.Builder()
                    .setUri(lives[position].video_details.video_link)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()

                player!!.addMediaItem(mediaItem)
                player!!.prepare()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // INVISIBLE rather than GONE keeps the loader's layout space.
            holder.view.pbPlayer.visibility = View.INVISIBLE
            // Binding a non-playing row releases the shared player only when no row is set to play.
            // The reference is kept, so the next playing bind releases it again before replacing
            // it.
            if (player != null && lives.none { it.playWhenReady }) {
                player!!.release()
            }

            // Brings back the thumbnail that the READY state hid. This later Glide load replaces
            // the bind's earlier one, so a row without a video image ends with the placeholder
            // rather than the game image.
            holder.view.ivThumb.visibility = View.VISIBLE
            if (!lives[position].video_details.video_image.isNullOrEmpty()) {
                Glide.with(context).load(lives[position].video_details.video_image)
                    .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)
            } else {
                holder.view.ivThumb.setImageResource(R.mipmap.ic_placeholder)
            }

        }
    }

    /**
     * -1 means there is no previous row; any other value must be a valid index because it indexes
     * lives directly.
     */
    fun pausePreviousPlayer(previousPosition: Int) {
        if (previousPosition != -1) {
            lives[previousPosition].playWhenReady = false
            notifyItemChanged(previousPosition)
        }
    }

    /**
     * Sets the flag on the shared Live object, so it stays in place across rebinds until
     * pausePreviousPlayer clears it.
     */
    fun playCurrentPlayer(selectedPosition: Int) {
        if (selectedPosition != -1) {
            lives[selectedPosition].playWhenReady = true
            notifyItemChanged(selectedPosition)
        }
    }

    private fun setLiveBackground(holder: MyViewHolder) {
        try {
            // 0 shows the plain label, 1 the red text and 2 the red dot. Any other value leaves
            // all three views as the layout or a previous bind set them.
            when (SharedPrefUtil.getInstance().liveBackColor) {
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
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
