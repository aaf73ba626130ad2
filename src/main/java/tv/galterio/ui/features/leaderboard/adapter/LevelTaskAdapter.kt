/*
 * Lists one level's tasks, showing each title and its progress as current over required. A row
 * whose target is met gets the filled background and dark text, and any other row gets the
 * unfilled background and white text. The adapter keeps the list it was built with and never
 * changes it.
 */
package tv.galterio.ui.features.leaderboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.streamerLevelResponse.LevelTaskData
import tv.galterio.databinding.ItemLevelTaskBinding

class LevelTaskAdapter(private val context: Context, private val taskList: List<LevelTaskData>) :
    RecyclerView.Adapter<LevelTaskAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ItemLevelTaskBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.view.tvTitle.text = taskList[position].title
        holder.view.tvRequiredData.text = taskList[position].requiredData.toString()

        // The shown current value is capped at the required one, so current 12 of required 10
        // reads 10 / 10.
        holder.view.tvCurrentData.text =
            if (taskList[position].currentData > taskList[position].requiredData) taskList[position].requiredData.toString() else taskList[position].currentData.toString()

        // Both branches set the background and all three text colors because rows are recycled; a
        // row reused from a completed task would otherwise keep the filled look. Equal values
        // count as met, so 10 of 10 is filled.
        when (taskList[position].currentData >= taskList[position].requiredData) {
            true -> {
                holder.view.layData.background =
                    ContextCompat.getDrawable(context, R.drawable.back_button_filled)
                holder.view.tvCurrentData.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.button_text_black
                    )
                )
                holder.view.tvRequiredData.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.button_text_black
                    )
                )
                holder.view.tvSlash.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.button_text_black
                    )
                )
            }

            false -> {
                holder.view.layData.background =
                    ContextCompat.getDrawable(context, R.drawable.back_button_unfilled)
                holder.view.tvCurrentData.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
                holder.view.tvRequiredData.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
                holder.view.tvSlash.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
        }
    }

    inner class MyViewHolder(val view: ItemLevelTaskBinding) : RecyclerView.ViewHolder(view.root)
}
