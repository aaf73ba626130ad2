/*
 * Wraps a tree built from R.layout.view_monetize_cal and exposes only its ConstraintLayout root,
 * with no child fields. bind looks up no ids, so the only ways it fails are a null view or a root
 * that is not a ConstraintLayout.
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

public final class ViewMonetizeCalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewMonetizeCalBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonetizeCalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonetizeCalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_monetize_cal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonetizeCalBinding bind(@NonNull View rootView) {
    // Needed because nothing else dereferences rootView; casting null succeeds, so without this
    // check a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMonetizeCalBinding((ConstraintLayout) rootView);
  }
}
