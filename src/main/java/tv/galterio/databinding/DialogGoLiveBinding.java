/*
 * Binds the dialog_go_live layout by holding only its FrameLayout root, with no child views
 * exposed as fields. inflate builds the tree and passes the root to bind, which checks it for null
 * and casts it.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class DialogGoLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogGoLiveBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_go_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoLiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookups happen, so the only failures are a null root and a root that is not a
    // FrameLayout, which throws ClassCastException at this cast.
    return new DialogGoLiveBinding((FrameLayout) rootView);
  }
}
