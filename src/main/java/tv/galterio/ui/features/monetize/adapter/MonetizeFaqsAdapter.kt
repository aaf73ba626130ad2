/*
 * Shows a numbered list of FAQs in which at most one answer is open at a time. The open state is
 * stored in each FaqDetail's expanded flag, and selectedPosition remembers which row is open. Each
 * tap logs the FAQ id, closes the row that was open before, and then opens the tapped row, unless
 * that row was already the open one.
 */
package tv.galterio.ui.features.monetize.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.monetizeFeature.FaqDetail
import tv.galterio.databinding.ItemMonetizeFaqBinding
import tv.galterio.utils.others.FirebaseEventLogger

class MonetizeFaqsAdapter (private val context: Context,
                           private val list: ArrayList<FaqDetail>
) : RecyclerView.Adapter<MonetizeFaqsAdapter.MyViewHolder>(){

    /**
     * -1 means no row is open. Otherwise it is the index of the row whose expanded flag is true.
     */
    private var selectedPosition = -1

    inner class MyViewHolder(val view: ItemMonetizeFaqBinding) : RecyclerView.ViewHolder(view.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(ItemMonetizeFaqBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Numbers start at 1, so position 0 shows "1.".
        holder.view.tvSrNo.text = (position + 1).toString() + "."
        // "\r\n" is checked before "\n" because a string ending in "\r\n" also ends in "\n". For
        // example, "What?\r\n" loses 2 characters and becomes "What?".
        if(list[position].faq_question.endsWith("\r\n"))
        {
            holder.view.tvQuestion.text = list[position].faq_question.substring(0, list[position].faq_question.length - 2)
        }else if(list[position].faq_question.endsWith("\n"))
        {
            holder.view.tvQuestion.text = list[position].faq_question.substring(0, list[position].faq_question.length - 1)
        }else{
            holder.view.tvQuestion.text = list[position].faq_question
        }
        holder.view.tvAnswer.text = list[position].faq_answer

        // Both branches set the arrow and the answer visibility, so a recycled view never keeps
        // the state of the row it showed before.
        if (list[position].expanded) {
            holder.view.ivArrow.setImageResource(R.drawable.ic_arrow_up)
            holder.view.tvAnswer.visibility = View.VISIBLE
        } else {
            holder.view.ivArrow.setImageResource(R.drawable.arrow_down)
            holder.view.tvAnswer.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            // The event is logged twice for each tap, through the overload that takes a context
            // and the one that does not.
            FirebaseEventLogger.getInstance().streamEarnFAQEvent(context,list[position].faq_id.toString())
            FirebaseEventLogger.getInstance().streamEarnFAQEvent(list[position].faq_id.toString())
            // Any row that is open gets closed and redrawn first.
            if (selectedPosition != -1 || selectedPosition == position) {
                list[selectedPosition].expanded = false
                notifyItemChanged(selectedPosition)
            }
            // When a different row is tapped, it becomes the open one. When the open row is tapped
            // again, it stays closed and nothing is selected.
            if (selectedPosition != position) {
                selectedPosition = holder.absoluteAdapterPosition
                list[selectedPosition].expanded = true
                notifyItemChanged(selectedPosition)
            } else {
                selectedPosition = -1
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
