/*
 * Lists report reasons as rows, each with a radio button whose state comes from the item's
 * isSelected flag. When the user checks a row, the adapter clears the previously checked item,
 * marks the new one and rebinds both rows. It then records the new position in selectedPosition
 * and passes the chosen item's id to the listener.
 */
package tv.galterio.ui.dialog.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.data.response.othersResponse.ReportData
import tv.galterio.databinding.ItemReportContentBinding
import tv.galterio.utils.listener.BaseClickListener

class ReportContentAdapter(
    private val context: Context,
    private val contentList: ArrayList<ReportData>,
    private val listener: BaseClickListener<Int>
) : RecyclerView.Adapter<ReportContentAdapter.MyViewHolder>() {

    /**
     * Stays -1 until the user checks a row in this adapter.
     */
    private var selectedPosition = -1
    inner class MyViewHolder(val view: ItemReportContentBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemReportContentBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return contentList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val binding = holder.view

        binding.apply {
            tvTitle.text = contentList[position].report_reason
            // The listener is removed before isChecked is set, so restoring a recycled row's state
            // does not run the selection logic below.
            rb1.setOnCheckedChangeListener(null)
            rb1.isChecked = contentList[position].isSelected
            rb1.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked){
                    // Example: with row 2 selected, checking row 5 sets row 2's flag false and row
                    // 5's true, rebinds both rows and stores 5. Unchecking a button runs nothing
                    // here.
                    if (selectedPosition != -1) {
                        contentList[selectedPosition].isSelected = false
                    }
                    contentList[position].isSelected = true

                    // Update views
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(position)

                    // Update selected position
                    selectedPosition = position
                    listener.onItemClick(contentList[position].id)
                }
            }
        }
    }
}
