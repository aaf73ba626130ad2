/*
 * Feeds a wrapping image slider of game icons and opens a LeaderboardDialog for the tapped game.
 * newList pads list with a copy of the last game in front and a copy of the first game at the end,
 * and both binding and clicks index newList rather than list. Each holder's click listener is set
 * once in init and reads absoluteAdapterPosition at the moment of the tap.
 */
package tv.galterio.ui.games.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.databinding.VpItemSliderTestBinding
import tv.galterio.ui.home.dialog.LeaderboardDialog

/**
 * list must hold at least one game, because last() and first() throw NoSuchElementException on an
 * empty list when the adapter is built. Example: [A, B, C] becomes [C, A, B, C, A], so
 * getItemCount returns 5.
 */
class SliderAdapter(
    val context: Context,
    val list: List<Game>,
    val fragName: String
) :
    RecyclerView.Adapter<SliderAdapter.SliderViewHolder>() {

    // Last item prepended and first item appended so the slider can wrap around
    private val newList = listOf(list.last()) + list + listOf(list.first())


    private fun getHtmlData(data: Game): HtmlGameData {
        return HtmlGameData(
            data.bundle,
            data.cover_image,
            data.game_icon,
            data.game_id,
            data.game_name,
            data.game_slug,
            data.game_url,
            data.orientation
        )
    }

    inner class SliderViewHolder(val view: VpItemSliderTestBinding) :
        RecyclerView.ViewHolder(view.root) {
        init {
            view.root.setOnClickListener {
                // In that example, tapping position 0 opens game C, the same game as position 3.
                // context must be an AppCompatActivity to pass both casts.
                val dialog = LeaderboardDialog(
                    context as Activity,
                    getHtmlData(newList[absoluteAdapterPosition]),
                    fragName,
                    0
                )
                dialog.show((context as AppCompatActivity).supportFragmentManager, "")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        return SliderViewHolder(VpItemSliderTestBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        Glide.with(context)
            .load(newList[position].game_icon)
            .into(holder.view.image)
        Log.e("Testing", "onBindViewHolder: list size is ${list.size}")
    }

    override fun getItemCount(): Int {
        return newList.size
    }

}
