/*
 * Hides the progress indicator, then shows the response message as a long toast only when the
 * response reports success.
 */
package tv.galterio.ui.player.activityV2

import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.ToastUtils

internal object ResponseToastObserver : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        CommonMethods.hideProgress()
        // A null isSuccessful throws here, after the progress indicator has already been hidden.
        if (response.isSuccessful!!) {
            ToastUtils.longToast(response.message)
        }
    }
}
