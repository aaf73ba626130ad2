/*
 * Binds the dialog_active_live_stream layout to typed fields for two buttons, a bottom row and a
 * message text under a ConstraintLayout root. inflate builds the view tree and hands its root to
 * bind, which finds each child by id. The binding is created only when every child is found, so
 * its final fields are never null. When a child is missing, bind throws a NullPointerException
 * naming the first id it could not find. Callers reach the children through the public fields and
 * the root through getRoot.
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

public final class DialogActiveLiveStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnNo;

  @NonNull
  public final CustomButton btnYes;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final TextViewMedium tvMessage;

  private DialogActiveLiveStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnNo, @NonNull CustomButton btnYes, @NonNull LinearLayout layBottom,
      @NonNull TextViewMedium tvMessage) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.layBottom = layBottom;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveLiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params suited
    // to that parent without adding it; the add happens below only when asked. A true
    // attachToParent needs a non-null parent, because parent.addView is called on it.
    View root = inflater.inflate(R.layout.dialog_active_live_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveLiveStreamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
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

      // This cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new DialogActiveLiveStreamBinding((ConstraintLayout) rootView, btnNo, btnYes,
          layBottom, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
