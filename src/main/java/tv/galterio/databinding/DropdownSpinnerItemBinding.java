/*
 * Wraps R.layout.dropdown_spinner_item, which exposes no child views, only its ConstraintLayout
 * root through getRoot.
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

public final class DropdownSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DropdownSpinnerItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for LayoutParams. The root is attached only if attachToParent is
    // true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.dropdown_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownSpinnerItemBinding bind(@NonNull View rootView) {
    // With nothing to look up, a null root is the only failure checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
    return new DropdownSpinnerItemBinding((ConstraintLayout) rootView);
  }
}
