/*
 * Shows coin history, one row per UserCoinHistory, with its title, a signed and coloured coin
 * amount and a formatted date. credDebt picks the sign and colour: 0 gives a green plus and any
 * other value gives a red minus. clear empties the list the caller passed in and redraws.
 */
package tv.galterio.ui.features.coinSystem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import tv.galterio.R
import tv.galterio.data.response.coinResponse.coinHistoryResponse.UserCoinHistory
import tv.galterio.databinding.ItemCoinHistoryBinding
import tv.galterio.utils.others.CommonMethods

class CoinHistoryAdapter(
    val context: Context,
    private val mList: ArrayList<UserCoinHistory>
) : RecyclerView.Adapter<CoinHistoryAdapter.MyViewHolder>() {

    inner class MyViewHolder(val view: ItemCoinHistoryBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = ItemCoinHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position != RecyclerView.NO_POSITION) {
           // Only exactly 0 counts as a credit, and every other value falls into the debit branch.
           // For example, coins 50 with credDebt 0 shows "+50", while the same entry with credDebt
           // 1 shows "-50".
           if(mList[position].credDebt==0)
           {
               holder.view.tvTitle.setText(mList[position].title)
               holder.view.tvReward.setTextColor(ContextCompat.getColor(context,R.color.colorGreen))
               // String concatenation turns coins into text, so the sign and the number form one
               // string.
               holder.view.tvReward.setText("+"+mList[position].coins)
           }
            else
           {
               holder.view.tvTitle.setText(mList[position].title)
               holder.view.tvReward.setTextColor(ContextCompat.getColor(context,R.color.colorRed))
               holder.view.tvReward.setText("-"+mList[position].coins)
           }
            // The raw added_date and the pattern "dd-MMM-yyyy" go to CommonMethods.getDisplayTime,
            // which decides how the date is parsed and what is shown.
            holder.view.tvDate.setText(CommonMethods.getDisplayTime(mList[position].added_date,"dd-MMM-yyyy"))

        }
    }

    /**
     * Clears the shared list in place and refreshes, leaving no rows.
     */
    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }
}
