/*
 * Shows a list of Facebook page models as rows with a title, an optional category line and a check
 * control, and tracks one selected index for the whole list. The selection starts from the index
 * passed in, and each check change on a row is reported to the listener.
 */
package tv.galterio.ui.home.dialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.databinding.ItemFbPagesBinding
import tv.galterio.utils.helper.facebookHelper.LiveFacebookHelper
import tv.galterio.utils.listener.ListClickListener

class FbPagesAdapter(
    private val context: Context,
    private val pagesList: ArrayList<LiveFacebookHelper.LiveFacebookPageModel>,
    private var selectedPosition: Int,
    private val listener: ListClickListener<LiveFacebookHelper.LiveFacebookPageModel>
) : RecyclerView.Adapter<FbPagesAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemFbPagesBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return pagesList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.view.tvPageTitle.text = pagesList[position].name
        if (pagesList[position].pageCategory.isNullOrEmpty()) holder.view.tvCategory.visibility =
            View.GONE
        else {
            holder.view.tvCategory.visibility = View.VISIBLE
            holder.view.tvCategory.text = pagesList[position].pageCategory
        }

        // The old listener is removed before isChecked is set, so restoring the state of a
        // recycled row does not fire a callback and move the selection.
        holder.view.rbChecked.setOnCheckedChangeListener(null)
        holder.view.rbChecked.isChecked = position == selectedPosition

        // Checking a different row moves the stored index there and rebinds every row so the old
        // row is unchecked. The listener gets the row's page on any check change.
        holder.view.rbChecked.setOnCheckedChangeListener { view, isChecked ->
            if (selectedPosition != position) {
                selectedPosition = position
                notifyDataSetChanged()
            }
            listener.onItemClick(pagesList[position])
        }
    }

    class MyViewHolder(val view: ItemFbPagesBinding) : RecyclerView.ViewHolder(view.root)
}
