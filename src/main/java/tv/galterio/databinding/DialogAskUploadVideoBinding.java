/*
 * Binds the dialog_ask_upload_video layout to a yes button, a no button and an image under a
 * ConstraintLayout root. inflate builds the tree and defers to bind. bind finds each child by id
 * in a fixed order and stops at the first one missing, reporting that id in a
 * NullPointerException. Users of the binding work with the public fields directly, while the root
 * is exposed only through getRoot.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;

public final class DialogAskUploadVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnNo;

  @NonNull
  public final CustomButton btnYes;

  @NonNull
  public final ImageView ivGameIcon;

  private DialogAskUploadVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnNo, @NonNull CustomButton btnYes, @NonNull ImageView ivGameIcon) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivGameIcon = ivGameIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ask_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskUploadVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Order only affects the error text: if both btnYes and ivGameIcon are missing, the block
    // exits at btnYes and the message names that id.
    missingId: {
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

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      return new DialogAskUploadVideoBinding((ConstraintLayout) rootView, btnNo, btnYes,
          ivGameIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
