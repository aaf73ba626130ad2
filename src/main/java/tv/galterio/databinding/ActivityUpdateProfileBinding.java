/*
 * Holds typed references to the views of the activity_update_profile layout, so an activity can
 * reach them without repeated lookups. The inflate overloads build the view tree from that layout
 * and pass its root to bind. bind finds every required view by ID and hands them all to the
 * private constructor; it is also the entry point when a view tree already exists. Each public
 * field is final and set once, and bind throws instead of returning a partial object, so every
 * field of a returned instance refers to a view inside the same root.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Instances come only from bind, because the constructor is private; implementing ViewBinding lets
 * generic code ask any binding for its root view through getRoot.
 */
public final class ActivityUpdateProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, stored exactly as bind received it after its cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is a view found under rootView by its layout ID; none can be null
   * once construction succeeds, because bind stops at the first lookup that returns null.
   */
  @NonNull
  public final CustomButton btnRequest;

  @NonNull
  public final CustomButton btnVerify;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final CountryCodePicker codePicker;

  @NonNull
  public final EditTextMedium etAbout;

  @NonNull
  public final EditTextMedium etCallofDuty;

  /**
   * Declared as TextViewMedium, like etEmail below, while the other et fields are EditTextMedium;
   * code that reads or changes it must use the TextViewMedium type.
   */
  @NonNull
  public final TextViewMedium etDob;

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

  /**
   * Looked up through the layout ID lay_header, the only ID here whose spelling differs from its
   * field name.
   */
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

  @NonNull
  public final AppCompatRadioButton rbFemale;

  @NonNull
  public final AppCompatRadioButton rbMale;

  @NonNull
  public final AppCompatRadioButton rbOther;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final AppCompatSeekBar sbPercent;

  @NonNull
  public final AppCompatSpinner spGender;

  @NonNull
  public final TextViewMedium tvCancel;

  @NonNull
  public final TextViewMedium tvGender;

  @NonNull
  public final TextViewMedium tvNameCount;

  @NonNull
  public final TextViewMedium tvPercent;

  @NonNull
  public final TextViewMedium tvPhoneMandatory;

  @NonNull
  public final TextViewMedium tvSave;

  @NonNull
  public final TextViewMedium tvVerified;

  @NonNull
  public final TextViewMedium txtEmail;

  /**
   * Takes the root plus one argument per public field, in the order the fields are declared; bind
   * passes them by position, so reordering parameters without changing that call would silently
   * swap views of the same type, such as the two CustomButtons or any of the many EditTextMedium
   * fields.
   */
  private ActivityUpdateProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnRequest, @NonNull CustomButton btnVerify,
      @NonNull CircularProgressIndicator circularProgress,
      @NonNull CountryCodePicker codePicker, @NonNull EditTextMedium etAbout,
      @NonNull EditTextMedium etCallofDuty, @NonNull TextViewMedium etDob,
      @NonNull TextViewMedium etEmail, @NonNull EditTextMedium etFacebook,
      @NonNull EditTextMedium etFreefire, @NonNull EditTextMedium etFullName,
      @NonNull EditTextMedium etInsta, @NonNull EditTextMedium etPhoneNumber,
      @NonNull EditTextMedium etTwitch, @NonNull EditTextMedium etTwitter,
      @NonNull EditTextMedium etUserName, @NonNull EditTextMedium etYoutube,
      @NonNull ImageView ivCover, @NonNull ImageView ivEdit, @NonNull ImageView ivEditCover,
      @NonNull ImageView ivIndicator, @NonNull ImageView ivSocialIcon,
      @NonNull ImageView ivSpMatchType, @NonNull RelativeLayout layButton,
      @NonNull ConstraintLayout layEmailContent, @NonNull RelativeLayout layEmailTitle,
      @NonNull RelativeLayout layHeader, @NonNull FrameLayout layIndicator,
      @NonNull ConstraintLayout layPhone, @NonNull RelativeLayout layPhoneTitle,
      @NonNull ConstraintLayout layUsername, @NonNull FrameLayout layVerified,
      @NonNull ProgressBar pbCover, @NonNull ProgressBar pbProfile, @NonNull ProgressBar pbUserName,
      @NonNull LinearLayout phoneTitle, @NonNull CircleImageView profileImage,
      @NonNull AppCompatRadioButton rbFemale, @NonNull AppCompatRadioButton rbMale,
      @NonNull AppCompatRadioButton rbOther, @NonNull RadioGroup rgGender,
      @NonNull AppCompatSeekBar sbPercent, @NonNull AppCompatSpinner spGender,
      @NonNull TextViewMedium tvCancel, @NonNull TextViewMedium tvGender,
      @NonNull TextViewMedium tvNameCount, @NonNull TextViewMedium tvPercent,
      @NonNull TextViewMedium tvPhoneMandatory, @NonNull TextViewMedium tvSave,
      @NonNull TextViewMedium tvVerified, @NonNull TextViewMedium txtEmail) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind, the only
    // caller.
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.btnVerify = btnVerify;
    this.circularProgress = circularProgress;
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
    this.sbPercent = sbPercent;
    this.spGender = spGender;
    this.tvCancel = tvCancel;
    this.tvGender = tvGender;
    this.tvNameCount = tvNameCount;
    this.tvPercent = tvPercent;
    this.tvPhoneMandatory = tvPhoneMandatory;
    this.tvSave = tvSave;
    this.tvVerified = tvVerified;
    this.txtEmail = txtEmail;
  }

  /**
   * Returns the LinearLayout that bind received, typed more narrowly than the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null because
   * it is dereferenced for addView.
   */
  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because with attachment on it would return parent rather
    // than the layout root, and bind needs the layout root; parent is still passed so the root
    // gets layout parameters suited to that parent's type.
    View root = inflater.inflate(R.layout.activity_update_profile, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the binding rooted at the layout's own LinearLayout
      // whether or not it was added to parent.
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is absent the exception comes only after
    // root has already joined parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding every required ID; findViewById
   * searches rootView and all its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ActivityUpdateProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with a
    // single break; only reaching the return at the end of the block produces a binding.
    missingId: {
      // id is set before every lookup, so after a break it still holds the ID that returned null;
      // for example, if etAbout is absent, btnRequest through codePicker succeed, id is
      // R.id.etAbout, and the exception names that entry.
      id = R.id.btnRequest;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException rather than reaching the missing-view path.
      CustomButton btnRequest = rootView.findViewById(id);
      // When several views are absent, only the first in this sequence is reported, since the
      // break skips every later lookup.
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      CustomButton btnVerify = rootView.findViewById(id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.codePicker;
      CountryCodePicker codePicker = rootView.findViewById(id);
      if (codePicker == null) {
        break missingId;
      }

      id = R.id.etAbout;
      EditTextMedium etAbout = rootView.findViewById(id);
      if (etAbout == null) {
        break missingId;
      }

      id = R.id.etCallofDuty;
      EditTextMedium etCallofDuty = rootView.findViewById(id);
      if (etCallofDuty == null) {
        break missingId;
      }

      id = R.id.etDob;
      TextViewMedium etDob = rootView.findViewById(id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextViewMedium etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFacebook;
      EditTextMedium etFacebook = rootView.findViewById(id);
      if (etFacebook == null) {
        break missingId;
      }

      id = R.id.etFreefire;
      EditTextMedium etFreefire = rootView.findViewById(id);
      if (etFreefire == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditTextMedium etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etInsta;
      EditTextMedium etInsta = rootView.findViewById(id);
      if (etInsta == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditTextMedium etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etTwitch;
      EditTextMedium etTwitch = rootView.findViewById(id);
      if (etTwitch == null) {
        break missingId;
      }

      id = R.id.etTwitter;
      EditTextMedium etTwitter = rootView.findViewById(id);
      if (etTwitter == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditTextMedium etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.etYoutube;
      EditTextMedium etYoutube = rootView.findViewById(id);
      if (etYoutube == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivEditCover;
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

      // The resource name lay_header maps to the field layHeader; renaming the ID in the layout
      // means changing this line too.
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

      id = R.id.pbCover;
      ProgressBar pbCover = rootView.findViewById(id);
      if (pbCover == null) {
        break missingId;
      }

      id = R.id.pbProfile;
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

      id = R.id.profileImage;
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

      id = R.id.sbPercent;
      AppCompatSeekBar sbPercent = rootView.findViewById(id);
      if (sbPercent == null) {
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

      id = R.id.tvNameCount;
      TextViewMedium tvNameCount = rootView.findViewById(id);
      if (tvNameCount == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextViewMedium tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPhoneMandatory;
      TextViewMedium tvPhoneMandatory = rootView.findViewById(id);
      if (tvPhoneMandatory == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextViewMedium tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvVerified;
      TextViewMedium tvVerified = rootView.findViewById(id);
      if (tvVerified == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextViewMedium txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      // This cast is not checked at compile time: a root that is not a LinearLayout passes every
      // lookup above and then fails here with ClassCastException instead of the missing-view
      // message.
      return new ActivityUpdateProfileBinding((LinearLayout) rootView, btnRequest, btnVerify,
          circularProgress, codePicker, etAbout, etCallofDuty, etDob, etEmail, etFacebook,
          etFreefire, etFullName, etInsta, etPhoneNumber, etTwitch, etTwitter, etUserName, etYoutube,
          ivCover, ivEdit, ivEditCover, ivIndicator, ivSocialIcon, ivSpMatchType, layButton,
          layEmailContent, layEmailTitle, layHeader, layIndicator, layPhone, layPhoneTitle,
          layUsername, layVerified, pbCover, pbProfile, pbUserName, phoneTitle, profileImage,
          rbFemale, rbMale, rbOther, rgGender, sbPercent, spGender, tvCancel, tvGender, tvNameCount,
          tvPercent, tvPhoneMandatory, tvSave, tvVerified, txtEmail);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry so the
    // message is readable; it throws Resources.NotFoundException if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
