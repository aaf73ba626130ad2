/*
 * Wraps an inflated activity_video_preference layout whose root is a LinearLayout, with no child
 * views exposed. inflate creates the view tree and hands it to bind, which only checks and casts
 * the root; getRoot returns that same instance for the caller to display.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

/**
 * This class holds the {@link LinearLayout} layout binding.
 */
@SuppressWarnings("unused")
public final class ActivityVideoPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityVideoPreferenceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attaching forced to false, so the tree
    // is added at most once, below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreferenceBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without this check a binding with a null root would
    // be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ActivityVideoPreferenceBinding((LinearLayout) rootView);
  }
}
