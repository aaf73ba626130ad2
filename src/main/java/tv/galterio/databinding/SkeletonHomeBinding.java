/*
 * Wraps a skeleton_home layout whose root is a ScrollView, storing that one view as both the root
 * and skeletonHome. inflate delegates to bind, which looks up no children.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class SkeletonHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView skeletonHome;

  private SkeletonHomeBinding(@NonNull ScrollView rootView, @NonNull ScrollView skeletonHome) {
    this.rootView = rootView;
    this.skeletonHome = skeletonHome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonHomeBinding bind(@NonNull View rootView) {
    // Guards callers that ignore the annotation; a non-null view of any other type gets past this
    // check and fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and skeletonHome are the same object, so any change made through either field
    // affects the one view.
    ScrollView skeletonHome = (ScrollView) rootView;

    return new SkeletonHomeBinding((ScrollView) rootView, skeletonHome);
  }
}
