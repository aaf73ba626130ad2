/*
 * Binds the frag_dialog_profile_uploads layout's three LinearLayout rows, for analytics, delete
 * and edit, to final fields. The inflate overloads produce the view tree and bind resolves each
 * row by id. If any row is absent, bind throws instead of building a partly filled binding.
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

public final class FragDialogProfileUploadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layAnalytics;

  @NonNull
  public final LinearLayout layDelete;

  @NonNull
  public final LinearLayout layEdit;

  private FragDialogProfileUploadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layAnalytics, @NonNull LinearLayout layDelete,
      @NonNull LinearLayout layEdit) {
    this.rootView = rootView;
    this.layAnalytics = layAnalytics;
    this.layDelete = layDelete;
    this.layEdit = layEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDialogProfileUploadsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDialogProfileUploadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_dialog_profile_uploads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDialogProfileUploadsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // All three rows are LinearLayouts, so no type check separates them. Only the order,
    // layAnalytics, layDelete, layEdit, decides which missing row is reported first.
    missingId: {
      id = R.id.layAnalytics;
      LinearLayout layAnalytics = rootView.findViewById(id);
      if (layAnalytics == null) {
        break missingId;
      }

      id = R.id.layDelete;
      LinearLayout layDelete = rootView.findViewById(id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.layEdit;
      LinearLayout layEdit = rootView.findViewById(id);
      if (layEdit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though all rows were found.
      return new FragDialogProfileUploadsBinding((ConstraintLayout) rootView, layAnalytics,
          layDelete, layEdit);
    }
    // Reached only through a break, with id set to the row whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
