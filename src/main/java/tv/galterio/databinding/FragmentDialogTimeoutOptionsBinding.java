/*
 * Binds the timeout options layout: a ConstraintLayout root with three TextViewMedium items whose
 * ids are tvFiveMin, tvTenMin and tvFifteenMin. inflate loads
 * R.layout.fragment_dialog_timeout_options and calls bind, which finds the three items and throws
 * if any of them is absent. The binding holds only these references and attaches no behaviour to
 * them.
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

public final class FragmentDialogTimeoutOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are declared alphabetically (fifteen, five, ten), not by duration. The constructor
   * and bind follow the same order, and because all three share one type, a mismatched argument
   * order would compile silently.
   */
  @NonNull
  public final TextViewMedium tvFifteenMin;

  @NonNull
  public final TextViewMedium tvFiveMin;

  @NonNull
  public final TextViewMedium tvTenMin;

  private FragmentDialogTimeoutOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewMedium tvFifteenMin, @NonNull TextViewMedium tvFiveMin,
      @NonNull TextViewMedium tvTenMin) {
    this.rootView = rootView;
    this.tvFifteenMin = tvFifteenMin;
    this.tvFiveMin = tvFiveMin;
    this.tvTenMin = tvTenMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTimeoutOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTimeoutOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_dialog_timeout_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTimeoutOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvFifteenMin;
      TextViewMedium tvFifteenMin = rootView.findViewById(id);
      if (tvFifteenMin == null) {
        break missingId;
      }

      id = R.id.tvFiveMin;
      TextViewMedium tvFiveMin = rootView.findViewById(id);
      if (tvFiveMin == null) {
        break missingId;
      }

      id = R.id.tvTenMin;
      TextViewMedium tvTenMin = rootView.findViewById(id);
      if (tvTenMin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws, even after all three items are
      // found.
      return new FragmentDialogTimeoutOptionsBinding((ConstraintLayout) rootView, tvFifteenMin,
          tvFiveMin, tvTenMin);
    }
    // The message gives the full resource name of the first missing item, checked in the order
    // fifteen, five, ten.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
