/*
 * Shows a vertical feed of short videos, where each row has the uploader, the game, and follow,
 * like, share and more controls, and all rows share a single ExoPlayer. Binding a row whose Shot
 * has playWhenReady set and updateContentOnly cleared releases any existing player and builds a
 * new one for that row's HLS link. The host switches rows with pausePreviousPlayer and then
 * playCurrentPlayer(position). Follow and like taps are passed to the listener. Their results come
 * back through updateFollowStatus and updateLikeStatus, which flip local state and set
 * updateContentOnly so that the rebind refreshes text without restarting playback.
 */
package tv.galterio.ui.shots.adapter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import tv.galterio.R
import tv.galterio.data.response.shotsResponse.Shot
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.listener.CustomListeners
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Plays at most one video at a time, because only one player reference is kept and every new
 * player first releases the old one.
 */
class ShotsPlayerAdapter constructor(
    private val context: Context,
    private val shotsList: ArrayList<Shot>, private val listener: CustomListeners.ShotListeners<Shot>
) : RecyclerView.Adapter<ShotsPlayerAdapter.MyViewHolder>() {
    /**
     * Holds -1 until something has played. Otherwise it is the index whose playWhenReady flag
     * pausePreviousPlayer clears.
     */
    private var previousPosition = -1
    /**
     * The only live player. It is tied to the PlayerView of whichever row started it most
     * recently.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Overwritten on every bind, including binds that don't play. It is read only within the same
     * bind, right after it is set.
     */
    private var streamLink: String? = ""
    private var playWhenReady = true

    class MyViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_shots_player, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return shotsList.size
    }

    override fun getItemId(position: Int): Long {
        // Converts the shot's video id to the Long that RecyclerView uses as the row id.
        return shotsList[position].video_details.video_id.toLong()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Glide.with(context).load(shotsList[position].trim_user_details.user_image)
            .into(holder.itemView.findViewById<CircleImageView>(R.id.ivOrganizer))
        holder.itemView.findViewById<TextViewSemiBold>(R.id.tvTitle)
            .setText(shotsList[position].video_details.video_title)
        holder.itemView.findViewById<TextViewSemiBold>(R.id.tvOrganizer)
            .setText(shotsList[position].trim_user_details.user_fullname)
        holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName)
            .setText(shotsList[position].game_details.game_name)
        // Stored so the MediaItem built further down in this bind uses this row's trimmed video
        // link.
        streamLink = shotsList[position].video_details.trim_video_link
        // A value of 1 means the viewer already follows this user, so the button offers to
        // unfollow. Any other value offers to follow.
        if (shotsList[position].user_details.isFollowed == 1) {
            holder.itemView.findViewById<CustomButton>(R.id.btnUnblock)
                .setText(context.getString(R.string.unfollow))
        } else {
            holder.itemView.findViewById<CustomButton>(R.id.btnUnblock)
                .setText(context.getString(R.string.follow))
        }
        if (shotsList[position].video_details.islike) {
            holder.itemView.findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.ic_liked)
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvLike)
                .setText(context.getString(R.string.unlike))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivLike)
                .setImageResource(R.mipmap.ic_not_liked)
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvLike)
                .setText(context.getString(R.string.like))
        }
        // The saved user id is parsed with toInt before it is compared. On the viewer's own shot,
        // both the more menu and the follow button are hidden.
        if (shotsList[position].trim_user_details.user_id == SharedPrefUtil.getInstance().userId
                .toInt()
        ) {
            holder.itemView.findViewById<LinearLayout>(R.id.layMore).visibility = View.GONE
            holder.itemView.findViewById<CustomButton>(R.id.btnUnblock).visibility = View.GONE
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.layMore).visibility = View.VISIBLE
            holder.itemView.findViewById<CustomButton>(R.id.btnUnblock).visibility = View.VISIBLE
        }
        // The background image is loaded on every bind. The thumbnail overlay is shown only when
        // playback starts, and it stays until the player is ready.
        Glide.with(context).load(shotsList[position].video_details.trim_video_image)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivBackground))
        // Playback is rebuilt only for a row flagged to play. A rebind caused by a like or follow
        // change has updateContentOnly set, so it skips this block.
        if (shotsList[position].playWhenReady && !shotsList[position].updateContentOnly) {
            Glide.with(context).load(shotsList[position].video_details.trim_video_image)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivThumb))
            holder.itemView.findViewById<ImageView>(R.id.ivThumb).visibility = View.VISIBLE
            holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility = View.GONE
            Log.e("GalteRio", "onBindViewHolder :: Play Player :::::  $position")
            // Releasing first keeps a single decoder alive when the feed moves from one row to the
            // next.
            if (player != null) {
                player!!.release()
                player = null
            }
            player = SimpleExoPlayer.Builder(context).build()
            // The listener captures this bind's holder and position, so its state changes update
            // this row's views.
            player!!.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    val stateString: String
                    // Every state hides the progress bar. STATE_READY also removes the thumbnail
                    // to show the video, and STATE_ENDED reports the position to the host.
                    stateString = when (playbackState) {
                        Player.STATE_IDLE -> {
                            Log.e("Dev_", "onPlayerStateChanged: ")
                            holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility =
                                View.GONE
                            "ExoPlayer.STATE_IDLE      -"
                        }
                        Player.STATE_BUFFERING      -> {
                            holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility =
                                View.GONE
                            "ExoPlayer.STATE_BUFFERING -"
                        }
                        Player.STATE_READY          -> {
                            holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility =
                                View.GONE
                            holder.itemView.findViewById<ImageView>(R.id.ivThumb).visibility =
                                View.GONE
                            "ExoPlayer.STATE_READY     -"
                        }
                        Player.STATE_ENDED          -> {
                            holder.itemView.findViewById<ProgressBar>(R.id.pbPlayer).visibility =
                                View.GONE
                            listener.onShotEnded(position)
                            "ExoPlayer.STATE_ENDED     -"
                        }
                        else                        -> "UNKNOWN_STATE             -"
                    }
                    Log.d("Player", "changed state to $stateString playWhenReady: $playWhenReady")
                }
            })
            holder.itemView.findViewById<PlayerView>(R.id.playerView).player = player
            player!!.playWhenReady = true
            // Resets to window 0 at offset 0 before any media is added, so playback starts from
            // the beginning.
            player!!.seekTo(0, 0)
            try {
                // The MIME type is forced to HLS (m3u8), so the link is treated as a playlist
                // whatever its extension. A failure while building or preparing the media is only
                // printed, and the row stays on its thumbnail.
                val mediaSource = MediaItem.Builder().setUri(streamLink)
                    .setMimeType(MimeTypes.APPLICATION_M3U8).build()
                player!!.addMediaItem(mediaSource)
                player!!.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only the first automatic play sets this here. After that, playCurrentPlayer keeps it
            // updated.
            if (previousPosition == -1) {
                previousPosition = position
            }
        }
        // Cleared after every bind, so the next playCurrentPlayer for this row can start playback
        // again.
        shotsList[position].updateContentOnly = false
        holder.itemView.findViewById<CustomButton>(R.id.btnUnblock)
            .setOnClickListener(View.OnClickListener {
                if (App.hasNetwork()) {
                    if (null != listener) {
                        // Shows "wait" until updateFollowStatus flips isFollowed and a rebind
                        // replaces the text.
                        holder.itemView.findViewById<CustomButton>(R.id.btnUnblock)
                            .setText(context.getString(R.string.wait))
                        listener.onFollowClicked(position, shotsList[position])
                    }
                } else {
                    ToastUtils.shortToast(context.getString(R.string.no_internet))
                }
            })


        holder.itemView.findViewById<LinearLayout>(R.id.layLike)
            .setOnClickListener(View.OnClickListener {
                if (null != listener) {
                    if (App.hasNetwork()) {
                        // Like follow, the label stays "wait" until updateLikeStatus triggers a
                        // rebind.
                        holder.itemView.findViewById<TextViewSemiBold>(R.id.tvLike)
                            .setText(context.getString(R.string.wait))
                        listener.onLikeClicked(position, shotsList[position])
                    } else {
                        ToastUtils.shortToast(context.getString(R.string.no_internet))
                    }
                }
            })
        holder.itemView.findViewById<LinearLayout>(R.id.layMore)
            .setOnClickListener(View.OnClickListener {
                listener?.onMoreClicked(position, shotsList[position])
            })
        // Logs the event through both logger overloads, then opens the game's detail screen with
        // the game id passed as a String under INTENT_KEY.
        holder.itemView.findViewById<CardView>(R.id.layGame)
            .setOnClickListener(View.OnClickListener {
                FirebaseEventLogger.getInstance().shotsGameCategoryEvent(context)
                FirebaseEventLogger.getInstance().shotsGameCategoryEvent()
                val intent = Intent(context, GameDetailsActivity::class.java)
                intent.putExtra(
                    Constants.INTENT_KEY,
                    shotsList[position].game_details.game_id.toString()
                )
                context.startActivity(intent)
            })
        holder.itemView.findViewById<LinearLayout>(R.id.layUser)
            .setOnClickListener(View.OnClickListener {
                FirebaseEventLogger.getInstance().shotsUserProfileEvent(context)
                FirebaseEventLogger.getInstance().shotsUserProfileEvent()
                // Passes the uploader's user_id under the same INTENT_KEY to open that user's
                // profile.
                val intent = Intent(context, OtherProfileActivity::class.java)
                intent.putExtra(
                    Constants.INTENT_KEY,
                    shotsList[position].trim_user_details.user_id
                )
                context.startActivity(intent)
            })
        holder.itemView.findViewById<LinearLayout>(R.id.layShare)
            .setOnClickListener(View.OnClickListener {
                if (null != listener) {
                    if (App.hasNetwork()) {
                        listener.onShareClicked(position, shotsList[position])
                    } else {
                        ToastUtils.shortToast(context.getString(R.string.no_internet))
                    }
                }
            })
        holder.itemView.findViewById<FrameLayout>(R.id.layOver)
            .setOnClickListener(View.OnClickListener {
                Log.e(
                    "GalteRio",
                    " Player clicked ::: " + playWhenReady + "\u0323"
                )
                // Toggles play and pause on the shared player. After the toggle, a playing player
                // shows the play icon and a paused one shows the paused icon.
                if (player != null) {
                    val playerState = player!!.playWhenReady
                    player!!.playWhenReady = !playerState
                    if (player!!.playWhenReady) holder.itemView.findViewById<ImageView>(R.id.ivPlayerState)
                        .setImageResource(R.drawable.ic_shot_play) else holder.itemView.findViewById<ImageView>(
                        R.id.ivPlayerState
                    ).setImageResource(R.drawable.ic_shot_paused)
                    holder.itemView.findViewById<ImageView>(R.id.ivPlayerState).visibility =
                        View.VISIBLE
                    // Hide the play/pause indicator again after a second
                    Handler().postDelayed({
                        holder.itemView.findViewById<ImageView>(R.id.ivPlayerState).visibility =
                            View.GONE
                    }, 1000)
                }
            })
    }

    /**
     * Releases the player completely instead of pausing it. Clearing the flag stops a later rebind
     * of that row from starting it again.
     */
    fun pausePreviousPlayer() {
        if (previousPosition != -1) {
            Log.e("GalteRio", "pausePreviousPlayer :::::  $previousPosition")
            shotsList[previousPosition].playWhenReady = false
            if (player != null) {
                player!!.release()
                player = null
            }
        }
    }

    /**
     * For example, moving from row 2 to row 3 means calling pausePreviousPlayer, which clears shot
     * 2 and releases the player. Then playCurrentPlayer(3) flags shot 3, and its rebind builds a
     * new player and sets previousPosition to 3. A value of -1 is ignored.
     */
    fun playCurrentPlayer(selectedPosition: Int) {
        if (selectedPosition != -1) {
            shotsList[selectedPosition].playWhenReady = true
            // Rebinding this one row runs onBindViewHolder, which creates the player for it.
            notifyItemChanged(selectedPosition)
            previousPosition = selectedPosition
            playWhenReady = false
            Log.e("GalteRio", "playCurrentPlayer :::::  $previousPosition")
        }
    }

    fun updateFollowStatus(followItemPosition: Int) {
        // Any value other than 1 becomes 1, and 1 becomes 0, so this is the toggle that matches
        // the check in onBindViewHolder.
        if (shotsList[followItemPosition].user_details.isFollowed == 1) shotsList[followItemPosition].user_details.isFollowed =
            0 else shotsList[followItemPosition].user_details.isFollowed = 1
        // Setting this keeps the rebind from restarting the video on this row. Only this row is
        // marked, even though every bound row is rebound.
        shotsList[followItemPosition].updateContentOnly = true
        notifyDataSetChanged()
    }

    fun updateLikeStatus(likeItemPosition: Int) {
        // Flips the local like state, which the rebind then shows as the icon and label.
        shotsList[likeItemPosition].video_details
            .islike = !shotsList[likeItemPosition].video_details.islike
        shotsList[likeItemPosition].updateContentOnly = true
        notifyDataSetChanged()
    }

    fun add(nextPage: ArrayList<Shot>) {
        // The rows are appended without any notify call, so the RecyclerView sees the new items
        // only after a later notify.
        shotsList.addAll(nextPage)
    }
}
