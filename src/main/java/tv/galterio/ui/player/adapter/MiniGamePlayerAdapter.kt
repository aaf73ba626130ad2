/*
 * Lists mini games in the player with a name and an icon per row; a tap logs an analytics event
 * and opens a LeaderboardDialog for that game. activityName is compared against
 * LivePlayerActivity's simple class name to pick the Live or VOD event, and it is also passed on
 * to the dialog. The tap path converts the Game into HtmlGameData through getHtmlData. The context
 * must be an AppCompatActivity, because the dialog is shown through its supportFragmentManager.
 */
package tv.galterio.ui.player.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.ui.home.dialog.LeaderboardDialog
import tv.galterio.ui.player.activityV2.LivePlayerActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.FirebaseEventLogger

/**
 * Mini game list for the player. `activityName` is the simple class name of the host screen and
 * chooses between the Live and VOD analytics events.
 */
class MiniGamePlayerAdapter(
    private val context: Activity,
    private var games: ArrayList<Game>,
    private val activityName: String
) :
    RecyclerView.Adapter<MiniGamePlayerAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.rv_item_mini_games, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return games.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextViewMedium>(R.id.tvGame).text = games[position].game_name

        // Every row uses the cv2 card and hides cv1, whatever the game.
        holder.itemView.findViewById<CardView>(R.id.cv1).visibility = View.GONE
        holder.itemView.findViewById<CardView>(R.id.cv2).visibility = View.VISIBLE

        holder.itemView.findViewById<ImageView>(R.id.iv2).apply {
            visibility = View.VISIBLE

            // The default mini-games icon shows until game_icon loads.
            Glide.with(context)
                .load(games[position].game_icon)
                .placeholder(R.mipmap.ic_mini_games_default).into(this)
        }

        holder.itemView.setOnClickListener {
            if (position != RecyclerView.NO_POSITION) {

                // After clear() has emptied games, taps on rows still on screen do nothing.
                if (games.isNotEmpty()){
                    val htmlGameData = getHtmlData(games[position])

                    // Only an exact match with LivePlayerActivity's simple name logs the Live
                    // event; any other activityName logs the VOD event.
                    if (activityName == LivePlayerActivity::class.java.simpleName) {
                        // Both FirebaseEventLogger overloads are called for each tap, one with the
                        // activity and one with only the game id.
                        FirebaseEventLogger.getInstance()
                            .playerScreenMiniGamesLive(
                                context,
                                games[position].game_id
                            )

                        FirebaseEventLogger.getInstance().playerScreenMiniGamesLive(games[position].game_id)
                    } else {
                        FirebaseEventLogger.getInstance().playerScreenMiniGamesVOD(
                            context,
                            games[position].game_id
                        )

                        FirebaseEventLogger.getInstance().playerScreenMiniGamesVOD(games[position].game_id)
                    }

                    val leaderboardDialog = LeaderboardDialog(context, htmlGameData, activityName, 0)
                    // The cast throws ClassCastException if the Activity is not an
                    // AppCompatActivity; the dialog is added with an empty tag.
                    leaderboardDialog.show((context as AppCompatActivity).supportFragmentManager, "")
                }
            }

        }

    }

    /**
     * Copies eight Game fields into HtmlGameData in constructor order, so a change to either
     * class's field order must be matched here.
     */
    private fun getHtmlData(data: Game): HtmlGameData {

        return HtmlGameData(
            data.bundle,
            data.cover_image,
            data.game_icon,
            data.game_id,
            data.game_name,
            data.game_slug,
            data.game_url,
            data.orientation
        )

    }

    /**
     * games holds the caller's ArrayList itself, so clearing it here also empties the list the
     * caller passed in.
     */
    fun clear() {
        games.clear()
        notifyDataSetChanged()
    }


}
