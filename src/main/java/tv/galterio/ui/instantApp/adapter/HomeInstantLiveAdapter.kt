/*
 * Shows a fixed list of LiveData entries as cards. On each bind it sizes the card from the screen
 * width, loads the user, game and thumbnail images with Glide (falling back to placeholder
 * resources), and fills the text fields. It then applies a live badge style chosen by a value
 * stored in SharedPrefUtil. Tapping a card opens InstantPlayerActivity with the whole LiveData
 * item, but only when App.hasNetwork() reports a connection; otherwise it shows a toast.
 */
package tv.galterio.ui.instantApp.adapter

import android.app.Activity
import android.content.Intent
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.instantAppResponse.homeResponse.LiveData
import tv.galterio.databinding.ViewLiveBinding
import tv.galterio.ui.instantApp.activities.InstantPlayerActivity
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class HomeInstantLiveAdapter(private val context: Activity, private val lives: List<LiveData>) :
    RecyclerView.Adapter<HomeInstantLiveAdapter.MyViewHolder>() {


    class MyViewHolder(val view: ViewLiveBinding) :
        RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val myView = ViewLiveBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(myView)
    }

    override fun getItemCount(): Int {
        return lives.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The card width is the screen width minus 150 pixels, so a 1080 px wide screen gives 930
        // px cards. It is reassigned on every bind because recycled views keep their old
        // layoutParams.
        val dm = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        holder.itemView.layoutParams.width = (width - 150)
        // A null or empty user_image sets the default profile image directly. Otherwise Glide
        // loads the URL and uses the same image as its placeholder.
        if (lives[position].user_image.isNullOrEmpty()) {
            holder.view.ivUser.setImageResource(R.mipmap.ic_default_profile)
        } else {
            Glide.with(context).load(lives[position].user_image).placeholder(R.mipmap.ic_default_profile).into(holder.view.ivUser)
        }
        // Live cards use neither the menu nor the progress bar, so both are hidden on every bind.
        holder.view.ivMenu.visibility= View.GONE
        holder.view.pbPlayer.visibility= View.GONE
        if (lives[position].game_image.isNullOrEmpty()) {
            holder.view.ivGame.setImageResource(R.mipmap.ic_placeholder)
        } else {
            Glide.with(context).load(lives[position].game_image).placeholder(R.mipmap.ic_placeholder)
                .into(holder.view.ivGame)
        }
        // The thumbnail prefers video_image and falls back to game_image. dontTransform stops
        // Glide from applying its usual transformation for the target view.
        if (!lives[position].video_image.isNullOrEmpty()) {
            Glide.with(context).load(lives[position].video_image).dontTransform().placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)
        } else {
            Glide.with(context).load(lives[position].game_image).dontTransform().placeholder(R.mipmap.ic_placeholder).into(holder.view.ivThumb)
        }

        holder.view.tvGame.text = lives[position].game_name
        // Raw counts are joined to a localized label with a space, so a count of 12 becomes "12 "
        // followed by the broadcasts string.
        holder.view.tvBroadcast.text = lives[position].broadcasts_count.toString() + " " + context.getString(R.string.broadcasts)
        holder.view.tvLive.text = lives[position].watching_count.toString() + " " + context.getString(R.string.watching)
        holder.view.tvUserName.text = lives[position].user_name
        holder.view.tvUserTitle.text = lives[position].video_title

        setLiveBackground(holder)

        // The click handler uses the position captured at bind time, not the holder's position at
        // click time. The empty-list and -1 checks only guard the list index.
        holder.itemView.setOnClickListener {
            if (lives.isNotEmpty() && position != -1) {
                if (App.hasNetwork()) {
                    val intent = Intent(context, InstantPlayerActivity::class.java)
                    // INTENT_KEY 1 tells the player it received a full LiveData object. The video
                    // adapter sends 2 together with only a video id.
                    intent.putExtra(Constants.INTENT_KEY, 1)
                    intent.putExtra(Constants.INTENT_EXTRA, lives[position])
                    context.startActivity(intent)
                } else {
                    ToastUtils.shortToast(context.getString(R.string.no_internet))
                }
            }
        }
    }

    // Shows one of three live badge styles depending on the saved preference.
    private fun setLiveBackground(holder: MyViewHolder) {
        try {
            // Values 0, 1 and 2 each show exactly one badge view. Any other value leaves the
            // visibilities as the recycled view last had them.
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
        } catch (e: Exception) {
            // An exception while reading the preference is printed and ignored, so the badge views
            // stay as they were.
            e.printStackTrace()
        }
    }
}
