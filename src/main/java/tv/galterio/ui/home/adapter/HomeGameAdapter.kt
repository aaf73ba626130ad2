/*
 * Shows one row per GameResponse, inflated from view_home_games, with the game's name in
 * tvGameName. Each bind also gives the row's nested rvGames list a horizontal LinearLayoutManager.
 * The adapter only reads the list it is given and keeps no other state.
 */
package tv.galterio.ui.home.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.view_home_games.view.*
import tv.galterio.R
import tv.galterio.data.response.homeFragResponse.GameResponse

class HomeGameAdapter(
    private val context: Activity,
    private val homeGames: List<GameResponse>
) : RecyclerView.Adapter<HomeGameAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return homeGames.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeGameAdapter.MyViewHolder {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_home_games, parent, false)
        return MyViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: HomeGameAdapter.MyViewHolder, position: Int) {
        holder.itemView.tvGameName.text = homeGames[position].game_details.gamename
        // A new horizontal manager is built on every bind, so a recycled row gets a new manager
        // each time it is rebound.
        holder.itemView.rvGames.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false)
    }
}
