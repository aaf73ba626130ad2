// Stand-in for the Kotlin Android Extensions accessors of layout activity_search2 (on an Activity): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.activity_search2

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.SearchEditText
import tv.galterio.utils.customs.TextViewMedium

/**
 * Each read calls findViewById anew; the real synthetic property, inside a Kotlin Activity, caches
 * the view after one lookup.
 */
val Activity.btnRetrySearch: CustomButton
    get() = findViewById(R.id.btnRetrySearch)

val Activity.etSearch: SearchEditText
    get() = findViewById(R.id.etSearch)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.ivCancel: ImageView
    get() = findViewById(R.id.ivCancel)

val Activity.layErrorSearch: FrameLayout
    get() = findViewById(R.id.layErrorSearch)

val Activity.llGames: LinearLayout
    get() = findViewById(R.id.llGames)

val Activity.llStreamers: LinearLayout
    get() = findViewById(R.id.llStreamers)

val Activity.nsvSearch: NestedScrollView
    get() = findViewById(R.id.nsvSearch)

val Activity.pbSearch: ProgressBar
    get() = findViewById(R.id.pbSearch)

val Activity.rvGames: RecyclerView
    get() = findViewById(R.id.rvGames)

val Activity.rvStreamers: RecyclerView
    get() = findViewById(R.id.rvStreamers)

val Activity.rvTextSearch: RecyclerView
    get() = findViewById(R.id.rvTextSearch)

val Activity.tvErrorLaySearch: TextViewMedium
    get() = findViewById(R.id.tvErrorLaySearch)

val Activity.tvNoSearchResult: TextViewMedium
    get() = findViewById(R.id.tvNoSearchResult)
