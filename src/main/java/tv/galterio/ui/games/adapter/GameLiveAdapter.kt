/*
 * Shows a paged list of live streams for a game, with a loader row at the end while more pages are
 * expected. Each row's isLoader flag picks the view type: 0 inflates the loader layout and binds
 * nothing, 1 inflates and fills a stream card. Callers feed pages through add, which strips the
 * previous trailing loader, appends the new results and re-adds a loader unless the page is the
 * last. Tapping a card hands the item to the listener, or shows the login dialog for guest
 * sessions.
 */
package tv.galterio.ui.games.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.gamesResponse.GameLiveData
import tv.galterio.databinding.ItemLoaderBinding
import tv.galterio.databinding.ViewGameLivesBinding
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.SharedPrefUtil

/**
 * lives is replaced by a new list on each add; until the first add it is the caller's own list, so
 * clear would empty that list too.
 */
class GameLiveAdapter(private val context: Activity,
    private var lives: ArrayList<GameLiveData>,
    private val listener: ListClickListener<GameLiveData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) {
            LoaderHolder(ItemLoaderBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            MyViewHolder(ViewGameLivesBinding.inflate(LayoutInflater.from(context), parent, false))
        }
        return view
    }

    /**
     * Loader rows map to type 0 and content rows to 1; onCreateViewHolder and onBindViewHolder
     * rely on this same pairing.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!lives[position].isLoader) 1
        else
            0
    }

    override fun getItemCount(): Int {
        return lives.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                if (!lives[position].isLoader) {
                    (holder as MyViewHolder).let { myViewHolder ->
                        val view = myViewHolder.view
                        // An empty image path sets the default avatar directly instead of starting
                        // a Glide load.
                        if (lives[position].user_image.isNotEmpty()) {
                            Glide.with(context).load(lives[position].user_image)
                                .placeholder(R.mipmap.ic_default_profile).into(view.ivUser)
                        } else {
                            view.ivUser.setImageResource(R.mipmap.ic_default_profile)
                        }

                        Glide.with(context).load(lives[position].video_image)
                            .placeholder(R.mipmap.ic_placeholder).into(view.ivThumb)

                        // Joins the count and the localized word with a space, so a count of 12
                        // shows "12 " followed by the watching string.
                        view.tvLive.text =
                            "${lives[position].watching_count} ${context.getString(R.string.watching)}"
                        view.tvUserName.text = lives[position].user_name
                        view.tvUserTitle.text = lives[position].video_title
                        setLiveBackground(myViewHolder)

                        holder.itemView.setOnClickListener {
                            // Ignores taps once the list has been emptied.
                            if (lives.size != 0 && position != RecyclerView.NO_POSITION) {
                                if (!SharedPrefUtil.getInstance().isGuestLogin) {
                                    listener.onItemClick(lives[position])
                                } else {
                                    CommonMethod.showLoginDialog(context)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows one of three live indicators from a stored preference: 0 the text label, 1 the red
     * label, 2 the red dot. Any other value leaves the visibilities untouched, so a recycled card
     * keeps whatever an earlier bind set.
     */
    private fun setLiveBackground(holder: MyViewHolder) {
        try {
            when (SharedPrefUtil.getInstance().liveBackColor) {
                0 -> {
                    holder.view.tvLiveLabel.visibility = View.VISIBLE
                    holder.view.layRedDot.visibility = View.GONE
                    holder.view.tvLiveRed.visibility = View.GONE
                }

                1 -> {
                    holder.view.tvLiveLabel.visibility = View.GONE
                    holder.view.layRedDot.visibility = View.GONE
                    holder.view.tvLiveRed.visibility = View.VISIBLE
                }

                2 -> {
                    holder.view.tvLiveLabel.visibility = View.GONE
                    holder.view.layRedDot.visibility = View.VISIBLE
                    holder.view.tvLiveRed.visibility = View.GONE
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds a copy, swaps it in, then redraws everything. Example: [a, b, L] with results [c, d]
     * and mIsLastPage false becomes [a, b, c, d, L]; a later call with [e] and true gives [a, b,
     * c, d, e]. The last element is removed on the assumption that it is the loader.
     */
    fun add(results: List<GameLiveData>, mIsLastPage: Boolean) {
        val mResults = ArrayList<GameLiveData>()
        mResults.addAll(this.lives)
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
        this.lives = mResults
        notifyDataSetChanged()

    }

    /**
     * Appends a placeholder whose only meaningful field is isLoader = true, which getItemViewType
     * turns into view type 0.
     */
    private fun setLoader(list: ArrayList<GameLiveData>) {
        list.add(
            GameLiveData(
                "",
                "",
                0,
                "",
                "",
                0,
                "",
                "",
                "",
                "",
                true
            )
        )
    }

    fun clear() {
        lives.clear()
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val view: ViewGameLivesBinding) :
        RecyclerView.ViewHolder(view.root)

    inner class LoaderHolder(loaderHolder: ItemLoaderBinding) :
        RecyclerView.ViewHolder(loaderHolder.root)
}
