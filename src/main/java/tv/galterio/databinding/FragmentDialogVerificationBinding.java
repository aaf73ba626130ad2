/*
 * Binds the verification dialog layout: a ConstraintLayout root with close, no and yes
 * CustomButtons, a FrameLayout bottom bar and two LinearLayout panels, laySendRequest and
 * layRequestSent. inflate loads R.layout.fragment_dialog_verification and passes the root to bind,
 * which resolves all six views by id and throws on the first one absent. Both panels are exposed
 * separately, and nothing here changes their visibility.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;

public final class FragmentDialogVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final CustomButton btnNo;

  @NonNull
  public final CustomButton btnYes;

  /**
   * layBottom is a FrameLayout here, while the report and sticker layouts use a LinearLayout for
   * the same id. The field type must match this layout's element, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final FrameLayout layBottom;

  @NonNull
  public final LinearLayout layRequestSent;

  @NonNull
  public final LinearLayout laySendRequest;

  private FragmentDialogVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnClose, @NonNull CustomButton btnNo, @NonNull CustomButton btnYes,
      @NonNull FrameLayout layBottom, @NonNull LinearLayout layRequestSent,
      @NonNull LinearLayout laySendRequest) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.layBottom = layBottom;
    this.layRequestSent = layRequestSent;
    this.laySendRequest = laySendRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, then added by hand only when asked; a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_dialog_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three buttons are checked first, in the order close, no, yes, so a layout lacking all
      // three reports btnClose.
      id = R.id.btnClose;
      CustomButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNo;
      CustomButton btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      CustomButton btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.layBottom;
      FrameLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layRequestSent;
      LinearLayout layRequestSent = rootView.findViewById(id);
      if (layRequestSent == null) {
        break missingId;
      }

      id = R.id.laySendRequest;
      LinearLayout laySendRequest = rootView.findViewById(id);
      if (laySendRequest == null) {
        break missingId;
      }

      // All six views are non-null at this point; the cast still requires a ConstraintLayout root.
      return new FragmentDialogVerificationBinding((ConstraintLayout) rootView, btnClose, btnNo,
          btnYes, layBottom, layRequestSent, laySendRequest);
    }
    // id holds the failing lookup's id, which is turned into a readable package:type/entry name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
