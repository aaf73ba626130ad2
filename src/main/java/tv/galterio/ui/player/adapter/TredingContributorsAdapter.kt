/*
 * Binds at most the first three ContributorData entries into ranked rows. The position sets the
 * rank number and the medal. Nothing here sorts by coins, so the list's own order decides who
 * ranks where. The list is held by reference, so changes made elsewhere show once the caller
 * notifies the adapter.
 */
package tv.galterio.ui.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.databinding.ItemLiveContributorV2Binding

/**
 * Top contributors of a live stream as the socket reports them, ranked in list order. Like
 * ContributorAdapterV2, only the first three are shown.
 */
class TredingContributorsAdapter(
    private val context: Context,
    private val list: ArrayList<ContributorData>
) : RecyclerView.Adapter<TredingContributorsAdapter.MyViewHolder>() {

    class MyViewHolder(val view: ItemLiveContributorV2Binding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemLiveContributorV2Binding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    /**
     * Caps the row count: 5 entries give 3 rows, 2 entries give 2, and an empty list gives none.
     */
    override fun getItemCount(): Int = if (list.size <= 3) list.size else 3

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.view.tvBadge.text = (position + 1).toString()
        // Every position past 1 gets the third-place medal; because of the cap, only position 2
        // can reach it.
        holder.view.ivBadge.setImageResource(
            when (position) {
                0 -> R.mipmap.ic_first
                1 -> R.mipmap.ic_second
                else -> R.mipmap.ic_third
            }
        )
        holder.view.tvUserName.text = list[position].username
        holder.view.tvCoins.text = list[position].coins.toString()
    }
}
