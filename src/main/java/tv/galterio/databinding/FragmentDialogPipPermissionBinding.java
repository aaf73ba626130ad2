/*
 * Binds the fragment_dialog_pip_permission layout, which is used through two CustomButton fields,
 * btnAllow and btnCancel. inflate creates the views and delegates to bind. bind resolves both
 * buttons by id and throws a NullPointerException naming the first one it cannot find.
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

public final class FragmentDialogPipPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnAllow;

  @NonNull
  public final CustomButton btnCancel;

  private FragmentDialogPipPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnAllow, @NonNull CustomButton btnCancel) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPipPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPipPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case, so the result is this layout's root and not the parent;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_dialog_pip_permission, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPipPermissionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the block names the missing button.
    int id;
    missingId: {
      id = R.id.btnAllow;
      CustomButton btnAllow = rootView.findViewById(id);
      if (btnAllow == null) {
        break missingId;
      }

      // Reached only if btnAllow was found. A layout missing both buttons reports btnAllow.
      id = R.id.btnCancel;
      CustomButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      return new FragmentDialogPipPermissionBinding((ConstraintLayout) rootView, btnAllow,
          btnCancel);
    }
    // A missing btnCancel produces a message ending in id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
