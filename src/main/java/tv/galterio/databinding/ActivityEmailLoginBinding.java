/*
 * Binds the views of R.layout.activity_email_login to typed final fields. inflate builds the view
 * tree, optionally adds it to a parent, and passes the tree's top view to bind. bind looks up each
 * of the eight required children by ID in a fixed order and builds the instance only if all are
 * present. The first absent child stops the lookup and raises a NullPointerException naming that
 * ID. getRoot returns the top view, which bind has cast to ConstraintLayout.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.CustomEditText;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

/**
 * The constructor is private, so instances come only from bind, with every field set once to a
 * view inside the same tree.
 */
public final class ActivityEmailLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnLogin;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final LinearLayout layUpper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewSemiBold tvForgotPassword;

  @NonNull
  public final TextViewMedium tvLoginHeading;

  @NonNull
  public final TextViewMedium tvLoginSubHeading;

  private ActivityEmailLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnLogin, @NonNull CustomEditText etEmail,
      @NonNull CustomEditText etPassword, @NonNull LinearLayout layUpper, @NonNull Toolbar toolbar,
      @NonNull TextViewSemiBold tvForgotPassword, @NonNull TextViewMedium tvLoginHeading,
      @NonNull TextViewMedium tvLoginSubHeading) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.layUpper = layUpper;
    this.toolbar = toolbar;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLoginHeading = tvLoginHeading;
    this.tvLoginSubHeading = tvLoginSubHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own top view rather than
    // the parent. A given parent still supplies layout params, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailLoginBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, the code below still knows which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.btnLogin;
      CustomButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      CustomEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      CustomEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.lay_upper;
      LinearLayout layUpper = rootView.findViewById(id);
      if (layUpper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextViewSemiBold tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvLoginHeading;
      TextViewMedium tvLoginHeading = rootView.findViewById(id);
      if (tvLoginHeading == null) {
        break missingId;
      }

      id = R.id.tvLoginSubHeading;
      TextViewMedium tvLoginSubHeading = rootView.findViewById(id);
      if (tvLoginSubHeading == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityEmailLoginBinding((ConstraintLayout) rootView, btnLogin, etEmail,
          etPassword, layUpper, toolbar, tvForgotPassword, tvLoginHeading, tvLoginSubHeading);
    }
    // Example: with no tvForgotPassword in the tree, id is still R.id.tvForgotPassword here, and
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
