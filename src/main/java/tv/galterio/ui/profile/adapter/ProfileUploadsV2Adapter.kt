/*
 * Shows a user's uploads in a RecyclerView with four kinds of row: loader rows (view type 0, left
 * as inflated), ad rows, recorded videos and live streams. Ad rows show one of four random images
 * that open a link in a Custom Tab. Recorded videos carry status, edit and delete controls. Paging
 * goes through add, which keeps one trailing loader row while more pages remain. add, clearList
 * and deleteItemAtPosition change the ArrayList object the adapter holds, which is the one passed
 * to the constructor or to filterList, so the caller sees those changes. Delete taps only go to
 * the listener; a row leaves the list only through deleteItemAtPosition.
 */
package tv.galterio.ui.profile.adapter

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
import tv.galterio.utils.listener.ItemClickListener
import tv.galterio.utils.others.AppConstants
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class ProfileUploadsV2Adapter(
    val context: Activity,
    list: ArrayList<ProfileUploadsData>,
    private val listener: ItemClickListener<ProfileUploadsData>
) : RecyclerView.Adapter<ProfileUploadsV2Adapter.MyViewHolder>() {

    /**
     * Only filterList replaces this reference; every bind and every click reads from whichever
     * list is held at that moment.
     */
    var list = list
        private set

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Null for the loader layout, which has no delete button
        var ivDelete: ImageView? = view.findViewById(R.id.ivDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var holder: MyViewHolder
        // Type 0 comes from getItemViewType for loader rows; ad, video and live rows all share
        // item_profile_videos and are shaped in onBindViewHolder.
        if (viewType == 0) {
            val v = LayoutInflater.from(context)
                .inflate(R.layout.item_loader, parent, false)
            holder = MyViewHolder(v)
        } else {
            val v = LayoutInflater.from(context)
                .inflate(R.layout.item_profile_videos, parent, false)
            holder = MyViewHolder(v)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position].isLoader) 0 else 1
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var curPosition = position

        // Loader rows get no binding at all.
        if (!list[position].isLoader) {
            if (!list[position].isAds) {
                // Holders are recycled between ad and content rows, so each branch sets the
                // visibility of both ivQureka and layMainContent instead of relying on the
                // inflated state.
                holder.itemView.findViewById<ImageView>(R.id.ivQureka).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.layMainContent).visibility =
                    View.VISIBLE

                // Rows whose video_type equals Constants.VIDEO show age, tools and status; any
                // other type is laid out as a live stream, which hides those three and shows
                // layLive.
                if (list[position].video_type == Constants.VIDEO) {
                    holder.itemView.findViewById<FrameLayout>(R.id.layLive).visibility = View.GONE
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvAgo).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.layTools).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.layStatus).visibility =
                        View.VISIBLE

                    // The thumbnail falls back from video_image to game_image to the placeholder.
                    // The signature is the current time, so Glide's cache key differs on every
                    // bind and the image is fetched again each time the row is bound.
                    if (list[position].video_image.isNotEmpty() && list[position].video_image.isNotEmpty()) {
                        Glide.with(context).load(list[position].video_image)
                            .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis())))
                            .placeholder(R.mipmap.ic_placeholder)
                            .into(holder.itemView.findViewById(R.id.ivThumb))
                    } else {
                        if (list[position].game_image.isNotEmpty()) {
                            Glide.with(context).load(list[position].game_image)
                                .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis())))
                                .placeholder(R.mipmap.ic_placeholder)
                                .into(holder.itemView.findViewById(R.id.ivThumb))
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.ivThumb)
                                .setImageResource(R.mipmap.ic_placeholder)
                        }
                    }

                    // Status 0 shows as public; any other value, not only 1, shows as private.
                    if (list[position].status == 0) {
                        holder.itemView.findViewById<TextViewMedium>(R.id.tvStatus).text =
                            context.getString(R.string.public_)
                        holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                            .setImageResource(R.drawable.ic_public)
                    } else {
                        holder.itemView.findViewById<TextViewMedium>(R.id.tvStatus).text =
                            context.getString(R.string.private_)
                        holder.itemView.findViewById<ImageView>(R.id.ivStatus)
                            .setImageResource(R.drawable.ic_private)
                    }

                    // Recorded rows format the count with getCountDisplay, while live rows below
                    // print watching_count as a plain number.
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvView).text =
                        CommonMethods.getCountDisplay(list[position].watching_count) + " " + context.getString(R.string.views)
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text =
                        list[position].game_name
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvTitle).text =
                        list[position].video_title
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvAgo).text =
                        CommonMethods.getTimeAgoStatus(list[position].created_time)

                    // These handlers capture the bind-time position and read list[position] when
                    // tapped, so they depend on rows being rebound after the list shifts, as
                    // deleteItemAtPosition does.
                    holder.itemView.setOnClickListener(View.OnClickListener {
                        if (list.isEmpty() || curPosition == -1) {
                            return@OnClickListener
                        }
                        CommonMethods.openVideoScreenActivity(
                            context,
                            list[position].video_id
                        )
                    })

                    holder.itemView.findViewById<ImageView>(R.id.ivEdit)
                        .setOnClickListener(View.OnClickListener {
                            if (list.isEmpty() || curPosition == -1) {
                                return@OnClickListener
                            }
                            val intent = Intent(context, EditVideoActivity::class.java)
                            intent.putExtra(Constants.INTENT_KEY, list[position])
                            // The whole item is passed under Constants.INTENT_KEY, and request
                            // code 103 lets the host Activity tell the edit screen's result apart
                            // from others.
                            context.startActivityForResult(intent, 103)
                        })

                    holder.itemView.findViewById<ImageView>(R.id.ivDelete)
                        .setOnClickListener {
                            if (list.isEmpty() || curPosition == -1) {
                                return@setOnClickListener
                            }
                            // The listener gets the delete ImageView, the item and its position;
                            // the row stays in the list until deleteItemAtPosition runs.
                            listener.onItemClick(
                                holder.itemView.findViewById<ImageView>(R.id.ivDelete),
                                list[position],
                                position
                            )
                        }

                } else {
                    holder.itemView.findViewById<FrameLayout>(R.id.layLive).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvAgo).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.layTools).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.layStatus).visibility =
                        View.GONE

                    // Live thumbnails use video_image when present, else game_image, with no time
                    // signature, so Glide may serve them from cache.
                    if (list[position].video_image == null || list[position].video_image.isEmpty()) {
                        Glide.with(context).load(list[position].game_image)
                            .placeholder(R.mipmap.ic_placeholder)
                            .into(holder.itemView.findViewById(R.id.ivThumb))
                    } else {
                        Glide.with(context).load(list[position].video_image)
                            .placeholder(R.mipmap.ic_placeholder)
                            .into(holder.itemView.findViewById(R.id.ivThumb))
                    }

                    holder.itemView.findViewById<TextViewMedium>(R.id.tvView).text =
                        (list[position].watching_count).toString() + " " + context.getString(R.string.watching)
                    // On live rows tvGameName shows video_title and tvTitle shows game_name, the
                    // reverse of recorded rows.
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text =
                        list[position].video_title
                    holder.itemView.findViewById<TextViewMedium>(R.id.tvTitle).text =
                        list[position].game_name

                    holder.itemView.setOnClickListener(View.OnClickListener {
                        if (list.isEmpty() || position == -1) {
                            return@OnClickListener
                        }
                        // Live rows pass streamkey as well as video_id.
                        CommonMethods.openLiveScreenActivity(
                            context,
                            list[position].video_id,
                            list[position].streamkey
                        )
                    })

                }
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.layMainContent).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivQureka).visibility = View.VISIBLE
                // A new random image is picked on each bind, so an ad row scrolled out and back
                // can change its picture.
                holder.itemView.findViewById<ImageView>(R.id.ivQureka)
                    .setImageResource(getRandomImageForQureka())
                holder.itemView.findViewById<ImageView>(R.id.ivQureka).setOnClickListener {
                    // Click events are logged before opening; the opened events are logged only
                    // inside openQurekaClick, after launchUrl returns without throwing.
                    FirebaseEventLogger.getInstance().qurekaProfileClickedEvent(context)
                    FirebaseEventLogger.getInstance().qurekaProfileClickedEventUX()
                    openQurekaClick()
                }
            }
        }

    }

    /**
     * Last resort for opening a URL in any app that handles ACTION_VIEW; if starting the Activity
     * throws, for example when no app can handle it, the link_expired toast is shown instead.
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

    /**
     * Opens AppConstants.QUREKA_NAVIGATION_LINK in a Custom Tab with a colorPrimary toolbar,
     * sliding up on entry and down on exit. Any exception while building or launching falls back
     * to openUrlFromIntent with the same URL, and the opened events are then not logged.
     */
    private fun openQurekaClick() {
        val url: String = AppConstants.QUREKA_NAVIGATION_LINK
        try {
            val builder = CustomTabsIntent.Builder()
            val colorSchemeBuilder = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            builder.setDefaultColorSchemeParams(colorSchemeBuilder.build())
            builder.setStartAnimations(
                context,
                R.anim.anim_slide_up,
                R.anim.anim_no_anim
            )
            builder.setExitAnimations(
                context,
                R.anim.anim_no_anim,
                R.anim.anim_slide_down
            )
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(
                context,
                Uri.parse(url)
            )
            FirebaseEventLogger.getInstance().qurekaProfileOpenedEvent(context)
            FirebaseEventLogger.getInstance().qurekaProfileOpenedEventUX()
        } catch (e: Exception) {
            openUrlFromIntent(url)
        }
    }

    private fun getRandomImageForQureka(): Int {
        // Each of 1 to 4 is equally likely and else covers 4, so each image shows about a quarter
        // of the time.
        return when ((1..4).random()) {
            1 -> {
                R.mipmap.qureka_search_1
            }
            2 -> {
                R.mipmap.qureka_search_2
            }
            3 -> {
                R.mipmap.qureka_search_3
            }
            else -> {
                R.mipmap.qureka_search_4
            }
        }
    }


    /**
     * Appends one page. On a non-last page the last row is dropped, assumed to be the loader, and
     * a new loader is appended after the results. On the last page the trailing row is dropped and
     * no loader is added. An empty page changes nothing, except on the last page, where a trailing
     * loader is dropped. Example: [a, b, L] plus [c, d], not last, gives [a, b, c, d, L]. Then [e]
     * as the last page gives [a, b, c, d, e].
     */
    fun add(results: ArrayList<ProfileUploadsData>, mIsLastPage: Boolean) {
        // An empty last page only removes the trailing loader; the block below is skipped because
        // results is empty.
        if (results.isEmpty() && mIsLastPage && list.isNotEmpty() && list[list.size - 1].isLoader) {
            list.removeAt(list.size - 1)
            notifyDataSetChanged()
        }
        if (results.isNotEmpty()) {
            if (mIsLastPage) {
                // The last row is removed whether or not it is a loader. Example: [a, L] plus last
                // page [b] gives [a, b].
                if (list.isNotEmpty()) list.removeAt(list.size - 1)
                list.addAll(results)
            } else {
                // First page: nothing to drop, so [] plus [a, b] gives [a, b, L].
                if (list.size == 0) {
                    list.addAll(results)
                    setLoader()
                } else {
                    list.removeAt(list.size - 1)
                    list.addAll(results)
                    setLoader()
                }
            }
            // One full refresh covers the removal, the insertion and the new loader together.
            notifyDataSetChanged()
        }
    }


    /**
     * Appends a placeholder item built from empty strings, zeros and the trailing flags false and
     * true, without notifying; add calls notifyDataSetChanged afterwards. This is the row that add
     * treats as the loader and drops when the next page arrives.
     */
    private fun setLoader() {
        val data = ProfileUploadsData(
            0,
            "",
            0,
            0,
            "",
            "",
            0,
            0,
            "",
            0,
            "",
            "",
            0,
            "",
            "",
            "",
            "",
            "",
            0, false,
            true
        )
        list.add(data)
    }

    /**
     * Empties the held ArrayList in place, so the caller's list is emptied too, and the next add
     * takes the first-page path.
     */
    fun clearList() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * The index must be in range or removeAt throws. With 5 rows and position 1, row 1 is removed
     * with animation and rows 1 to 4 are rebound, so their click handlers capture their new
     * positions.
     */
    fun deleteItemAtPosition(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, list.size)
    }

    /**
     * Swaps in the given list object without copying; later add and delete calls change
     * filteredList, not the list given to the constructor.
     */
    fun filterList(filteredList: ArrayList<ProfileUploadsData>) {
        this.list = filteredList
        notifyDataSetChanged()
    }

}
