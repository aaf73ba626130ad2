/*
 * Gives typed access to the four required views of the activity_reset_password layout: btnSend,
 * etEmail, layUpper and toolbar. inflate builds the tree and passes its root to bind, which checks
 * each view by id in order and throws on the first one that is missing, naming it. The root must
 * be a ConstraintLayout.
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

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnSend;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final LinearLayout layUpper;

  @NonNull
  public final Toolbar toolbar;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnSend, @NonNull CustomEditText etEmail,
      @NonNull LinearLayout layUpper, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etEmail = etEmail;
    this.layUpper = layUpper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent; addView below attaches it only on request, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, which the
    // code after the block reports.
    missingId: {
      id = R.id.btnSend;
      CustomButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etEmail;
      CustomEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      // Unlike the others, this id is written with an underscore, while the field uses camel case;
      // the lookup goes by the id, so the layout must keep lay_upper.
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

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, btnSend, etEmail,
          layUpper, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
