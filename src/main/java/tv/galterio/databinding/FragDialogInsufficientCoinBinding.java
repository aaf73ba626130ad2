/*
 * Binds the frag_dialog_insufficient_coin layout's claim button, message text and skip text to
 * final fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * the three children by id and either builds the binding or throws naming the first missing one.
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
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragDialogInsufficientCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnClaim;

  @NonNull
  public final TextViewMedium tvDialogMessage;

  @NonNull
  public final TextViewMedium tvSkip;

  private FragDialogInsufficientCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnClaim, @NonNull TextViewMedium tvDialogMessage,
      @NonNull TextViewMedium tvSkip) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.tvDialogMessage = tvDialogMessage;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDialogInsufficientCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDialogInsufficientCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_dialog_insufficient_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDialogInsufficientCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // btnClaim is checked first, then tvDialogMessage, then tvSkip. tvDialogMessage and tvSkip
    // share the TextViewMedium type, so swapped ids would pass the type check and only show up as
    // wrong content.
    missingId: {
      id = R.id.btnClaim;
      CustomButton btnClaim = rootView.findViewById(id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextViewMedium tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextViewMedium tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only with all three children found; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragDialogInsufficientCoinBinding((ConstraintLayout) rootView, btnClaim,
          tvDialogMessage, tvSkip);
    }
    // The thrown exception is a NullPointerException carrying the resource name, not an exception
    // specific to bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
