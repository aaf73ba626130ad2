/*
 * Binds the blocked-users screen: a ConstraintLayout root with a RecyclerView, a
 * SwipeRefreshLayout, a Toolbar and a TextViewMedium for the empty state. inflate builds the view
 * tree and hands it to bind, which resolves the four children in field order and returns a binding
 * only when all are found. getRoot then gives the tree to the caller to install.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityBlockedUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBlockedUsers;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvNoResult;

  private ActivityBlockedUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBlockedUsers, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull Toolbar toolbar, @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.rvBlockedUsers = rvBlockedUsers;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached, so the
    // caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blocked_users, parent, false);
    // With attachToParent true, parent must be non-null; the root is added only after inflation,
    // and bind runs on the same finished tree in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedUsersBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both rvBlockedUsers and tvNoResult are absent, only
      // rvBlockedUsers is reported.
      id = R.id.rvBlockedUsers;
      RecyclerView rvBlockedUsers = rootView.findViewById(id);
      if (rvBlockedUsers == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      return new ActivityBlockedUsersBinding((ConstraintLayout) rootView, rvBlockedUsers,
          swipeToRefresh, toolbar, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
