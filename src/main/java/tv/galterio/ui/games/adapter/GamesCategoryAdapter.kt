/*
 * Shows games as rows with a name and icon, and opens a LeaderboardDialog for the tapped game.
 * Binding fills each row from games and attaches a click handler. The handler checks for a network
 * connection and logs an analytics event chosen by the stored leaderboard experiment value, but
 * only when isLeaderboardGames is set. It then turns the Game into HtmlGameData through
 * getHtmlData and shows the dialog. clear() empties the same list that getItemCount and the click
 * handlers read.
 */
package tv.galterio.ui.games.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.databinding.RvItemGamesCategoryWiseBinding
import tv.galterio.ui.home.dialog.LeaderboardDialog
import tv.galterio.utils.others.App
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * games is held by reference, so clear() also empties the caller's ArrayList. context must be an
 * AppCompatActivity, because clicks cast it to reach supportFragmentManager.
 */
class GamesCategoryAdapter(
    private val context: Activity,
    private var games: ArrayList<Game>,
    private var isLeaderboardGames: Boolean,
) :
    RecyclerView.Adapter<GamesCategoryAdapter.MyViewHolder>() {


    inner class MyViewHolder(val view: RvItemGamesCategoryWiseBinding) :
        RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            RvItemGamesCategoryWiseBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return games.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.view.tvName.text = games[position].game_name
        // The default mini-games icon is shown while game_icon loads.
        Glide.with(context)
            .load(games[position].game_icon)
            .placeholder(R.mipmap.ic_mini_games_default)
            .into(holder.view.ivDisplayImage)
        holder.itemView.setOnClickListener {
            // position is the value captured when this row was bound, and the click uses it to
            // index games. The checks skip NO_POSITION and a list that clear() has emptied.
            if (position != RecyclerView.NO_POSITION){
                if (games.isNotEmpty()) {
                    // With no network, the dialog does not open and a no-internet toast is shown
                    // instead.
                    if (App.hasNetwork()) {
                        if (isLeaderboardGames) {
                            // The experiment value picks the event variant: 0 logs
                            // leaderboardGamesEvent, 1 logs the A variant, and any other value,
                            // such as 2 or -1, logs the B variant. Each branch logs twice, once
                            // through the overload that takes a context and once through the one
                            // that does not.
                            when (SharedPrefUtil.getInstance().leaderboardExperimentValue) {
                                0 -> {
                                    FirebaseEventLogger.getInstance()
                                        .leaderboardGamesEvent(context)
                                    FirebaseEventLogger.getInstance()
                                        .leaderboardGamesEvent()
                                }

                                1 -> {
                                    FirebaseEventLogger.getInstance()
                                        .leaderboardGamesEventA(context)
                                    FirebaseEventLogger.getInstance()
                                        .leaderboardGamesEventA()
                                }
                                else -> {
                                    FirebaseEventLogger.getInstance()
                                        .leaderboardGamesEventB(context)
                                    FirebaseEventLogger.getInstance()
                                        .leaderboardGamesEventB()
                                }
                            }
                        }
                        // The dialog receives "GamesCategoryAdapter" from
                        // this.javaClass.simpleName where HtmlGamesAdapter passes fragName, plus a
                        // fixed 0 as the last argument.
                        val dialog = LeaderboardDialog(
                            context,
                            getHtmlData(games[position]),
                            this.javaClass.simpleName,
                            0
                        )
                        // The cast throws ClassCastException if context is a plain Activity, and
                        // the dialog is shown with an empty tag.
                        dialog.show((context as AppCompatActivity).supportFragmentManager, "")
                    } else {
                        ToastUtils.shortToast(context.getString(R.string.no_internet))
                    }
                }
            }
        }
    }

    /**
     * Copies the eight fields the dialog needs from Game into a new HtmlGameData. The arguments
     * are positional, so their order must match HtmlGameData's constructor.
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
     * Empties the list and redraws every row. Click handlers that were already bound then find an
     * empty list and do nothing.
     */
    fun clear() {
        games.clear()
        notifyDataSetChanged()
    }

}
