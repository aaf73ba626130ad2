/*
 * View binding for the activity_all_live_streams layout, which has a ConstraintLayout root.
 * inflate builds the tree, and bind resolves the five exposed children by id in order: an image,
 * the list, its refresh layout, the toolbar and a no-result label. The binding is constructed only
 * after all five are found, so its fields are never null. The first absent id ends bind with a
 * NullPointerException.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityAllLiveStreamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named noLive in Java but bound from the resource id no_live, so layout edits must keep that
   * id.
   */
  @NonNull
  public final ImageView noLive;

  @NonNull
  public final RecyclerView rvAllLive;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbarLive;

  @NonNull
  public final TextViewMedium tvNoResult;

  private ActivityAllLiveStreamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noLive, @NonNull RecyclerView rvAllLive,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull Toolbar toolbarLive,
      @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.noLive = noLive;
    this.rvAllLive = rvAllLive;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarLive = toolbarLive;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllLiveStreamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllLiveStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_all_live_streams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException at construction if rootView is not a ConstraintLayout, but only
   * after every lookup passes.
   */
  @NonNull
  public static ActivityAllLiveStreamsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id tracks the current lookup so the exception below names it, e.g. "tv.galterio:id/no_live"
      // for noLive.
      id = R.id.no_live;
      ImageView noLive = rootView.findViewById(R.id.no_live);
      if (noLive == null) {
        break missingId;
      }

      id = R.id.rvAllLive;
      RecyclerView rvAllLive = rootView.findViewById(R.id.rvAllLive);
      if (rvAllLive == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(R.id.swipeToRefresh);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarLive;
      Toolbar toolbarLive = rootView.findViewById(R.id.toolbarLive);
      if (toolbarLive == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(R.id.tvNoResult);
      if (tvNoResult == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityAllLiveStreamsBinding((ConstraintLayout) rootView, noLive, rvAllLive,
          swipeToRefresh, toolbarLive, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates through both inflate overloads; a partial binding never escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
