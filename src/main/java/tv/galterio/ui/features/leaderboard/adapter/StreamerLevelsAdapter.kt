/*
 * Shows one pager page per streamer level, with its name, image, nested task list, previous and
 * next arrows and a status overlay. Tasks load lazily: binding a page whose level has no task list
 * asks the listener for it. updateTaskList then stores the list on that level and rebinds the
 * page. Arrow clicks only report the target position to the listener, which moves the pager. The
 * list is the caller's own ArrayList, so status changes the caller makes to it show up on the next
 * bind.
 */
package tv.galterio.ui.features.leaderboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.data.response.streamerLevelResponse.LevelTaskData
import tv.galterio.data.response.streamerLevelResponse.StreamerLevelsData
import tv.galterio.databinding.ItemLeaderboardBinding

class StreamerLevelsAdapter(
    private val context: Context,
    private val list: ArrayList<StreamerLevelsData>,
    private val listener: StreamerLevelCallback
) :
    RecyclerView.Adapter<StreamerLevelsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemLeaderboardBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.view.tvLevelTitle.text = list[position].level_name

        Glide.with(context).load(list[position].level_image).into(holder.view.ivLevel)

        // A missing task list shows the loading text and asks the listener for tasks.
        // updateTaskList then rebinds this position with the list set.
        when (list[position].taskList != null) {
            true -> {

                holder.view.tvLoading.visibility = View.GONE

                list[position].taskList?.let {
                    // A new layout manager and task adapter are created on every bind of a page
                    // that has tasks.
                    holder.view.rvTasks.layoutManager = LinearLayoutManager(context)
                    holder.view.rvTasks.adapter =
                        LevelTaskAdapter(context, it)
                }

            }

            false -> {
                holder.view.tvLoading.visibility = View.VISIBLE
                // Clears the task list left from whatever page this recycled holder showed before.
                holder.view.rvTasks.adapter = null

                // A page bound again before its tasks arrive asks once more, so the listener can
                // get repeat requests for one level.
                listener.getTaskList(position, list[position].level_id)
            }
        }

        // With three levels, page 2 hides the next arrow and page 0 hides the previous one.
        if (position == list.lastIndex) {
            holder.view.ivNext.visibility = View.GONE
        } else {
            holder.view.ivNext.visibility = View.VISIBLE
        }

        if (position == 0) {
            holder.view.ivPrev.visibility = View.GONE
        } else {
            holder.view.ivPrev.visibility = View.VISIBLE
        }

        // Status 0 shows a locked, blurred overlay, 1 shows a completed overlay without blur, and
        // 2 shows no overlay. Any other value leaves these views as the recycled holder last had
        // them.
        when (list[position].level_status) {
            0 -> {
                holder.view.layStatus.visibility = View.VISIBLE
                holder.view.ivCompleted.visibility = View.GONE
                holder.view.ivLocked.visibility = View.VISIBLE
                holder.view.blurView.visibility = View.VISIBLE
            }

            1 -> {
                holder.view.layStatus.visibility = View.VISIBLE
                holder.view.ivCompleted.visibility = View.VISIBLE
                holder.view.ivLocked.visibility = View.GONE
                holder.view.blurView.visibility = View.GONE
            }

            2 -> {
                holder.view.layStatus.visibility = View.GONE
                holder.view.ivLocked.visibility = View.GONE
                holder.view.ivCompleted.visibility = View.GONE
                holder.view.blurView.visibility = View.GONE
            }
        }

        holder.view.ivPrev.setOnClickListener {
            // The previous arrow also reports through onNextClicked, with position - 1; the guard
            // keeps that value at 0 or above.
            if (position > 0) listener.onNextClicked(position - 1)
        }

        // The lambda keeps the position from this bind; the next bind sets a new listener with the
        // new position.
        holder.view.ivNext.setOnClickListener {
            if (position < list.size - 1) {
                listener.onNextClicked(position + 1)
            }
        }
    }

    /**
     * The position must be a valid index of the list. Since the list is stored on the level
     * itself, later binds of that page show the tasks without asking again.
     */
    fun updateTaskList(position: Int, taskList: ArrayList<LevelTaskData>) {
        list[position].taskList = taskList
        notifyItemChanged(position)
    }

    inner class MyViewHolder(val view: ItemLeaderboardBinding) : RecyclerView.ViewHolder(view.root)

    public interface StreamerLevelCallback {
        fun onNextClicked(position: Int)
        fun onPreviousClicked(position: Int)
        fun getTaskList(position: Int, levelId: Int)
        fun markOngoingLevel(position: Int, levelId: Int)
    }
}
