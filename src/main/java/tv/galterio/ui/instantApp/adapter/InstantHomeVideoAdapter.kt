/*
 * Runs a paged list of VideoData in which a single trailing item with isLoader set is drawn as a
 * loading row. add() builds a new list from the current one: it drops the trailing loader, appends
 * the next page, and re-adds a loader unless this is the last page, then rebinds every row. Video
 * rows show the user, thumbnail, view count and relative time. The menu opens a shared bottom
 * sheet whose share action asks the hosting InstantHomeActivity for a dynamic link and then shares
 * it. Tapping a row opens InstantPlayerActivity with the video id when the network is available.
 */
package tv.galterio.ui.instantApp.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import tv.galterio.R
import tv.galterio.data.instantAppResponse.homeResponse.GameDetails
import tv.galterio.data.instantAppResponse.homeResponse.UserDetails
import tv.galterio.data.instantAppResponse.homeResponse.VideoData
import tv.galterio.data.instantAppResponse.homeResponse.VideoDetails
import tv.galterio.databinding.ItemLoaderBinding
import tv.galterio.databinding.ViewHomeGameItemBinding
import tv.galterio.ui.instantApp.activities.InstantHomeActivity
import tv.galterio.ui.instantApp.activities.InstantPlayerActivity
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

/**
 * context is used for inflating views, Glide, strings, the dialog and starting activities.
 * mContext is used only for creating and sharing links.
 */
