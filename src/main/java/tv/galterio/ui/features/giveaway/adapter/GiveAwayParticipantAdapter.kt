/*
 * Binds a list of giveaway leaderboard entries to participant rows in a RecyclerView.
 * onCreateViewHolder inflates a row binding, and the view holder records that row's inflated
 * background. onBindViewHolder fills each row from the entry at its position with a medal or rank
 * number, the avatar and the name. It highlights the row whose user id matches the stored one, and
 * sets a tap handler that logs events and opens that user's profile.
 */
package tv.galterio.ui.features.giveaway.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.giveawayResponse.LeaderBoardItem
import tv.galterio.databinding.ItemGiveawayParticipantBinding
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class GiveAwayParticipantAdapter(
    private val context: Context,
    private val leaderBoard: List<LeaderBoardItem>,
) :
    RecyclerView.Adapter<GiveAwayParticipantAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing the parent with attachToRoot false gives the row its layout params and leaves
        // attaching it to the RecyclerView.
        val viewBinding =
            ItemGiveawayParticipantBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return leaderBoard.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The top three entries get a medal badge, the rest show their rank as text
        if (position < 3) {
            holder.view.tvWithBadge.visibility = View.VISIBLE
            holder.view.tvBadge.visibility = View.GONE
            // Medal rows show position plus one, not the entry's rank field, so index 0 reads 1;
            // rows from index 3 on show the rank from the data instead.
            holder.view.tvWithBadge.text = (position + 1).toString()

            when (position) {
                0 -> {
                    holder.view.tvWithBadge.setBackgroundResource(R.mipmap.ic_first)
                }

                1 -> {
                    holder.view.tvWithBadge.setBackgroundResource(R.mipmap.ic_second)
                }

                2 -> {
                    holder.view.tvWithBadge.setBackgroundResource(R.mipmap.ic_third)
                }
            }
        } else {
            // Both branches set both views' visibility because a recycled row may arrive still set
            // up for the other branch.
            holder.view.tvBadge.visibility = View.VISIBLE
            holder.view.tvWithBadge.visibility = View.GONE
            holder.view.tvBadge.text = leaderBoard[position].rank.toString()
        }
        // A null or empty user_gcm sets the default image at once; otherwise Glide shows that
        // image as a placeholder until the load ends.
        if(leaderBoard[position].user_gcm.isNullOrEmpty()){
            holder.view.ivUser.setImageResource(R.mipmap.ic_default_profile)
        }else{
            Glide.with(context)
                .load(leaderBoard[position].user_gcm)
                .placeholder(R.mipmap.ic_default_profile)
                .into(holder.view.ivUser)
        }

        holder.view.tvUsername.text = leaderBoard[position].user_name
        // Highlight the row of the signed-in user
        if (leaderBoard[position].user_id.toString() == SharedPrefUtil.getInstance().userId) {
            holder.view.parentView.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
        } else {
            // Each row gets its own drawable from the saved constant state; if the inflated row
            // had no background, this sets none.
            holder.view.parentView.background = holder.defaultBackground?.newDrawable()
        }
        // The listener is replaced on every bind and uses the position captured at bind time to
        // pick the user id sent under Constants.INTENT_KEY.
        holder.itemView.setOnClickListener {
            FirebaseEventLogger.getInstance().giveawayLeaderboardUserProfileEvent(context)
            FirebaseEventLogger.getInstance().giveawayLeaderboardUserProfileEvent()


            context.startActivity(
                Intent(
                    context, OtherProfileActivity::class.java
                ).putExtra(Constants.INTENT_KEY, leaderBoard[position].user_id)
            )
        }
    }

    inner class MyViewHolder(val view: ItemGiveawayParticipantBinding) : RecyclerView.ViewHolder(view.root) {
        // Row background as inflated, kept so a recycled row can drop the signed-in highlight.
        val defaultBackground = view.parentView.background?.constantState
    }
}
