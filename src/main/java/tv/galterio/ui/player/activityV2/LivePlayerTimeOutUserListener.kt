/*
 * Forwards a chosen timeout duration, with the chat message it was built for, to the activity's
 * timeOutUser.
 */
package tv.galterio.ui.player.activityV2

import tv.galterio.data.response.socketMessageResponse.LiveChatResponse

class LivePlayerTimeOutUserListener(private val activity: LivePlayerActivity, private val  data:LiveChatResponse): (Int) -> Unit{
    override fun invoke(time: Int) {
        activity.timeOutUser(time,data)
    }
}
