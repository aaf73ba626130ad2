/*
 * Shows a ranked list of contributors with their coin totals, plus a loading row at the end while
 * more pages are expected. add merges each new page into a copy of the current list, replacing the
 * trailing loader row, and clear empties the list; both refresh the whole view. getItemViewType
 * picks the loader layout for rows flagged isLoader. onBindViewHolder fills only the other rows
 * and gives the first three a medal background.
 */
package tv.galterio.ui.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import tv.galterio.R
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold

class ContributorAdapter(private val context: Context, private var list: ArrayList<UserData>) : RecyclerView.Adapter<ContributorAdapter.MyViewHolder>() {
    /**
     * View-type ids: rows flagged isLoader use LOADER, every other row uses ITEM.
     */
    private val ITEM = 1
    private var LOADER = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val holder: MyViewHolder

        if (viewType == LOADER) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_loader, parent, false)
            holder = MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_live_contributor, parent, false)
            holder = MyViewHolder(view)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position].isLoader) LOADER else ITEM
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Loader rows need no binding; their layout is static.
        if (!list[position].isLoader) {
            // The rank is position + 1. Positions 0, 1 and 2 show 1, 2 and 3 on a medal badge, and
            // from position 3 on a plain badge shows the number. Each branch hides the other
            // badge, since holders are recycled.
            if (position < 3) {
                holder.itemView.findViewById<TextViewSemiBold>(R.id.tvWithBadge).visibility = View.VISIBLE
                holder.itemView.findViewById<TextViewSemiBold>(R.id.tvBadge).visibility = View.GONE
                holder.itemView.findViewById<TextViewSemiBold>(R.id.tvWithBadge).text = (position + 1).toString()
                when (position) {
                    0 -> holder.itemView.findViewById<TextViewSemiBold>(R.id.tvWithBadge).setBackgroundResource(R.mipmap.ic_first)
                    1 -> holder.itemView.findViewById<TextViewSemiBold>(R.id.tvWithBadge).setBackgroundResource(R.mipmap.ic_second)
                    2 -> holder.itemView.findViewById<TextViewSemiBold>(R.id.tvWithBadge).setBackgroundResource(R.mipmap.ic_third)
                }
            } else {
               holder.itemView.findViewById<TextViewSemiBold>(R.id.tvBadge).visibility = View.VISIBLE
                holder.itemView.findViewById<TextViewSemiBold>(R.id.tvWithBadge).visibility = View.GONE
                holder.itemView.findViewById<TextViewSemiBold>(R.id.tvBadge).text = (position + 1).toString()
            }

            holder.itemView.findViewById<TextViewMedium>(R.id.tvName).text = list[position].username
            holder.itemView.findViewById<TextViewMedium>(R.id.tvCoinAmount).text = list[position].coins.toString()
        }
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Works on a copy and installs it at the end. Example: current [a, b, loader] with results [c,
     * d] gives [a, b, c, d, loader] when more pages follow and [a, b, c, d] on the last page. An
     * empty current list with more pages gives [c, d, loader].
     */
    fun add(results: ArrayList<UserData>, mIsLastPage: Boolean) {
        val list = ArrayList<UserData>()
        list.addAll(this.list)
        if (mIsLastPage) {
            if (list.isNotEmpty())
                // Drops the final row, the loader added by an earlier page, before appending the
                // last results without a new loader.
                list.removeAt(this.list.size - 1)
            list.addAll(results)
        } else {
            if (list.size == 0) {
                list.addAll(results)
                setLoader(list)
            } else {
                // Expects the final row to be the loader from the previous page and replaces it
                // with the new results.
                list.removeAt(list.size - 1)
                list.addAll(results)
                setLoader(list)
            }
        }
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Appends the placeholder row that stands for the loading footer at the end of the list.
     */
    private fun setLoader(list: ArrayList<UserData>) {
        list.add(UserData(0, "", "", true))
    }

    /**
     * Empties the current list in place; a later add then starts from an empty list and takes its
     * empty-list branch.
     */
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }
}
