/*
 * Shows a paged list of live streams, ending in a loader row while more pages may follow. add
 * builds each new state in a fresh list and then points lives at it, so after the first add the
 * caller's original list no longer tracks the adapter. Each bound row loads user, game and
 * thumbnail images with Glide and styles its live badge from a stored preference. A tap opens the
 * live screen, and the menu icon opens AllLiveStreamDialog, whose result goes to dialogListener
 * together with the row's Live entry.
 */
package tv.galterio.ui.home.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.homeFragResponse.Live
import tv.galterio.databinding.ItemLoaderBinding
import tv.galterio.databinding.ViewLiveBinding
import tv.galterio.ui.home.dialog.AllLiveStreamDialog
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

class AllLiveStreamsAdapter(
    private val context: Activity,
    var lives: ArrayList<Live>,
    private val dialogListener: (Int, Live) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes: 0 marks the loader placeholder and 1 a stream row.
     */
    private var loader = 0
    private val item = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder: RecyclerView.ViewHolder
        if (viewType == loader) {
            val itemView: ItemLoaderBinding =
                ItemLoaderBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = Loader(itemView)
        } else {
            val itemView: ViewLiveBinding =
                ViewLiveBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = MyViewHolder(itemView)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (lives[position].isLoader) loader else item
    }

    /**
     * Works on a copy of lives: it removes the trailing loader, appends the page, and adds a new
     * loader unless this is the last page. Example: lives [A, loader] with add([B, C], false)
     * gives [A, B, C, loader], and a following add([D], true) gives [A, B, C, D]. lives is
     * replaced and the whole list redrawn only once the copy is finished.
     */
    fun add(results: ArrayList<Live>, mIsLastPage: Boolean) {
        val tempList: ArrayList<Live> = ArrayList()
        tempList.addAll(lives)

        if (mIsLastPage) {
            if (!tempList.isEmpty()) {
                // lives and tempList have the same size here, so this removes tempList's last
                // entry.
                tempList.removeAt(lives.size - 1)
            }
            tempList.addAll(results)
        } else {
            if (tempList.size == 0) {
                tempList.addAll(results)
                setLoader(tempList)
            } else {
                tempList.removeAt(tempList.size - 1)
                tempList.addAll(results)
                setLoader(tempList)
            }
        }

        lives = tempList

        notifyDataSetChanged()
    }

    private fun setLoader(tempList: ArrayList<Live>) {
        // Placeholder appended as the last row while more pages remain; onBindViewHolder never
        // shows its blank and zero fields.
        val loader = Live(
            0,
            "",
            0,
            "",
            "",
            "",
            0, "",
            "", 0, "", "", "",
            "", 0, true
        )
        tempList.add(loader)
    }

    override fun getItemCount(): Int {
        return lives.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Loader rows are left unbound, and a position of -1 (RecyclerView.NO_POSITION) is skipped
        // as well.
        if (position != -1 && !lives[position].isLoader) {
            val liveHolder = holder as MyViewHolder

            liveHolder.view.apply {

                if (!lives[position].user_image.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(lives[position].user_image)
                        .placeholder(R.mipmap.ic_default_profile)
                        .into(ivUser)
                } else {
                    ivUser.setImageResource(R.mipmap.ic_default_profile)
                }

                if (!lives[position].game_image.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(lives[position].game_image)
                        .placeholder(R.mipmap.ic_placeholder)
                        .into(ivGame)
                } else {
                    ivGame.setImageResource(R.mipmap.ic_placeholder)
                }

                // The thumbnail falls back from the video image to the game image, then to the
                // placeholder resource.
                if (!lives[position].video_image.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(lives[position].video_image)
                        .placeholder(R.mipmap.ic_placeholder)
                        .into(ivThumb)
                } else {

                    if (!lives[position].game_image.isNullOrEmpty()) {
                        Glide.with(context)
                            .load(lives[position].game_image)
                            .placeholder(R.mipmap.ic_placeholder)
                            .into(ivThumb)
                    } else {
                        ivThumb.setImageResource(R.mipmap.ic_placeholder)
                    }
                }

                setLiveBackground(liveHolder)

                tvGame.text = lives[position].game_name
                tvBroadcast.text =
                    "${lives[position].broadcasts_count} ${context.getString(R.string.broadcasts)}"
                tvLive.text =
                    "${lives[position].watching_count} ${context.getString(R.string.watching)}"
                tvUserName.text = lives[position].user_name
                tvUserTitle.text = lives[position].video_title

                // The listener uses the position captured at bind time and checks it again before
                // reading lives.
                holder.itemView.setOnClickListener {

                    if (lives.size != 0 && position != -1) {

                        CommonMethods.openLiveScreenActivity(
                            context,
                            lives[position].video_id,
                            lives[position].streamkey
                        )
                    }
                }

                // The dialog's callback forwards its Int result with this row's Live to
                // dialogListener. Showing it needs the context to be an AppCompatActivity, because
                // the cast throws otherwise.
                ivMenu.setOnClickListener {

                    val dialog =
                        AllLiveStreamDialog(
                            lives[position].user_name,
                            lives[position].game_name
                        ) {
                            dialogListener(it, lives[position])
                        }
                    dialog.show((context as AppCompatActivity).supportFragmentManager, "dialog")
                }
            }
        }
    }

    /**
     * Picks one of three live-badge styles from the stored preference: 0 shows the text label, 1
     * the red text and 2 the red dot. Any other value leaves the three views as they were, which
     * on a recycled holder is whatever the last bind set. Exceptions are printed and swallowed.
     */
    private fun setLiveBackground(holder: MyViewHolder) {
        try {
            when (SharedPrefUtil.getInstance().getLiveBackColor()) {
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears lives in place. After any add, this is the adapter's own copy, not the constructor's
     * list.
     */
    fun clear() {
        lives.clear()
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val view: ViewLiveBinding) : RecyclerView.ViewHolder(view.root)

    inner class Loader(loader: ItemLoaderBinding) : RecyclerView.ViewHolder(loader.root)
}
