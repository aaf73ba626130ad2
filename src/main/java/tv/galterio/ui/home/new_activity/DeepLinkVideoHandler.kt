/*
 * Serves as the callback for a deep-linked video lookup, routing from the home screen to one of
 * two player activities that share the simple name VideoPlayerActivity. After the progress
 * indicator is hidden, the event flag of a successful response picks the tournament player or the
 * general player. Both receive the deep-link marker and the last path part as id. A failed
 * response shows an expired-link toast.
 */
package tv.galterio.ui.home.new_activity

import android.content.Intent
import android.util.Log
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.videoPlayerResponse.VideoTypeData
import tv.galterio.ui.tournament.player.activity.VideoPlayerActivity
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.ToastUtils

/**
 * Opens the matching video player for a deep-linked video, using the last path part as its id.
 */
class DeepLinkVideoHandler(
    private val activity: HomeActivity,
    private val parts: List<String>
) : (DataResponse<VideoTypeData>) -> Unit {
    override fun invoke(dataResponse: DataResponse<VideoTypeData>) {
        CommonMethods.hideProgress()
        if (dataResponse.isSuccessful!!) {
            val videoTypeData = dataResponse.data!!
            if (videoTypeData.event) {
                Log.e("dev_tag", "dev_tag15")
                val intent = Intent(activity, VideoPlayerActivity::class.java)
                intent.putExtra(Constants.FROM_DEEP_LINK, true)
                intent.putExtra(Constants.INTENT_KEY, parts[parts.size - 1])
                activity.startActivity(intent)
            } else {
                val intent = Intent(activity, tv.galterio.ui.player.activity.VideoPlayerActivity::class.java)
                // Only this branch sets NEW_TASK together with CLEAR_TASK, which in Android clears
                // the task the player starts in before launching it; the tournament branch adds no
                // flags.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra(Constants.FROM_DEEP_LINK, true)
                intent.putExtra(Constants.INTENT_KEY, parts[parts.size - 1])
                activity.startActivity(intent)
            }
        } else {
            ToastUtils.longToast(activity.getString(R.string.deep_link_expired))
            CommonMethods.hideProgress()
        }
    }
}
