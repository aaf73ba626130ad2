/*
 * Binds the fragment_dialog_logout layout: its two CustomButton buttons, the LinearLayout that
 * holds the bottom row and the TextViewMedium message. Callers get an instance from inflate or
 * bind. Both paths resolve every view once by id, then hand them to the private constructor, so
 * the public fields never change afterwards.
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

public final class FragmentDialogLogoutBinding implements ViewBinding {
  /**
   * Always the same object returned by getRoot. Its ConstraintLayout type is enforced by the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnLogout;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final TextViewMedium tvMessage;

  private FragmentDialogLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnCancel, @NonNull CustomButton btnLogout,
      @NonNull LinearLayout layBottom, @NonNull TextViewMedium tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogout = btnLogout;
    this.layBottom = layBottom;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The returned View is then this layout's root even when a
    // parent is given, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_dialog_logout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLogoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup. When a lookup returns null, it still holds the id that failed,
    // and the code after the block reports that id.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. If an id occurs twice, the first match
      // found is the one bound.
      id = R.id.btnCancel;
      CustomButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      CustomButton btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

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

      // Runs only after btnCancel, btnLogout, layBottom and tvMessage were all found.
      return new FragmentDialogLogoutBinding((ConstraintLayout) rootView, btnCancel, btnLogout,
          layBottom, tvMessage);
    }
    // If btnLogout is missing, the thrown message ends in id/btnLogout, and btnCancel has already
    // been found by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
