/*
 * Wraps a mutable list of PinChatMessage entries under a field named final.
 */
package tv.galterio.data.response.socketMessageResponse

import java.util.ArrayList

data class PinChatResponse(

    var `final`: ArrayList<PinChatMessage>

)
