/*
 * Shows blocked users in pages. A trailing BlockUser whose isLoader is true acts as a "loading
 * more" row. add replaces that row with the new page and appends a fresh loader unless the page is
 * the last one. getItemViewType maps loader rows to type 0, which inflates the loader layout, and
 * binding leaves them untouched. Unblock taps pass the position and the user to the listener, and
 * the caller later calls removeItem to drop the row.
 */
package tv.galterio.ui.others.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.data.response.blockUserResponse.BlockUser
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.listener.MenuListCallback

class BlockedUsersAdapter(
    val context: Activity,
    private val list: ArrayList<BlockUser>,
    private val listener: MenuListCallback<BlockUser>
) :
    RecyclerView.Adapter<BlockedUsersAdapter.MyViewHolder>() {


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        /**
         * Type 0 comes from getItemViewType for loader rows.
         */
        if (viewType == 0) {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_loader, parent, false)
            return MyViewHolder(view)
        }
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_blocked_users, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        if (!list[position].isLoader) {
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName).text =
                list[position].full_name
            holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text =
                list[position].user_name
            Glide.with(context).load(list[position].user_image)
                .placeholder(R.mipmap.ic_default_profile).into(holder.itemView.findViewById<CircleImageView>(
                    R.id.ivDisplayImage
                ))

            holder.itemView.findViewById<LinearLayout>(R.id.btnUnblock)
                .setOnClickListener {
                    // The position is captured when the row is bound, so it is checked against the
                    // current list size before use.
                    if (position != -1 && position < list.size) {
                        listener.onItemMenuClick(position, list[position])
                    }
                }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (!list[position].isLoader) 1 else 0
    }


    fun add(results: List<BlockUser>, mIsLastPage: Boolean) {
        // Example: with [A, B, loader], a last page [C] gives [A, B, C], and a non-last page [C,
        // D] gives [A, B, C, D, loader].
        if (mIsLastPage) {

            if (list.isNotEmpty())
                list.removeAt(list.size - 1)

            list.addAll(results)
        } else {
            if (list.size == 0) {
                list.addAll(results)
                setLoader()
            } else {
                // This relies on the last element being the loader added by the previous non-last
                // page.
                list.removeAt(list.size - 1)
                list.addAll(results)
                setLoader()
            }

        }

        notifyDataSetChanged()

    }

    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    private fun setLoader() {
        // Only the true loader flag matters here; the other values are placeholders that are never
        // shown.
        val model = BlockUser(
            "",
            0,
            "",
            "",
            true
        )
        list.add(model)
    }

    fun clear(){
        list.clear()
        notifyDataSetChanged()
    }

    fun removeItem(selectedPosition: Int) {
        list.removeAt(selectedPosition)
        notifyItemRemoved(selectedPosition)
        // Rows after the removed one shift down, so they are rebound and their click listeners
        // capture the new positions.
        notifyItemRangeChanged(selectedPosition, list.size)
    }
}
