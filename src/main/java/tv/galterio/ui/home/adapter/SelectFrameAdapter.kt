/*
 * Shows OverlayFrame thumbnails in a RecyclerView, with one highlighted choice and a sale tag on
 * frames that cost money and are not yet bought. The selection is held two ways: selectedFrame, a
 * frame id that is passed in and changed on click, and selectedPosition, a row index found during
 * binding when a row's id matches. A click reports the frame to the listener first, then moves the
 * highlight by rebinding the old row and the new row. selectedItemPurchased marks the selected
 * frame as bought and rebinds it.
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
import tv.galterio.data.response.frameResponse.OverlayFrame
import tv.galterio.databinding.ItemLiveOverlayBinding
import tv.galterio.utils.listener.ListClickListener

class SelectFrameAdapter(
    val context: Context,
    private var framesList: ArrayList<OverlayFrame>,
    private var selectedFrame: Int,
    val listener: ListClickListener<OverlayFrame>
) :
    RecyclerView.Adapter<SelectFrameAdapter.MyViewHolder>() {
    /**
     * A value of -1 means no row has been matched yet; binding sets it once a row's id equals
     * selectedFrame.
     */
    private var selectedPosition = -1

    inner class MyViewHolder(val view: ItemLiveOverlayBinding) :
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
        Glide.with(context).load(framesList[position].landscape_url)
            .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivOverlay)

        // A matching id also records the index. For example, if selectedFrame is 7 and that frame
        // sits at index 3, binding row 3 sets selectedPosition to 3.
        if ((position == selectedPosition || selectedFrame == framesList[position].id)) {
            selectedPosition = position
            holder.view.laySelected.visibility = View.VISIBLE
        } else {
            holder.view.laySelected.visibility = View.GONE
        }

        // The sale tag shows only when frameAmount is above zero and isPurchase is false; free
        // frames never show it.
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
                    // Clicking the row that is already selected still reaches the listener but
                    // rebinds nothing. Otherwise both rows are rebound, and the old row loses its
                    // highlight because neither its index nor its id matches any more.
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
     * This uses selectedPosition as an index into framesList. Setting isPurchase there hides the
     * sale tag when the row is rebound.
     */
    fun selectedItemPurchased() {
        framesList[selectedPosition].isPurchase = true
        notifyItemChanged(selectedPosition)
    }

    /**
     * Rebinds the first updatedList.size rows of the new list, or all rows when the size changed.
     * The selected row is found again by selectedFrame as the new list is bound.
     */
    fun updateFrameList(updatedList: ArrayList<OverlayFrame>) {
        // The old size is read before the list is replaced, because the choice between notify
        // calls compares the two sizes.
        val previousSize = framesList.size
        this.framesList = updatedList
        selectedPosition = -1
        if (updatedList.size != previousSize) notifyDataSetChanged() else notifyItemRangeChanged(0, updatedList.size)
    }

}
