/*
 * Holds typed references to the views of the activity_edit_profile layout, whose root is a
 * ScrollView. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * each required view by id in a fixed order. If all are found, it passes them to the private
 * constructor; if any lookup returns null, it throws instead of building a partial object. Every
 * view reference is final and set once in the constructor, so callers read the fields directly and
 * use getRoot to place the tree on screen.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing this
 * layout's fields.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
    /**
     * The inflated layout's root is kept private and exposed only through getRoot, which narrows
     * the return type to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Callers read these public final fields directly; the references cannot be reassigned, but
     * the views they point to stay mutable.
     */
    @NonNull
    public final CustomButton btnSave;

    @NonNull
    public final CustomButton btnVerify;

    /**
     * CountryCodePicker comes from a third-party library, so the layout must declare that class or
     * a subclass at codePicker for the lookup in bind to succeed.
     */
    @NonNull
    public final CountryCodePicker codePicker;

    @NonNull
    public final EditTextMedium etAbout;

    @NonNull
    public final EditTextMedium etCallofDuty;

    /**
     * This field is declared as TextViewMedium even though its name starts with et, so bind casts
     * the view at et_dob to TextViewMedium. A view there that is not a TextViewMedium fails with
     * ClassCastException.
     */
    @NonNull
    public final TextViewMedium etDob;

    /**
     * Like etDob, this field is typed TextViewMedium rather than EditTextMedium, so the view at
     * et_email must be a TextViewMedium.
     */
    @NonNull
    public final TextViewMedium etEmail;

    @NonNull
    public final EditTextMedium etFacebook;

    @NonNull
    public final EditTextMedium etFreefire;

    @NonNull
    public final EditTextMedium etFullName;

    @NonNull
    public final EditTextMedium etInsta;

    @NonNull
    public final EditTextMedium etPhoneNumber;

    @NonNull
    public final EditTextMedium etTwitch;

    @NonNull
    public final EditTextMedium etTwitter;

    @NonNull
    public final EditTextMedium etUserName;

    @NonNull
    public final EditTextMedium etYoutube;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivEditCover;

    @NonNull
    public final ImageView ivIndicator;

    @NonNull
    public final ImageView ivSocialIcon;

    @NonNull
    public final ImageView ivSpMatchType;

    @NonNull
    public final RelativeLayout layButton;

    @NonNull
    public final ConstraintLayout layEmailContent;

    @NonNull
    public final RelativeLayout layEmailTitle;

    @NonNull
    public final RelativeLayout layHeader;

    @NonNull
    public final FrameLayout layIndicator;

    @NonNull
    public final ConstraintLayout layPhone;

    @NonNull
    public final RelativeLayout layPhoneTitle;

    @NonNull
    public final ConstraintLayout layUsername;

    @NonNull
    public final FrameLayout layVerified;

    @NonNull
    public final ProgressBar pbCover;

    @NonNull
    public final ProgressBar pbProfile;

    @NonNull
    public final ProgressBar pbUserName;

    @NonNull
    public final LinearLayout phoneTitle;

    @NonNull
    public final CircleImageView profileImage;

    /**
     * The three radio buttons are looked up one by one, in addition to their group rgGender, so
     * each has its own required id and each can trigger the missing-view exception.
     */
    @NonNull
    public final AppCompatRadioButton rbFemale;

    @NonNull
    public final AppCompatRadioButton rbMale;

    @NonNull
    public final AppCompatRadioButton rbOther;

    @NonNull
    public final RadioGroup rgGender;

    @NonNull
    public final AppCompatSpinner spGender;

    @NonNull
    public final TextViewMedium tvCancel;

    @NonNull
    public final TextViewMedium tvGender;

    @NonNull
    public final TextViewMedium tvPhoneMandatory;

    @NonNull
    public final TextViewMedium tvPhoneVerified;

    @NonNull
    public final TextViewMedium tvSave;

    private ActivityEditProfileBinding(@NonNull ScrollView rootView, @NonNull CustomButton btnSave,
                                       @NonNull CustomButton btnVerify, @NonNull CountryCodePicker codePicker,
                                       @NonNull EditTextMedium etAbout, @NonNull EditTextMedium etCallofDuty,
                                       @NonNull TextViewMedium etDob, @NonNull TextViewMedium etEmail,
                                       @NonNull EditTextMedium etFacebook, @NonNull EditTextMedium etFreefire,
                                       @NonNull EditTextMedium etFullName, @NonNull EditTextMedium etInsta,
                                       @NonNull EditTextMedium etPhoneNumber, @NonNull EditTextMedium etTwitch,
                                       @NonNull EditTextMedium etTwitter, @NonNull EditTextMedium etUserName,
                                       @NonNull EditTextMedium etYoutube, @NonNull ImageView ivCover,
                                       @NonNull ImageView ivEdit, @NonNull ImageView ivEditCover,
                                       @NonNull ImageView ivIndicator, @NonNull ImageView ivSocialIcon,
                                       @NonNull ImageView ivSpMatchType, @NonNull RelativeLayout layButton,
                                       @NonNull ConstraintLayout layEmailContent,
                                       @NonNull RelativeLayout layEmailTitle, @NonNull RelativeLayout layHeader,
                                       @NonNull FrameLayout layIndicator, @NonNull ConstraintLayout layPhone,
                                       @NonNull RelativeLayout layPhoneTitle, @NonNull ConstraintLayout layUsername,
                                       @NonNull FrameLayout layVerified, @NonNull ProgressBar pbCover,
                                       @NonNull ProgressBar pbProfile, @NonNull ProgressBar pbUserName,
                                       @NonNull LinearLayout phoneTitle, @NonNull CircleImageView profileImage,
                                       @NonNull AppCompatRadioButton rbFemale, @NonNull AppCompatRadioButton rbMale,
                                       @NonNull AppCompatRadioButton rbOther, @NonNull RadioGroup rgGender,
                                       @NonNull AppCompatSpinner spGender, @NonNull TextViewMedium tvCancel,
                                       @NonNull TextViewMedium tvGender, @NonNull TextViewMedium tvPhoneMandatory,
                                       @NonNull TextViewMedium tvPhoneVerified, @NonNull TextViewMedium tvSave) {
        // These are plain assignments: no view is configured here, so construction has no side
        // effects on the tree.
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnVerify = btnVerify;
        this.codePicker = codePicker;
        this.etAbout = etAbout;
        this.etCallofDuty = etCallofDuty;
        this.etDob = etDob;
        this.etEmail = etEmail;
        this.etFacebook = etFacebook;
        this.etFreefire = etFreefire;
        this.etFullName = etFullName;
        this.etInsta = etInsta;
        this.etPhoneNumber = etPhoneNumber;
        this.etTwitch = etTwitch;
        this.etTwitter = etTwitter;
        this.etUserName = etUserName;
        this.etYoutube = etYoutube;
        this.ivCover = ivCover;
        this.ivEdit = ivEdit;
        this.ivEditCover = ivEditCover;
        this.ivIndicator = ivIndicator;
        this.ivSocialIcon = ivSocialIcon;
        this.ivSpMatchType = ivSpMatchType;
        this.layButton = layButton;
        this.layEmailContent = layEmailContent;
        this.layEmailTitle = layEmailTitle;
        this.layHeader = layHeader;
        this.layIndicator = layIndicator;
        this.layPhone = layPhone;
        this.layPhoneTitle = layPhoneTitle;
        this.layUsername = layUsername;
        this.layVerified = layVerified;
        this.pbCover = pbCover;
        this.pbProfile = pbProfile;
        this.pbUserName = pbUserName;
        this.phoneTitle = phoneTitle;
        this.profileImage = profileImage;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.rbOther = rbOther;
        this.rgGender = rgGender;
        this.spGender = spGender;
        this.tvCancel = tvCancel;
        this.tvGender = tvGender;
        this.tvPhoneMandatory = tvPhoneMandatory;
        this.tvPhoneVerified = tvPhoneVerified;
        this.tvSave = tvSave;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        // Returns the same ScrollView instance that was given to the constructor, on every call.
        return rootView;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no LayoutParams from the root's layout_ attributes,
        // and the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching. With true, LayoutInflater.inflate
        // returns the parent instead of the inflated layout, and bind needs the layout's own
        // ScrollView root. Passing parent still lets the inflater build matching LayoutParams for
        // the root.
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing, the exception is thrown while the root
        // is already attached to parent.
        return bind(root);
    }

    /**
     * rootView must be the layout's root. Ids are searched in it and its descendants, and the
     * final cast to ScrollView throws ClassCastException for any other root type. A failed lookup
     * ends in a NullPointerException that names the resource, never in a null return.
     */
    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by its resource name.
        int id;
        // The labeled block lets each check jump straight past the return. id always holds the
        // last id assigned, so after a break it names the view that was not found. For example, if
        // btnSave and btnVerify are found but codePicker is not, id equals R.id.codePicker at the
        // throw.
        missingId: {
            // Lookups run in this sequence, so when several views are absent, only the first in
            // the sequence is reported.
            id = R.id.btnSave;
            CustomButton btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnVerify;
            CustomButton btnVerify = rootView.findViewById(id);
            if (btnVerify == null) {
                break missingId;
            }

            id = R.id.codePicker;
            CountryCodePicker codePicker = rootView.findViewById(id);
            if (codePicker == null) {
                break missingId;
            }

            // Ids in this layout mix snake_case and camelCase (et_about here, btnSave above). The
            // R.id name must match the XML id exactly, while field names are camelCase either way.
            id = R.id.et_about;
            EditTextMedium etAbout = rootView.findViewById(id);
            if (etAbout == null) {
                break missingId;
            }

            // The field is etCallofDuty but the id is et_call_of_duty. Renaming the XML id means
            // changing R.id here; the field name does not take part in the lookup.
            id = R.id.et_call_of_duty;
            EditTextMedium etCallofDuty = rootView.findViewById(id);
            if (etCallofDuty == null) {
                break missingId;
            }

            id = R.id.et_dob;
            TextViewMedium etDob = rootView.findViewById(id);
            if (etDob == null) {
                break missingId;
            }

            id = R.id.et_email;
            TextViewMedium etEmail = rootView.findViewById(id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_facebook;
            EditTextMedium etFacebook = rootView.findViewById(id);
            if (etFacebook == null) {
                break missingId;
            }

            id = R.id.et_freefire;
            EditTextMedium etFreefire = rootView.findViewById(id);
            if (etFreefire == null) {
                break missingId;
            }

            id = R.id.et_full_name;
            EditTextMedium etFullName = rootView.findViewById(id);
            if (etFullName == null) {
                break missingId;
            }

            id = R.id.et_insta;
            EditTextMedium etInsta = rootView.findViewById(id);
            if (etInsta == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            EditTextMedium etPhoneNumber = rootView.findViewById(id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_twitch;
            EditTextMedium etTwitch = rootView.findViewById(id);
            if (etTwitch == null) {
                break missingId;
            }

            id = R.id.et_twitter;
            EditTextMedium etTwitter = rootView.findViewById(id);
            if (etTwitter == null) {
                break missingId;
            }

            id = R.id.et_user_name;
            EditTextMedium etUserName = rootView.findViewById(id);
            if (etUserName == null) {
                break missingId;
            }

            id = R.id.et_youtube;
            EditTextMedium etYoutube = rootView.findViewById(id);
            if (etYoutube == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = rootView.findViewById(id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_edit_cover;
            ImageView ivEditCover = rootView.findViewById(id);
            if (ivEditCover == null) {
                break missingId;
            }

            id = R.id.ivIndicator;
            ImageView ivIndicator = rootView.findViewById(id);
            if (ivIndicator == null) {
                break missingId;
            }

            id = R.id.ivSocialIcon;
            ImageView ivSocialIcon = rootView.findViewById(id);
            if (ivSocialIcon == null) {
                break missingId;
            }

            id = R.id.ivSpMatchType;
            ImageView ivSpMatchType = rootView.findViewById(id);
            if (ivSpMatchType == null) {
                break missingId;
            }

            id = R.id.layButton;
            RelativeLayout layButton = rootView.findViewById(id);
            if (layButton == null) {
                break missingId;
            }

            id = R.id.layEmailContent;
            ConstraintLayout layEmailContent = rootView.findViewById(id);
            if (layEmailContent == null) {
                break missingId;
            }

            id = R.id.layEmailTitle;
            RelativeLayout layEmailTitle = rootView.findViewById(id);
            if (layEmailTitle == null) {
                break missingId;
            }

            id = R.id.lay_header;
            RelativeLayout layHeader = rootView.findViewById(id);
            if (layHeader == null) {
                break missingId;
            }

            id = R.id.layIndicator;
            FrameLayout layIndicator = rootView.findViewById(id);
            if (layIndicator == null) {
                break missingId;
            }

            id = R.id.layPhone;
            ConstraintLayout layPhone = rootView.findViewById(id);
            if (layPhone == null) {
                break missingId;
            }

            id = R.id.layPhoneTitle;
            RelativeLayout layPhoneTitle = rootView.findViewById(id);
            if (layPhoneTitle == null) {
                break missingId;
            }

            id = R.id.layUsername;
            ConstraintLayout layUsername = rootView.findViewById(id);
            if (layUsername == null) {
                break missingId;
            }

            id = R.id.layVerified;
            FrameLayout layVerified = rootView.findViewById(id);
            if (layVerified == null) {
                break missingId;
            }

            id = R.id.pb_cover;
            ProgressBar pbCover = rootView.findViewById(id);
            if (pbCover == null) {
                break missingId;
            }

            id = R.id.pb_profile;
            ProgressBar pbProfile = rootView.findViewById(id);
            if (pbProfile == null) {
                break missingId;
            }

            id = R.id.pbUserName;
            ProgressBar pbUserName = rootView.findViewById(id);
            if (pbUserName == null) {
                break missingId;
            }

            id = R.id.phoneTitle;
            LinearLayout phoneTitle = rootView.findViewById(id);
            if (phoneTitle == null) {
                break missingId;
            }

            // The view at profile_image is bound as CircleImageView, so a plain ImageView at this
            // id fails the cast even though other image fields use ImageView.
            id = R.id.profile_image;
            CircleImageView profileImage = rootView.findViewById(id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.rbFemale;
            AppCompatRadioButton rbFemale = rootView.findViewById(id);
            if (rbFemale == null) {
                break missingId;
            }

            id = R.id.rbMale;
            AppCompatRadioButton rbMale = rootView.findViewById(id);
            if (rbMale == null) {
                break missingId;
            }

            id = R.id.rbOther;
            AppCompatRadioButton rbOther = rootView.findViewById(id);
            if (rbOther == null) {
                break missingId;
            }

            id = R.id.rgGender;
            RadioGroup rgGender = rootView.findViewById(id);
            if (rgGender == null) {
                break missingId;
            }

            id = R.id.spGender;
            AppCompatSpinner spGender = rootView.findViewById(id);
            if (spGender == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextViewMedium tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvGender;
            TextViewMedium tvGender = rootView.findViewById(id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvPhoneMandatory;
            TextViewMedium tvPhoneMandatory = rootView.findViewById(id);
            if (tvPhoneMandatory == null) {
                break missingId;
            }

            id = R.id.tvPhoneVerified;
            TextViewMedium tvPhoneVerified = rootView.findViewById(id);
            if (tvPhoneVerified == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextViewMedium tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            // The root's type is checked only here. A root that is not a ScrollView passes every
            // lookup and then fails with ClassCastException rather than the missing-view message.
            return new ActivityEditProfileBinding((ScrollView) rootView, btnSave, btnVerify,
                    codePicker, etAbout, etCallofDuty, etDob, etEmail, etFacebook, etFreefire,
                    etFullName, etInsta, etPhoneNumber, etTwitch, etTwitter, etUserName, etYoutube,
                    ivCover, ivEdit, ivEditCover, ivIndicator, ivSocialIcon, ivSpMatchType,
                    layButton, layEmailContent, layEmailTitle, layHeader, layIndicator, layPhone,
                    layPhoneTitle, layUsername, layVerified, pbCover, pbProfile, pbUserName,
                    phoneTitle, profileImage, rbFemale, rbMale, rbOther, rgGender, spGender,
                    tvCancel, tvGender, tvPhoneMandatory, tvPhoneVerified, tvSave);
        }
        // Only reached via break, so id is the id that failed. getResourceName returns the full
        // package:type/entry form, for example "tv.galterio:id/btnSave".
        String missingId = rootView.getResources().getResourceName(id);
        // Failure always ends in this exception, so callers never receive a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