class InstantHomeVideoAdapter(val context: Activity, private var videosList: ArrayList<VideoData>, var mContext: InstantHomeActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * LOADER (0) and ITEM (1) are the view type values returned by getItemViewType and checked
     * again in onCreateViewHolder and onBindViewHolder.
     */
    private var LOADER: Int = 0
    private val ITEM = 1
    /**
     * One dialog is created lazily and reused for every row's menu. Its content is replaced each
     * time it opens.
     */
    private var instantHomeAdapterDialog: BottomSheetDialog? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == LOADER) {
            val loaderHolder = ItemLoaderBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = LoaderHolder(loaderHolder)
        } else {
            val myView = ViewHomeGameItemBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = MyViewHolder(myView)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return videosList.size
    }



    override fun getItemViewType(position: Int): Int {
        return if (videosList[position].isLoader) {
            LOADER
        } else {
            ITEM
        }
    }

    class MyViewHolder(val view: ViewHomeGameItemBinding) : RecyclerView.ViewHolder(view.root)

    class LoaderHolder(loaderHolder: ItemLoaderBinding) : RecyclerView.ViewHolder(loaderHolder.root)

    /**
     * Example: for a current list [a, b, loader] and results [c, d], a non-last page gives [a, b,
     * c, d, loader] and the last page gives [a, b, c, d]. Removing the final element assumes it is
     * the loader row added by an earlier call.
     */
    fun add(results: ArrayList<VideoData>, mIsLastPage: Boolean) {
        val list = ArrayList<VideoData>()
        list.addAll(videosList)

        /**
         * On the last page with an empty list nothing is removed, and the results are added with
         * no loader after them.
         */
        if (mIsLastPage) {
            if (list.isNotEmpty())
                list.removeAt(videosList.size - 1)
            list.addAll(results)
        } else {
            // On the first page the list holds only the new results, followed by a loader row.
            if (list.size == 0) {
                list.addAll(results)
                setLoader(list)
            } else {
                list.removeAt(list.size - 1)
                list.addAll(results)
                setLoader(list)
            }
        }

        /**
         * The reference is swapped to the new list, so the list passed to the constructor is not
         * modified. notifyDataSetChanged rebinds every row, including existing ones.
         */
        videosList = list
        notifyDataSetChanged()
    }

    // Appends an empty item that is rendered as the loading row.
    private fun setLoader(list: ArrayList<VideoData>) {
        // The details are filled with zero ids and empty strings. Only the true isLoader flag
        // matters, because it makes getItemViewType return LOADER and stops the bind step.
        list.add(VideoData(GameDetails(0, "", ""), UserDetails(0, "", ""), VideoDetails("", "", "", 0, "", 0, "", "", "", "", 0), true))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows are skipped entirely. Only item rows that are not loaders get data and
        // listeners.
        if (holder.itemViewType == ITEM && !videosList[position].isLoader) {
            val view = (holder as MyViewHolder).view
            // These rows show recorded videos, so the live layout and progress bar are hidden and
            // the time text is shown.
            view.layLive.visibility = View.GONE
            view.tvTime.visibility = View.VISIBLE
            view.pbPlayer.visibility = View.GONE
            if (videosList[position].user_details.user_image.isEmpty()) {
                view.ivUser.setImageResource(R.mipmap.ic_default_profile)
            } else {
                com.bumptech.glide.Glide.with(context).load(videosList[position].user_details.user_image)
                    .placeholder(R.mipmap.ic_default_profile)
                    .into(view.ivUser)
            }
            if (videosList[position].video_details.video_image.isNotEmpty()) {
                com.bumptech.glide.Glide.with(context).load(videosList[position].video_details.video_image)
                    .placeholder(R.mipmap.ic_placeholder).into(view.ivThumb)
            } else {
                view.ivThumb.setImageResource(R.mipmap.ic_placeholder)
            }
            // watching_count goes through CommonMethods.getCountDisplay and is joined with the
            // localized views label by a space.
            view.tvCount.text = CommonMethods.getCountDisplay(videosList[position].video_details.watching_count) + " " + context.getString(R.string.views)
            view.tvUserName.text = videosList[position].user_details.user_name
            view.tvTitle.text = videosList[position].video_details.video_title
            // created_time is turned into relative "time ago" text by
            // CommonMethods.getTimeAgoStatus.
            view.tvTime.text= CommonMethods.getTimeAgoStatus(videosList[position].video_details.created_time)

            view.ivMenu.setOnClickListener {
                if (instantHomeAdapterDialog == null) {
                    instantHomeAdapterDialog = BottomSheetDialog(context, R.style.MyDialog)
                }
                // The content view is reset on every open, so the share listener set below is
                // bound to this row's position rather than to one opened earlier.
                instantHomeAdapterDialog!!.setContentView(R.layout.instant_activity_menu)
                instantHomeAdapterDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                instantHomeAdapterDialog!!.setCancelable(true)
                instantHomeAdapterDialog!!.setCanceledOnTouchOutside(true)
                // Share dismisses the sheet, shows progress, and builds the URL from
                // VIDEO_BASE_URL plus the stream key. Both callbacks hide the progress: failure
                // shows a toast, and success logs two share events and passes the link to
                // shareLinkByMessage.
                instantHomeAdapterDialog!!.findViewById<LinearLayout>(R.id.layShare)!!.setOnClickListener {
                    instantHomeAdapterDialog!!.dismiss()
                    CommonMethods.showProgress(context)
                    val url = Constants.VIDEO_BASE_URL + videosList[position].video_details.streamkey
                    mContext.createDynamicLink(url, object : BaseListener {
                        override fun onFailure(error: String) {
                            CommonMethods.hideProgress()
                            ToastUtils.shortToast(R.string.unable_to_fetach_link)
                        }

                        override fun onSuccess(str: String) {
                            FirebaseEventLogger.getInstance().shareVideoEvent(context)
                            FirebaseEventLogger.getInstance().shareVideoEventUX()
                            CommonMethods.hideProgress()
                            mContext.shareLinkByMessage(str)
                        }
                    })
                }

                instantHomeAdapterDialog!!.show()
            }

            // Like the live adapter, this uses the position captured at bind time. It logs two
            // view events before starting the player, and INTENT_KEY 2 tells the player the extra
            // is only a video id.
            holder.itemView.setOnClickListener {
                if (position != -1) {
                    if (videosList.isNotEmpty()) {
                        if (App.hasNetwork()) {
                            FirebaseEventLogger.getInstance().instantAppViewVODEvent(context)
                            FirebaseEventLogger.getInstance().instantAppViewVODEvent()
                            val intent = Intent(context, InstantPlayerActivity::class.java)
                            intent.putExtra(Constants.INTENT_KEY, 2)
                            intent.putExtra(Constants.INTENT_EXTRA, videosList[position].video_details.video_id)
                            context.startActivity(intent)
                        } else {
                            ToastUtils.shortToast(context.getString(R.string.no_internet))
                        }
                    }
                }
            }
        }
    }

}
