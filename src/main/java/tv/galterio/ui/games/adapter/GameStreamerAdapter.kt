/*
 * Lists a game's streamers as a paged list, ending in a loader row while further pages are
 * expected. isLoading on each item selects the view type, 0 for the empty loader layout and 1 for
 * a card showing name, stream count and avatar. Pages arrive through add, which replaces the
 * trailing loader with new results and appends a fresh one unless the page is last. Tapping a card
 * opens the streamer's profile activity with user_id under Constants.INTENT_KEY.
 */
package tv.galterio.ui.games.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.gamesResponse.GameStreamersData
import tv.galterio.databinding.ItemLoaderBinding
import tv.galterio.databinding.ViewStreamersBinding
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.others.Constants

/**
 * streamers is swapped for a new list on every add, so after that, changes to the constructor's
 * list are no longer seen.
 */
class GameStreamerAdapter(
    private val context: Context, private var streamers: ArrayList<GameStreamersData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) {
            LoaderHolder(ItemLoaderBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            MyViewHolder(
                ViewStreamersBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }
        return view

    }

    override fun getItemViewType(position: Int): Int {
        return if (!streamers[position].isLoading)
            1
        else
            0
    }

    override fun getItemCount(): Int {
        return streamers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                if (!streamers[position].isLoading) {
                    (holder as MyViewHolder).let {
                        val view = it.view
                        // A null or empty name clears the text explicitly, so a recycled card does
                        // not keep the previous streamer's name.
                        if (!streamers[position].user_name.isNullOrEmpty()) {
                            view.tvStreamerName.text = streamers[position].user_name
                        } else {
                            view.tvStreamerName.text = ""
                        }

                        // A total_video_count of 5 shows "5 " followed by the localized streams
                        // string.
                        view.tvFollowers.text =
                            "${streamers[position].total_video_count} ${context.getString(R.string.streams)}"
                        // With no image path, the default avatar is set directly without a Glide
                        // load.
                        if (!streamers[position].user_image.isNullOrEmpty()) {
                            Glide.with(context).load(streamers[position].user_image)
                                .placeholder(R.mipmap.ic_default_profile).into(view.ivStreamer)
                        } else {
                            view.ivStreamer.setImageResource(R.mipmap.ic_default_profile)
                        }
                        // No guest check is made here; every tap on a non-empty list opens the
                        // profile.
                        holder.itemView.setOnClickListener {
                            if (streamers.size != 0 && position != RecyclerView.NO_POSITION) {
                                val intent =
                                    Intent(context, OtherProfileActivity::class.java).apply {
                                        putExtra(
                                            Constants.INTENT_KEY,
                                            streamers[position].user_id
                                        )
                                    }
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Example: an empty list with results [a, b] and mIsLastPage false gives [a, b, L]; a next
     * call with [c] and true gives [a, b, c]. A last-page call on an empty list adds the results
     * with no loader.
     */
    fun add(results: List<GameStreamersData>, mIsLastPage: Boolean) {
        val mResults = ArrayList<GameStreamersData>()
        mResults.addAll(this.streamers)
        if (mIsLastPage) {
            if (mResults.isNotEmpty()) {
                mResults.removeAt(mResults.size - 1)
            }
            mResults.addAll(results)

        } else {
            //for first call
            if (mResults.size == 0) {
                mResults.addAll(results)
                setLoader(mResults)
            } else {
                mResults.removeAt(mResults.size - 1)
                mResults.addAll(results)
                setLoader(mResults)
            }
        }
        this.streamers = mResults
        notifyDataSetChanged()

    }

    /**
     * isLoading = true is the only field getItemViewType reads, mapping this placeholder to type
     * 0.
     */
    private fun setLoader(list: ArrayList<GameStreamersData>) {
        list.add(
            GameStreamersData(
                "",
                0,
                0,
                "",
                "",
                true
            )
        )
    }

    /**
     * Empties the held list in place and redraws; a later add then takes the first-call branch and
     * re-adds a loader.
     */
    fun clear() {
        streamers.clear()
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val view: ViewStreamersBinding) : RecyclerView.ViewHolder(view.root)

    inner class LoaderHolder(loaderHolder: ItemLoaderBinding) :
        RecyclerView.ViewHolder(loaderHolder.root)
}
