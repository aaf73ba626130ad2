// Stand-in for the Kotlin Android Extensions accessors of layout activity_select_frame (on an Activity): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.activity_select_frame

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium

/**
 * Each read calls findViewById anew; the real synthetic property, inside a Kotlin Activity, caches
 * the view after one lookup.
 */
val Activity.btnApply: CustomButton
    get() = findViewById(R.id.btnApply)

val Activity.btnRetry: CustomButton
    get() = findViewById(R.id.btnRetry)

val Activity.ivCoins: TextViewMedium
    get() = findViewById(R.id.ivCoins)

val Activity.ivFrame: ImageView
    get() = findViewById(R.id.ivFrame)

val Activity.layCoin: LinearLayout
    get() = findViewById(R.id.layCoin)

val Activity.layCoinsView: FrameLayout
    get() = findViewById(R.id.layCoinsView)

val Activity.layError: LinearLayout
    get() = findViewById(R.id.layError)

val Activity.layLoading: FrameLayout
    get() = findViewById(R.id.layLoading)

val Activity.layPurchased: LinearLayout
    get() = findViewById(R.id.layPurchased)

val Activity.rgFilter: RadioGroup
    get() = findViewById(R.id.rgFilter)

val Activity.toolbar: Toolbar
    get() = findViewById(R.id.toolbar)

val Activity.tvErrorLay: TextViewMedium
    get() = findViewById(R.id.tvErrorLay)

val Activity.vpFrames: ViewPager2
    get() = findViewById(R.id.vpFrames)

val Activity.vpFreeFrames: ViewPager2
    get() = findViewById(R.id.vpFreeFrames)
