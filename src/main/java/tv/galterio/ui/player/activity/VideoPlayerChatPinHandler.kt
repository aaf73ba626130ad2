package tv.galterio.ui.player.activity

import tv.galterio.data.response.socketMessageResponse.LiveChatResponse

/**
 * Adapter that forwards a chat pin or delete click, with its delete-select flag, to the activity.
 */
class VideoPlayerChatPinHandler(private val receiver: VideoPlayerActivity) : (LiveChatResponse, Boolean) -> Unit {
    override fun invoke(response: LiveChatResponse, isDeleteSelect: Boolean) {
        receiver.handlePinDeleteClickListener(response, isDeleteSelect)
    }
}
