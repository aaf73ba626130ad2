// Stand-in for the Kotlin Android Extensions accessors of layout activity_other_profile (on an Activity): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.activity_other_profile

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold

/**
 * Each read calls findViewById anew, whereas the real synthetic property, used inside a Kotlin
 * Activity, caches the view after its first lookup.
 */
val Activity.btnRetry: CustomButton
    get() = findViewById(R.id.btnRetry)

val Activity.btnUnblock: LinearLayout
    get() = findViewById(R.id.btnUnblock)

val Activity.frameLay: FrameLayout
    get() = findViewById(R.id.frameLay)

val Activity.fullName_tv: TextViewMedium
    get() = findViewById(R.id.fullName_tv)

val Activity.ivReport: ImageView
    get() = findViewById(R.id.ivReport)

val Activity.ivShare: ImageView
    get() = findViewById(R.id.ivShare)

val Activity.ivUser: CircleImageView
    get() = findViewById(R.id.ivUser)

val Activity.ivUserBack: ImageView
    get() = findViewById(R.id.ivUserBack)

val Activity.ivVerifiedTick: ImageView
    get() = findViewById(R.id.ivVerifiedTick)

val Activity.layError: LinearLayout
    get() = findViewById(R.id.layError)

val Activity.layLoading: FrameLayout
    get() = findViewById(R.id.layLoading)

val Activity.pbFollow: ProgressBar
    get() = findViewById(R.id.pbFollow)

val Activity.tabLayout: TabLayout
    get() = findViewById(R.id.tabLayout)

val Activity.toolbarProfile: Toolbar
    get() = findViewById(R.id.toolbarProfile)

val Activity.tvErrorLay: TextViewMedium
    get() = findViewById(R.id.tvErrorLay)

val Activity.tvFollowers: TextViewMedium
    get() = findViewById(R.id.tvFollowers)

val Activity.tvFollowing: TextViewMedium
    get() = findViewById(R.id.tvFollowing)

val Activity.tvFollowText: TextViewSemiBold
    get() = findViewById(R.id.tvFollowText)

val Activity.userName_tv: TextViewMedium
    get() = findViewById(R.id.userName_tv)

val Activity.viewPagerStreamer: ViewPager2
    get() = findViewById(R.id.viewPagerStreamer)
