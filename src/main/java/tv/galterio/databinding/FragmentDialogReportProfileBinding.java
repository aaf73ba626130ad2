/*
 * Binds the report-profile dialog layout, a ConstraintLayout root holding two LinearLayouts with
 * the ids layBlock and layReport. inflate builds the tree from
 * R.layout.fragment_dialog_report_profile and passes it to bind. bind finds both children, throws
 * if either is absent, and returns an instance whose getRoot is the dialog content.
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

public final class FragmentDialogReportProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layBlock;

  @NonNull
  public final LinearLayout layReport;

  private FragmentDialogReportProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layBlock, @NonNull LinearLayout layReport) {
    this.rootView = rootView;
    this.layBlock = layBlock;
    this.layReport = layReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReportProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReportProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_dialog_report_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReportProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layBlock is checked before layReport, so if both are missing the error names layBlock.
      id = R.id.layBlock;
      LinearLayout layBlock = rootView.findViewById(id);
      if (layBlock == null) {
        break missingId;
      }

      id = R.id.layReport;
      LinearLayout layReport = rootView.findViewById(id);
      if (layReport == null) {
        break missingId;
      }

      return new FragmentDialogReportProfileBinding((ConstraintLayout) rootView, layBlock,
          layReport);
    }
    // id still holds the lookup that failed, and it is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
