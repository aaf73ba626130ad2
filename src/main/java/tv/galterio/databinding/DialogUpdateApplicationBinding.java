/*
 * Binds R.layout.dialog_update_application, which exposes only a TextViewSemiBold tvExit beneath
 * its ConstraintLayout root. bind throws a NullPointerException naming tvExit when that view is
 * absent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class DialogUpdateApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewSemiBold tvExit;

  private DialogUpdateApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewSemiBold tvExit) {
    this.rootView = rootView;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The explicit addView below does it when asked,
    // and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_update_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateApplicationBinding bind(@NonNull View rootView) {
    // Only one ID is checked, so on the error path id is always the tvExit ID.
    int id;
    missingId: {
      id = R.id.tvExit;
      TextViewSemiBold tvExit = (TextViewSemiBold) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; tvExit likewise must be a
      // TextViewSemiBold.
      return new DialogUpdateApplicationBinding((ConstraintLayout) rootView, tvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
