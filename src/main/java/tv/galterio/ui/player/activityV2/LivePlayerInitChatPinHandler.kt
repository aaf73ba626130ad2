package tv.galterio.ui.player.activityV2

import tv.galterio.data.response.socketMessageResponse.LiveChatResponse

/**
 * Adapter that forwards a chat pin or delete click, with its delete-select flag, to the activity.
 */
class LivePlayerInitChatPinHandler(private val receiver: LivePlayerActivity): (LiveChatResponse, Boolean) -> Unit {
    override fun invoke(data: LiveChatResponse, isDeleteSelect: Boolean) {
        receiver.handlePinDeleteClickListener(data, isDeleteSelect)
    }
}
