/*
 * Serves as the callback for a deep-linked live stream lookup. It hides the progress indicator
 * first. On success, the event flag chooses between starting LivePlayerActivity directly or going
 * through the shared live-screen helper. On failure, it shows an expired-link toast.
 */
package tv.galterio.ui.home.new_activity

import android.content.Intent
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.videoPlayerResponse.VideoTypeData
import tv.galterio.ui.tournament.player.activity.LivePlayerActivity
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.ToastUtils

/**
 * Opens the live player or live screen for a deep-linked stream, using the last path part as its id.
 */
class DeepLinkLiveHandler(
    private val activity: HomeActivity,
    private val parts: List<String>
) : (DataResponse<VideoTypeData>) -> Unit {
    override fun invoke(dataResponse: DataResponse<VideoTypeData>) {
        CommonMethods.hideProgress()
        // On this path, isSuccessful and data must both be non-null, since each !! throws
        // otherwise.
        if (dataResponse.isSuccessful!!) {
            val videoTypeData = dataResponse.data!!
            if (videoTypeData.event) {
                val intent = Intent(activity, LivePlayerActivity::class.java)
                intent.putExtra(Constants.FROM_DEEP_LINK, true)
                // The id is the last path part, so parts such as [live, abc] pass abc; an empty
                // list throws here.
                intent.putExtra(Constants.INTENT_KEY, parts[parts.size - 1])
                activity.startActivity(intent)
            } else {
                CommonMethods.openLiveScreenActivity(activity, parts[parts.size - 1], "", true)
            }
        } else {
            ToastUtils.longToast(activity.getString(R.string.deep_link_expired))
            CommonMethods.hideProgress()
        }
    }
}
