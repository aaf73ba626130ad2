/*
 * Shows the coin amounts that can be sent, with at most one row highlighted as selected. A tap
 * first reports the CoinAmont to the listener and then stores the tapped position. After that
 * every row is rebound, so only the stored row gets the selected drawable and the rest get the
 * card colour. markSelectedPosition lets the caller set that highlight from outside.
 */
package tv.galterio.ui.features.coinSystem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import tv.galterio.R
import tv.galterio.data.response.coinResponse.coinStickers.CoinAmont
import tv.galterio.databinding.ItemSendCoinsBinding
import tv.galterio.utils.listener.BaseClickListener

class SendCoinsAdapter(
    private val context: Context,
    private val coinList: ArrayList<CoinAmont>,
    private val listener: BaseClickListener<CoinAmont>
) : RecyclerView.Adapter<SendCoinsAdapter.MyViewHolder>() {

    //Selected coin amount
    private var selectedPosition = -1

    /**
     * Inner class, so it can reach the adapter's members.
     */
    inner class MyViewHolder(val view: ItemSendCoinsBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemSendCoinsBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return coinList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The string template turns coin_name into the displayed text.
        holder.view.tvTotalCoins.text = "${coinList[position].coin_name}"

        // The selected row gets the drawable on itemView; all other rows get the card colour on
        // llMain.
        if (selectedPosition == position) {
            holder.itemView.background= ContextCompat.getDrawable(context,R.drawable.back_list_selected) }
        else {  holder.view.llMain.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.background_cards
            )
        ) }

        // The listener is told first, then the selection moves. The full refresh repaints every
        // row so the previous highlight is cleared. For example, after a tap on row 3 with row 1
        // selected, row 1 returns to the card colour.
        holder.view.llMain.setOnClickListener {
            listener.onItemClick(coinList[position])
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * The argument is stored directly as a row position, not looked up among the coins. Passing -1
     * changes nothing and keeps the current highlight, while passing 2 highlights the third row.
     */
    fun markSelectedPosition(markedCoinId: Int) {
        if (markedCoinId != -1) {
            selectedPosition = markedCoinId
            notifyDataSetChanged()
        }
    }
}
