/*
 * Callback that hands a listener a list of chat messages.
 */
package tv.galterio.utils.listener

import tv.galterio.data.response.eventResponse.MessageData

interface ChatCompleteListener {
    fun updateChatList(list: ArrayList<MessageData>)
}
