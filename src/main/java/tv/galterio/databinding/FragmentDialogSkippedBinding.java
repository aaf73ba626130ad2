/*
 * Binds the skipped-dialog layout, whose ConstraintLayout root also serves as clMain, together
 * with a login button, a bottom bar and a message text. inflate loads
 * R.layout.fragment_dialog_skipped and passes the root to bind. bind finds the three children,
 * throws on the first missing one, and returns an instance in which getRoot and clMain refer to
 * the same object.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentDialogSkippedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnLogin;

  /**
   * This is the same object as rootView, so changes made through clMain also show through getRoot.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final TextViewMedium tvMessage;

  private FragmentDialogSkippedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnLogin, @NonNull ConstraintLayout clMain,
      @NonNull LinearLayout layBottom, @NonNull TextViewMedium tvMessage) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clMain = clMain;
    this.layBottom = layBottom;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSkippedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSkippedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_skipped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSkippedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnLogin is checked first, so if it is missing the error names it before the cast for
      // clMain is reached.
      id = R.id.btnLogin;
      CustomButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // The root view itself is the clMain layout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // id is not set for clMain because that step has no lookup that can fail; this lookup sets
      // id again.
      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextViewMedium tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as clMain.
      return new FragmentDialogSkippedBinding((ConstraintLayout) rootView, btnLogin, clMain,
          layBottom, tvMessage);
    }
    // id names whichever of the three looked-up children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
