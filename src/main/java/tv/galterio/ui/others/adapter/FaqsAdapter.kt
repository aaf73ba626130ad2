/*
 * Shows FAQs as an accordion in which at most one answer is open. It pages with the same pattern
 * as a loader list: a trailing FaqsData with isLoader true stands for more to load, and add swaps
 * it for each new page. selectedPosition records the expanded row. Binding expands that row
 * (answer shown, up arrow, coloured icon, primary text colour) and collapses every other row. A
 * tap on a question goes to updateSelectedItem, which refreshes only the rows whose state changed.
 */
package tv.galterio.ui.others.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.othersResponse.FaqsData
import tv.galterio.utils.customs.TextViewMedium

class FaqsAdapter(val context: Activity, private val list: ArrayList<FaqsData>) :
    RecyclerView.Adapter<FaqsAdapter.MyViewHolder>() {

    /**
     * -1 means no row is expanded; otherwise it is the adapter position of the single open answer.
     */
    private var selectedPosition = -1

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val viewHolder: MyViewHolder
        if (viewType == 0) {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_loader, parent, false)
            viewHolder = MyViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_faqs, parent, false)
            viewHolder = MyViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Loader rows get view type 0 and the item_loader layout; question rows get type 1.
        return if (!list[position].isLoader) 1 else 0
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (!list[position].isLoader) {
            holder.itemView.findViewById<TextViewMedium>(R.id.tvQuestion).text =
                list[position].title
            holder.itemView.findViewById<TextViewMedium>(R.id.tvAns).text =
                list[position].short_desc

            // Both branches set all four properties, because recycled holders would otherwise keep
            // the look of the row they last showed.
            if (position == selectedPosition) {
                holder.itemView.findViewById<ImageView>(R.id.ivQuesArrow)
                    .setImageResource(R.mipmap.ic_arrow_up_yellow)
                holder.itemView.findViewById<ConstraintLayout>(R.id.layAns).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivQues)
                    .setImageResource(R.mipmap.ic_ques_colored)
                holder.itemView.findViewById<TextViewMedium>(R.id.tvQuestion)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivQuesArrow)
                    .setImageResource(R.mipmap.ic_arrow_down_yellow)
                holder.itemView.findViewById<ConstraintLayout>(R.id.layAns).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivQues)
                    .setImageResource(R.mipmap.ic_ques_dark)
                holder.itemView.findViewById<TextViewMedium>(R.id.tvQuestion)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }

            holder.itemView.findViewById<ConstraintLayout>(R.id.layQuestion).setOnClickListener {
                // The position is the one captured at bind time.
                if (list.isNotEmpty() && position != -1)
                    updateSelectedItem(position)
            }
        }
    }

    /**
     * Example: with [Q1, loader], a last page [Q2] gives [Q1, Q2], and a non-last page gives [Q1,
     * Q2, loader].
     */
    fun add(results: ArrayList<FaqsData>, mIsLastPage: Boolean) {
        if (mIsLastPage) {

            if (list.isNotEmpty())
                list.removeAt(list.size - 1)

            list.addAll(results)
        } else {
            if (list.size == 0) {
                list.addAll(results)
                setLoader()
            } else {
                // This assumes the current last element is the loader from the previous page.
                list.removeAt(list.size - 1)
                list.addAll(results)
                setLoader()
            }
        }

        notifyDataSetChanged()
    }

    private fun setLoader() {
        // Only the true loader flag matters; the empty strings are never displayed.
        val model = FaqsData(
            "",
            "",
            "",
            "",
            "",
            "",
            true
        )
        list.add(model)
    }

    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    private fun updateSelectedItem(position: Int) {
        // Deselect previously selected item (if any)
        if (position == selectedPosition) {
            selectedPosition = -1
            notifyItemChanged(position)
        } else {
            // Example: with row 2 open, tapping row 5 sets selectedPosition to 5 and rebinds rows
            // 2 and 5; tapping row 5 again sets -1 and rebinds only row 5.
            val previousSelectedPosition = selectedPosition
            selectedPosition = position
            if (previousSelectedPosition != -1) { notifyItemChanged(previousSelectedPosition) }
            notifyItemChanged(selectedPosition)
        }
    }
}
