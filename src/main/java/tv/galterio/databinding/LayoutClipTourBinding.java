/*
 * Holds typed references to the views of the layout_clip_tour layout: a ConstraintLayout root with
 * a CustomButton btnOkay and a FrameLayout layTarget. The inflate overloads build the tree and
 * pass it to bind, which looks up both children by id and calls the private constructor.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;

public final class LayoutClipTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnOkay;

  @NonNull
  public final FrameLayout layTarget;

  private LayoutClipTourBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton btnOkay,
      @NonNull FrameLayout layTarget) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.layTarget = layTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClipTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClipTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null,
    // because parent.addView is called on it.
    View root = inflater.inflate(R.layout.layout_clip_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClipTourBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnOkay;
      CustomButton btnOkay = rootView.findViewById(id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.layTarget;
      FrameLayout layTarget = rootView.findViewById(id);
      if (layTarget == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new LayoutClipTourBinding((ConstraintLayout) rootView, btnOkay, layTarget);
    }
    // If btnOkay is absent, id is still R.id.btnOkay and layTarget is never searched, so only the
    // first missing view appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
