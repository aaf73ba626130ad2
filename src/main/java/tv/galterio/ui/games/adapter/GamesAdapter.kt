/*
 * Shows a vertical list of game categories, each with a title and its own horizontal list of games
 * built by HtmlGamesAdapter. A category is shown only when it holds more than three games;
 * otherwise its title and list are hidden but the row itself stays in the list. Each row's "view
 * all" control opens the game category screen.
 */
package tv.galterio.ui.games.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.NewThing
import tv.galterio.databinding.RvItemGamesCategoryBinding
import tv.galterio.ui.games.activity.GamesCategoryActivity

class GamesAdapter(val context: Context, val list: ArrayList<NewThing>, private val fragName: String) :
    RecyclerView.Adapter<GamesAdapter.ViewHolder>() {

    inner class ViewHolder(val view: RvItemGamesCategoryBinding) : RecyclerView.ViewHolder(view.root) {
        init {
            // The intent has no extras, so every row's "view all" opens the same category screen.
            view.tvViewAll.setOnClickListener {
                val intent = Intent(context, GamesCategoryActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            RvItemGamesCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The size check alone decides this: a category needs at least four games to be shown.
        if (list[position].games.isNotEmpty() && list[position].games.size > 3) {
            holder.view.tvCategory.visibility = View.VISIBLE
            holder.view.rvGames.visibility = View.VISIBLE
            holder.view.tvCategory.text = list[position].category
            // A new nested adapter and layout manager are built on every bind; context must be an
            // Activity for the cast, and the row position and category name are passed along with
            // the games.
            holder.view.rvGames.adapter =
                HtmlGamesAdapter(
                    context as Activity,
                    list[position].games as ArrayList<Game>,
                    fragName,
                    position,
                    list[position].category
                )
            holder.view.rvGames.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            holder.view.tvCategory.visibility = View.GONE
            holder.view.rvGames.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
