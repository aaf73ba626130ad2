/*
 * Binds the dialog_delete_message layout: a no button, a yes button, a bottom row and a message
 * text under a ConstraintLayout root. Either inflate overload ends in bind. bind looks up the four
 * children in turn and either builds the binding with all of them or throws a NullPointerException
 * naming the id that was absent. Because the fields are final and assigned once in the private
 * constructor, bind and the two inflate methods are the only ways to obtain an instance.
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

public final class DialogDeleteMessageBinding implements ViewBinding {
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

  private DialogDeleteMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogDeleteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent here, not by the inflater, and only on request. A null parent
    // with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.dialog_delete_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMessageBinding bind(@NonNull View rootView) {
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

      // The root is cast to ConstraintLayout only at this point, so a layout with a different root
      // type passes every lookup and then throws ClassCastException.
      return new DialogDeleteMessageBinding((ConstraintLayout) rootView, btnNo, btnYes, layBottom,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
