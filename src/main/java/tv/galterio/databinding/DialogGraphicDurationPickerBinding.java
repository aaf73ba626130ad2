/*
 * Binds the dialog_graphic_duration_picker layout to three text views, tv15Seconds, tv25Seconds
 * and tv30Seconds, under a LinearLayout root. inflate builds the tree and passes the root to bind.
 * bind resolves the three ids in that order and returns a binding only when all exist. If any is
 * missing, bind throws a NullPointerException whose message carries the resource name of the first
 * id that failed.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class DialogGraphicDurationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewMedium tv15Seconds;

  @NonNull
  public final TextViewMedium tv25Seconds;

  @NonNull
  public final TextViewMedium tv30Seconds;

  private DialogGraphicDurationPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewMedium tv15Seconds, @NonNull TextViewMedium tv25Seconds,
      @NonNull TextViewMedium tv30Seconds) {
    this.rootView = rootView;
    this.tv15Seconds = tv15Seconds;
    this.tv25Seconds = tv25Seconds;
    this.tv30Seconds = tv30Seconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGraphicDurationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGraphicDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to compute layout params. The root joins parent below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_graphic_duration_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGraphicDurationPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // If tv25Seconds is absent, the first check passes, the second breaks out with id set to
    // R.id.tv25Seconds, and tv30Seconds is never looked up.
    missingId: {
      id = R.id.tv15Seconds;
      TextViewMedium tv15Seconds = rootView.findViewById(id);
      if (tv15Seconds == null) {
        break missingId;
      }

      id = R.id.tv25Seconds;
      TextViewMedium tv25Seconds = rootView.findViewById(id);
      if (tv25Seconds == null) {
        break missingId;
      }

      id = R.id.tv30Seconds;
      TextViewMedium tv30Seconds = rootView.findViewById(id);
      if (tv30Seconds == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type passes the lookups and then fails
      // with ClassCastException on this cast.
      return new DialogGraphicDurationPickerBinding((LinearLayout) rootView, tv15Seconds,
          tv25Seconds, tv30Seconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
