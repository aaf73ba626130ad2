/*
 * Wraps VideoPlayerActivity's handlePinDeleteClickListener as a two-argument function value, so
 * the pin or delete action of a chat item can be passed on as a plain (LiveChatResponse, Boolean)
 * -> Unit.
 */
package tv.galterio.ui.player.activityV2

import kotlin.jvm.internal.FunctionReferenceImpl

import tv.galterio.data.response.socketMessageResponse.LiveChatResponse

internal class ChatPinDeleteReference(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        VideoPlayerActivity::class.java,
        "handlePinDeleteClickListener",
        "handlePinDeleteClickListener(Ltv/galterio/data/response/socketMessageResponse/LiveChatResponse;Z)V",
        0
    ), (LiveChatResponse, Boolean) -> Unit {
    /**
     * Casts the bound receiver back to VideoPlayerActivity before forwarding both arguments
     * unchanged.
     */
    override fun invoke(liveChat: LiveChatResponse, isPinnedChat: Boolean) {
        (this.receiver as VideoPlayerActivity).handlePinDeleteClickListener(liveChat, isPinnedChat)
    }
}
