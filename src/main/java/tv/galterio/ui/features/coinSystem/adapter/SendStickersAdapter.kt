/*
 * Shows stickers that can be sent, each with its coin cost and an image loaded by Glide, with at
 * most one row highlighted. A link containing "png" loads as a normal image, and any other link
 * loads as a GIF. A tap reports the CoinSticker to the listener, stores the tapped position and
 * rebinds every row to move the highlight. The caller can set the highlight through
 * markSelectedPosition.
 */
package tv.galterio.ui.features.coinSystem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.ArrayList

import tv.galterio.R
import tv.galterio.data.response.coinResponse.coinStickers.CoinSticker
import tv.galterio.databinding.ItemSendStickersBinding
import tv.galterio.utils.listener.BaseClickListener

class SendStickersAdapter(
    private val context: Context,
    private val stickersList: ArrayList<CoinSticker>,
    private val listener: BaseClickListener<CoinSticker>
) : RecyclerView.Adapter<SendStickersAdapter.MyViewHolder>() {

    //Selected Sticker
    private var selectedPosition = -1

    inner class MyViewHolder(val view: ItemSendStickersBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemSendStickersBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return stickersList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The string template turns sticker_coin into the cost text.
        holder.view.tvTotalCoins.text = "${stickersList[position].sticker_coin}"
        // The check is a case-sensitive "contains" anywhere in the link. A link ending ".png"
        // loads as a still image, while ".gif" or even ".PNG" goes through asGif.
        if (stickersList[position].sticker_link.contains("png"))
        {
            Glide.with(context).load(stickersList[position].sticker_link)
                .into(holder.view.ivSticker)
        }
        else{
            Glide.with(context).asGif().load(stickersList[position].sticker_link)
                .into(holder.view.ivSticker)
        }

        // Both branches set llMain's background, so a recycled row never keeps an old highlight.
        if (selectedPosition == position) {
            holder.view.llMain.background= ContextCompat.getDrawable(context,R.drawable.back_list_selected)
        } else {
            holder.view.llMain.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.background_cards
                )
            )
        }

        // As in the coin list, the listener runs before selectedPosition changes, and the refresh
        // then repaints every row.
        holder.view.llMain.setOnClickListener {
            listener.onItemClick(stickersList[position])
            selectedPosition = position
            notifyDataSetChanged()
        }
    }


    /**
     * The value is taken as a row position and not looked up by sticker id; -1 is ignored. For
     * example, passing 0 highlights the first sticker.
     */
    fun markSelectedPosition(markedStickerId: Int) {
        if (markedStickerId != -1) {
            selectedPosition = markedStickerId
            notifyDataSetChanged()
        }
    }
}
