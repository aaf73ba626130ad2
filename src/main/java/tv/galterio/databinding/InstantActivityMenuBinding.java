/*
 * Holds typed references to the views of the instant_activity_menu layout: a ConstraintLayout
 * root, two LinearLayout rows and one TextViewMedium label. Callers can inflate the layout through
 * either inflate overload, or wrap a tree that is already inflated with bind. Both inflate paths
 * end in bind, which resolves every child by ID and builds the object. All fields are final, so
 * the references never change for the life of the binding.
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

public final class InstantActivityMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layReport;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final TextViewMedium tvMenuShare;

  private InstantActivityMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layReport, @NonNull LinearLayout layShare,
      @NonNull TextViewMedium tvMenuShare) {
    this.rootView = rootView;
    this.layReport = layReport;
    this.layShare = layShare;
    this.tvMenuShare = tvMenuShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // the parent still supplies layout params, so bind receives the right view. Because of this,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.instant_activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantActivityMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. Only the first missing view is reported.
    missingId: {
      id = R.id.layReport;
      LinearLayout layReport = rootView.findViewById(id);
      if (layReport == null) {
        break missingId;
      }

      id = R.id.layShare;
      LinearLayout layShare = rootView.findViewById(id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.tvMenuShare;
      TextViewMedium tvMenuShare = rootView.findViewById(id);
      if (tvMenuShare == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root; any other view type
      // fails here with ClassCastException.
      return new InstantActivityMenuBinding((ConstraintLayout) rootView, layReport, layShare,
          tvMenuShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
