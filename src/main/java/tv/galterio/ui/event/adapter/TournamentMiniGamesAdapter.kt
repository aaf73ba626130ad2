/*
 * Shows up to five mini-game tiles, each with a name and an icon, taken from a list shared with
 * the caller. A tap picks its action from the host activity's local class name: under an activity
 * whose name contains InstantHomeActivity, it logs analytics and launches PlayGameActivity with
 * the game's URL, id, name, icon and orientation. Under any other activity, it logs a tournament
 * event and shows a LeaderboardDialog, which requires the host to be an AppCompatActivity.
 * clearList empties the shared list.
 */
package tv.galterio.ui.event.adapter

import android.app.Activity
import android.content.Intent
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.databinding.TournamentSectionMiniGamesBinding
import tv.galterio.ui.games.activity.PlayGameActivity
import tv.galterio.ui.home.dialog.LeaderboardDialog
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

class TournamentMiniGamesAdapter(private val context: Activity, private var games: ArrayList<HtmlGameData>) :
    RecyclerView.Adapter<TournamentMiniGamesAdapter.MyViewHolder>() {

    class MyViewHolder(val view: TournamentSectionMiniGamesBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(TournamentSectionMiniGamesBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        // Caps the count at five: with eight games only indices 0 to 4 are shown, and with three
        // games all three are.
        return if (games.size < 5) {
            games.size
        } else {
            5
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.visibility = View.VISIBLE
        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)

        holder.view.tvGameName.text = games[position].game_name
        Glide.with(context)
            .load(games[position].game_icon)
            .placeholder(R.mipmap.ic_mini_games_default)
            .into(holder.view.ivGame)
        // contains matches any activity whose local class name includes that text, not only one
        // exact class.
        val className = context.localClassName
        holder.itemView.setOnClickListener {
            if (className.contains("InstantHomeActivity")) {
                FirebaseEventLogger.getInstance().instantAppMiniGamesPlayEvent(context, games[position].game_id)
                FirebaseEventLogger.getInstance().instantAppMiniGamesPlayEvent(games[position].game_id)

                val orientation = games[position].orientation
                val intent = Intent(context, PlayGameActivity::class.java)
                intent.putExtra(Constants.INTENT_EXTRA_2, games[position].game_url)
                intent.putExtra("game_id", games[position].game_id)
                intent.putExtra("game_name", games[position].game_name)
                intent.putExtra("game_icon", games[position].game_icon)
                intent.putExtra(Constants.INTENT_KEY, orientation)
                context.startActivity(intent)
            } else {
                FirebaseEventLogger.getInstance().tournamentMiniGamesEvent(context)
                FirebaseEventLogger.getInstance().tournamentMiniGamesEvent()
                // The dialog receives this adapter's simple class name and 0; the cast throws
                // ClassCastException if the host is not an AppCompatActivity.
                LeaderboardDialog(context, games[position], this::class.java.simpleName, 0)
                    .show((context as AppCompatActivity).supportFragmentManager, "")
            }
        }
    }

    fun clearList() {
        // This clears the same ArrayList that was passed to the constructor, so the caller's
        // reference is emptied as well.
        games.clear()
        notifyDataSetChanged()
    }
}
