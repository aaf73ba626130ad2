/*
 * Binds the fragment_dialog_message_options layout, holding three LinearLayout rows and one
 * TextViewMedium label as final fields. inflate creates the view tree and passes it to bind, which
 * looks up each view by id in a fixed order and throws as soon as one is absent. getRoot gives
 * back the ConstraintLayout that all the fields live under.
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
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentDialogMessageOptionsBinding implements ViewBinding {
  /**
   * Never null once constructed. bind casts the View it receives to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layDelete;

  @NonNull
  public final LinearLayout layPin;

  @NonNull
  public final LinearLayout layTimeOut;

  @NonNull
  public final TextViewMedium tvTimeOut;

  private FragmentDialogMessageOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layDelete, @NonNull LinearLayout layPin,
      @NonNull LinearLayout layTimeOut, @NonNull TextViewMedium tvTimeOut) {
    this.rootView = rootView;
    this.layDelete = layDelete;
    this.layPin = layPin;
    this.layTimeOut = layTimeOut;
    this.tvTimeOut = tvTimeOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogMessageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload, which leaves the root unattached and without layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogMessageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params apply to the root while
    // keeping the root as the returned View.
    View root = inflater.inflate(R.layout.fragment_dialog_message_options, parent, false);
    if (attachToParent) {
      // addView runs only on request, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogMessageOptionsBinding bind(@NonNull View rootView) {
    // Shared by every step of the labeled block, so the single error path below can report
    // whichever lookup failed.
    int id;
    // Each break leaves the block early and skips the constructor. For example, a layout lacking
    // layPin stops at the second lookup and never looks up layTimeOut.
    missingId: {
      id = R.id.layDelete;
      LinearLayout layDelete = rootView.findViewById(id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.layPin;
      LinearLayout layPin = rootView.findViewById(id);
      if (layPin == null) {
        break missingId;
      }

      id = R.id.layTimeOut;
      LinearLayout layTimeOut = rootView.findViewById(id);
      if (layTimeOut == null) {
        break missingId;
      }

      id = R.id.tvTimeOut;
      TextViewMedium tvTimeOut = rootView.findViewById(id);
      if (tvTimeOut == null) {
        break missingId;
      }

      // All four lookups succeeded, so no field of the new instance is null.
      return new FragmentDialogMessageOptionsBinding((ConstraintLayout) rootView, layDelete, layPin,
          layTimeOut, tvTimeOut);
    }
    // Converts the failing id into its resource name, such as one ending in id/tvTimeOut, so the
    // NullPointerException message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
