/*
 * Binds the fragment_analytics_overview layout, whose root is a LinearLayout, to fields for a
 * no-data container, two lists and a heading text. inflate creates the tree and defers to bind.
 * bind looks up the four children and throws if any is missing. The root and llNoDataFound are
 * both LinearLayouts but are separate views, and only the child is found by id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentAnalyticsOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoDataFound;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final TextViewMedium tvGameOverView;

  private FragmentAnalyticsOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoDataFound, @NonNull RecyclerView rvBottom,
      @NonNull RecyclerView rvTop, @NonNull TextViewMedium tvGameOverView) {
    this.rootView = rootView;
    this.llNoDataFound = llNoDataFound;
    this.rvBottom = rvBottom;
    this.rvTop = rvTop;
    this.tvGameOverView = tvGameOverView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly below, and it throws a NullPointerException if attachToParent
    // is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_analytics_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyticsOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // rvTop and rvBottom are both RecyclerViews, so swapped ids would go unnoticed here. The first
    // null in the order llNoDataFound, rvBottom, rvTop, tvGameOverView is the one reported.
    missingId: {
      id = R.id.llNoDataFound;
      LinearLayout llNoDataFound = rootView.findViewById(id);
      if (llNoDataFound == null) {
        break missingId;
      }

      id = R.id.rvBottom;
      RecyclerView rvBottom = rootView.findViewById(id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.rvTop;
      RecyclerView rvTop = rootView.findViewById(id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.tvGameOverView;
      TextViewMedium tvGameOverView = rootView.findViewById(id);
      if (tvGameOverView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type of the rootView field.
      return new FragmentAnalyticsOverviewBinding((LinearLayout) rootView, llNoDataFound, rvBottom,
          rvTop, tvGameOverView);
    }
    // id still holds the resource of the failed lookup when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
