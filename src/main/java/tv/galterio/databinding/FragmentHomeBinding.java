/*
 * Holds direct references to the views of the home fragment layout so callers can use them without
 * repeated lookups. Callers get an instance in one of two ways: through inflate, which inflates
 * R.layout.fragment_home and can attach it to a parent, or by passing an already-inflated root to
 * bind. Both ways end in bind. bind looks up every required id in a fixed order and wraps the
 * error and skeleton sub-layouts in their own binding objects. It constructs the binding only once
 * every view is found, and otherwise throws with the missing id's name, so the layout and these
 * fields must stay in step.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Every public field is final and set once in the private constructor, so an instance keeps
 * pointing at the tree it was bound to; binding a different root means calling bind again.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; getRoot hands this same
   * instance back on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw View, built by LayErrorBinding.bind from the view found
   * under R.id.homeError.
   */
  @NonNull
  public final LayErrorBinding homeError;

  /**
   * Also a nested binding, built by SkeletonHomeBinding.bind from the view found under
   * R.id.homeSkeleton.
   */
  @NonNull
  public final SkeletonHomeBinding homeSkeleton;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final ImageView ivGames;

  @NonNull
  public final ImageView ivGoLiveTop;

  @NonNull
  public final ImageView ivMonetization;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layGames;

  @NonNull
  public final LinearLayout layLive;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final LinearLayout layStreamers;

  @NonNull
  public final LinearLayout layTrending;

  @NonNull
  public final LinearLayout layVideos;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final RecyclerView rvHomeGames;

  @NonNull
  public final RecyclerView rvHomeStreamers;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final RecyclerView rvPopular;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Looked up under its own id, separate from swipeToRefresh, so the two fields hold different
   * refresh layouts and callers must pick the right one.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh1;

  @NonNull
  public final TabLayout tabTrending;

  @NonNull
  public final TabLayout tabVideos;

  @NonNull
  public final Toolbar toolbarHome;

  @NonNull
  public final TextViewMedium tvLiveMore;

  @NonNull
  public final TextViewMedium tvViewGame;

  @NonNull
  public final TextViewMedium tvViewVideos;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ViewPager2 viewPagerVideos;

  /**
   * Private so that instances come only from bind, which checks every argument for null before
   * calling it.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LayErrorBinding homeError,
      @NonNull SkeletonHomeBinding homeSkeleton, @NonNull ImageView ivAbout,
      @NonNull ImageView ivCoins, @NonNull ImageView ivGames, @NonNull ImageView ivGoLiveTop,
      @NonNull ImageView ivMonetization, @NonNull ImageView ivSearch,
      @NonNull LinearLayout layContent, @NonNull LinearLayout layGames,
      @NonNull LinearLayout layLive, @NonNull FrameLayout layLoading,
      @NonNull LinearLayout layStreamers, @NonNull LinearLayout layTrending,
      @NonNull LinearLayout layVideos, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView rvGames, @NonNull RecyclerView rvHome,
      @NonNull RecyclerView rvHomeGames, @NonNull RecyclerView rvHomeStreamers,
      @NonNull RecyclerView rvLive, @NonNull RecyclerView rvPopular,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull SwipeRefreshLayout swipeToRefresh1,
      @NonNull TabLayout tabTrending, @NonNull TabLayout tabVideos, @NonNull Toolbar toolbarHome,
      @NonNull TextViewMedium tvLiveMore, @NonNull TextViewMedium tvViewGame,
      @NonNull TextViewMedium tvViewVideos, @NonNull ViewPager2 viewPager2,
      @NonNull ViewPager2 viewPagerVideos) {
    this.rootView = rootView;
    this.homeError = homeError;
    this.homeSkeleton = homeSkeleton;
    this.ivAbout = ivAbout;
    this.ivCoins = ivCoins;
    this.ivGames = ivGames;
    this.ivGoLiveTop = ivGoLiveTop;
    this.ivMonetization = ivMonetization;
    this.ivSearch = ivSearch;
    this.layContent = layContent;
    this.layGames = layGames;
    this.layLive = layLive;
    this.layLoading = layLoading;
    this.layStreamers = layStreamers;
    this.layTrending = layTrending;
    this.layVideos = layVideos;
    this.nestedScroll = nestedScroll;
    this.rvGames = rvGames;
    this.rvHome = rvHome;
    this.rvHomeGames = rvHomeGames;
    this.rvHomeStreamers = rvHomeStreamers;
    this.rvLive = rvLive;
    this.rvPopular = rvPopular;
    this.swipeToRefresh = swipeToRefresh;
    this.swipeToRefresh1 = swipeToRefresh1;
    this.tabTrending = tabTrending;
    this.tabVideos = tabVideos;
    this.toolbarHome = toolbarHome;
    this.tvLiveMore = tvLiveMore;
    this.tvViewGame = tvViewGame;
    this.tvViewVideos = tvViewVideos;
    this.viewPager2 = viewPager2;
    this.viewPagerVideos = viewPagerVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no parent-derived layout params and the
   * caller must add it to a container itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params
    // suited to parent, while the attach itself is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required id is absent under rootView and ClassCastException
   * if the root is not a LinearLayout; a view found under an id but of another type fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found,
    // which the error path turns into a name.
    int id;
    // Each null lookup jumps past the return to the error path, so only the first missing id in
    // this order is reported; if both ivCoins and rvLive were absent, the message names ivCoins.
    missingId: {
      id = R.id.homeError;
      View homeError = rootView.findViewById(id);
      if (homeError == null) {
        break missingId;
      }
      // Any exception from LayErrorBinding.bind propagates from here, before the later ids are
      // checked.
      LayErrorBinding binding_homeError = LayErrorBinding.bind(homeError);

      id = R.id.homeSkeleton;
      View homeSkeleton = rootView.findViewById(id);
      if (homeSkeleton == null) {
        break missingId;
      }
      SkeletonHomeBinding binding_homeSkeleton = SkeletonHomeBinding.bind(homeSkeleton);

      id = R.id.ivAbout;
      ImageView ivAbout = rootView.findViewById(id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.ivCoins;
      ImageView ivCoins = rootView.findViewById(id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.ivGames;
      ImageView ivGames = rootView.findViewById(id);
      if (ivGames == null) {
        break missingId;
      }

      id = R.id.ivGoLiveTop;
      ImageView ivGoLiveTop = rootView.findViewById(id);
      if (ivGoLiveTop == null) {
        break missingId;
      }

      id = R.id.ivMonetization;
      ImageView ivMonetization = rootView.findViewById(id);
      if (ivMonetization == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layGames;
      LinearLayout layGames = rootView.findViewById(id);
      if (layGames == null) {
        break missingId;
      }

      id = R.id.layLive;
      LinearLayout layLive = rootView.findViewById(id);
      if (layLive == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layStreamers;
      LinearLayout layStreamers = rootView.findViewById(id);
      if (layStreamers == null) {
        break missingId;
      }

      id = R.id.layTrending;
      LinearLayout layTrending = rootView.findViewById(id);
      if (layTrending == null) {
        break missingId;
      }

      id = R.id.layVideos;
      LinearLayout layVideos = rootView.findViewById(id);
      if (layVideos == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rvGames;
      RecyclerView rvGames = rootView.findViewById(id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.rvHome;
      RecyclerView rvHome = rootView.findViewById(id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.rvHomeGames;
      RecyclerView rvHomeGames = rootView.findViewById(id);
      if (rvHomeGames == null) {
        break missingId;
      }

      id = R.id.rvHomeStreamers;
      RecyclerView rvHomeStreamers = rootView.findViewById(id);
      if (rvHomeStreamers == null) {
        break missingId;
      }

      id = R.id.rvLive;
      RecyclerView rvLive = rootView.findViewById(id);
      if (rvLive == null) {
        break missingId;
      }

      id = R.id.rvPopular;
      RecyclerView rvPopular = rootView.findViewById(id);
      if (rvPopular == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh1;
      SwipeRefreshLayout swipeToRefresh1 = rootView.findViewById(id);
      if (swipeToRefresh1 == null) {
        break missingId;
      }

      id = R.id.tabTrending;
      TabLayout tabTrending = rootView.findViewById(id);
      if (tabTrending == null) {
        break missingId;
      }

      id = R.id.tabVideos;
      TabLayout tabVideos = rootView.findViewById(id);
      if (tabVideos == null) {
        break missingId;
      }

      id = R.id.toolbarHome;
      Toolbar toolbarHome = rootView.findViewById(id);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.tvLiveMore;
      TextViewMedium tvLiveMore = rootView.findViewById(id);
      if (tvLiveMore == null) {
        break missingId;
      }

      id = R.id.tvViewGame;
      TextViewMedium tvViewGame = rootView.findViewById(id);
      if (tvViewGame == null) {
        break missingId;
      }

      id = R.id.tvViewVideos;
      TextViewMedium tvViewVideos = rootView.findViewById(id);
      if (tvViewVideos == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewPagerVideos;
      ViewPager2 viewPagerVideos = rootView.findViewById(id);
      if (viewPagerVideos == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's top element to be
      // a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, binding_homeError,
          binding_homeSkeleton, ivAbout, ivCoins, ivGames, ivGoLiveTop, ivMonetization, ivSearch,
          layContent, layGames, layLive, layLoading, layStreamers, layTrending, layVideos,
          nestedScroll, rvGames, rvHome, rvHomeGames, rvHomeStreamers, rvLive, rvPopular,
          swipeToRefresh, swipeToRefresh1, tabTrending, tabVideos, toolbarHome, tvLiveMore,
          tvViewGame, tvViewVideos, viewPager2, viewPagerVideos);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; a missing view here means the layout and
    // this class no longer match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
