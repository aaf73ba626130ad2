// Stand-in for the Kotlin Android Extensions accessors of layout activity_create_new_event (on an Activity): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.activity_create_new_event

import android.app.Activity
import android.widget.ImageView
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium

/**
 * Each read calls findViewById anew, whereas the real synthetic property, used inside a Kotlin
 * Activity, caches the view after its first lookup.
 */
val Activity.btnCancel: CustomButton
    get() = findViewById(R.id.btnCancel)

val Activity.btnCreate: CustomButton
    get() = findViewById(R.id.btnCreate)

val Activity.btnNext: CustomButton
    get() = findViewById(R.id.btnNext)

val Activity.circularProgress: CircularProgressIndicator
    get() = findViewById(R.id.circularProgress)

val Activity.etDiscord: EditTextMedium
    get() = findViewById(R.id.etDiscord)

val Activity.etEventName: EditTextMedium
    get() = findViewById(R.id.etEventName)

val Activity.etIgn: EditTextMedium
    get() = findViewById(R.id.etIgn)

val Activity.etRules: EditTextMedium
    get() = findViewById(R.id.etRules)

val Activity.etUid: EditTextMedium
    get() = findViewById(R.id.etUid)

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.ivThumb: ImageView
    get() = findViewById(R.id.ivThumb)

val Activity.layFirst: NestedScrollView
    get() = findViewById(R.id.layFirst)

val Activity.laySecond: ScrollView
    get() = findViewById(R.id.laySecond)

val Activity.rvEventGame: RecyclerView
    get() = findViewById(R.id.rvEventGame)

val Activity.spMatchType: AppCompatSpinner
    get() = findViewById(R.id.spMatchType)

val Activity.spMode: AppCompatSpinner
    get() = findViewById(R.id.spMode)

val Activity.tvDate: TextViewMedium
    get() = findViewById(R.id.tvDate)

val Activity.tvMatchType: TextViewMedium
    get() = findViewById(R.id.tvMatchType)

val Activity.tvMode: TextViewMedium
    get() = findViewById(R.id.tvMode)

val Activity.tvProgress: TextViewMedium
    get() = findViewById(R.id.tvProgress)

val Activity.tvTime: TextViewMedium
    get() = findViewById(R.id.tvTime)

val Activity.tvTitle: TextViewMedium
    get() = findViewById(R.id.tvTitle)
