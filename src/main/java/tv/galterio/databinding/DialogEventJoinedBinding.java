/*
 * Binds the dialog_event_joined layout to a FrameLayout, a close button and a LinearLayout held
 * beside the ConstraintLayout root. inflate builds the tree and hands the root to bind. bind looks
 * up the three children by id in order and constructs the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first id that findViewById could not
 * resolve within the root's subtree.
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

public final class DialogEventJoinedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animTick;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final LinearLayout layCongrats;

  private DialogEventJoinedBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogEventJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps parent-based layout params
    // while leaving the add to the caller's choice. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_event_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventJoinedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // For example, if only layCongrats is missing, animTick and btnClose resolve, id ends at
    // R.id.layCongrats, and the message names that entry.
    missingId: {
      id = R.id.animTick;
      FrameLayout animTick = rootView.findViewById(id);
      if (animTick == null) {
        break missingId;
      }

      id = R.id.btnClose;
      CustomButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layCongrats;
      LinearLayout layCongrats = rootView.findViewById(id);
      if (layCongrats == null) {
        break missingId;
      }

      return new DialogEventJoinedBinding((ConstraintLayout) rootView, animTick, btnClose,
          layCongrats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
