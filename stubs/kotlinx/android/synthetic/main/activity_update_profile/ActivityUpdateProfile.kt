// Stand-in for the Kotlin Android Extensions accessors of layout activity_update_profile (on an Activity): each view the app uses, found by its R.id.
package kotlinx.android.synthetic.main.activity_update_profile

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.hbb20.CountryCodePicker
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium

/**
 * Each getter here calls findViewById again on every access. The Kotlin Android Extensions
 * accessors on an Activity differ: they keep each view in a per-activity cache after the first
 * lookup. Code that reads one of these properties many times, for example in a loop or on each
 * frame, repeats the view search in this stub.
 */
val Activity.btnRequest: CustomButton
    get() = findViewById(R.id.btnRequest)

val Activity.btnVerify: CustomButton
    get() = findViewById(R.id.btnVerify)

val Activity.codePicker: CountryCodePicker
    get() = findViewById(R.id.codePicker)

val Activity.etAbout: EditTextMedium
    get() = findViewById(R.id.etAbout)

val Activity.etCallofDuty: EditTextMedium
    get() = findViewById(R.id.etCallofDuty)

val Activity.etDob: TextViewMedium
    get() = findViewById(R.id.etDob)

val Activity.etEmail: TextViewMedium
    get() = findViewById(R.id.etEmail)

val Activity.etFacebook: EditTextMedium
    get() = findViewById(R.id.etFacebook)

val Activity.etFreefire: EditTextMedium
    get() = findViewById(R.id.etFreefire)

val Activity.etFullName: EditTextMedium
    get() = findViewById(R.id.etFullName)

val Activity.etInsta: EditTextMedium
    get() = findViewById(R.id.etInsta)

val Activity.etPhoneNumber: EditTextMedium
    get() = findViewById(R.id.etPhoneNumber)

val Activity.etTwitch: EditTextMedium
    get() = findViewById(R.id.etTwitch)

val Activity.etTwitter: EditTextMedium
    get() = findViewById(R.id.etTwitter)

val Activity.etUserName: EditTextMedium
    get() = findViewById(R.id.etUserName)

val Activity.etYoutube: EditTextMedium
    get() = findViewById(R.id.etYoutube)

val Activity.ivCover: ImageView
    get() = findViewById(R.id.ivCover)

val Activity.ivEdit: ImageView
    get() = findViewById(R.id.ivEdit)

val Activity.ivEditCover: ImageView
    get() = findViewById(R.id.ivEditCover)

val Activity.ivIndicator: ImageView
    get() = findViewById(R.id.ivIndicator)

val Activity.ivSocialIcon: ImageView
    get() = findViewById(R.id.ivSocialIcon)

val Activity.layButton: RelativeLayout
    get() = findViewById(R.id.layButton)

val Activity.layEmailContent: ConstraintLayout
    get() = findViewById(R.id.layEmailContent)

val Activity.layEmailTitle: RelativeLayout
    get() = findViewById(R.id.layEmailTitle)

val Activity.layPhone: ConstraintLayout
    get() = findViewById(R.id.layPhone)

val Activity.layPhoneTitle: RelativeLayout
    get() = findViewById(R.id.layPhoneTitle)

val Activity.layUsername: ConstraintLayout
    get() = findViewById(R.id.layUsername)

val Activity.pbCover: ProgressBar
    get() = findViewById(R.id.pbCover)

val Activity.pbProfile: ProgressBar
    get() = findViewById(R.id.pbProfile)

val Activity.pbUserName: ProgressBar
    get() = findViewById(R.id.pbUserName)

val Activity.profileImage: CircleImageView
    get() = findViewById(R.id.profileImage)

val Activity.rgGender: RadioGroup
    get() = findViewById(R.id.rgGender)

val Activity.sbPercent: AppCompatSeekBar
    get() = findViewById(R.id.sbPercent)

val Activity.spGender: AppCompatSpinner
    get() = findViewById(R.id.spGender)

val Activity.tvCancel: TextViewMedium
    get() = findViewById(R.id.tvCancel)

val Activity.tvGender: TextViewMedium
    get() = findViewById(R.id.tvGender)

val Activity.tvNameCount: TextViewMedium
    get() = findViewById(R.id.tvNameCount)

val Activity.tvPercent: TextViewMedium
    get() = findViewById(R.id.tvPercent)

val Activity.tvPhoneMandatory: TextViewMedium
    get() = findViewById(R.id.tvPhoneMandatory)

val Activity.tvSave: TextViewMedium
    get() = findViewById(R.id.tvSave)

val Activity.tvVerified: TextViewMedium
    get() = findViewById(R.id.tvVerified)

val Activity.txtEmail: TextViewMedium
    get() = findViewById(R.id.txtEmail)
