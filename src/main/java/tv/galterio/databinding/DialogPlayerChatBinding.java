/*
 * Wraps R.layout.dialog_player_chat, whose root ConstraintLayout is also the view exposed as
 * designBottomSheet, so bind has no child lookups to make.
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

public final class DialogPlayerChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout designBottomSheet;

  private DialogPlayerChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout designBottomSheet) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. If attachment is asked for, the addView below does it, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_player_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerChatBinding bind(@NonNull View rootView) {
    // With no child views to find, this null check is the only validation. It throws a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout designBottomSheet = (ConstraintLayout) rootView;

    return new DialogPlayerChatBinding((ConstraintLayout) rootView, designBottomSheet);
  }
}
