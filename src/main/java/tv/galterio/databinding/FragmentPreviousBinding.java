/*
 * Binds the fragment_previous layout, whose root is a FrameLayout holding a RecyclerView and a
 * TextViewMedium, to two typed fields. The inflate methods inflate without attaching and add the
 * root to parent only when asked. They then pass it to bind, which checks both IDs before the
 * private constructor runs.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentPreviousBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvHomePrevious;

  @NonNull
  public final TextViewMedium tvNoEvent;

  private FragmentPreviousBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvHomePrevious, @NonNull TextViewMedium tvNoEvent) {
    this.rootView = rootView;
    this.rvHomePrevious = rvHomePrevious;
    this.tvNoEvent = tvNoEvent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent only shapes the root's LayoutParams;
    // attachToParent set with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_previous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviousBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    // id tracks the lookup in progress: if rvHomePrevious is present and tvNoEvent is absent, the
    // error names R.id.tvNoEvent.
    missingId: {
      id = R.id.rvHomePrevious;
      RecyclerView rvHomePrevious = rootView.findViewById(id);
      if (rvHomePrevious == null) {
        break missingId;
      }

      id = R.id.tvNoEvent;
      TextViewMedium tvNoEvent = rootView.findViewById(id);
      if (tvNoEvent == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is some other view type, a case
      // the ID checks do not cover.
      return new FragmentPreviousBinding((FrameLayout) rootView, rvHomePrevious, tvNoEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
