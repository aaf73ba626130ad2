/*
 * Shows streamer rows with an avatar, a follower count, a follow or unfollow button, and a
 * horizontal list of the streamer's items, which is handed to HomeStreamerItemAdapter. When the
 * follow button is tapped, the row's followInProgress flag is set and a FollowUnFollowModel is
 * passed with the position to the listener. updateLoader(success, position) then finishes the
 * cycle: it clears the flag, applies the follow change on success and rebinds the row. State is
 * kept in the streamer_details objects of the mutable list, which are changed in place, and in the
 * SharedPrefUtil singleton (login flag, userId, following count).
 */
package tv.galterio.ui.home.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.view_home_streamer.view.*
import tv.galterio.R
import tv.galterio.data.model.ApiModel.Companion.FollowUnFollowModel
import tv.galterio.data.response.homeFragResponse.StreamerResponse
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.listener.HomeStreamerListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

/**
 * The context is typed as HomeActivity because its supportFragmentManager is needed to show the
 * login WarningDialog.
 */
class HomeStreamerAdapter(
    private val context: HomeActivity,
    private val homeStreamer: MutableList<StreamerResponse>,
    private val listener: HomeStreamerListener<FollowUnFollowModel>
) : RecyclerView.Adapter<HomeStreamerAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return homeStreamer.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_home_streamer, parent, false)
        return MyViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        /* profile image */
        if (homeStreamer[position].streamer_details.streamer_image.isNotEmpty()) {
            Glide.with(context).load(homeStreamer[position].streamer_details.streamer_image)
                .placeholder(R.mipmap.ic_default_profile).into(holder.itemView.ivStreamer)
        } else {
            holder.itemView.ivStreamer.setImageResource(R.mipmap.ic_default_profile)
        }
        // name
        holder.itemView.tvStreamerName.text = homeStreamer[position].streamer_details.streamer_name
        // followers count
        if (homeStreamer[position].streamer_details.followers == null || homeStreamer[position].streamer_details.followers.isEmpty() || homeStreamer[position].streamer_details.followers.isBlank()) {
            // A null, empty or whitespace-only followers string is shown as "0" with the localized
            // followers label.
            holder.itemView.tvFollowers.text = "0 " + context.getString(R.string.followers)
        } else {
            // Any other followers string is parsed with toInt and formatted by
            // CommonMethods.getCountDisplay, for example "1500" is passed on as 1500.
            holder.itemView.tvFollowers.text = CommonMethods.getCountDisplay(homeStreamer[position].streamer_details.followers.toInt()) + " " + context.getString(R.string.followers)
        }
        // follow/unfollow button
        if (SharedPrefUtil.getInstance().isLogin && homeStreamer[position].streamer_details.user_id == SharedPrefUtil.getInstance().userId.toInt()) {
            // The button is hidden only when a user is logged in and this row's user_id equals the
            // stored userId parsed as an Int, so users never see a follow button on their own
            // entry. Logged-out users always see the button.
            holder.itemView.btnUnblock.visibility = View.GONE
        } else {
            holder.itemView.btnUnblock.visibility = View.VISIBLE
            // The label shows the action a tap will take: unfollow while isFollowing is true,
            // follow otherwise.
            if (homeStreamer[position].streamer_details.isFollowing) {
                holder.itemView.tvFollowText.text = context.getString(R.string.unfollow)
            } else {
                holder.itemView.tvFollowText.text = context.getString(R.string.follow)
            }
        }
        // hide/show loader
        if (homeStreamer[position].streamer_details.followInProgress) {
            // Loader visibility is derived from followInProgress on every bind, so a pending
            // request stays visible after recycling and after the notifyItemChanged call in
            // updateLoader.
            holder.itemView.pbFollow.visibility = View.VISIBLE
        } else {
            holder.itemView.pbFollow.visibility = View.GONE
        }
        /* streamer data list */
        holder.itemView.rvGames.layoutManager = LinearLayoutManager(context,
            RecyclerView.HORIZONTAL,
            false)
        // The inner adapter is rebuilt on every bind from this streamer's streamer_data list.
        holder.itemView.rvGames.adapter = HomeStreamerItemAdapter(context,
            homeStreamer[position].streamer_data)
        // The click uses the position captured at bind time and opens OtherProfileActivity with
        // the streamer's user_id under Constants.INTENT_KEY.
        holder.itemView.layStreamerDetails.setOnClickListener {
            if (!homeStreamer.isNullOrEmpty() && position != RecyclerView.NO_POSITION) {
                val intent = Intent(context, OtherProfileActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, homeStreamer[position].streamer_details.user_id)
                context.startActivity(intent)
            }
        }
        holder.itemView.btnUnblock.setOnClickListener {
            // A logged-out tap shows the login WarningDialog and sends no request.
            if (SharedPrefUtil.getInstance().isLogin) {
                // While a request is pending, further taps are ignored. The loader is shown right
                // away instead of waiting for a rebind.
                if (!homeStreamer[position].streamer_details.followInProgress) {
                    holder.itemView.pbFollow.visibility = View.VISIBLE
                    // The current isFollowing value chooses the action: DO_UNFOLLOW when already
                    // following, DO_FOLLOW otherwise. Each model carries the user's own id, the
                    // streamer's user_id and that action.
                    if (homeStreamer[position].streamer_details.isFollowing) {
                        val unFollowModel = FollowUnFollowModel(
                            SharedPrefUtil.getInstance().userId.toInt(),
                            homeStreamer[position].streamer_details.user_id,
                            Constants.DO_UNFOLLOW)
                        // The flag is set before the listener is called, and it stays set until
                        // updateLoader clears it.
                        homeStreamer[position].streamer_details.followInProgress = true
                        listener.onClick(unFollowModel, position)
                    } else {
                        val followModel = FollowUnFollowModel(
                            SharedPrefUtil.getInstance().userId.toInt(),
                            homeStreamer[position].streamer_details.user_id,
                            Constants.DO_FOLLOW)
                        homeStreamer[position].streamer_details.followInProgress = true
                        listener.onClick(followModel, position)
                    }
                }
            } else {
                WarningDialog.newInstance(
                    context.getString(R.string.login),
                    context.getString(R.string.login_dialog_message),
                    Constants.DIALOG_LOGIN
                ).show(context.supportFragmentManager, "dialog")
            }
        }
    }

    /**
     * Clears followInProgress for every outcome. On success it adjusts the follower count opposite
     * to the old state, then flips isFollowing. For example, isFollowing true with followers "10"
     * becomes "9" and false, and the stored following count drops by one. A followers string that
     * cannot be parsed counts as 0, so it becomes "1" after a follow or "-1" after an unfollow.
     */
    fun updateLoader(success: Boolean, position: Int) {
        homeStreamer[position].streamer_details.followInProgress = false
        if (success) {
            if (homeStreamer[position].streamer_details.isFollowing) {
                // Both counts are updated before isFollowing is flipped, because the old value
                // tells which action succeeded.
                updateFollowingCount(Constants.DO_UNFOLLOW)
                homeStreamer[position].streamer_details.followers = ((homeStreamer[position].streamer_details.followers.toIntOrNull() ?: 0) - 1).toString()
            } else {
                updateFollowingCount(Constants.DO_FOLLOW)
                homeStreamer[position].streamer_details.followers = ((homeStreamer[position].streamer_details.followers.toIntOrNull() ?: 0) + 1).toString()
            }
            homeStreamer[position].streamer_details.isFollowing = !homeStreamer[position].streamer_details.isFollowing
        }
        // The row is rebound on failure as well, so the loader hides and the label returns to the
        // unchanged follow state.
        notifyItemChanged(position)
    }

    /**
     * DO_FOLLOW increments the stored following count. Any other status decrements it, but never
     * below 0, so 0 stays 0.
     */
    private fun updateFollowingCount(status: String) {
        when (status) {
            Constants.DO_FOLLOW -> {
                SharedPrefUtil.getInstance().following = SharedPrefUtil.getInstance().following + 1
            }
            else -> {
                if (SharedPrefUtil.getInstance().following > 0) {
                    SharedPrefUtil.getInstance().following = SharedPrefUtil.getInstance().following - 1
                }
            }
        }
    }
}
