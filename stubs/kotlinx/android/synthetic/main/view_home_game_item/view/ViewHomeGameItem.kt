// Stand-in for the Kotlin Android Extensions accessors of layout view_home_game_item (on a View): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.view_home_game_item.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.utils.customs.TextViewMedium

val View.ivMenu: ImageView
    get() = findViewById(R.id.ivMenu)

val View.ivThumb: ImageView
    get() = findViewById(R.id.ivThumb)

val View.ivUser: CircleImageView
    get() = findViewById(R.id.ivUser)

val View.layLive: FrameLayout
    get() = findViewById(R.id.layLive)

val View.layRedDot: LinearLayout
    get() = findViewById(R.id.layRedDot)

val View.tvCount: TextViewMedium
    get() = findViewById(R.id.tvCount)

val View.tvLiveLabel: TextViewMedium
    get() = findViewById(R.id.tvLiveLabel)

val View.tvLiveRed: TextViewMedium
    get() = findViewById(R.id.tvLiveRed)

val View.tvTime: TextViewMedium
    get() = findViewById(R.id.tvTime)

val View.tvTitle: TextViewMedium
    get() = findViewById(R.id.tvTitle)

val View.tvUserName: TextViewMedium
    get() = findViewById(R.id.tvUserName)
