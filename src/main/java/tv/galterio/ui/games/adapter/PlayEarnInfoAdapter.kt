/*
 * Lists play-and-earn reward tiers, one row per GetGamesCoins, showing its time_spent and
 * coin_rewards strings as given.
 */
package tv.galterio.ui.games.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.data.response.htmlGamesResponse.GetGamesCoins
import tv.galterio.databinding.ItemPlayEarnInfoBinding

/**
 * list is read in place, so later changes to it appear only after the owner notifies this adapter.
 */
class PlayEarnInfoAdapter(private val context: Context, private val list: ArrayList<GetGamesCoins>) : RecyclerView.Adapter<PlayEarnInfoAdapter.MyViewHolder>() {

    /**
     * The holder is a nested class, not an inner one, because it needs nothing from the adapter.
     */
    class MyViewHolder(val view : ItemPlayEarnInfoBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = ItemPlayEarnInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.view.tvTimeSpent.text = list[position].time_spent
        holder.view.tvReward.text = list[position].coin_rewards

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
