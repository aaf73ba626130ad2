/*
 * Gives typed access to the delete dialog layout. The layout has yes and no buttons, a thumbnail
 * ImageView, a FrameLayout and a LinearLayout container, and two text views for the title and game
 * name. The inflate overloads build the view tree and hand its root to bind. bind resolves the
 * seven children in order and throws a NullPointerException naming the first one it cannot find. A
 * successful bind yields fixed references, with getRoot giving the ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

/**
 * Holds only view references and no other state; each field is set once in the private
 * constructor.
 */
public final class FragmentDialogDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnNo;

  @NonNull
  public final CustomButton btnYes;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final FrameLayout layAnim;

  @NonNull
  public final LinearLayout layDialog;

  @NonNull
  public final TextViewSemiBold tvGameName;

  @NonNull
  public final TextViewMedium tvTitle;

  /**
   * Private, so instances exist only after bind has found every child view.
   */
  private FragmentDialogDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnNo, @NonNull CustomButton btnYes, @NonNull ImageView ivThumb,
      @NonNull FrameLayout layAnim, @NonNull LinearLayout layDialog,
      @NonNull TextViewSemiBold tvGameName, @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivThumb = ivThumb;
    this.layAnim = layAnim;
    this.layDialog = layDialog;
    this.tvGameName = tvGameName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can derive layout params for the root, while attach
    // false keeps the returned View as the root itself. Attaching happens by hand next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDeleteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    // Views are checked in this order. If iv_thumb and layAnim are both missing, only iv_thumb
    // appears in the exception.
    missingId: {
      id = R.id.btn_no;
      CustomButton btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      CustomButton btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.layAnim;
      FrameLayout layAnim = rootView.findViewById(id);
      if (layAnim == null) {
        break missingId;
      }

      id = R.id.layDialog;
      LinearLayout layDialog = rootView.findViewById(id);
      if (layDialog == null) {
        break missingId;
      }

      id = R.id.tv_gameName;
      TextViewSemiBold tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDialogDeleteBinding((ConstraintLayout) rootView, btnNo, btnYes, ivThumb,
          layAnim, layDialog, tvGameName, tvTitle);
    }
    // Only a break reaches here. The ID that failed is turned into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
