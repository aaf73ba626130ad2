/*
 * Gives typed access to the block-confirmation dialog layout. The layout has block and cancel
 * buttons, a CircleImageView for the user picture, a bottom LinearLayout, and three text views for
 * the full name, message and user name. Both inflate overloads build the views and call bind. bind
 * finds each child by ID in a fixed order and only then constructs the object, so a missing view
 * surfaces as a NullPointerException at bind time and not at later use. getRoot returns the
 * ConstraintLayout holding them all.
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

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentDialogConfirmBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnBlock;

  @NonNull
  public final CustomButton btnCancel;

  /**
   * Typed as the CircleImageView class from de.hdodenhof.circleimageview, because bind assigns the
   * found view to that type.
   */
  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final TextViewMedium tvFullName;

  @NonNull
  public final TextViewMedium tvMessage;

  @NonNull
  public final TextViewMedium tvUserName;

  /**
   * Private, so every instance comes from bind with all seven references confirmed non-null.
   */
  private FragmentDialogConfirmBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnBlock, @NonNull CustomButton btnCancel,
      @NonNull CircleImageView ivUser, @NonNull LinearLayout layBottom,
      @NonNull TextViewMedium tvFullName, @NonNull TextViewMedium tvMessage,
      @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnCancel = btnCancel;
    this.ivUser = ivUser;
    this.layBottom = layBottom;
    this.tvFullName = tvFullName;
    this.tvMessage = tvMessage;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogConfirmBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogConfirmBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return the inflated root and not the parent, while a
    // non-null parent still provides the root's layout params. When attachToParent is true, the
    // addView below attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_confirm_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogConfirmBlockBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    // The order here is the reporting order. If ivUser and tvMessage are both absent, the
    // exception names ivUser, the first null reached.
    missingId: {
      id = R.id.btnBlock;
      CustomButton btnBlock = rootView.findViewById(id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextViewMedium tvFullName = rootView.findViewById(id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextViewMedium tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casts the given root to ConstraintLayout; a root of another type fails here with
      // ClassCastException.
      return new FragmentDialogConfirmBlockBinding((ConstraintLayout) rootView, btnBlock, btnCancel,
          ivUser, layBottom, tvFullName, tvMessage, tvUserName);
    }
    // Reached only by a break. id still holds the failed lookup, converted to its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
