/*
 * Lists the ways to earn coins, one row per HowToEarnCoin, each showing a description, a coin
 * reward and a Go button. Tapping Go passes that entry's link to the activity's intentUri. The
 * adapter works on the list the caller passed in, so clear empties that same list.
 */
package tv.galterio.ui.features.coinSystem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import tv.galterio.data.response.coinResponse.coinEarnResponse.HowToEarnCoin
import tv.galterio.databinding.ItemCoinEarnBinding
import tv.galterio.ui.features.coinSystem.activity.EarnCoinActivity

/**
 * context is used only to inflate rows; mContext is the activity that receives the link when Go is
 * tapped.
 */
class CoinEarnAdapter(
    val context: Context,
    private val mList: ArrayList<HowToEarnCoin>,
    var mContext: EarnCoinActivity
) : RecyclerView.Adapter<CoinEarnAdapter.MyViewHolder>() {

    class MyViewHolder(val view: ItemCoinEarnBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = ItemCoinEarnBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Only a real adapter position is bound; NO_POSITION is skipped.
        if (position != RecyclerView.NO_POSITION) {
            val model = mList[position]
            holder.view.tvTitle.setText(model.descrption)
            // toString turns the reward into text, so setText shows the number itself.
            holder.view.tvReward.setText(model.coin_awards.toString())
            holder.view.btnGo.setOnClickListener(View.OnClickListener {
                // The isNotEmpty check stops the tap from indexing a list that clear has already
                // emptied.
                if (mList.isNotEmpty() && position != RecyclerView.NO_POSITION) {
                    mContext.intentUri(mList[position].link)
                }
            })
        }
    }

    /**
     * Empties the caller's list in place; the full refresh then rebinds with a count of zero.
     */
    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }
}
