/*
 * Wraps the phone sign-up layout in one object that holds typed references to its root FrameLayout
 * and twenty views found by id. Callers go through inflate, which builds the view tree and hands
 * it to bind, or they call bind directly on a tree they already have. bind checks every required
 * view before the constructor runs, so a built object never has a null field. The lookups happen
 * once per bind, so later access is a field read rather than a tree search. A layout that lacks
 * any listed id fails at once with a NullPointerException naming that id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Instances never change after creation: every field is final and is set by the private
 * constructor, and bind is its only caller.
 */
public final class ActivityPhoneAuthBinding implements ViewBinding {
  /**
   * The outermost view, exposed through getRoot. bind casts the view it receives to FrameLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnGoogle;

  @NonNull
  public final CustomButton btnRegister;

  @NonNull
  public final CountryCodePicker codePicker;

  @NonNull
  public final EditTextMedium etPhone;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout layCreateAcc;

  @NonNull
  public final LinearLayout layEdit;

  @NonNull
  public final LinearLayout layLogin;

  @NonNull
  public final ConstraintLayout layOtherOption;

  @NonNull
  public final ConstraintLayout layPhoneNumber;

  @NonNull
  public final ConstraintLayout laySocial;

  @NonNull
  public final Toolbar toolSignUp;

  @NonNull
  public final TextViewMedium tvLogin;

  @NonNull
  public final TextViewMedium tvOr;

  @NonNull
  public final TextViewMedium tvPrivacyPolicy;

  @NonNull
  public final TextViewMedium tvTerms;

  /**
   * Typed as plain View, so any widget that carries this id is accepted without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Reached only from bind after each argument has been checked for null, so the NonNull marks on
   * the fields hold.
   */
  private ActivityPhoneAuthBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnFacebook,
      @NonNull ImageView btnGoogle, @NonNull CustomButton btnRegister,
      @NonNull CountryCodePicker codePicker, @NonNull EditTextMedium etPhone,
      @NonNull LinearLayout icons, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull LinearLayout layCreateAcc, @NonNull LinearLayout layEdit,
      @NonNull LinearLayout layLogin, @NonNull ConstraintLayout layOtherOption,
      @NonNull ConstraintLayout layPhoneNumber, @NonNull ConstraintLayout laySocial,
      @NonNull Toolbar toolSignUp, @NonNull TextViewMedium tvLogin, @NonNull TextViewMedium tvOr,
      @NonNull TextViewMedium tvPrivacyPolicy, @NonNull TextViewMedium tvTerms,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnRegister = btnRegister;
    this.codePicker = codePicker;
    this.etPhone = etPhone;
    this.icons = icons;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.layCreateAcc = layCreateAcc;
    this.layEdit = layEdit;
    this.layLogin = layLogin;
    this.layOtherOption = layOtherOption;
    this.layPhoneNumber = layPhoneNumber;
    this.laySocial = laySocial;
    this.toolSignUp = toolSignUp;
    this.tvLogin = tvLogin;
    this.tvOr = tvOr;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTerms = tvTerms;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is passed with false so the inflater uses it only to build the root's
    // layout params. Attaching is done separately below, so the returned root is the layout itself
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout with a missing view fails in the same way whichever
    // path is used.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAuthBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed. Reaching the
    // return means all twenty lookups succeeded.
    missingId: {
      id = R.id.btnFacebook;
      ImageView btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      ImageView btnGoogle = rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      // For example, if btnFacebook and btnGoogle are found but btnRegister is not, id equals
      // R.id.btnRegister when this break fires, and the message names that resource.
      id = R.id.btnRegister;
      CustomButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.codePicker;
      CountryCodePicker codePicker = rootView.findViewById(id);
      if (codePicker == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditTextMedium etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayout icons = rootView.findViewById(id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.layCreateAcc;
      LinearLayout layCreateAcc = rootView.findViewById(id);
      if (layCreateAcc == null) {
        break missingId;
      }

      id = R.id.layEdit;
      LinearLayout layEdit = rootView.findViewById(id);
      if (layEdit == null) {
        break missingId;
      }

      id = R.id.layLogin;
      LinearLayout layLogin = rootView.findViewById(id);
      if (layLogin == null) {
        break missingId;
      }

      id = R.id.layOtherOption;
      ConstraintLayout layOtherOption = rootView.findViewById(id);
      if (layOtherOption == null) {
        break missingId;
      }

      id = R.id.layPhoneNumber;
      ConstraintLayout layPhoneNumber = rootView.findViewById(id);
      if (layPhoneNumber == null) {
        break missingId;
      }

      id = R.id.laySocial;
      ConstraintLayout laySocial = rootView.findViewById(id);
      if (laySocial == null) {
        break missingId;
      }

      id = R.id.toolSignUp;
      Toolbar toolSignUp = rootView.findViewById(id);
      if (toolSignUp == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextViewMedium tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextViewMedium tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextViewMedium tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextViewMedium tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type throws
      // ClassCastException here, even after every child has been found.
      return new ActivityPhoneAuthBinding((FrameLayout) rootView, btnFacebook, btnGoogle,
          btnRegister, codePicker, etPhone, icons, imageView3, imageView4, layCreateAcc, layEdit,
          layLogin, layOtherOption, layPhoneNumber, laySocial, toolSignUp, tvLogin, tvOr,
          tvPrivacyPolicy, tvTerms, view);
    }
    // Converts the numeric id to its package:type/entry resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is returned on this path; the exception leaves bind, and inflate with it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
