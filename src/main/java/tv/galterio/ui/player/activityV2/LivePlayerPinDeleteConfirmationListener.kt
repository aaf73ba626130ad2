/*
 * Acts on a confirmation dialog's answer: only the exact string yes unpins the activity's current
 * pinned message and then deletes the given chat message through the socket manager; any other
 * answer does nothing.
 */
package tv.galterio.ui.player.activityV2

import tv.galterio.data.response.socketMessageResponse.LiveChatResponse

class LivePlayerPinDeleteConfirmationListener(private val activity: LivePlayerActivity, private val data:LiveChatResponse): (String) -> Unit{
    override fun invoke(it: String) {
        if (it.equals("yes")){
            // The activity's pinnedMessage must be non-null here, or this throws.
            activity.socketManager.unpinMessage(activity.pinnedMessageJson(activity.pinnedMessage!!))
            activity.socketManager.deleteMessage(activity.deleteMessageJson(data))
        }
    }
}
