// Stand-in for the Kotlin Android Extensions accessors of layout activity_create_highlight (on an Activity): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.activity_create_highlight

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.android.rangeview.RangeSeekBarView
import com.google.android.exoplayer2.ui.PlayerView
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium

/**
 * Each read calls findViewById anew; the real synthetic property, inside a Kotlin Activity, caches
 * the view after one lookup.
 */
val Activity.btnCreate: CustomButton
    get() = findViewById(R.id.btnCreate)

val Activity.ivPause: ImageView
    get() = findViewById(R.id.ivPause)

val Activity.ivPlay: ImageView
    get() = findViewById(R.id.ivPlay)

val Activity.layLoading: FrameLayout
    get() = findViewById(R.id.layLoading)

val Activity.pbPLayer: ProgressBar
    get() = findViewById(R.id.pbPLayer)

val Activity.playerView: PlayerView
    get() = findViewById(R.id.playerView)

val Activity.seekBarView: RangeSeekBarView
    get() = findViewById(R.id.seekBarView)

val Activity.tvEndTime: TextViewMedium
    get() = findViewById(R.id.tvEndTime)

val Activity.tvSeconds: TextViewMedium
    get() = findViewById(R.id.tvSeconds)

val Activity.tvStartTime: TextViewMedium
    get() = findViewById(R.id.tvStartTime)
