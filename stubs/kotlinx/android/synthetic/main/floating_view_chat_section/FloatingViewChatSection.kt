// Stand-in for the Kotlin Android Extensions accessors of layout floating_view_chat_section (on an Activity): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.floating_view_chat_section

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium

val Activity.etMessageLive: EditTextMedium
    get() = findViewById(R.id.etMessageLive)

val Activity.laySendButtonLive: FrameLayout
    get() = findViewById(R.id.laySendButtonLive)

val Activity.rvFloatingChat: RecyclerView
    get() = findViewById(R.id.rvFloatingChat)

val Activity.tvNoChat: TextViewMedium
    get() = findViewById(R.id.tvNoChat)
