/*
 * Lists a profile's uploads using one item layout, where each item is shown as an ad tile, a
 * recorded video or a live stream. onBindViewHolder picks the mode from isAds and video_type and
 * toggles the matching view groups. It sets both sides every time, because recycled rows keep the
 * state of their previous item. Video rows open the player, launch EditVideoActivity for a result,
 * or pass the item to the listener for deletion. Live rows open the live screen with a badge
 * chosen from a stored preference. Ad taps log events and open a fixed link in a Custom Tab.
 */
package tv.galterio.ui.profile.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import tv.galterio.R
import tv.galterio.data.response.profileResponse.ProfileUploadsData
import tv.galterio.ui.profile.activities.EditVideoActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.AppConstants
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

@SuppressLint("NotifyDataSetChanged")
class ProfileUploadsAdapter(

        val context: Activity,
        private val data: List<ProfileUploadsData>,
        private val listener: BaseClickListener<ProfileUploadsData>,

        ) : RecyclerView.Adapter<ProfileUploadsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_profile_videos, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Ad rows hide the whole content block and show only the image. A new random image is
        // picked on every bind, so it can change when the row scrolls back into view.
        if (data[position].isAds){
            holder.itemView.findViewById<LinearLayout>(R.id.layMainContent).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivQureka).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivQureka).setImageResource(getRandomImageForQureka())
            // Both click events are logged before the link is opened.
            holder.itemView.findViewById<ImageView>(R.id.ivQureka).setOnClickListener {
                FirebaseEventLogger.getInstance().qurekaProfileClickedEvent(context)
                FirebaseEventLogger.getInstance().qurekaProfileClickedEventUX()
                openQurekaClick()
            }
        }else{
            holder.itemView.findViewById<ImageView>(R.id.ivQureka).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.layMainContent).visibility = View.VISIBLE

            // Any video_type other than Constants.VIDEO is treated as a live stream.
            if (data[position].video_type == Constants.VIDEO) {

                holder.itemView.findViewById<FrameLayout>(R.id.layLive).visibility = View.GONE
                holder.itemView.findViewById<TextViewMedium>(R.id.tvAgo).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.layTools).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.layStatus).visibility = View.VISIBLE

                if (data[position].video_image.isNotEmpty()) {
                    // The signature is the current time, so the cache key differs on every bind.
                    // Glide therefore fetches the thumbnail again instead of reusing a cached
                    // copy.
                    Glide.with(context).load(data[position].video_image)
                        .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis())))
                        .placeholder(R.mipmap.ic_placeholder)
                        .into(holder.itemView.findViewById(R.id.ivThumb))
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.ivThumb).setImageResource(R.mipmap.ic_placeholder)
                }

                // Status 0 shows as public, and every other value shows as private.
                if (data[position].status == 0) {
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvStatus).text = context.getString(R.string.public_)
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_public)
                } else {
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvStatus).text = context.getString(R.string.private_)
                    holder.itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_private)
                }

                // Recorded videos show the count formatted by getCountDisplay, while live rows
                // show the raw number.
                holder.itemView.findViewById<TextViewMedium>(R.id.tvView).text = "${
                    CommonMethods.getCountDisplay(data[position].watching_count)
                } ${context.getString(R.string.views)}"

                holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text = data[position].game_name
                holder.itemView.findViewById<TextViewMedium>(R.id.tvTitle).text = data[position].video_title
                holder.itemView.findViewById<TextViewMedium>(R.id.tvAgo).text = CommonMethods.getTimeAgoStatus(data[position].created_time)

                holder.itemView.setOnClickListener {
                    // position is the value captured at bind time. The checks only guard against
                    // an empty list or NO_POSITION, not against a list that has changed since the
                    // bind.
                    if (data.isNotEmpty() && position != RecyclerView.NO_POSITION) {
                        CommonMethods.openVideoScreenActivity(context, data[position].video_id)
                    }
                }

                holder.itemView.findViewById<ImageView>(R.id.ivEdit).setOnClickListener {
                    if (data.isNotEmpty() && position != RecyclerView.NO_POSITION) {
                        val intent = Intent(context, EditVideoActivity::class.java)
                        intent.putExtra(Constants.INTENT_KEY, data[position])
                        // Request code 103 marks this edit. The result goes to the hosting
                        // Activity's onActivityResult, not to this adapter.
                        context.startActivityForResult(intent, 103)
                    }
                }

                holder.itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                    if (data.isNotEmpty() && position != RecyclerView.NO_POSITION) {
                        // The adapter does not remove the item itself; deleting it and refreshing
                        // the list is left to the listener.
                        listener.onItemClick(data[position])
                    }
                }

            } else {
                // Live rows hide the time, tools and status groups, so edit and delete cannot be
                // reached. Listeners attached during an earlier video bind of a recycled row may
                // still be set on those views.
                holder.itemView.findViewById<FrameLayout>(R.id.layLive).visibility = View.VISIBLE
                holder.itemView.findViewById<TextViewMedium>(R.id.tvAgo).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.layTools).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.layStatus).visibility = View.GONE

                // The thumbnail comes from video_link without the time signature, so Glide may
                // serve a cached copy.
                Glide.with(context).load(data[position].video_link)
                    .placeholder(R.mipmap.ic_placeholder)
                    .into(holder.itemView.findViewById(R.id.ivThumb))

                holder.itemView.findViewById<TextViewMedium>(R.id.tvView).text = "${data[position].watching_count} ${context.getString(R.string.watching)}"
                holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text = data[position].video_title
                holder.itemView.findViewById<TextViewMedium>(R.id.tvTitle).text = data[position].game_name

                setLiveBackground(holder)

                holder.itemView.setOnClickListener {
                    if (data.isNotEmpty() && position != RecyclerView.NO_POSITION) {
                        // toInt throws NumberFormatException if video_id is not a plain integer
                        // string.
                        CommonMethods.openLiveScreenActivity(context, data[position].video_id.toInt(), data[position].streamkey)
                    }
                }
            }
        }
    }

    /**
     * Picks one of three live badges from the stored liveBackColor: 0 shows the label, 1 the red
     * text and 2 the red dot. Any other value changes nothing, so the row keeps whatever the
     * layout or a previous bind left visible. Any exception is printed, and the views are left as
     * they were.
     */
    private fun setLiveBackground(holder: MyViewHolder) {
        try {
            when (SharedPrefUtil.getInstance().liveBackColor) {
                0 -> {
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.layRedDot).visibility = View.GONE
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.GONE
                }
                1 -> {
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.layRedDot).visibility = View.GONE
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.VISIBLE
                }
                2 -> {
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.layRedDot).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is created. It is nullable because findViewById returns
         * null if the layout lacks the id.
         */
        var ivDelete:ImageView? = itemView.findViewById(R.id.ivDelete)
    }

    /**
     * Any failure to start a viewer, such as no app handling the URI, shows the link_expired toast
     * instead of throwing.
     */
    private fun openUrlFromIntent(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.longToast(R.string.link_expired)
        }
    }

    // Opens the Qureka link in a Custom Tab, falling back to a plain VIEW intent
    private fun openQurekaClick() {
        val launchUrl = AppConstants.QUREKA_NAVIGATION_LINK

        try {
            // The toolbar takes colorPrimary, and the tab slides up on open and down on close.
            val builder = CustomTabsIntent.Builder()
            val color: Int = ContextCompat.getColor(context, R.color.colorPrimary)
            val defaultColors = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(color)
            builder.setDefaultColorSchemeParams(defaultColors.build())

            builder.setStartAnimations(context, R.anim.anim_slide_up, R.anim.anim_no_anim)
            builder.setExitAnimations(context, R.anim.anim_no_anim, R.anim.anim_slide_down)

            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(context, Uri.parse(launchUrl))
            // The opened events are logged only when launchUrl returns without throwing; the
            // fallback path logs none of them.
            FirebaseEventLogger.getInstance().qurekaProfileOpenedEvent(context)
            FirebaseEventLogger.getInstance().qurekaProfileOpenedEventUX()
        } catch (e: Exception) {
            openUrlFromIntent(launchUrl)
        }


    }

    private fun getRandomImageForQureka():Int{
        // Each of the four images has an equal chance, and the else branch covers 4.
        return when((1..4).random()){
            1->{ R.mipmap.qureka_search_1 }
            2->{ R.mipmap.qureka_search_2 }
            3->{ R.mipmap.qureka_search_3 }
            else->{ R.mipmap.qureka_search_4 }
        }
    }

}
