/*
 * Binds game search results into item_search rows, one row per entry and with no loader type. Each
 * bind sets the game name, a streams count built from total_views, and the game image. It then
 * wires a row tap that logs two analytics events and opens GameDetailsActivity for that game.
 */
package tv.galterio.ui.search.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import tv.galterio.R
import tv.galterio.data.response.searchResponse.GameData
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

class TopSearchGameAdapter(
    val context: Context,
    private val list: ArrayList<GameData>
) : RecyclerView.Adapter<TopSearchGameAdapter.MyViewHolder>() {
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_search, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName).text = list[position].gamename


        // Hidden on every bind, so only tvName and tvCounts show text in a game row.
        holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).visibility = View.GONE

        // total_views goes through toInt for both the comparison and getCountDisplay, and both
        // branches append R.string.streams, so the label is the same for any count.
        val streamsCount = if (list[position].total_views.toInt() > 1) {
            CommonMethod.getCountDisplay(list[position].total_views.toInt()) + " " + context.getString(
                R.string.streams
            )
        } else {
            CommonMethod.getCountDisplay(list[position].total_views.toInt()) + " " + context.getString(
                R.string.streams
            )
        }
        holder.itemView.findViewById<TextViewMedium>(R.id.tvCounts).text = streamsCount

        // A null or empty game_image sets the bundled games icon directly; otherwise Glide loads
        // the URL with that icon as placeholder.
        if (list[position].game_image.isNullOrEmpty()) {
            holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage)
                .setImageResource(
                    R.mipmap.ic_search_games
                )
        } else {
            Glide.with(context)
                .load(list[position].game_image)
                .placeholder(R.mipmap.ic_search_games)
                .into(holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage))
        }

        // setOnClickListener replaces any listener from an earlier bind, so a recycled row opens
        // only the game it now shows.
        holder.itemView.setOnClickListener {
            if (list.isNotEmpty() && position != RecyclerView.NO_POSITION) {
                FirebaseEventLogger.getInstance().selectSearchGameEvent(context)
                FirebaseEventLogger.getInstance().selectSearchGameEventUX()
                val intent = Intent(context, GameDetailsActivity::class.java)
                // game_id is sent as a String under Constants.INTENT_KEY, using the position
                // captured at bind time.
                intent.putExtra(Constants.INTENT_KEY, list[position].game_id.toString())
                context.startActivity(intent)
            }

        }
    }

}
