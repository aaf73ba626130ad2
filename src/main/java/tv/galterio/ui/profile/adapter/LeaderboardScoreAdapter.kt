/*
 * Binds each LeaderboardHistoryData entry to a view-binding row showing the game icon, game name,
 * rank and score. Taps pass the tapped entry to the listener lambda. Each holder sets its click
 * listener once in init and reads absoluteAdapterPosition at tap time, so it reports the entry the
 * holder currently shows.
 */
package tv.galterio.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.data.response.profileResponse.LeaderboardHistoryData
import tv.galterio.databinding.RvItemLastFiveLeaderboardBinding

class LeaderboardScoreAdapter(
    val context: Context,
    val list: List<LeaderboardHistoryData>,
    val listener: (LeaderboardHistoryData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            RvItemLastFiveLeaderboardBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates this ViewHolder type, so the smart cast holds.
        holder as ViewHolder
        val view = holder.view
        with(list[position]) {
            Glide.with(context).load(game_icon).into(view.ivGame)
            view.tvGameName.text = game_name
            // rank and score are turned into strings before being set, so the TextViews show them
            // as text.
            view.tvRank.text = "${rank}"
            view.tvScore.text = achieve.toString()
        }
    }

    override fun getItemCount() = list.size

    inner class ViewHolder(val view: RvItemLastFiveLeaderboardBinding) :
        RecyclerView.ViewHolder(view.root) {
        init {
            itemView.setOnClickListener {
                listener.invoke(list[absoluteAdapterPosition])
            }
        }
    }
}
