/*
 * Binds R.layout.dialog_reset_password, exposing a FrameLayout animTick, a close button and a
 * LinearLayout layCongrats under a ConstraintLayout root. Both inflate overloads build the layout,
 * optionally add it to a parent, and pass it to bind. bind looks up the three views in a fixed
 * order and stops at the first one that is absent, throwing with its resource name. Otherwise it
 * returns all three together with the root.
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

public final class DialogResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animTick;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final LinearLayout layCongrats;

  private DialogResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animTick, @NonNull CustomButton btnClose,
      @NonNull LinearLayout layCongrats) {
    this.rootView = rootView;
    this.animTick = animTick;
    this.btnClose = btnClose;
    this.layCongrats = layCongrats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is the separate addView step below, so
    // either way exactly one root view reaches bind.
    View root = inflater.inflate(R.layout.dialog_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetPasswordBinding bind(@NonNull View rootView) {
    // Lookup order is animTick, then btnClose, then layCongrats. If both of the last two are
    // absent, the error names btnClose, because the first miss ends the search.
    int id;
    missingId: {
      id = R.id.animTick;
      FrameLayout animTick = (FrameLayout) rootView.findViewById(id);
      if (animTick == null) {
        break missingId;
      }

      id = R.id.btnClose;
      CustomButton btnClose = (CustomButton) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layCongrats;
      LinearLayout layCongrats = (LinearLayout) rootView.findViewById(id);
      if (layCongrats == null) {
        break missingId;
      }

      // Each cast here throws ClassCastException if the layout declares a different view type
      // under that ID, or a non-ConstraintLayout root.
      return new DialogResetPasswordBinding((ConstraintLayout) rootView, animTick, btnClose,
          layCongrats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
