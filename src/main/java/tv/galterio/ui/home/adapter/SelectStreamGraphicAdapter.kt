/*
 * Shows StreamGraphicData thumbnails from start_landscape_url, with the same selection and
 * sale-tag rules as the overlay frame list. selectedFrame holds the chosen id and selectedPosition
 * holds its row index; binding rediscovers the index, and a click reports to the listener and then
 * rebinds the old and new rows. selectedItemPurchased and updateFrameList change the data and then
 * trigger a rebind.
 */
package tv.galterio.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.ArrayList
import tv.galterio.R
import tv.galterio.data.response.frameResponse.StreamGraphicData
import tv.galterio.databinding.ItemLiveOverlayBinding
import tv.galterio.utils.listener.ListClickListener

class SelectStreamGraphicAdapter(
    val context: Context,
    private var framesList: ArrayList<StreamGraphicData>,
    private var selectedFrame: Int,
    val listener: ListClickListener<StreamGraphicData>
) :
    RecyclerView.Adapter<SelectStreamGraphicAdapter.MyViewHolder>() {
    /**
     * A value of -1 means no row is selected; it is set during binding when a row's id equals
     * selectedFrame, or by a click.
     */
    private var selectedPosition = -1

    class MyViewHolder(val view: ItemLiveOverlayBinding) :
        RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            ItemLiveOverlayBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return framesList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Glide.with(context).load(framesList[position].start_landscape_url)
            .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivOverlay)

        // A row is highlighted if its index matches or its id matches, and a match by id stores
        // that index in selectedPosition.
        if ((position == selectedPosition || selectedFrame == framesList[position].id)) {
            selectedPosition = position
            holder.view.laySelected.visibility = View.VISIBLE
        } else {
            holder.view.laySelected.visibility = View.GONE
        }

        // The sale tag is visible only for a frameAmount above zero with isPurchase false.
        if (framesList[position].frameAmount>0){
            if (framesList[position].isPurchase){
                holder.view.tvOnSale.visibility = View.GONE
            }else{
                holder.view.tvOnSale.visibility = View.VISIBLE
            }
        }else{
            holder.view.tvOnSale.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            if (position != RecyclerView.NO_POSITION) {
                if (framesList.isNotEmpty()) {
                    listener.onItemClick(framesList[position])
                    // If the row was already selected, only the listener call happens. Otherwise
                    // the previous and new rows are both rebound so the highlight moves.
                    if (selectedPosition!=position){
                        val previousSelectedPosition = selectedPosition
                        selectedPosition = position
                        selectedFrame = framesList[position].id
                        notifyItemChanged(previousSelectedPosition)
                        notifyItemChanged(selectedPosition)
                    }
                }
            }
        }

    }

    /**
     * This uses selectedPosition as an index into framesList and marks that item as bought, so its
     * sale tag hides on rebind.
     */
    fun selectedItemPurchased() {
        framesList[selectedPosition].isPurchase = true
        notifyItemChanged(selectedPosition)
    }

    /**
     * selectedPosition is left unchanged here, so after the swap the row at that index still shows
     * as selected when rebound.
     */
    fun updateFrameList(updatedList: ArrayList<StreamGraphicData>) {
        val previousSize = framesList.size
        this.framesList = updatedList
       // An empty list or a change in size refreshes everything. With the same size, for example 6
       // rows before and after, rows 0 to 5 are rebound in place.
       if (updatedList.isEmpty() || updatedList.size != previousSize){
           notifyDataSetChanged()
       }else{
           notifyItemRangeChanged(0, framesList.size)
       }
    }

}
