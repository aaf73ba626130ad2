/*
 * Binds the views of R.layout.activity_email_register, whose top view must be a FrameLayout, to
 * typed final fields. inflate creates the tree and hands its top view to bind, which finds six
 * required children by ID in order and builds the instance only when all exist. A missing child
 * ends the search with a NullPointerException carrying that ID's resource name. getRoot returns
 * the top view.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.CustomEditText;

public final class ActivityEmailRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnCreateAccount;

  @NonNull
  public final CustomEditText etConfirmPassword;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final LinearLayout layUpper;

  @NonNull
  public final Toolbar toolSignUp;

  private ActivityEmailRegisterBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnCreateAccount, @NonNull CustomEditText etConfirmPassword,
      @NonNull CustomEditText etEmail, @NonNull CustomEditText etPassword,
      @NonNull LinearLayout layUpper, @NonNull Toolbar toolSignUp) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.layUpper = layUpper;
    this.toolSignUp = toolSignUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs; the optional
    // parent only shapes layout params before the manual addView.
    View root = inflater.inflate(R.layout.activity_email_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw after the block, with id left at the failing ID; only a
    // full pass reaches the return.
    missingId: {
      id = R.id.btnCreateAccount;
      CustomButton btnCreateAccount = rootView.findViewById(id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      CustomEditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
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

      // The layout ID is lay_upper while the field is layUpper; renaming the ID in the layout
      // means changing this lookup too.
      id = R.id.lay_upper;
      LinearLayout layUpper = rootView.findViewById(id);
      if (layUpper == null) {
        break missingId;
      }

      id = R.id.toolSignUp;
      Toolbar toolSignUp = rootView.findViewById(id);
      if (toolSignUp == null) {
        break missingId;
      }

      // A top view that is not a FrameLayout fails this cast with ClassCastException, even after
      // all six lookups succeed.
      return new ActivityEmailRegisterBinding((FrameLayout) rootView, btnCreateAccount,
          etConfirmPassword, etEmail, etPassword, layUpper, toolSignUp);
    }
    // Example: if etPassword is missing, the message ends with the resource name for
    // R.id.etPassword, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
