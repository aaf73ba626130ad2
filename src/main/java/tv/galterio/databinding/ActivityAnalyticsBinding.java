/*
 * Wraps the analytics screen layout in one object with typed fields: a ConstraintLayout root
 * holding two LineChart views and a Toolbar. Both inflate overloads funnel into bind, which looks
 * up each child by id under the root and fails fast if any is absent, so a built instance always
 * has every field set.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

import tv.galterio.R;

public final class ActivityAnalyticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart lcHours;

  @NonNull
  public final LineChart lcLiveViewers;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAnalyticsBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart lcHours,
      @NonNull LineChart lcLiveViewers, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.lcHours = lcHours;
    this.lcLiveViewers = lcLiveViewers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. Attaching happens below only when asked, and then parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalyticsBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    // id is written before each lookup, so on a break it still holds the id that returned null,
    // and the message below turns that id into a resource name.
    missingId: {
      id = R.id.lcHours;
      LineChart lcHours = rootView.findViewById(id);
      if (lcHours == null) {
        break missingId;
      }

      id = R.id.lcLiveViewers;
      LineChart lcLiveViewers = rootView.findViewById(id);
      if (lcLiveViewers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAnalyticsBinding((ConstraintLayout) rootView, lcHours, lcLiveViewers,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
