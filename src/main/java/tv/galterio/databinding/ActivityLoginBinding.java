/*
 * Binds the login screen layout, rooted in a FrameLayout, to eighteen typed child views. These
 * cover phone entry, the login and social image buttons, the toolbar, text labels and the grouping
 * layouts around them. inflate builds the tree from R.layout.activity_login and hands the root to
 * bind. bind looks up each child by ID in field order and constructs one instance holding them
 * with the root, but only if every lookup succeeds. A missing child aborts binding with a
 * NullPointerException that names the missing ID.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Facebook and Google entries are plain ImageViews, not buttons, so any tap handling has to
   * be attached to them as a click listener.
   */
  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnGoogle;

  /**
   * Unlike the two social entries, this one is a CustomButton.
   */
  @NonNull
  public final CustomButton btnLogin;

  /**
   * Country dialling-code selector widget from the com.hbb20 CountryCodePicker library.
   */
  @NonNull
  public final CountryCodePicker codePicker;

  /**
   * Phone number input, held as the project's EditTextMedium type.
   */
  @NonNull
  public final EditTextMedium etPhone;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layCreateAcc;

  @NonNull
  public final ConstraintLayout layFields;

  @NonNull
  public final FrameLayout layLogo;

  @NonNull
  public final ConstraintLayout layOtherOption;

  @NonNull
  public final ConstraintLayout layPhoneNumber;

  @NonNull
  public final ConstraintLayout laySocial;

  @NonNull
  public final Toolbar toolbarLogin;

  @NonNull
  public final TextViewMedium tvCreateAccount;

  @NonNull
  public final TextViewMedium tvOr;

  /**
   * Typed only as View, so callers must cast it to use anything beyond View methods. It is still
   * required and checked like the other children.
   */
  @NonNull
  public final View view;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnFacebook,
      @NonNull ImageView btnGoogle, @NonNull CustomButton btnLogin,
      @NonNull CountryCodePicker codePicker, @NonNull EditTextMedium etPhone,
      @NonNull LinearLayout icons, @NonNull ImageView imageView4, @NonNull LinearLayout layContent,
      @NonNull LinearLayout layCreateAcc, @NonNull ConstraintLayout layFields,
      @NonNull FrameLayout layLogo, @NonNull ConstraintLayout layOtherOption,
      @NonNull ConstraintLayout layPhoneNumber, @NonNull ConstraintLayout laySocial,
      @NonNull Toolbar toolbarLogin, @NonNull TextViewMedium tvCreateAccount,
      @NonNull TextViewMedium tvOr, @NonNull View view) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.codePicker = codePicker;
    this.etPhone = etPhone;
    this.icons = icons;
    this.imageView4 = imageView4;
    this.layContent = layContent;
    this.layCreateAcc = layCreateAcc;
    this.layFields = layFields;
    this.layLogo = layLogo;
    this.layOtherOption = layOtherOption;
    this.layPhoneNumber = layPhoneNumber;
    this.laySocial = laySocial;
    this.toolbarLogin = toolbarLogin;
    this.tvCreateAccount = tvCreateAccount;
    this.tvOr = tvOr;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. attachToRoot
    // stays false, so the view is not added here.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true needs a non-null parent; with the single-argument inflate the parent is
    // null and this branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the error path below. id is assigned
    // before each lookup, so after a break it still holds the ID that was not found.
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

      id = R.id.btnLogin;
      CustomButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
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

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layCreateAcc;
      LinearLayout layCreateAcc = rootView.findViewById(id);
      if (layCreateAcc == null) {
        break missingId;
      }

      id = R.id.layFields;
      ConstraintLayout layFields = rootView.findViewById(id);
      if (layFields == null) {
        break missingId;
      }

      id = R.id.layLogo;
      FrameLayout layLogo = rootView.findViewById(id);
      if (layLogo == null) {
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

      id = R.id.toolbarLogin;
      Toolbar toolbarLogin = rootView.findViewById(id);
      if (toolbarLogin == null) {
        break missingId;
      }

      id = R.id.tvCreateAccount;
      TextViewMedium tvCreateAccount = rootView.findViewById(id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextViewMedium tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }

      // This is the last lookup. Passing its null check means all eighteen IDs resolved under
      // rootView.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; a different root type throws
      // ClassCastException.
      return new ActivityLoginBinding((FrameLayout) rootView, btnFacebook, btnGoogle, btnLogin,
          codePicker, etPhone, icons, imageView4, layContent, layCreateAcc, layFields, layLogo,
          layOtherOption, layPhoneNumber, laySocial, toolbarLogin, tvCreateAccount, tvOr, view);
    }
    // Reached only through a break. If several views are absent, only the first one in field order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
