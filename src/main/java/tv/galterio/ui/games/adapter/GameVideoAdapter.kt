/*
 * Shows a paged list of game videos in which a trailing placeholder item marks a loading row, so
 * the list holds two kinds of rows chosen by each item's isLoader flag. add merges each new page
 * into a copy of the list and moves the placeholder to the end until the last page arrives. Video
 * rows load images with Glide and open the video screen on tap. Their menu reuses one bottom sheet
 * whose share and report actions go through the owning GameContentFragment, the shared dialog
 * helpers and the login state.
 */
package tv.galterio.ui.games.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import tv.galterio.R
import tv.galterio.data.response.gamesResponse.GameVideosData
import tv.galterio.databinding.ItemLoaderBinding
import tv.galterio.databinding.ViewGameVideoBinding
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.games.fragment.GameContentFragment
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * The videos reference is the caller's own list until add replaces it with a new copy, so clear
 * before any add empties the caller's list as well; reportOptionCallback only ever receives true.
 */
class GameVideoAdapter(
    val context: Activity, private var videos: ArrayList<GameVideosData>,
    var gameContentFragment: GameContentFragment, var reportOptionCallback: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder: 0 for the
     * placeholder row, 1 for a video row.
     */
    private val loader = 0
    private val item = 1
    /**
     * A single sheet shared by every row; each menu tap resets its content view and listeners, so
     * it reflects the row last tapped.
     */
    var instantHomeAdapterDialog: BottomSheetDialog? = null

    inner class MyViewHolder(val view: ViewGameVideoBinding) : RecyclerView.ViewHolder(view.root)
    inner class LoaderHolder(loaderHolder: ItemLoaderBinding) : RecyclerView.ViewHolder(loaderHolder.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == loader) return LoaderHolder(
            ItemLoaderBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        ) else MyViewHolder(
            ViewGameVideoBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )

    }

    override fun getItemViewType(position: Int): Int {
        return if (videos[position].isLoader) loader else item
    }

    /**
     * Takes the last element of the current list to be the placeholder and drops it before
     * appending; e.g. [v1, v2, L] plus [v3] gives [v1, v2, v3, L] when more pages follow, or [v1,
     * v2, v3] on the last page.
     */
    fun add(results: List<GameVideosData>, mIsLastPage: Boolean) {
        val mResults = ArrayList<GameVideosData>()
        mResults.addAll(videos)
        if (mIsLastPage) {
            if(mResults.isNotEmpty()){
                mResults.removeAt(mResults.size - 1)
            }
            mResults.addAll(results)
        } else {
            // On an empty list there is no placeholder to drop, so the first page is added as is,
            // followed by a placeholder.
            if (mResults.size == 0) {
                mResults.addAll(results)
                setLoader(mResults)
            } else {
                mResults.removeAt(mResults.size - 1)
                mResults.addAll(results)
                setLoader(mResults)
            }
        }

        // The adapter's list is swapped for the merged copy, and the whole list is redrawn rather
        // than just the changed range.
        videos = mResults
        notifyDataSetChanged()
    }

    // Appends the placeholder item that is rendered as the loading row
    private fun setLoader(mResults: ArrayList<GameVideosData>) {
        // Only the final true matters to this adapter; it sets isLoader so the row is given the
        // loader view type and is skipped in onBindViewHolder.
        mResults.add(
            GameVideosData(
                "",
                0,
                "",
                "",
                "",
                0,
                "",
                "",
                "",
                0,
                0,
                "",
                "",
                true
            )
        )
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows have no data to bind, and their holder is a LoaderHolder, so the cast
        // below is only valid inside this branch.
        if (!videos[position].isLoader) {
            val view = (holder as MyViewHolder).view
            if (videos[position].user_image.isNotEmpty()) {
                Glide.with(context).load(videos[position].user_image)
                    .placeholder(R.mipmap.ic_default_profile).into(view.ivUser)
            } else {
                view.ivUser.setImageResource(R.mipmap.ic_default_profile)
            }

            if (videos[position].video_image.isNotEmpty()) {
                // If Glide throws while starting the load, the thumbnail falls back to the same
                // placeholder used for an empty URL.
                try {
                    Glide.with(context).load(videos[position].video_image)
                        .placeholder(R.mipmap.ic_placeholder).into(view.ivThumb)

                } catch (e: Exception) {
                    view.ivThumb.setImageResource(R.mipmap.ic_placeholder)
                }
            } else {
                view.ivThumb.setImageResource(R.mipmap.ic_placeholder)
            }

            // A count of zero or less hides the label; otherwise the compact form from
            // getCountDisplay is joined with the localized "views" word.
            if (videos[position].watching_count < 1) {
                view.tvViews.visibility = View.GONE
            } else {
                view.tvViews.visibility = View.VISIBLE
                val display = CommonMethods.getCountDisplay(videos[position].watching_count)
                view.tvViews.text = "$display ${context.getString(R.string.views)}"
            }

            view.tvAgo.text = CommonMethods.getTimeAgoStatus(videos[position].created_time)
            view.tvUserName.text = videos[position].user_name
            view.tvVideoTitle.text = videos[position].video_title
            view.ivMenu.setOnClickListener {

                if (instantHomeAdapterDialog == null) instantHomeAdapterDialog =
                    BottomSheetDialog(context, R.style.MyDialog)
                // The content is set again on each tap, so the views found below and their
                // listeners belong to this row's position.
                instantHomeAdapterDialog!!.setContentView(R.layout.instant_activity_menu)
                // A transparent window background, so only the sheet's own layout shows.
                instantHomeAdapterDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                instantHomeAdapterDialog!!.setCancelable(true)
                instantHomeAdapterDialog!!.setCanceledOnTouchOutside(true)
                val layShare = instantHomeAdapterDialog!!.findViewById<LinearLayout>(R.id.layShare)
                val layReport = instantHomeAdapterDialog!!.findViewById<LinearLayout>(R.id.layReport)

                // Sharing needs a network; the sheet is closed and a progress indicator shown
                // until the fragment's link callback hides it, on failure or on success.
                layShare!!.setOnClickListener {
                    if (App.hasNetwork()) {
                        instantHomeAdapterDialog!!.dismiss()
                        CommonMethods.showProgress(context)
                        val link = Constants.VIDEO_BASE_URL + videos[position].video_link
                        gameContentFragment.createDynamicLink(link, object : BaseListener {
                            override fun onFailure(error: String) {
                                CommonMethods.hideProgress()
                                ToastUtils.shortToast(R.string.unable_to_fetach_link)
                            }

                            // Share analytics are logged only after a link is returned, before the
                            // message share is started.
                            override fun onSuccess(str: String) {
                                FirebaseEventLogger.instance.shareVideoEvent(context)
                                FirebaseEventLogger.instance.shareVideoEventUX()
                                CommonMethods.hideProgress()
                                gameContentFragment.shareLinkByMessage(str)
                            }
                        })
                    } else {
                        ToastUtils.shortToast(context.getString(R.string.no_internet))
                    }
                }

                layReport!!.setOnClickListener {
                    // Logged-out users get a login prompt instead of the report dialog.
                    if (SharedPrefUtil.instance.isLogin) {
                        if (App.hasNetwork()) {
                            val reportDialog = ReportDialog.newInstance(
                                videos[position].streamkey, Constants.VIDEO,
                                4, 0
                            ) {
                                // A true result is forwarded to the adapter's owner; the sheet is
                                // dismissed whatever the result.
                                if (it) {
                                    reportOptionCallback(it)
                                }
                                instantHomeAdapterDialog?.dismiss()
                            }
                            // Both dialogs are shown through the support fragment manager, so
                            // context must be an AppCompatActivity or this cast throws.
                            reportDialog!!.show(
                                (context as AppCompatActivity).supportFragmentManager, "dialog"
                            )
                        } else ToastUtils.shortToast(context.getString(R.string.no_internet))
                    } else {
                        val loginDialog = WarningDialog.newInstance(
                            context.getString(R.string.login),
                            context.getString(R.string.login_dialog_message), 1
                        )
                        loginDialog!!.show(
                            (context as AppCompatActivity).supportFragmentManager, "dialog"
                        )
                    }
                }
                instantHomeAdapterDialog!!.show()
            }

            holder.itemView.setOnClickListener {
                // Guards against an emptied list or an unbound position before reading the video
                // id for the video screen.
                if (videos.size != 0 && position != RecyclerView.NO_POSITION) {
                    val videoID = videos[position].video_id
                    CommonMethods.openVideoScreenActivity(context,videoID)
                }
            }
        }
    }

    fun clear() {
        videos.clear()
        notifyDataSetChanged()
    }
}
