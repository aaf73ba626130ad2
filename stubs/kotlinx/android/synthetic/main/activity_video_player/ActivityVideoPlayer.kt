// Stand-in for the Kotlin Android Extensions accessors of layout activity_video_player (on an Activity): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.activity_video_player

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.PlayerView
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.SwitchMenu
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold

/**
 * Each getter here calls findViewById again on every access. The Kotlin Android Extensions
 * accessors on an Activity differ: they keep each view in a per-activity cache after the first
 * lookup. Code that reads one of these properties many times repeats the view search in this stub.
 */
val Activity.btnRetry: CustomButton
    get() = findViewById(R.id.btnRetry)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.ivClippedBy: CircleImageView
    get() = findViewById(R.id.ivClippedBy)

val Activity.ivCut: ImageView
    get() = findViewById(R.id.ivCut)

val Activity.ivForward: ImageView
    get() = findViewById(R.id.ivForward)

val Activity.ivOrganizer: CircleImageView
    get() = findViewById(R.id.ivOrganizer)

val Activity.ivOrientation: ImageView
    get() = findViewById(R.id.ivOrientation)

val Activity.ivOther: ImageView
    get() = findViewById(R.id.ivOther)

val Activity.ivPause: ImageView
    get() = findViewById(R.id.ivPause)

val Activity.ivPip: ImageView
    get() = findViewById(R.id.ivPip)

val Activity.ivPlay: ImageView
    get() = findViewById(R.id.ivPlay)

val Activity.ivRewind: ImageView
    get() = findViewById(R.id.ivRewind)

val Activity.ivShare: ImageView
    get() = findViewById(R.id.ivShare)

val Activity.layBtnFollow: FrameLayout
    get() = findViewById(R.id.layBtnFollow)

val Activity.layClippedBy: RelativeLayout
    get() = findViewById(R.id.layClippedBy)

val Activity.layContent: LinearLayout
    get() = findViewById(R.id.layContent)

val Activity.layError: FrameLayout
    get() = findViewById(R.id.layError)

val Activity.layLoading: FrameLayout
    get() = findViewById(R.id.layLoading)

val Activity.layOverPlayer: ConstraintLayout
    get() = findViewById(R.id.layOverPlayer)

val Activity.layPlayer: FrameLayout
    get() = findViewById(R.id.layPlayer)

val Activity.layPlayerControl: ConstraintLayout
    get() = findViewById(R.id.layPlayerControl)

val Activity.linearLayout4: LinearLayout
    get() = findViewById(R.id.linearLayout4)

val Activity.pbFollow: ProgressBar
    get() = findViewById(R.id.pbFollow)

val Activity.pbPLayer: ProgressBar
    get() = findViewById(R.id.pbPLayer)

val Activity.playerView: PlayerView
    get() = findViewById(R.id.playerView)

val Activity.sbPlayer: AppCompatSeekBar
    get() = findViewById(R.id.sbPlayer)

val Activity.switch_menu: SwitchMenu
    get() = findViewById(R.id.switch_menu)

val Activity.tvAgo: TextViewMedium
    get() = findViewById(R.id.tvAgo)

val Activity.tvClippedBy: TextViewMedium
    get() = findViewById(R.id.tvClippedBy)

val Activity.tvDuration: TextViewMedium
    get() = findViewById(R.id.tvDuration)

val Activity.tvErrorLay: TextViewMedium
    get() = findViewById(R.id.tvErrorLay)

val Activity.tvEventName: TextViewMedium
    get() = findViewById(R.id.tvEventName)

val Activity.tvFollowers: TextViewMedium
    get() = findViewById(R.id.tvFollowers)

val Activity.tvFollowText: TextViewSemiBold
    get() = findViewById(R.id.tvFollowText)

val Activity.tvGameName: TextViewMedium
    get() = findViewById(R.id.tvGameName)

val Activity.tvOrganizer: TextViewMedium
    get() = findViewById(R.id.tvOrganizer)

val Activity.tvVideoTitle: TextViewMedium
    get() = findViewById(R.id.tvVideoTitle)

val Activity.vpLivePlayer: ViewPager2
    get() = findViewById(R.id.vpLivePlayer)
