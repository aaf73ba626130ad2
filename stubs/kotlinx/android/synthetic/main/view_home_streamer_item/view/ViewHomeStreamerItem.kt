// Stand-in for the Kotlin Android Extensions accessors of layout view_home_streamer_item (on a View): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.view_home_streamer_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import tv.galterio.R
import tv.galterio.utils.customs.TextViewMedium

val View.ivGame: ImageView
    get() = findViewById(R.id.ivGame)

val View.ivThumb: ImageView
    get() = findViewById(R.id.ivThumb)

val View.layLive: LinearLayout
    get() = findViewById(R.id.layLive)

val View.layRedDot: LinearLayout
    get() = findViewById(R.id.layRedDot)

val View.tvAgo: TextViewMedium
    get() = findViewById(R.id.tvAgo)

val View.tvCount: TextViewMedium
    get() = findViewById(R.id.tvCount)

val View.tvGame: TextViewMedium
    get() = findViewById(R.id.tvGame)

val View.tvLiveLabel: TextViewMedium
    get() = findViewById(R.id.tvLiveLabel)

val View.tvLiveRed: TextViewMedium
    get() = findViewById(R.id.tvLiveRed)

val View.tvTime: TextViewMedium
    get() = findViewById(R.id.tvTime)

val View.tvTitle: TextViewMedium
    get() = findViewById(R.id.tvTitle)
