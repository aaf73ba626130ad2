/*
 * Shows a paged list of games in a RecyclerView, ending in a loader row while more pages may
 * follow. Callers feed each page through add, which keeps the loader placeholder as the last
 * entry. getItemViewType picks the loader or game layout from each entry's isLoader flag, and
 * onBindViewHolder fills only real game rows. Tapping a game row opens GameDetailsActivity with
 * the game id under Constants.INTENT_KEY. The adapter edits the constructor's list in place, so
 * the caller's list and the adapter share state.
 */
package tv.galterio.ui.home.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.homeFragResponse.TopGame
import tv.galterio.databinding.ItemLoaderBinding
import tv.galterio.databinding.ItemSearchBinding
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

class AllGamesAdapter(
    private val context: Activity,
    val list: ArrayList<TopGame>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * View-type codes: 0 for the loader placeholder row and 1 for a game row. onCreateViewHolder
     * and getItemViewType compare against these.
     */
    private var LOADER = 0
    private val ITEM = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == LOADER) {
            val itemView: ItemLoaderBinding =
                ItemLoaderBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = Loader(itemView)
        } else {
            val itemView: ItemSearchBinding =
                ItemSearchBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = MyViewHolder(itemView)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position].isLoader) LOADER else ITEM
    }

    /**
     * Appends one page. While more pages remain, the last entry is the loader, so it is removed
     * before appending. Example: [A, B, loader] with add([C], false) gives [A, B, C, loader], and
     * then add([D], true) gives [A, B, C, D]. On a last page, the last entry is dropped whenever
     * the list is non-empty.
     */
    fun add(results: ArrayList<TopGame>, mIsLastPage: Boolean) {

        if (mIsLastPage) {
            if (!list.isEmpty()) {
                list.removeAt(list.size - 1)
            }
            list.addAll(results)
        } else {
            if (list.size == 0) {
                list.addAll(results)
                setLoader()
            } else {
                list.removeAt(list.size - 1)
                list.addAll(results)
                setLoader()
            }
        }

        notifyDataSetChanged()
    }

    private fun setLoader() {
        // Placeholder appended as the final row while more pages remain; its blank and zero fields
        // are never bound.
        val loader = TopGame(0, "", "", "", 0,0,true,false)
        list.add(loader)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows get no binding and keep their layout as inflated.
        if (holder.itemViewType == ITEM && !list[position].isLoader) {
            (holder as MyViewHolder).view.apply {
                tvName.text = list[position].gamename
                tvUserName.visibility = View.GONE
                val str =
                    if (list[position].total_videos > 1)
                        CommonMethods.getCountDisplay(list[position].total_videos)+" "+ context.getString(R.string.streams)
                    else CommonMethods.getCountDisplay(list[position].total_videos) +" "+ context.getString(R.string.streams)
                tvCounts.text = str
                if (list[position].game_image.isNullOrEmpty()) {
                    ivDisplayImage.setImageResource(R.mipmap.ic_search_games)
                } else {
                    Glide.with(context)
                        .load(list[position].game_image)
                        .placeholder(R.mipmap.ic_search_games)
                        .into(ivDisplayImage)
                }

                // The listener reads the position captured at bind time, and the game id is sent
                // as a string.
                holder.itemView.setOnClickListener {
                    val intent = Intent(context, GameDetailsActivity::class.java)
                    intent.putExtra(
                        Constants.INTENT_KEY, list[position].game_id.toString())
                    context.startActivity(intent)
                }
            }
        }
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val view: ItemSearchBinding) : RecyclerView.ViewHolder(view.root)

    inner class Loader(loader: ItemLoaderBinding) : RecyclerView.ViewHolder(loader.root)
}
