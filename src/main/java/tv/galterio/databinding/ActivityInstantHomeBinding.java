/*
 * Resolves the child views of the activity_instant_home layout once and keeps each one in a final
 * field, so other code works with typed references instead of repeated lookups. The inflate
 * overloads build the view tree and pass its root to bind, and bind can also be called directly on
 * a root inflated elsewhere. bind checks all thirteen lookups in the same order as the fields and
 * only then calls the private constructor. The two included layouts are wrapped in their own
 * binding types. Any absent ID makes bind throw before an object exists.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityInstantHomeBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot; bind fills it by casting the supplied root to
   * LinearLayout, so a root of another class fails with ClassCastException before any instance
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardInstall;

  /**
   * Holds the binding of the included error layout rather than its raw View, so that layout's own
   * children are reached through this object's fields.
   */
  @NonNull
  public final LayErrorBinding errorInstantHome;

  /**
   * Also an included layout with its own binding class; its ID in the layout is
   * instant_mini_games, which is spelled differently from this field.
   */
  @NonNull
  public final TournamentSectionMinigamesextraBinding instantMiniGames;

  @NonNull
  public final RelativeLayout layLive;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbarHome;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewMedium tvNoData;

  @NonNull
  public final TextViewMedium tvViewGame;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null before calling here.
   */
  private ActivityInstantHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardInstall, @NonNull LayErrorBinding errorInstantHome,
      @NonNull TournamentSectionMinigamesextraBinding instantMiniGames,
      @NonNull RelativeLayout layLive, @NonNull FrameLayout layLoading,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView rvLive,
      @NonNull RecyclerView rvVideos, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull Toolbar toolbarHome, @NonNull TextViewMedium tvGameName,
      @NonNull TextViewMedium tvNoData, @NonNull TextViewMedium tvViewGame) {
    this.rootView = rootView;
    this.cardInstall = cardInstall;
    this.errorInstantHome = errorInstantHome;
    this.instantMiniGames = instantMiniGames;
    this.layLive = layLive;
    this.layLoading = layLoading;
    this.nestedScroll = nestedScroll;
    this.rvLive = rvLive;
    this.rvVideos = rvVideos;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarHome = toolbarHome;
    this.tvGameName = tvGameName;
    this.tvNoData = tvNoData;
    this.tvViewGame = tvViewGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; every other field was found by searching this
    // view's tree.
    return rootView;
  }

  @NonNull
  public static ActivityInstantHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflating with true would
    // return the parent instead of the layout root; a given parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_instant_home, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // A missing ID throws from bind here, after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInstantHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and full success returns
    // from inside, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.cardInstall;
      RelativeLayout cardInstall = rootView.findViewById(R.id.cardInstall);
      if (cardInstall == null) {
        break missingId;
      }

      id = R.id.errorInstantHome;
      View errorInstantHome = rootView.findViewById(R.id.errorInstantHome);
      if (errorInstantHome == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always receives a real view;
      // anything it throws passes out of this method unchanged.
      LayErrorBinding binding_errorInstantHome = LayErrorBinding.bind(errorInstantHome);

      id = R.id.instant_mini_games;
      View instantMiniGames = rootView.findViewById(R.id.instant_mini_games);
      if (instantMiniGames == null) {
        break missingId;
      }
      TournamentSectionMinigamesextraBinding binding_instantMiniGames = TournamentSectionMinigamesextraBinding.bind(instantMiniGames);

      id = R.id.layLive;
      RelativeLayout layLive = rootView.findViewById(R.id.layLive);
      if (layLive == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(R.id.layLoading);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = rootView.findViewById(R.id.nestedScroll);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rvLive;
      RecyclerView rvLive = rootView.findViewById(R.id.rvLive);
      if (rvLive == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = rootView.findViewById(R.id.rvVideos);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(R.id.swipeToRefresh);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarHome;
      Toolbar toolbarHome = rootView.findViewById(R.id.toolbarHome);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(R.id.tvGameName);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextViewMedium tvNoData = rootView.findViewById(R.id.tvNoData);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvViewGame;
      TextViewMedium tvViewGame = rootView.findViewById(R.id.tvViewGame);
      if (tvViewGame == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ActivityInstantHomeBinding((LinearLayout) rootView, cardInstall,
          binding_errorInstantHome, binding_instantMiniGames, layLive, layLoading, nestedScroll,
          rvLive, rvVideos, swipeToRefresh, toolbarHome, tvGameName, tvNoData, tvViewGame);
    }
    // Only the first missing view in lookup order is reported, for example "Missing required view
    // with ID: tv.galterio:id/cardInstall".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException even though nothing was dereferenced; the
    // message carries the resource name of the ID that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
