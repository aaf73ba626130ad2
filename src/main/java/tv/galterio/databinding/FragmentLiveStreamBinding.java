/*
 * Binds a list layout: a LinearLayout root with a RecyclerView, a pull-to-refresh container, a
 * toolbar and a no-result text view. Both inflate overloads inflate R.layout.fragment_live_stream
 * and pass the tree to bind. bind looks up four ids in turn and constructs the binding only when
 * all are found. swipeToRefresh and toolbarHome are the same R.id constants the home binding uses,
 * but each lookup searches only the root passed to bind.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentLiveStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAllLive;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbarHome;

  @NonNull
  public final TextViewMedium tvNoResult;

  private FragmentLiveStreamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAllLive, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull Toolbar toolbarHome, @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.rvAllLive = rvAllLive;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarHome = toolbarHome;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.fragment_live_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStreamBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set, so the message names the first missing view
    // in the order rvAllLive, swipeToRefresh, toolbarHome, tvNoResult.
    missingId: {
      id = R.id.rvAllLive;
      RecyclerView rvAllLive = rootView.findViewById(id);
      if (rvAllLive == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarHome;
      Toolbar toolbarHome = rootView.findViewById(id);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentLiveStreamBinding((LinearLayout) rootView, rvAllLive, swipeToRefresh,
          toolbarHome, tvNoResult);
    }
    // Converts the unresolved id into its package:type/entry name so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
