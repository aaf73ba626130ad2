/*
 * Shows a bottom sheet of actions on one chat message: pin, delete and time out. The message and a
 * callback that takes an action name come in through the constructor. Each row passes its action
 * string to the callback and then closes the sheet. The time-out row is hidden when the message's
 * user_id equals the stored user id; otherwise the sender's name is added to its label.
 */
package tv.galterio.ui.player.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.R
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.SharedPrefUtil

/**
 * The default values let the class be built with no arguments, which the system does when it
 * recreates the fragment.
 */
class MessageOptionsDialog(
    val data: LiveChatResponse = LiveChatResponse(0, null, null, null, null),
    val callback : (String) -> Unit = {}
) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_message_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the sheet has no message to act on and closes.
        if (data.text_model == null) return dismiss()

        // Users cannot time themselves out
        if (data.text_model?.user_id!! == SharedPrefUtil.getInstance().userId.toInt()) {
            requireView().findViewById<LinearLayout>(R.id.layTimeOut).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layTimeOut).visibility =
                View.VISIBLE
            // Reads the label's current text from the freshly inflated layout, so a layout label
            // "X" becomes "X " plus user_name, added once per created view.
            requireView().findViewById<TextViewMedium>(R.id.tvTimeOut)
                .text = requireView().findViewById<TextViewMedium>(R.id.tvTimeOut).text.toString() + " " + data.text_model?.user_name
        }
        requireView().findViewById<LinearLayout>(R.id.layPin).setOnClickListener {
            // The callback runs before the dismissal, and callers tell the actions apart only by
            // these exact strings.
            callback("pin")
            this.dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.layDelete).setOnClickListener {
            callback("delete")
            this.dismiss()
        }

        // The listener is set even when the row is hidden, but a GONE view receives no clicks.
        requireView().findViewById<LinearLayout>(R.id.layTimeOut).setOnClickListener {
            callback("timeout")
            this.dismiss()
        }
    }
}
