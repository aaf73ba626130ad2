/*
 * Binds R.layout.dialog_stream_ended, giving typed handles to two TextViewSemiBold views
 * (tvCancel, tvExit) and a TextViewMedium tvMessage under a ConstraintLayout root. Both inflate
 * paths funnel into bind. bind requires all three IDs to be present and throws a
 * NullPointerException naming the first one that is absent.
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
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class DialogStreamEndedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextViewSemiBold, so the cast in bind fails if the layout uses another class for this
   * ID.
   */
  @NonNull
  public final TextViewSemiBold tvCancel;

  @NonNull
  public final TextViewSemiBold tvExit;

  @NonNull
  public final TextViewMedium tvMessage;

  private DialogStreamEndedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewSemiBold tvCancel, @NonNull TextViewSemiBold tvExit,
      @NonNull TextViewMedium tvMessage) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreamEndedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreamEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for LayoutParams but not attached here. Attachment is the addView
    // step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_stream_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreamEndedBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error message can report whichever view was missing.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextViewSemiBold tvCancel = (TextViewSemiBold) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextViewSemiBold tvExit = (TextViewSemiBold) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextViewMedium tvMessage = (TextViewMedium) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogStreamEndedBinding((ConstraintLayout) rootView, tvCancel, tvExit, tvMessage);
    }
    // For example, if tvCancel and tvExit are found but tvMessage is not, id still holds the
    // tvMessage ID and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
