/*
 * Shows tournament games with at most one highlighted choice and passes taps to a
 * ListClickListener. The selectedPosition field is shared by binding, taps and markGameSelected,
 * and it decides which row shows laySelected and primary-colored text. A tap moves the selection
 * and rebinds the old and new rows. In Constants.EVENT_EDIT mode taps are ignored.
 * markGameSelected sets the selection from a game id instead of a tap.
 */
package tv.galterio.ui.event.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.createEventResponse.TournamentGame
import tv.galterio.databinding.ViewGamesBinding
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.Constants

class EventGameAdapter(val context: Context, private val gamesList: ArrayList<TournamentGame>, private val screenMode: Int, private val listener: ListClickListener<TournamentGame>)
    : RecyclerView.Adapter<EventGameAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder = MyViewHolder(ViewGamesBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = gamesList.count()

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.view.tvGameName.text = gamesList[position].name

        // A recycled holder could still show an earlier game's image, so an empty icon explicitly
        // resets to the placeholder.
        if (gamesList[position].icon.isNotEmpty()) {
            Glide.with(context).load(gamesList[position].icon).placeholder(R.mipmap.ic_placeholder).into(holder.view.ivGame)
        } else holder.view.ivGame.setImageResource(R.mipmap.ic_placeholder)
        if (selectedPosition == position) {
            holder.view.laySelected.visibility = View.VISIBLE
            holder.view.tvGameName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            holder.view.laySelected.visibility = View.GONE
            holder.view.tvGameName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
       }

        holder.view.flMain.setOnClickListener {
            if (gamesList.isNotEmpty() && position != RecyclerView.NO_POSITION && screenMode != Constants.EVENT_EDIT) {
                val previousSelectedPos = selectedPosition
                selectedPosition = position
                // Rebinding the old row clears its highlight; -1 means nothing was selected yet,
                // so there is no old row to refresh.
                if (previousSelectedPos != -1) {
                    notifyItemChanged(previousSelectedPos)
                }
                notifyItemChanged(selectedPosition)
                val data = gamesList[position]
                listener.onItemClick(data)
            }
        }

    }

    fun markGameSelected(gameId: Int) {
        var index = 0
        // Linear search by game_id: for ids [5, 8, 9] and gameId 8, selectedPosition becomes 1.
        // With no match, selectedPosition keeps its earlier value.
        for (it in gamesList) {
            if (it.game_id == gameId) {
                selectedPosition = index
                break
            }
            index++
        }
        notifyItemChanged(selectedPosition)
    }

    /**
     * -1 means no game is highlighted.
     */
    private var selectedPosition = -1

    class MyViewHolder(val view: ViewGamesBinding) : RecyclerView.ViewHolder(view.root)

}
