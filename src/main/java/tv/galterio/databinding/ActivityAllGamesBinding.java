/*
 * View binding for the activity_all_games layout, which has a LinearLayout root. bind looks up the
 * children by id in a fixed order. The included error layout is found as a plain View and turned
 * into a nested LayErrorBinding. The search field, back icon, two RecyclerViews, refresh layout
 * and no-result label are stored directly. The binding is built only when every lookup succeeds;
 * otherwise a NullPointerException names the first missing id.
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

public final class ActivityAllGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included error layout rather than the View itself.
   */
  @NonNull
  public final LayErrorBinding errorAllGames;

  @NonNull
  public final EditTextMedium etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final RecyclerView rvSearchedGames;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextViewMedium tvNoResult;

  private ActivityAllGamesBinding(@NonNull LinearLayout rootView,
      @NonNull LayErrorBinding errorAllGames, @NonNull EditTextMedium etSearch,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvGames,
      @NonNull RecyclerView rvSearchedGames, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.errorAllGames = errorAllGames;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.rvGames = rvGames;
    this.rvSearchedGames = rvSearchedGames;
    this.swipeToRefresh = swipeToRefresh;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_all_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllGamesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break here skips the return and leaves id at the lookup that failed, for example
    // R.id.rvGames if that RecyclerView is absent.
    missingId: {
      id = R.id.errorAllGames;
      View errorAllGames = rootView.findViewById(R.id.errorAllGames);
      if (errorAllGames == null) {
        break missingId;
      }
      // The included layout is bound right after its root is found and before etSearch is looked
      // up, so anything this call throws surfaces ahead of the later checks.
      LayErrorBinding binderrorAllGames = LayErrorBinding.bind(errorAllGames);

      id = R.id.etSearch;
      EditTextMedium etSearch = rootView.findViewById(R.id.etSearch);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvGames;
      RecyclerView rvGames = rootView.findViewById(R.id.rvGames);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.rvSearchedGames;
      RecyclerView rvSearchedGames = rootView.findViewById(R.id.rvSearchedGames);
      if (rvSearchedGames == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(R.id.swipeToRefresh);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(R.id.tvNoResult);
      if (tvNoResult == null) {
        break missingId;
      }

      // The LinearLayout cast runs only here, after all seven lookups. The nested binding, not the
      // raw view, is passed in.
      return new ActivityAllGamesBinding((LinearLayout) rootView, binderrorAllGames, etSearch,
          ivBack, rvGames, rvSearchedGames, swipeToRefresh, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates from bind through both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
