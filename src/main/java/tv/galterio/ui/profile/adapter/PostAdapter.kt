/*
 * Shows a paged feed of posts in a RecyclerView, where an item flagged isLoader is drawn as a
 * loading row. add merges each fetched page into a fresh copy of the list. It drops the old loader
 * row and appends a new one until the last page arrives. Row taps go to the callback with the
 * position from bind time. The caller then reports results back through deleteItemAtPosition or
 * notifyItemUpdated, which change the list in place and redraw it.
 */
package tv.galterio.ui.profile.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import tv.galterio.R
import tv.galterio.data.response.postResponse.PostData
import tv.galterio.utils.customs.ExpandableTextView
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.CustomListeners
import tv.galterio.utils.others.CommonMethods

class PostAdapter(
    private val context: Context,
    private var postList: ArrayList<PostData>,
    private val isPostOwner: Boolean,
    private val callback: CustomListeners.OptionsListListener<PostData>
) : RecyclerView.Adapter<PostAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(if (viewType == 0) R.layout.item_loader else R.layout.item_post, parent, false)    // ViewType 0 for Loader
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return postList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (postList[position].isLoader) 0 else 1   // Pagination Scroll Loader = 0, Data = 1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (postList[position].isLoader) return    // the loader row binds nothing

        holder.itemView.findViewById<ExpandableTextView>(R.id.tvTitle).setTrimLength(50)
        holder.itemView.findViewById<ExpandableTextView>(R.id.tvTitle)
            .setText(postList[position].post_title)
        // Only counts above 1 get the plural, so 0 shows "0 Like", 1 shows "1 Like" and 2 shows "2
        // Likes".
        holder.itemView.findViewById<TextViewMedium>(R.id.tvLikeCount).text =
            if (postList[position].like_count > 1) "${postList[position].like_count} Likes" else "${postList[position].like_count} Like"

        Glide.with(context)
            .load(postList[position].image_url)
            .placeholder(R.mipmap.ic_placeholder)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivPost))

        Glide.with(context)
            .load(postList[position].user_gcm)
            .placeholder(R.mipmap.ic_search_streamer)
            .into(holder.itemView.findViewById<CircleImageView>(R.id.ivUser))

        holder.itemView.findViewById<TextViewMedium>(R.id.tvTime).text =
            CommonMethods.getDisplayTime(postList[position].added_date, "dd MMM, yyyy")

        holder.itemView.findViewById<TextViewMedium>(R.id.tvFullName).text =
            postList[position].user_name

        // Any isLike other than 0 counts as liked, which matches notifyItemUpdated storing 3 for a
        // liked post.
        if (postList[position].isLike == 0) {
            holder.itemView.findViewById<ImageView>(R.id.ivPostLike)
                .setImageResource(R.mipmap.ic_post_like_grey)
            holder.itemView.findViewById<TextViewMedium>(R.id.tvLike)
                .setText(context.getString(R.string.like))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivPostLike)
                .setImageResource(R.mipmap.ic_post_like_selected)
            holder.itemView.findViewById<TextViewMedium>(R.id.tvLike)
                .setText(context.getString(R.string.unlike))
        }



        // Each listener keeps the position from this bind, so list changes must rebind the
        // affected rows. The first argument of onItemClicked tells the callback which action it
        // is: 1 for share, 0 for like.
        holder.itemView.findViewById<ImageView>(R.id.ivMenu).setOnClickListener {
            callback.onMenuItemClicked(holder.itemView.findViewById<ImageView>(R.id.ivMenu), postList[position], position)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.layShare).setOnClickListener {
            callback.onItemClicked(1, position, postList[position])
        }
        holder.itemView.findViewById<LinearLayout>(R.id.layLike).setOnClickListener {
            callback.onItemClicked(0, position, postList[position])
        }
    }

    /**
     * Removes the row and rebinds the rows from position onward, so their click listeners take up
     * their new, shifted indices.
     */
    fun deleteItemAtPosition(position: Int) {
        postList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, postList.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyItemUpdated(position: Int) {
        // Toggles the like state: 0 becomes 3 and the count goes up by one. Any other value
        // becomes 0 and the count goes down by one, held at 0 at the lowest. All rows are then
        // redrawn.
        if (postList[position].isLike == 0) {
            postList[position].isLike = 3
            postList[position].like_count++

        } else {
            postList[position].isLike = 0
            postList[position].like_count--
            if (postList[position].like_count < 0)
                postList[position].like_count = 0
        }
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("NotifyDataSetChanged")
    fun add(results: ArrayList<PostData>, mIsLastPage: Boolean) {
        /**
         * Works on a copy and assigns it only at the end. Example: [A, B, loader] plus [C, D]
         * gives [A, B, C, D, loader], or [A, B, C, D] when mIsLastPage is true.
         */
        val list: ArrayList<PostData> = ArrayList()
        list.addAll(postList)
        if (mIsLastPage) {
            if (list.isNotEmpty())
                // The last item is taken to be the previous page's loader row; postList.size - 1
                // equals list.size - 1 here because list was just copied.
                list.removeAt(postList.size - 1)
            list.addAll(results)
        } else {
            if (list.size == 0) {
                list.addAll(results)
                setLoader(list)
            } else {
                // Drops the old loader row so that only one loader stays, at the end.
                list.removeAt(list.size - 1)
                list.addAll(results)
                setLoader(list)
            }
        }
        postList = list
        notifyDataSetChanged()
    }

    // Appends an empty placeholder item used as the loading row
    private fun setLoader(list: ArrayList<PostData>) {
        list.add(PostData("", "", "", 0, "", 0, "", "", 0, "", 0, 0, true, "", ""))
    }
}
