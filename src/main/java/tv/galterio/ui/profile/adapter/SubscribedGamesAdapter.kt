/*
 * Lists the games a user subscribes to as a paged list whose final row may be a loading spinner.
 * Rows reuse the search result layout, show only the game name and icon, and open
 * GameDetailsActivity when tapped. Paging works like the clip list: add strips the trailing
 * loader, appends the new page and, unless it is the last page, adds a new loader, then refreshes
 * the whole list.
 */
package tv.galterio.ui.profile.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import tv.galterio.R
import tv.galterio.data.response.subscribedGameResponse.GamesSubscribed
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.others.Constants

class SubscribedGamesAdapter(
    private val context: Activity,
    private var mList: ArrayList<GamesSubscribed>,
) : RecyclerView.Adapter<SubscribedGamesAdapter.MyViewHolder>() {

    /**
     * View type 0 inflates the loader layout. Every other type inflates item_search, the layout
     * shared with search results.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        return if (viewType == 0) {     // ViewType 0 for Loader
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loader, parent, false))
        } else {
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (!mList[position].isLoader)
            1   // Data row (Pagination Scroll Loader = 0, Data = 1)
        else
            0   // Loader row (Pagination Scroll Loader = 0, Data = 1)
    }

    /**
     * Binds only game rows; a loader row needs no data.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (!mList[position].isLoader) {    // set game data
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName).text = mList[position].gameName
            // The search layout's user name and count fields don't apply to a game, so they are
            // hidden on every bind.
            holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).visibility = View.GONE
            holder.itemView.findViewById<TextViewMedium>(R.id.tvCounts).visibility = View.GONE
            // An empty icon URL shows the default games icon directly. Otherwise Glide shows that
            // same icon as a placeholder until the image arrives.
            if (mList[position].icon.isEmpty()) {
                holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage).setImageResource(R.mipmap.ic_search_games)
            } else {
                Glide.with(context).load(mList[position].icon).placeholder(R.mipmap.ic_search_games)
                    .into(holder.itemView.findViewById<CircleImageView>(R.id.ivDisplayImage))
            }

            holder.itemView.setOnClickListener {
                if (mList.size == 0) {
                    return@setOnClickListener
                }
                if (position != -1) {
                    // The game id goes as a String under Constants.INTENT_KEY. The screen is
                    // started for a result with request code 100, which comes back to the hosting
                    // Activity's onActivityResult.
                    val intent = Intent(context, GameDetailsActivity::class.java)
                    intent.putExtra(Constants.INTENT_KEY, mList[position].game_id.toString())
                    context.startActivityForResult(intent, 100)
                }
            }
        }
    }

    /**
     * Edits a copy of the rows, then swaps it in. For example, rows [g1, loader] plus results [g2]
     * become [g1, g2, loader] for a middle page and [g1, g2] for the last page, and an empty list
     * plus [g1] on a middle page gives [g1, loader].
     */
    fun add(results: List<GamesSubscribed>, mIsLastPage: Boolean) {    // Add new data from page api result
        val list = ArrayList<GamesSubscribed>()
        list.addAll(mList)

        if (mIsLastPage) {    // last page: drop the loader row and add no new one
            if (list.isNotEmpty())
                list.removeAt(list.size - 1)

            list.addAll(results)

        } else {
            if (list.size == 0) {
                list.addAll(results)
                setLoader(list)
            } else {
                if (list.isNotEmpty())
                    list.removeAt(list.size - 1)

                list.addAll(results)
                setLoader(list)
            }
        }
        mList = list
        notifyDataSetChanged()
    }

    private fun setLoader(list: ArrayList<GamesSubscribed>) {
        // The entry has empty and zero fields and a final true argument. It stands only for the
        // loader row.
        list.add(GamesSubscribed("", 0, "", "", 0, true))
    }

    /**
     * Empties the current list in place, so the next add is handled as a first page.
     */
    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
