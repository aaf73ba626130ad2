/*
 * Handles a base response by always hiding the loader first, then showing the server message as a
 * long toast only when the response reports success.
 */
package tv.galterio.ui.tournament.player.activity

import tv.galterio.data.base.BaseResponse
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.ToastUtils

private object VideoPlayerMvvmObserver : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        CommonMethods.hideProgress()

        if (it.isSuccessful!!) {
            // show message on screen
            ToastUtils.longToast(it.message)
        }
    }
}
