/*
 * Wraps R.layout.expanded_controller, exposing only its root ConstraintLayout and no typed child
 * views.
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

public final class ExpandedControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ExpandedControllerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent leads to addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.expanded_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedControllerBinding bind(@NonNull View rootView) {
    // With no child IDs to verify, this null check is the only error raised, and its message is
    // just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or this cast throws.
    return new ExpandedControllerBinding((ConstraintLayout) rootView);
  }
}
