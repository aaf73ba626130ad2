/*
 * Binds the dialog_create_highlight layout, exposing two buttons, a title edit field, an image, a
 * bottom row and a progress bar beside its ConstraintLayout root. inflate builds the view tree and
 * passes its root to bind. bind fetches the six children by id, setting id before each lookup so
 * that an early exit leaves id on the view that failed. The binding is built only when all six are
 * found. Its fields are final, so they refer to the same view objects for as long as the binding
 * lives.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;

public final class DialogCreateHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnCreate;

  @NonNull
  public final CustomButton btnEdit;

  @NonNull
  public final EditTextMedium etVideoTitle;

  @NonNull
  public final ImageView ivVideoImage;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final ProgressBar pbShotsDialog;

  private DialogCreateHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnCreate, @NonNull CustomButton btnEdit,
      @NonNull EditTextMedium etVideoTitle, @NonNull ImageView ivVideoImage,
      @NonNull LinearLayout layBottom, @NonNull ProgressBar pbShotsDialog) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnEdit = btnEdit;
    this.etVideoTitle = etVideoTitle;
    this.ivVideoImage = ivVideoImage;
    this.layBottom = layBottom;
    this.pbShotsDialog = pbShotsDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root matching layout params. When
    // attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_create_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateHighlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Each null check breaks out of this labeled block to the shared error path below, so reaching
    // the return means no lookup came back null.
    missingId: {
      id = R.id.btnCreate;
      CustomButton btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      CustomButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.etVideoTitle;
      EditTextMedium etVideoTitle = rootView.findViewById(id);
      if (etVideoTitle == null) {
        break missingId;
      }

      id = R.id.ivVideoImage;
      ImageView ivVideoImage = rootView.findViewById(id);
      if (ivVideoImage == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.pbShotsDialog;
      ProgressBar pbShotsDialog = rootView.findViewById(id);
      if (pbShotsDialog == null) {
        break missingId;
      }

      return new DialogCreateHighlightBinding((ConstraintLayout) rootView, btnCreate, btnEdit,
          etVideoTitle, ivVideoImage, layBottom, pbShotsDialog);
    }
    // For example, a layout that lacks the progress bar passes the first five checks and leaves id
    // at R.id.pbShotsDialog, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
