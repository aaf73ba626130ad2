/*
 * Shows games as tiles with a name and icon, and opens a LeaderboardDialog for the tapped game.
 * categoryListPosition is given once for the whole adapter and picks which of two image views
 * every tile uses, so alternating categories can look different. onBindViewHolder hides the image
 * view that is not used. A click turns the Game into HtmlGameData through getHtmlData and passes
 * fragName and heading on to the dialog.
 */
package tv.galterio.ui.games.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.databinding.RvItemMiniGamesBinding
import tv.galterio.ui.home.dialog.LeaderboardDialog

/**
 * categoryListPosition may be null, and null is treated the same as an even position. games is the
 * caller's ArrayList instance.
 */
class HtmlGamesAdapter(
    private val context: Activity,
    private var games: ArrayList<Game>,
    private val fragName: String,
    private val categoryListPosition: Int?,
    private val heading: String
) :
    RecyclerView.Adapter<HtmlGamesAdapter.MyViewHolder>() {

    inner class MyViewHolder(val view: RvItemMiniGamesBinding) :
        RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            RvItemMiniGamesBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return games.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.view.tvGame.text = games[position].game_name
        // Example: categoryListPosition 4 gives 4 % 2 == 0 and uses ivGameImage, while 3 gives 1
        // and uses ivGameImage2. A negative odd value such as -3 gives -1, which is also not 0, so
        // it takes the second branch too.
        if (categoryListPosition != null){
            when {
                categoryListPosition % 2 == 0 -> {
                    // Both visibilities are set on every bind, so exactly one image view shows
                    // whatever state the reused view was in.
                    holder.view.ivGameImage2.visibility = View.GONE
                    holder.view.ivGameImage.visibility = View.VISIBLE
                    // Glide is tied to the image view's own context rather than to the adapter's
                    // Activity.
                    holder.view.ivGameImage.context.let {
                        Glide.with(it)
                            .load(games[position].game_icon)
                            .placeholder(R.mipmap.ic_mini_games_default)
                            .into(holder.view.ivGameImage)
                    }
                }
                categoryListPosition % 2 != 0 -> {
                    holder.view.ivGameImage.visibility = View.GONE
                    holder.view.ivGameImage2.visibility = View.VISIBLE
                    holder.view.ivGameImage2.context.let {
                        Glide.with(it)
                            .load(games[position].game_icon)
                            .placeholder(R.mipmap.ic_mini_games_default)
                            .into(holder.view.ivGameImage2)
                    }
                }
            }
        }else{
            holder.view.ivGameImage2.visibility = View.GONE
            holder.view.ivGameImage.visibility = View.VISIBLE
            holder.view.ivGameImage.context.let {
                Glide.with(it)
                    .load(games[position].game_icon)
                    .placeholder(R.mipmap.ic_mini_games_default)
                    .into(holder.view.ivGameImage)
            }
        }
        // Unlike GamesCategoryAdapter, this handler runs no network check and logs no analytics;
        // it opens the dialog directly.
        holder.itemView.setOnClickListener {
            if (position != RecyclerView.NO_POSITION){
                if (games.isNotEmpty()) {
                    val dialog = LeaderboardDialog(
                        context,
                        getHtmlData(games[position]),
                        fragName,
                        0
                    )
                    // heading becomes the fragment tag. The cast requires context to be an
                    // AppCompatActivity.
                    dialog.show((context as AppCompatActivity).supportFragmentManager, heading)
                }
            }
        }
    }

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

    /**
     * This also clears the caller's list, since games is the same ArrayList instance, and then
     * every tile is redrawn.
     */
    fun clear() {
        games.clear()
        notifyDataSetChanged()
    }


}
