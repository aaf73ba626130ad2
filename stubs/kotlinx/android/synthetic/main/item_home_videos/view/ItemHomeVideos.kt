// Stand-in for the Kotlin Android Extensions accessors of layout item_home_videos (on a View): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.item_home_videos.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import com.google.android.exoplayer2.ui.PlayerView
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.utils.customs.TextViewMedium

val View.ivGame: ImageView
    get() = findViewById(R.id.ivGame)

val View.ivMenu: ImageView
    get() = findViewById(R.id.ivMenu)

val View.ivThumb: ImageView
    get() = findViewById(R.id.ivThumb)

val View.ivUser: CircleImageView
    get() = findViewById(R.id.ivUser)

val View.layMain: CardView
    get() = findViewById(R.id.layMain)

val View.pbPlayer: ProgressBar
    get() = findViewById(R.id.pbPlayer)

val View.playerView: PlayerView
    get() = findViewById(R.id.playerView)

val View.tvGame: TextViewMedium
    get() = findViewById(R.id.tvGame)

val View.tvLive: TextViewMedium
    get() = findViewById(R.id.tvLive)

val View.tvTime: TextViewMedium
    get() = findViewById(R.id.tvTime)

val View.tvUserName: TextViewMedium
    get() = findViewById(R.id.tvUserName)

val View.tvUserTitle: TextViewMedium
    get() = findViewById(R.id.tvUserTitle)
