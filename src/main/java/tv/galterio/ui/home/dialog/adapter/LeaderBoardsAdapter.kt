/*
 * Binds leaderboard rank entries into rows of one layout. The signed-in user's entry fills the
 * current-user block and hides the standard block, and every other entry does the reverse. Holders
 * are reused, so each branch sets the visibility of every block it touches.
 */
package tv.galterio.ui.home.dialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.homeResponse.LeaderboardRank
import tv.galterio.databinding.RvItemLeaderboardBinding
import tv.galterio.utils.others.SharedPrefUtil

class LeaderBoardsAdapter(val context: Context, private val leaderBordUsersList: List<LeaderboardRank>) :
    RecyclerView.Adapter<LeaderBoardsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RvItemLeaderboardBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.view
         // The row's user_id is compared with the stored user id converted to Int. A match shows
         // this entry in the current-user block.
         if (leaderBordUsersList[position].user_id == SharedPrefUtil.getInstance().userId.toInt()) {
            view.llTop.visibility = View.GONE
            view.view1.visibility = View.GONE
            view.tvCurrentRank.text = leaderBordUsersList[position].newrank.toString()
            view.tvCurrentUserName.text = leaderBordUsersList[position].user_name ?: "N/A"
            view.tvCurrentUserScore.text = leaderBordUsersList[position].score.toString()
            // user_gcm is loaded as the avatar image, cropped to a circle, with the default
            // profile image shown until it loads.
            Glide.with(context).load(leaderBordUsersList[position].user_gcm)
                .placeholder(R.mipmap.ic_default_profile).circleCrop().into(view.ivCurrentUser)
            view.llRvUsersView.visibility = View.VISIBLE
        } else {
            // These are set visible again because a recycled holder may have last been bound as
            // the current user's row.
            view.llTop.visibility = View.VISIBLE
            view.view1.visibility = View.VISIBLE
            // This reduces to user_id == 0 and score == 0, because the inner user_id != 0 is false
            // once user_id is 0. For example, an entry with id 0 and score 0 only hides view1, and
            // its rank, name, score and image are not written.
            if (leaderBordUsersList[position].user_id == 0 && (leaderBordUsersList[position].user_id != 0 || leaderBordUsersList[position].score == 0)) {
                view.view1.visibility = View.GONE
            } else {
                view.tvRank.text = leaderBordUsersList[position].newrank.toString()
                view.tvUser.text = leaderBordUsersList[position].user_name ?: "N/A"
                view.tvScore.text = leaderBordUsersList[position].score.toString()
                Glide.with(context).load(leaderBordUsersList[position].user_gcm)
                    .placeholder(R.mipmap.ic_default_profile).circleCrop().into(view.ivUser)

            }
            // The current-user block is hidden for every other entry so a reused holder does not
            // keep showing it.
            view.llRvUsersView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return leaderBordUsersList.size
    }

    inner class ViewHolder(val view: RvItemLeaderboardBinding) :
        RecyclerView.ViewHolder(view.root)
}
