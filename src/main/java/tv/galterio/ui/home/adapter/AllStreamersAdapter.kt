/*
 * Shows a paged list of streamers in a RecyclerView, with a trailing placeholder entry that
 * renders as a loading row while more pages may follow. Callers pass each fetched page to add. It
 * drops the old trailing entry, appends the results, and re-adds a placeholder unless the page is
 * the last. getItemViewType reads each entry's isLoader flag to choose between the loader layout
 * and the streamer row. Tapping a streamer row opens that user's profile and expects a result
 * back.
 */
package tv.galterio.ui.home.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.streamerResponse.StreamersData
import tv.galterio.databinding.ItemLoaderBinding
import tv.galterio.databinding.ItemSearchBinding
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants

class AllStreamersAdapter(
    private val context: Activity,
    val list: ArrayList<StreamersData>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder: 0 marks the
     * placeholder row and 1 a streamer row.
     */
    private var loader = 0
    private val item = 1

    inner class MyViewHolder(val view: ItemSearchBinding) :
        RecyclerView.ViewHolder(view.root)

    inner class Loader(loader: ItemLoaderBinding) :
        RecyclerView.ViewHolder(loader.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        /**
         * Any view type other than the loader code gets the streamer row layout.
         */
        if (viewType == loader) {
            val inflater = ItemLoaderBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = Loader(inflater)
        } else {
            val inflater = ItemSearchBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = MyViewHolder(inflater)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            list[position].isLoader -> loader
            else -> item
        }
    }

    /**
     * Example: the list holds 10 streamers plus a placeholder (11 entries), and a non-last page of
     * 10 arrives. The placeholder is removed, 10 are appended and a new placeholder is added,
     * giving 21. On the last page nothing is re-added, so the loading row disappears.
     */
    fun add(results: ArrayList<StreamersData>, mIsLastPage: Boolean) {
        if (mIsLastPage) {
            if (list.isNotEmpty())
                list.removeAt(list.size - 1)
            list.addAll(results)
        } else if (list.size == 0) {
            list.addAll(results)
            setLoader()
        } else {
            list.removeAt(list.size - 1)
            list.addAll(results)
            setLoader()
        }
        // Every branch changes the list's size, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    // Appends a placeholder row that is shown as the loading indicator
    private fun setLoader() {
        // Only isLoader = true matters here: ids and counts are zero and text fields are empty
        // because the row is never bound.
        val data = StreamersData(0, 0, "", "", "", 0, true)
        list.add(data)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows skip binding entirely and show only their inflated loader layout.
        if (!list[position].isLoader) {
            val view = (holder as MyViewHolder).view
            holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = list[position].user_name
            holder.itemView.findViewById<TextViewSemiBold>(R.id.tvName).text = list[position].full_name
            // Singular or plural label by count: 0 or 1 followers uses the singular string, and 2
            // or more uses the plural.
            view.tvCounts.text =
                if (list[position].followers > 1) CommonMethods.getCountDisplay(list[position].followers) + " " + context.getString(
                    R.string.followers
                ) else
                    CommonMethods.getCountDisplay(list[position].followers) + " " + context.getString(R.string.follower)


            // An empty image URL shows the default streamer image directly. Otherwise Glide loads
            // the URL and shows that same image until it arrives.
            if (list[position].user_image.isEmpty())
                view.ivDisplayImage.setImageResource(R.mipmap.ic_search_streamer)
            else {
                Glide.with(context).load(list[position].user_image).placeholder(R.mipmap.ic_search_streamer).into(view.ivDisplayImage)
            }

            holder.itemView.setOnClickListener {
                // The user_id is sent under Constants.INTENT_KEY with request code 100, so the
                // result returns to the hosting activity.
                if (list.size != 0 && position != -1)
                    context.startActivityForResult(Intent(context, OtherProfileActivity::class.java).apply {
                        putExtra(Constants.INTENT_KEY, list[position].user_id)
                    }, 100)

            }
        }
    }

    /**
     * Also removes any placeholder, so the next add call takes the empty-list branch.
     */
    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }
}
