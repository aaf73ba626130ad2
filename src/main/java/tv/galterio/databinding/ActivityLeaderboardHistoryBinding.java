/*
 * Binds the leaderboard history screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_leaderboard_history and passes the root to bind. bind looks up four required
 * children by ID and wraps them, together with the LinearLayout root, in one immutable instance.
 * The error section is exposed through its own LayErrorBinding, not as a raw view. If any child is
 * missing, bind throws instead of returning a partial binding, so every public field of a
 * constructed instance is non-null.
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
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityLeaderboardHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of LayErrorBinding.bind on the view with ID errorLeaderboardHistory, not that
   * view itself.
   */
  @NonNull
  public final LayErrorBinding errorLeaderboardHistory;

  @NonNull
  public final RecyclerView rvLeaderboardHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvNoDataFound;

  private ActivityLeaderboardHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LayErrorBinding errorLeaderboardHistory, @NonNull RecyclerView rvLeaderboardHistory,
      @NonNull Toolbar toolbar, @NonNull TextViewMedium tvNoDataFound) {
    this.rootView = rootView;
    this.errorLeaderboardHistory = errorLeaderboardHistory;
    this.rvLeaderboardHistory = rvLeaderboardHistory;
    this.toolbar = toolbar;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderboardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without adding the view yet. Adding happens next, and only when attachToParent is
    // true. In that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_leaderboard_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderboardHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the first
    // missing view. Views are checked in this order: errorLeaderboardHistory,
    // rvLeaderboardHistory, toolbar, tvNoDataFound.
    missingId: {
      id = R.id.errorLeaderboardHistory;
      View errorLeaderboardHistory = rootView.findViewById(id);
      if (errorLeaderboardHistory == null) {
        break missingId;
      }
      LayErrorBinding binding_errorLeaderboardHistory = LayErrorBinding.bind(errorLeaderboardHistory);

      id = R.id.rvLeaderboardHistory;
      RecyclerView rvLeaderboardHistory = rootView.findViewById(id);
      if (rvLeaderboardHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      TextViewMedium tvNoDataFound = rootView.findViewById(id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLeaderboardHistoryBinding((LinearLayout) rootView,
          binding_errorLeaderboardHistory, rvLeaderboardHistory, toolbar, tvNoDataFound);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // with something like id/toolbar rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
