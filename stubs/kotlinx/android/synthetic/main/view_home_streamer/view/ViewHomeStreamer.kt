// Stand-in for the Kotlin Android Extensions accessors of layout view_home_streamer (on a View): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.view_home_streamer.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium

val View.btnUnblock: CustomButton
    get() = findViewById(R.id.btnUnblock)

val View.ivStreamer: ImageView
    get() = findViewById(R.id.ivStreamer)

val View.layStreamerDetails: LinearLayout
    get() = findViewById(R.id.layStreamerDetails)

val View.pbFollow: ProgressBar
    get() = findViewById(R.id.pbFollow)

val View.rvGames: RecyclerView
    get() = findViewById(R.id.rvGames)

val View.tvFollowers: TextViewMedium
    get() = findViewById(R.id.tvFollowers)

val View.tvFollowText: TextViewMedium
    get() = findViewById(R.id.tvFollowText)

val View.tvStreamerName: TextViewMedium
    get() = findViewById(R.id.tvStreamerName)
