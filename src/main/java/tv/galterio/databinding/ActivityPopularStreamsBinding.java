/*
 * Binds the popular-streams layout: a LinearLayout root with a search field, an ivBack image, two
 * LinearLayouts, two RecyclerViews, a SwipeRefreshLayout, a no-result label and an included error
 * section. The error section is stored as a nested LayErrorBinding rather than as a raw view; it
 * is built by handing the sub-tree that was found to LayErrorBinding.bind. inflate and bind
 * otherwise work like the sibling bindings: each id is checked in order, and the first absent one
 * aborts with a NullPointerException that names it.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityPopularStreamsBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the nested binding, so callers reach the error section's own views through it without
   * searching again.
   */
  @NonNull
  public final LayErrorBinding errorAllStreamer;

  @NonNull
  public final EditTextMedium etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Both lists, rvSearchedStreamers and rvStreamers, are required, so the layout must declare each
   * id.
   */
  @NonNull
  public final RecyclerView rvSearchedStreamers;

  @NonNull
  public final RecyclerView rvStreamers;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextViewMedium tvNoResult;

  private ActivityPopularStreamsBinding(@NonNull LinearLayout rootView,
      @NonNull LayErrorBinding errorAllStreamer, @NonNull EditTextMedium etSearch,
      @NonNull ImageView ivBack, @NonNull LinearLayout llSearch, @NonNull LinearLayout llToolbar,
      @NonNull RecyclerView rvSearchedStreamers, @NonNull RecyclerView rvStreamers,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.errorAllStreamer = errorAllStreamer;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.llSearch = llSearch;
    this.llToolbar = llToolbar;
    this.rvSearchedStreamers = rvSearchedStreamers;
    this.rvStreamers = rvStreamers;
    this.swipeToRefresh = swipeToRefresh;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopularStreamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopularStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done by addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_popular_streams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopularStreamsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break leaves id set to the failing lookup. For example, if errorAllStreamer and etSearch
    // are found but ivBack is not, R.id.ivBack is the id reported.
    missingId: {
      id = R.id.errorAllStreamer;
      // Found as plain View, because it is only needed as the root to pass to the nested bind
      // call.
      View errorAllStreamer = rootView.findViewById(id);
      if (errorAllStreamer == null) {
        break missingId;
      }
      // Built right after the null check and before the remaining lookups. Any failure inside
      // LayErrorBinding.bind therefore surfaces before etSearch and the later ids are examined.
      LayErrorBinding bindingErrorAllStreamer = LayErrorBinding.bind(errorAllStreamer);

      id = R.id.etSearch;
      EditTextMedium etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = rootView.findViewById(id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rvSearchedStreamers;
      RecyclerView rvSearchedStreamers = rootView.findViewById(id);
      if (rvSearchedStreamers == null) {
        break missingId;
      }

      id = R.id.rvStreamers;
      RecyclerView rvStreamers = rootView.findViewById(id);
      if (rvStreamers == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every view was found.
      return new ActivityPopularStreamsBinding((LinearLayout) rootView, bindingErrorAllStreamer,
          etSearch, ivBack, llSearch, llToolbar, rvSearchedStreamers, rvStreamers, swipeToRefresh,
          tvNoResult);
    }
    // Maps the failing id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
