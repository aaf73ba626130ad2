/*
 * Singleton function that receives previous-event responses and ignores them, so invoking it has
 * no effect.
 */
package tv.galterio.ui.player.activityV2

import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.eventResponse.PreviousEventResponse

internal object PreviousEventObserver : (DataResponse<PreviousEventResponse>) -> Unit {
    override fun invoke(it: DataResponse<PreviousEventResponse>) {

    }
}
