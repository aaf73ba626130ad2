/*
 * Shows overlay thumbnails loaded from assets and keeps a single selection. selectedPosition is
 * the only state. A click moves it, asks RecyclerView to rebind the old and new rows so the marker
 * moves, and then reports the clicked model to the listener. Nothing resets the selection, so it
 * survives rebinding for as long as the adapter lives.
 */
package tv.galterio.ui.liveStream.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.model.OverlayModel
import tv.galterio.databinding.ItemLiveOverlayBinding
import tv.galterio.utils.listener.ListClickListener

/**
 * Pause overlays shown in GoLiveDialog. Each name is a path under the app's assets, the same
 * files LiveStreamHelper draws while a stream is paused. The first item starts selected, matching
 * the dialog's default pauseOverlay "0".
 */
class OverlayAdapter(
    private val context: Context,
    private val list: List<OverlayModel>,
    private val listener: ListClickListener<OverlayModel>
) : RecyclerView.Adapter<OverlayAdapter.MyViewHolder>() {

    /**
     * Starts at 0. With an empty list no row exists to show the marker, and nothing is reported
     * until a click.
     */
    private var selectedPosition = 0

    class MyViewHolder(val view: ItemLiveOverlayBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(ItemLiveOverlayBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val obj = list[position]
        Glide.with(context).load("file:///android_asset/" + obj.name)
            .placeholder(R.mipmap.ic_placeholder).into(holder.view.ivOverlay)
        holder.view.tvOnSale.visibility = View.GONE
        holder.view.laySelected.visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val previous = selectedPosition
            // adapterPosition is read at click time because the captured position can be stale
            // after the list shifts. Clicking the row that is already selected rebinds that same
            // row twice.
            selectedPosition = holder.adapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            listener.onItemClick(obj)
        }
    }
}
