/*
 * Binds the login landing screen layout, rooted in a ConstraintLayout, to twenty typed child
 * views. These include four sign-in entries, a skip button, a terms checkbox, terms and privacy
 * text views, icon images and grouping layouts. inflate builds the tree from
 * R.layout.activity_login_landing and passes the root to bind. bind checks each ID in field order
 * and creates the instance only when all twenty lookups succeed. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityLoginLandingBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnFacebook, btnGoogle, btnGuest and btnPhone are ConstraintLayout containers, not Button
   * widgets. Click handling for them has to be set on the container itself.
   */
  @NonNull
  public final ConstraintLayout btnFacebook;

  @NonNull
  public final ConstraintLayout btnGoogle;

  @NonNull
  public final ConstraintLayout btnGuest;

  @NonNull
  public final ConstraintLayout btnPhone;

  /**
   * Unlike the other btn fields, this one is a CustomButton.
   */
  @NonNull
  public final CustomButton btnSkip;

  /**
   * Plain CheckBox; callers read its state with isChecked.
   */
  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView5;

  /**
   * ivEmail, ivGoogle, ivPhone and ivSteam are separate ImageViews held alongside the btn
   * containers above. Changing an icon uses these fields, not the containers.
   */
  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSteam;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final LinearLayout layCreateAcc;

  @NonNull
  public final ConstraintLayout laySocial;

  /**
   * This binding's toolbar field is named toolbar, while the login screen's binding uses
   * toolbarLogin.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvCreateAccount;

  @NonNull
  public final TextViewMedium tvPrivacyPolicy;

  @NonNull
  public final TextViewMedium tvTerms;

  private ActivityLoginLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnFacebook, @NonNull ConstraintLayout btnGoogle,
      @NonNull ConstraintLayout btnGuest, @NonNull ConstraintLayout btnPhone,
      @NonNull CustomButton btnSkip, @NonNull CheckBox cbTerms, @NonNull LinearLayout icons,
      @NonNull ImageView imageView2, @NonNull ImageView imageView5, @NonNull ImageView ivEmail,
      @NonNull ImageView ivGoogle, @NonNull ImageView ivPhone, @NonNull ImageView ivSteam,
      @NonNull LinearLayout layBottom, @NonNull LinearLayout layCreateAcc,
      @NonNull ConstraintLayout laySocial, @NonNull Toolbar toolbar,
      @NonNull TextViewMedium tvCreateAccount, @NonNull TextViewMedium tvPrivacyPolicy,
      @NonNull TextViewMedium tvTerms) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnGuest = btnGuest;
    this.btnPhone = btnPhone;
    this.btnSkip = btnSkip;
    this.cbTerms = cbTerms;
    this.icons = icons;
    this.imageView2 = imageView2;
    this.imageView5 = imageView5;
    this.ivEmail = ivEmail;
    this.ivGoogle = ivGoogle;
    this.ivPhone = ivPhone;
    this.ivSteam = ivSteam;
    this.layBottom = layBottom;
    this.layCreateAcc = layCreateAcc;
    this.laySocial = laySocial;
    this.toolbar = toolbar;
    this.tvCreateAccount = tvCreateAccount;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here, because attachToRoot is false.
    // The next step attaches the view only when asked to.
    View root = inflater.inflate(R.layout.activity_login_landing, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginLandingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break therefore leaves id pointing at the first
    // view that findViewById could not find under rootView.
    missingId: {
      id = R.id.btnFacebook;
      ConstraintLayout btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      ConstraintLayout btnGoogle = rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnGuest;
      ConstraintLayout btnGuest = rootView.findViewById(id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.btnPhone;
      ConstraintLayout btnPhone = rootView.findViewById(id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      CustomButton btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CheckBox cbTerms = rootView.findViewById(id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayout icons = rootView.findViewById(id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      ImageView ivGoogle = rootView.findViewById(id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivSteam;
      ImageView ivSteam = rootView.findViewById(id);
      if (ivSteam == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layCreateAcc;
      LinearLayout layCreateAcc = rootView.findViewById(id);
      if (layCreateAcc == null) {
        break missingId;
      }

      id = R.id.laySocial;
      ConstraintLayout laySocial = rootView.findViewById(id);
      if (laySocial == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants. If the ID appears more than once, the
      // first match found is bound.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCreateAccount;
      TextViewMedium tvCreateAccount = rootView.findViewById(id);
      if (tvCreateAccount == null) {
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

      // Reaching this point means all twenty children were found. The cast still requires the root
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityLoginLandingBinding((ConstraintLayout) rootView, btnFacebook, btnGoogle,
          btnGuest, btnPhone, btnSkip, cbTerms, icons, imageView2, imageView5, ivEmail, ivGoogle,
          ivPhone, ivSteam, layBottom, layCreateAcc, laySocial, toolbar, tvCreateAccount,
          tvPrivacyPolicy, tvTerms);
    }
    // Only reached after a break. The message converts the stored numeric ID to its resource name,
    // for example one ending in id/cbTerms when the checkbox is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
