/*
 * Lists VideoTrackModel entries as item_video_quality buttons labelled with each name. The entry
 * whose isSelected is true gets a rounded background and black text, and all others get a
 * transparent background and white text. Taps pass the tapped model to the ListClickListener.
 * Nothing here changes isSelected, so the highlight moves only when the models are updated and the
 * rows are bound again.
 */
package tv.galterio.ui.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import tv.galterio.R
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.listener.ListClickListener

class VideoTrackAdapter(
    private val context: Context, private val list: ArrayList<VideoTrackModel>,
    private val listener: ListClickListener<VideoTrackModel>
) :
    RecyclerView.Adapter<VideoTrackAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_video_quality, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.itemView.findViewById<CustomButton>(R.id.btnQuality).text =
            list[position].name


        // Both branches set the background and the text color, so a recycled button never keeps
        // the selected style of a previous row.
        if (list[position].isSelected) {
            holder.itemView.findViewById<CustomButton>(R.id.btnQuality).background =
                ContextCompat.getDrawable(
                    context, R.drawable.back_button_round
                )

            holder.itemView.findViewById<CustomButton>(R.id.btnQuality).setTextColor(
                ContextCompat.getColor(
                    context, R.color.button_text_black
                )
            )
        } else {
            holder.itemView.findViewById<CustomButton>(R.id.btnQuality).background =
                ContextCompat.getDrawable(
                    context, R.drawable.back_button_trans
                )

            holder.itemView.findViewById<CustomButton>(R.id.btnQuality).setTextColor(
                ContextCompat.getColor(
                    context, R.color.colorWhite
                )
            )
        }

        // The listener receives the model object itself, looked up by the position captured at
        // this bind.
        holder.itemView.setOnClickListener {
            listener.onItemClick(list[position])
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
