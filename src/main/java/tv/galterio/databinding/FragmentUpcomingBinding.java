/*
 * Binds the fragment_upcoming layout, exposing its RecyclerView rvUpcoming and its text view
 * tvNoEvent as fields. Each inflate method creates the root and forwards it to bind, which finds
 * both views by id, casts the root to FrameLayout and builds the binding. If either view is
 * missing, bind instead throws a NullPointerException naming that id.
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

public final class FragmentUpcomingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvUpcoming;

  @NonNull
  public final TextViewMedium tvNoEvent;

  private FragmentUpcomingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvUpcoming, @NonNull TextViewMedium tvNoEvent) {
    this.rootView = rootView;
    this.rvUpcoming = rvUpcoming;
    this.tvNoEvent = tvNoEvent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attachment happens just below and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // rvUpcoming is checked before tvNoEvent, so when both are absent the exception names
    // rvUpcoming.
    missingId: {
      id = R.id.rvUpcoming;
      RecyclerView rvUpcoming = rootView.findViewById(R.id.rvUpcoming);
      if (rvUpcoming == null) {
        break missingId;
      }

      id = R.id.tvNoEvent;
      TextViewMedium tvNoEvent = rootView.findViewById(R.id.tvNoEvent);
      if (tvNoEvent == null) {
        break missingId;
      }

      return new FragmentUpcomingBinding((FrameLayout) rootView, rvUpcoming, tvNoEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
