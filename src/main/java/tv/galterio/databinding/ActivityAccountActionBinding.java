/*
 * View binding for the activity_account_action layout, which has a ConstraintLayout root. inflate
 * builds the tree and passes it to bind. bind looks up the two buttons, two radio buttons, their
 * two labels, a content container and the toolbar by id. All eight must exist before the private
 * constructor runs, so every public field is non-null. The first absent view aborts bind with a
 * NullPointerException that carries its resource name.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityAccountActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnAction;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final AppCompatRadioButton rbDeactivate;

  @NonNull
  public final AppCompatRadioButton rbDelete;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvDeactivate;

  @NonNull
  public final TextViewMedium tvDelete;

  /**
   * Arguments arrive already null-checked by bind. The two CustomButton and the two
   * AppCompatRadioButton parameters sit side by side, so their order must match bind's call
   * exactly or the fields would be silently swapped.
   */
  private ActivityAccountActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnAction, @NonNull CustomButton btnCancel,
      @NonNull LinearLayout layContent, @NonNull AppCompatRadioButton rbDeactivate,
      @NonNull AppCompatRadioButton rbDelete, @NonNull Toolbar toolbar,
      @NonNull TextViewMedium tvDeactivate, @NonNull TextViewMedium tvDelete) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.layContent = layContent;
    this.rbDeactivate = rbDeactivate;
    this.rbDelete = rbDelete;
    this.toolbar = toolbar;
    this.tvDeactivate = tvDeactivate;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root itself. A true
    // attachToParent then adds the root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException at construction if rootView is not a ConstraintLayout, but only
   * after all eight lookups pass.
   */
  @NonNull
  public static ActivityAccountActionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each break jumps past this block with id set to the failed lookup. If rbDelete is missing,
    // the message names rbDelete and tvDeactivate is never searched.
    missingId: {
      id = R.id.btnAction;
      CustomButton btnAction = rootView.findViewById(R.id.btnAction);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomButton btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(R.id.layContent);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.rbDeactivate;
      AppCompatRadioButton rbDeactivate = rootView.findViewById(R.id.rbDeactivate);
      if (rbDeactivate == null) {
        break missingId;
      }

      id = R.id.rbDelete;
      AppCompatRadioButton rbDelete = rootView.findViewById(R.id.rbDelete);
      if (rbDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDeactivate;
      TextViewMedium tvDeactivate = rootView.findViewById(R.id.tvDeactivate);
      if (tvDeactivate == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextViewMedium tvDelete = rootView.findViewById(R.id.tvDelete);
      if (tvDelete == null) {
        break missingId;
      }

      return new ActivityAccountActionBinding((ConstraintLayout) rootView, btnAction, btnCancel,
          layContent, rbDeactivate, rbDelete, toolbar, tvDeactivate, tvDelete);
    }
    // getResourceName turns the numeric id back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
