/*
 * Shows mini-game tiles with a name and icon. A tap records a home section visit with weight 10,
 * logs an analytics event pair chosen by the leaderboard flag, converts the item into HtmlGameData
 * and opens LeaderboardDialog. The Activity given must be an AppCompatActivity, because the tap
 * handler casts it to reach the fragment manager.
 */
package tv.galterio.ui.home.adapter

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.data.response.homeResponse.MiniGamesData
import tv.galterio.databinding.HomeMiniGamesBinding
import tv.galterio.ui.home.dialog.LeaderboardDialog
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.others.FirebaseEventLogger

class MiniGamesAdapter(
    private val context: Activity, private var games: ArrayList<MiniGamesData>,
    private val leaderboard: Boolean
) : RecyclerView.Adapter<MiniGamesAdapter.MyViewHolder>() {

    class MyViewHolder(val view: HomeMiniGamesBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            HomeMiniGamesBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return games.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Sets the view to visible on every bind, so a recycled holder is always shown.
        holder.itemView.visibility = View.VISIBLE
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)

        holder.view.tvGameName.text = games[position].game_name

        Glide.with(context).load(games[position].game_icon)
            .placeholder(R.mipmap.ic_mini_games_default).into(holder.view.ivGame)

        holder.itemView.setOnClickListener {
            PersonalizeHelper(context).increaseHomeSectionVisit(10)
            // Each branch calls the same logger method twice, once with the context and once
            // without.
            if (!leaderboard) {
                FirebaseEventLogger.getInstance()
                    .miniGamesHomepageEvent(context, games[position].game_id.toString())
                FirebaseEventLogger.getInstance()
                    .miniGamesHomepageEvent(games[position].game_id.toString())
            } else {
                FirebaseEventLogger.getInstance()
                    .miniGamesHomepageLeaderboardEvent(context, games[position].game_id.toString())
                FirebaseEventLogger.getInstance()
                    .miniGamesHomepageLeaderboardEvent(games[position].game_id.toString())

            }
            // Passes the adapter's simple class name and 0 along with the converted game.
            val dialog = LeaderboardDialog(
                context,
                getHtmlObject(games[position]),
                this.javaClass.simpleName,
                0
            )

            // The cast throws ClassCastException if the context is not an AppCompatActivity; the
            // tag is empty.
            dialog.show((context as AppCompatActivity).supportFragmentManager, "")
        }

    }

    /**
     * Fills HtmlGameData from the mini-game fields in constructor order: an empty string first,
     * then the icon for both of the next two arguments.
     */
    private fun getHtmlObject(miniGamesData: MiniGamesData): HtmlGameData {
        return HtmlGameData(
            "",
            miniGamesData.game_icon,
            miniGamesData.game_icon,
            miniGamesData.game_id,
            miniGamesData.game_name,
            miniGamesData.game_slug,
            miniGamesData.game_url,
            miniGamesData.orientation
        )
    }

    /**
     * Exposes the flag chosen at construction, which also decides which analytics event a tap
     * logs.
     */
    fun isLeaderboard(): Boolean {
        return leaderboard
    }
}
