/*
 * Feeds a RecyclerView with event chat messages held in chatList, showing each row as a loading
 * placeholder, a message by the signed-in user, or a message by anyone else. getItemViewType picks
 * the row kind, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills in
 * text, time, avatar and organizer styling. add puts one new message at the top, addNextPage
 * appends a page and keeps one loader row at the end while more pages remain, and clear empties
 * the list. Taps on a row's avatar or name pass that row's message to the listener.
 */
package tv.galterio.ui.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.model.EventMessageData
import tv.galterio.databinding.ItemLoaderBinding
import tv.galterio.databinding.ItemMessageReceivedBinding
import tv.galterio.databinding.ItemMessageSentBinding
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

class EventChatAdapter(private val context: Context, private var chatList: ArrayList<EventMessageData>, private val organizerId: Int, private val listener: BaseClickListener<EventMessageData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder treats every value other than the
     * loading and right kinds as a received row.
     */
    private val VIEW_TYPE_LOADING = 0
    private val VIEW_TYPE_NORMAL_LEFT = 2
    private val VIEW_TYPE_NORMAL_RIGHT = 1


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    inner class LoaderHolder(loaderView: ItemLoaderBinding) : RecyclerView.ViewHolder(loaderView.root)
    inner class ItemSentHolder(val sentHolder: ItemMessageSentBinding) : RecyclerView.ViewHolder(sentHolder.root)
    inner class ItemReceiveHolder(val receiverHolder: ItemMessageReceivedBinding) : RecyclerView.ViewHolder(receiverHolder.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {

            VIEW_TYPE_LOADING -> {
                LoaderHolder(ItemLoaderBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            VIEW_TYPE_NORMAL_RIGHT -> {
                ItemSentHolder(ItemMessageSentBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            else -> {
                ItemReceiveHolder(ItemMessageReceivedBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        return chatList.size
    }

    /**
     * Loader rows take priority over the sender check; otherwise a row whose user_id equals the
     * stored userId, read as an Int, is sent (1) and every other row is received (2), and
     * onBindViewHolder repeats this test so its holder casts match.
     */
    override fun getItemViewType(position: Int): Int {
        return if (chatList[position].loader)
            VIEW_TYPE_LOADING
        else if(chatList[position].user_id == SharedPrefUtil.getInstance().userId.toInt())
            VIEW_TYPE_NORMAL_RIGHT
        else
            VIEW_TYPE_NORMAL_LEFT
    }

    /**
     * Inserts at index 0, so the new message takes the first position and every existing row
     * shifts down by one.
     */
    fun add(results: EventMessageData, mIsLastPage: Boolean) {
        chatList.add(0, results)
        notifyItemInserted(0)
    }

    /**
     * Builds a new list from the current rows, then swaps it in and redraws everything. It takes
     * the last current row to be the loader placeholder: with 10 messages plus a loader and a page
     * of 20, the loader is dropped, the 20 are appended, and a fresh loader follows, giving 31
     * rows, or 30 on the last page.
     */
    fun addNextPage(results: ArrayList<EventMessageData>, mIsLastPage: Boolean) {
        val mList: ArrayList<EventMessageData> = ArrayList()
        mList.addAll(chatList)

        if (mIsLastPage) {
            if (mList.isNotEmpty()) mList.removeAt(chatList.size - 1)
            mList.addAll(results)
        } else {
            // With no rows yet there is no loader to remove, so the page is added as it is,
            // followed by a new loader.
            if (mList.size == 0) {
                mList.addAll(results)
                setLoader(mList)
            } else {
                mList.removeAt(mList.size - 1)
                mList.addAll(results)
                setLoader(mList)
            }
        }
        chatList = mList
        notifyDataSetChanged()
    }

    /**
     * The placeholder's loader flag is true and its other fields are zero or empty; they are never
     * shown, because onBindViewHolder skips loader rows.
     */
    private fun setLoader(mList: ArrayList<EventMessageData>) {
        mList.add(EventMessageData(0,"",0,"","","",0,"",0,0,"",0L, true))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Loader rows have nothing to bind and are shown as inflated.
        if (!chatList[position].loader) {

            if(chatList[position].user_id == SharedPrefUtil.getInstance().userId.toInt()){

                val sentHolder = (holder as ItemSentHolder).sentHolder
                sentHolder.tvMessageSent.text = chatList[position].message
                sentHolder.tvUserNameSent.text = chatList[position].user_name

                // If the time cannot be formatted, the row shows N/A instead of failing the bind.
                try {
                    sentHolder.tvAgoSent.text = CommonMethods.utcLongToNormal(chatList[position].message_time,"MMM dd, hh:mm a")
                } catch (e: Exception) {
                    sentHolder.tvAgoSent.text = "N/A"
                }

                Glide.with(context).load(chatList[position].image).placeholder(R.mipmap.ic_default_profile).into(sentHolder.ivUserSent)

                // Both branches set the background and the name color, because a recycled holder
                // may still carry the styling of the message it showed before.
                if(isUserOrganizer(chatList[position].user_id)) {
                    sentHolder.tvMessageSent.background = ContextCompat.getDrawable(context, R.drawable.back_chat_sent_prime)
                    sentHolder.tvUserNameSent.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryChat))
                }
                else {
                    sentHolder.tvMessageSent.background = ContextCompat.getDrawable(context, R.drawable.back_chat_sent)
                    sentHolder.tvUserNameSent.setTextColor(ContextCompat.getColor(context, R.color.text_chat_grey))
                }

                // The position is read at click time rather than captured at bind, since rows can
                // shift afterwards, for example when add inserts at index 0; -1 means the holder
                // no longer maps to a row, so the tap is ignored.
                sentHolder.ivUserSent.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if(chatList.isNotEmpty() && currentPosition != -1)
                        listener.onItemClick(chatList[currentPosition])
                }

                sentHolder.tvUserNameSent.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if(chatList.isNotEmpty() && currentPosition != -1)
                        listener.onItemClick(chatList[currentPosition])
                }

            }
            else{

                val receiverHolder = (holder as ItemReceiveHolder).receiverHolder

                receiverHolder.tvMessage.text = chatList[position].message
                receiverHolder.tvUserName.text = chatList[position].user_name
                try {
                    receiverHolder.tvAgo.text = CommonMethods.utcLongToNormal(chatList[position].message_time,"MMM dd, hh:mm a")
                } catch (e: Exception) {
                    receiverHolder.tvAgo.text = "N/A"
                }

                Glide.with(context).load(chatList[position].image).placeholder(R.mipmap.ic_default_profile).into(receiverHolder.ivUser)

                if(isUserOrganizer(chatList[position].user_id)) {
                    receiverHolder.tvMessage.background = ContextCompat.getDrawable(context, R.drawable.back_chat_received_prime)
                    receiverHolder.tvUserName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryChat))
                }
                else {
                    receiverHolder.tvMessage.background = ContextCompat.getDrawable(context, R.drawable.back_chat_received)
                    receiverHolder.tvUserName.setTextColor(ContextCompat.getColor(context, R.color.text_chat_grey))
                }

                receiverHolder.ivUser.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if(chatList.isNotEmpty() && currentPosition != -1)
                        listener.onItemClick(chatList[currentPosition])
                }

                receiverHolder.tvUserName.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if(chatList.isNotEmpty() && currentPosition != -1)
                        listener.onItemClick(chatList[currentPosition])
                }

            }

        }
    }

    /**
     * True when the author is the organizer given at construction, which selects the highlighted
     * bubble and name color.
     */
    private fun isUserOrganizer(userId: Int): Boolean {
        return userId == organizerId
    }

    /**
     * Clears, in place, the list the adapter holds; until addNextPage swaps in its own copy, that
     * is the list the caller passed to the constructor.
     */
    fun clear() {
        chatList.clear()
        notifyDataSetChanged()
    }

}
